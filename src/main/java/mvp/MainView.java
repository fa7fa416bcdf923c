/*
 * Callbacks that MainPresenter drives: header loaded, subscribe result, and one shared failure
 * message.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 洪观号主页
 */
public interface MainView {
    void onHomeLoaded(NCHMainBean nchMainBean);

    void onSubscribed(SubscribeBean subscribeBean);

    void onLoadFailed(String errorMsg);
}
