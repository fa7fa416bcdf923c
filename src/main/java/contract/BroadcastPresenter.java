/*
 * Presenter for the broadcast section. It loads a news page, loads the menu titles for the tabs
 * and toggles a favorite. Each result goes to its BroadcastView callback, and every failure goes
 * to onLoadFailed. Only the news request shows the loading dialog.
 */
package contract;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import mvp.BasePresenter;
import mvp.NewsListPresenter;
import network.Api;

/**
 * 联播栏目：一页新闻、标签页签、收藏
 */
public class BroadcastPresenter extends BasePresenter<BroadcastView> {

    public BroadcastPresenter(BroadcastView view) {
        super(view);
    }

    public void requestNewsList(Map<String, Object> params) {
        view.showLoadingDialog();
        request(Api.NEWS_LIST, params, NewsListPresenter.Page.class,
                (NewsListPresenter.Page page) -> view.onNewsLoaded(page.list, page.pageid), msg -> view.onLoadFailed(msg));
    }

    public void requestMenus() {
        // A TypeToken carries the List element type that a plain class literal loses to erasure.
        request(Api.BROADCAST_MENUS, null, new TypeToken<List<String>>() {
        }.getType(), (List<String> titles) -> view.onMenusLoaded(titles), msg -> view.onLoadFailed(msg));
    }

    /**
     * 收藏/取消收藏
     */
    public void toggleCollect(String id) {
        Map<String, Object> params = new HashMap<>();
        // Only the id is sent, with no target state.
        params.put("id", id);
        request(Api.NEWS_COLLECT, params, NewsBoxBean.class, (NewsBoxBean box) -> view.onCollectResult(box), msg -> view.onLoadFailed(msg));
    }
}
