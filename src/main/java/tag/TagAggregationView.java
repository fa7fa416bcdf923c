/*
 * Receives tag follow results and error messages from the presenter.
 */
package tag;

import cn.com.jalvonia.toutiao.bean.SubscribeBean;

/**
 * 标签聚合页
 */
public interface TagAggregationView {
    void onSubscribeResult(SubscribeBean data);

    void showMessage(String msg);
}
