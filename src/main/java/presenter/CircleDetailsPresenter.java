/*
 * Turns circle-post screen actions into API calls: load a post, like it, follow its author,
 * comment, reply, and delete a comment. Each method builds a parameter map, names the endpoint and
 * expected result type, and passes two lambdas to the inherited request. The success lambda
 * forwards to a view callback, and every failure message goes to view.onError. Calls keyed by a
 * single id share idMap, while comment and reply add the post id to a map the caller already
 * filled.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.HashMap;

import cn.com.jalvonia.toutiao.bean.CircleDetailsBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 圈子动态详情：取动态与评论，点赞，关注作者，评论、回复、删除自己的评论
 */
public class CircleDetailsPresenter extends BasePresenter<CircleDetailsView> {

    public CircleDetailsPresenter(CircleDetailsView view) {
        super(view);
    }

    public void loadCircleDetails(String circleId) {
        request(Api.CIRCLE_DETAIL, idMap(circleId), CircleDetailsBean.class, (CircleDetailsBean data) -> view.onDetailsLoaded(data), msg -> view.onError(msg));
    }

    public void likeCircle(String circleId) {
        request(Api.CIRCLE_LIKE, idMap(circleId), NewsLikeBean.class, (NewsLikeBean data) -> view.onLikeResult(data), msg -> view.onError(msg));
    }

    /**
     * The caller's map is sent unchanged, so it must already hold what the follow endpoint needs.
     */
    public void followCircle(HashMap<String, String> map) {
        request(Api.CIRCLE_FOLLOW, map, SubscribeBean.class, (SubscribeBean data) -> view.onSubscribeResult(data), msg -> view.onError(msg));
    }

    public void commentCircle(String circleId, HashMap<String, String> map) {
        // Writes into the caller's map and overwrites any existing id, so a map reused later still
        // carries this post id.
        map.put("id", circleId);
        request(Api.CIRCLE_COMMENT, map, JsonElement.class, data -> view.onCommentSuccess(), msg -> view.onError(msg));
    }

    public void replyComment(String circleId, HashMap<String, String> map) {
        map.put("id", circleId);
        request(Api.CIRCLE_REPLY, map, JsonElement.class, data -> view.onReplySuccess(), msg -> view.onError(msg));
    }

    public void deleteComment(String commentId) {
        request(Api.CIRCLE_COMMENT_DELETE, idMap(commentId), JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.onError(msg));
    }

    /**
     * Builds a fresh single-entry map on each call, so requests never share a map.
     */
    private static HashMap<String, String> idMap(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        return map;
    }
}
