/*
 * Callbacks for followed accounts: a page, a follow result, or failure text. List failures and
 * follow failures arrive on separate callbacks.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 我的关注
 */
public interface MySubscribeView {
    void onLoadFailed(String error);

    void onDataLoaded(List<NchBean> list);

    void onSubscribeResult(SubscribeBean result);

    void onError(String error);
}
