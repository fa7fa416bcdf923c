/*
 * Requests column news pages from NEWS_LIST and hands the list and page id to the view. The
 * loading dialog is dismissed on both success and failure.
 */
package mvp;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import network.Api;

/**
 * 栏目新闻列表
 */
public class NewsListPresenter extends BasePresenter<NewsListView> {

    /**
     * 一页新闻与页面id
     */
    public static class Page {
        public List<NewsListNewBean> list;
        public String pageid;
    }

    public NewsListPresenter(NewsListView view) {
        super(view);
    }

    public void requestNewsList(Map<String, Object> params) {
        view.showLoadingDialog();
        request(Api.NEWS_LIST, params, Page.class, (Page page) -> {
            view.dismissLoadingDialog();
            view.onNewsListLoaded(page.list, page.pageid);
        }, msg -> {
            view.dismissLoadingDialog();
            view.onError(msg);
        });
    }

    /**
     * 按id一次取回这些新闻（浏览历史），顺序同ids
     */
    public void requestNewsByIds(List<String> ids) {
        Map<String, Object> params = new HashMap<>();
        // For example, ids a, b and c give ids "a,b,c" and tpp 3, so all three come back in one
        // page.
        params.put("ids", TextUtils.join(",", ids));
        params.put("tpp", ids.size());
        // Reuses requestNewsList, so the results arrive through onNewsListLoaded like a normal
        // page.
        requestNewsList(params);
    }
}
