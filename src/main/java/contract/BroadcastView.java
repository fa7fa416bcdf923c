/*
 * Callbacks for BroadcastPresenter: a news page with its page id, the menu titles, a favorite
 * result, one shared failure message, and the loading dialog shown before news loads.
 */
package contract;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 联播栏目
 */
public interface BroadcastView {
    /**
     * @param pageId 服务器给的页面id（统计用）
     */
    void onNewsLoaded(List<NewsListNewBean> list, String pageId);

    void onMenusLoaded(List<String> menuTitles);

    void onCollectResult(NewsBoxBean bean);

    void onLoadFailed(String errorMessage);

    void showLoadingDialog();
}
