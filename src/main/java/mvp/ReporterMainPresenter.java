/*
 * Loads a reporter's home header from NCH_HOME and toggles following through NCH_SUBSCRIBE.
 * Failures from both requests go to the same onError.
 */
package mvp;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import network.Api;

/**
 * 记者主页：头部信息与关注
 */
public class ReporterMainPresenter extends BasePresenter<ReporterMainView> {

    public ReporterMainPresenter(ReporterMainView view) {
        super(view);
    }

    public void getReporterMain(Map<String, Object> params) {
        request(Api.NCH_HOME, params, NCHMainBean.class, (NCHMainBean data) -> view.onMainDataLoaded(data), msg -> view.onError(msg));
    }

    /**
     * 关注或取消关注，结果里是现在的状态
     */
    public void subscribe(Map<String, Object> params) {
        // Takes a plain Map, unlike MainPresenter's HashMap, so any map type works.
        request(Api.NCH_SUBSCRIBE, params, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeSuccess(data), msg -> view.onError(msg));
    }
}
