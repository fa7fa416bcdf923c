/*
 * Sends a tag follow or unfollow with parameters the caller builds, then passes the parsed
 * SubscribeBean or the error message to the view.
 */
package tag;

import java.util.Map;

import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 关注/取消关注标签
 */
public class TagAggregationPresenter extends BasePresenter<TagAggregationView> {

    public TagAggregationPresenter(TagAggregationView view) {
        super(view);
    }

    public void subscribe(Map<String, Object> params) {
        request(Api.NCH_SUBSCRIBE, params, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeResult(data), msg -> view.showMessage(msg));
    }
}
