/*
 * Loads the followed circle users and toggles a follow, both through the inherited request helper.
 * The list call passes a Gson TypeToken type because a generic List<CircleUserBean> cannot be
 * given as a Class. List errors and follow errors go to separate view callbacks.
 */
package subscribe;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.CircleUserBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 我关注的圈子用户：分页列表，关注/取消关注
 */
public class SubscribeCirclePresenter extends BasePresenter<SubscribeCircleView> {

    public SubscribeCirclePresenter(SubscribeCircleView view) {
        super(view);
    }

    public void getSubscribeList(HashMap<String, Object> map) {
        request(Api.CIRCLE_FOLLOWEES, map, new TypeToken<List<CircleUserBean>>() {
        }.getType(), (List<CircleUserBean> data) -> view.onSubscribeList(data), msg -> view.onError(msg));
    }

    public void subscribe(HashMap<String, String> map) {
        request(Api.CIRCLE_FOLLOW, map, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeResult(data), msg -> view.onSubscribeFailed(msg));
    }
}
