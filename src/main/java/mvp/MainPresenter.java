/*
 * Presenter for an account's home page that loads header data from NCH_HOME and toggles following
 * through NCH_SUBSCRIBE. Failures from both requests go to onLoadFailed.
 */
package mvp;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import network.Api;

/**
 * 洪观号主页：头部信息与关注
 */
public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    public void loadHomePage(HashMap<String, Object> params) {
        request(Api.NCH_HOME, params, NCHMainBean.class, (NCHMainBean data) -> view.onHomeLoaded(data), msg -> view.onLoadFailed(msg));
    }

    /**
     * 关注或取消关注，结果里是现在的状态
     */
    public void subscribe(HashMap<String, Object> params) {
        // Uses the same onLoadFailed as the page load, so the view cannot tell which request
        // failed.
        request(Api.NCH_SUBSCRIBE, params, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribed(data), msg -> view.onLoadFailed(msg));
    }
}
