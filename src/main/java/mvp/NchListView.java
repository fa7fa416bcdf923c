/*
 * Callbacks for the account list: a loading indicator, list results and failures, and subscribe
 * results and failures.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 洪观号列表
 */
public interface NchListView {
    void showLoadingDialog();

    void onListLoaded(List<NchBean> list);

    void onLoadFailed(String errorMsg);

    void onSubscribed(SubscribeBean bean);

    void onSubscribeFailed(String errorMsg);
}
