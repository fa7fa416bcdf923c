/*
 * Lists followed accounts page by page, and follows or unfollows one. Both calls send the caller's
 * params unchanged, and the list is parsed as NchBean items through a TypeToken. List failures go
 * to onLoadFailed and follow failures to onError.
 */
package presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 我的关注：按类型（1 洪观号，2 联播专题，3 记者）分页，关注/取消关注
 */
public class MySubscribePresenter extends BasePresenter<MySubscribeView> {

    public MySubscribePresenter(MySubscribeView view) {
        super(view);
    }

    public void loadSubscribeList(Map<String, Object> params) {
        request(Api.MY_SUBSCRIBE_LIST, params, new TypeToken<List<NchBean>>() {
        }.getType(), (List<NchBean> data) -> view.onDataLoaded(data), msg -> view.onLoadFailed(msg));
    }

    public void subscribe(Map<String, Object> params) {
        request(Api.NCH_SUBSCRIBE, params, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeResult(data), msg -> view.onError(msg));
    }
}
