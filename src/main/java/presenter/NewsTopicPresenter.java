/*
 * Loads a topic and counts a share of it. Topic load failures go to the view's onLoadFailed, while
 * share failures bypass the view and go straight to ToastUtil.show.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.NewsTopicBean;
import mvp.BasePresenter;
import network.Api;
import toast.ToastUtil;

/**
 * 专题：专题信息与分享计数
 */
public class NewsTopicPresenter extends BasePresenter<NewsTopicView> {

    public NewsTopicPresenter(NewsTopicView view) {
        super(view);
    }

    public void getTopic(HashMap<String, String> params) {
        request(Api.TOPIC_DETAIL, params, NewsTopicBean.class, (NewsTopicBean data) -> view.showTopic(data), msg -> view.onLoadFailed(msg));
    }

    public void reportShare(String topicId) {
        HashMap<String, String> params = new HashMap<>();
        // Share counting takes the topic id under zid, not id.
        params.put("zid", topicId);
        request(Api.TOPIC_SHARE, params, JsonElement.class, data -> view.onShareSuccess(), ToastUtil::show);
    }
}
