/*
 * Receives the account home bean, an error message, or a loading prompt.
 */
package mvp;

import cn.com.jalvonia.toutiao.bean.NCHMainBean;

/**
 * 号（记者）的新闻列表
 */
public interface NchNewsListView {
    void onMainDataLoaded(NCHMainBean nchMainBean);

    void onError(String msg);

    void showLoadingDialog();
}
