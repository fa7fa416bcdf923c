/*
 * Searches news by keyword page by page and loads hot keywords with no params. Both requests
 * report failures through the same showError, so the view cannot tell them apart.
 */
package mvp;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.HotSearchBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import network.Api;

/**
 * 搜索新闻与热门搜索词
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView view) {
        super(view);
    }

    public void searchNews(Map<String, Object> params) {
        // The TypeToken keeps the list's element type, so results are parsed into NewsListNewBean.
        request(Api.NEWS_SEARCH, params, new TypeToken<List<NewsListNewBean>>() {
        }.getType(), (List<NewsListNewBean> data) -> view.onSearchResults(data), msg -> view.showError(msg));
    }

    public void loadHotKeywords() {
        request(Api.HOT_WORDS, null, HotSearchBean.class, (HotSearchBean data) -> view.onHotKeywordsLoaded(data), msg -> view.showError(msg));
    }
}
