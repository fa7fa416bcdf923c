/*
 * Sends the collection-list and collection-delete requests through BasePresenter.request. The list
 * reply is parsed into NewsListNewBean objects, while the delete reply's body is ignored. All
 * results go to CollectNewsView.
 */
package collect;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 我的收藏：分页列表与批量取消收藏
 */
public class CollectNewsPresenter extends BasePresenter<CollectNewsView> {

    public CollectNewsPresenter(CollectNewsView view) {
        super(view);
    }

    public void loadCollectList(Map<String, Object> params) {
        // The anonymous TypeToken keeps the generic List type so Gson can build NewsListNewBean
        // elements.
        request(Api.COLLECT_LIST, params, new TypeToken<List<NewsListNewBean>>() {
        }.getType(), (List<NewsListNewBean> data) -> view.onListLoaded(data), msg -> view.onLoadFailed(msg));
    }

    public void cancelCollect(Map<String, String> params) {
        // Delete failures go to showError, separate from onLoadFailed, which is used for the list.
        request(Api.COLLECT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.showError(msg));
    }
}
