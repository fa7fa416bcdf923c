/*
 * Callbacks for the column-tab home screen: column list, top-bar state update, or error text.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.ColumnBean;
import cn.com.jalvonia.toutiao.bean.LiveBean;

/**
 * 首页（栏目标签页）
 */
public interface GovernAffairsView {

    void onColumnsLoaded(List<ColumnBean> columns);

    void onLiveUpdate(LiveBean result);

    void onError(String error);
}
