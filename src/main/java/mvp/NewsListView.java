/*
 * Callbacks for a news list page: showing and hiding the loading dialog, one page of news with its
 * page id, a like result, and errors.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 新闻列表页
 */
public interface NewsListView {
    void onError(String msg);

    /**
     * @param pageId 服务器给的页面id（统计用）
     */
    void onNewsListLoaded(List<NewsListNewBean> list, String pageId);

    void onLikeResult(NewsLikeBean bean);

    void showLoadingDialog();

    void dismissLoadingDialog();
}
