/*
 * Callbacks for the reporter page: header data, subscribe result, and one shared error.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 记者主页
 */
public interface ReporterMainView {
    void onMainDataLoaded(NCHMainBean nchMainBean);

    void onSubscribeSuccess(SubscribeBean subscribeBean);

    void onError(String msg);
}
