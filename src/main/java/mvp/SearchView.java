/*
 * Receives a page of search results, the hot-word bean, or an error from either request.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.HotSearchBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

/**
 * 搜索页
 */
public interface SearchView {
    void onSearchResults(List<NewsListNewBean> list);

    void showError(String msg);

    void onHotKeywordsLoaded(HotSearchBean bean);
}
