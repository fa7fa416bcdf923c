/*
 * Fetches the splash ad with no params and passes the bean or the failure message to the view.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.WelcomeBean;
import network.Api;

/**
 * 启动页：读取当前的启动广告
 */
public class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter(WelcomeView view) {
        super(view);
    }

    public void loadWelcomeData() {
        request(Api.WELCOME, null, WelcomeBean.class, (WelcomeBean data) -> view.onWelcomeLoaded(data), msg -> view.onWelcomeFailed(msg));
    }
}
