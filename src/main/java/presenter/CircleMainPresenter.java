/*
 * Loads the author shown on a circle author page, and follows or unfollows that author. Author
 * info comes from the circle list endpoint, and only the reply's user field is kept.
 */
package presenter;

import com.google.gson.JsonObject;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import mvp.BasePresenter;
import network.Api;
import network.ApiClient;

/**
 * 圈子作者主页：作者信息（动态列表接口带回的 user），关注/取消关注
 */
public class CircleMainPresenter extends BasePresenter<CircleMainView> {

    public CircleMainPresenter(CircleMainView view) {
        super(view);
    }

    public void getUserInfo(HashMap<String, Object> map) {
        // Only user is parsed; the reply's list field is not read here.
        request(Api.CIRCLE_LIST, map, JsonObject.class, (JsonObject data) -> view.onUserInfo(
                ApiClient.GSON.fromJson(data.get("user"), UserInfoBean.class)), msg -> view.onError(msg));
    }

    public void subscribe(HashMap<String, String> map) {
        request(Api.CIRCLE_FOLLOW, map, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeResult(data), msg -> view.onError(msg));
    }
}
