/*
 * Loads one page of circle posts together with author info, and likes or deletes a post. The list
 * call first shows the view's loading dialog. It then splits the reply object into its user and
 * list fields before handing both to onCircleList. Like and delete send only an id, and all
 * failures go to view.onError.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.CircleListBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;
import network.ApiClient;

/**
 * 圈子动态列表：分页取动态（带作者信息），点赞，删除自己的动态
 */
public class CircleListPresenter extends BasePresenter<CircleListView> {

    public CircleListPresenter(CircleListView view) {
        super(view);
    }

    public void getCircleList(HashMap<String, Object> map) {
        view.showLoadingDialog();
        // The TypeToken keeps the CircleListBean element type when Gson parses list; user is
        // mapped separately from the same reply object.
        request(Api.CIRCLE_LIST, map, JsonObject.class, (JsonObject data) -> view.onCircleList(
                ApiClient.GSON.fromJson(data.get("user"), UserInfoBean.class),
                ApiClient.GSON.fromJson(data.get("list"), new TypeToken<List<CircleListBean>>() {
                }.getType())), msg -> view.onError(msg));
    }

    public void like(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        request(Api.CIRCLE_LIKE, map, NewsLikeBean.class, (NewsLikeBean data) -> view.onLikeResult(data), msg -> view.onError(msg));
    }

    public void delete(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        request(Api.CIRCLE_DELETE, map, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.onError(msg));
    }
}
