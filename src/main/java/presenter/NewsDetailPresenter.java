/*
 * Backs the news details screen, turning each reader action into one API call. Collect, like and
 * share build a fresh map with idParams. Comment, reply, delete and report write the news id into
 * a map the caller already filled. Detail, comment and behavior calls send the caller's values.
 * Detail failures go to onNewsError, comment loads with reload false go to onLoadFailed, and all
 * others go to onError.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 新闻详情：正文、评论、点赞、收藏、评论与回复、删除、转发、举报、行为积分
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    public NewsDetailPresenter(NewsDetailView view) {
        super(view);
    }

    /**
     * Public and static so callers can build the same id-only map; each call returns a new map.
     */
    public static HashMap<String, String> idParams(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    public void loadNewsDetail(String newsId, HashMap<String, String> params) {
        // Writes into the caller's map, replacing any id already there.
        params.put("id", newsId);
        request(Api.NEWS_DETAIL, params, NewsDetailBean1.class, (NewsDetailBean1 data) -> view.onNewsLoaded(data), msg -> view.onNewsError(msg));
    }

    /**
     * @param reload 是否是已加载过后的再次加载：再次加载失败只提示，首次失败显示空评论
     */
    public void loadComments(Map<String, Object> params, boolean reload) {
        request(Api.COMMENT_LIST, params, new TypeToken<List<AllCommentListBean>>() {
        }.getType(), (List<AllCommentListBean> data) -> view.onCommentsLoaded(data), msg -> {
            // Example: with reload false a failure goes to onLoadFailed, and with reload true it
            // goes to onError; success goes to onCommentsLoaded either way.
            if (reload) {
                view.onError(msg);
            } else {
                view.onLoadFailed(msg);
            }
        });
    }

    public void collect(String newsId) {
        request(Api.NEWS_COLLECT, idParams(newsId), NewsBoxBean.class, (NewsBoxBean data) -> view.onCollectSuccess(data), msg -> view.onError(msg));
    }

    public void like(String newsId) {
        request(Api.NEWS_LIKE, idParams(newsId), NewsLikeBean.class, (NewsLikeBean data) -> view.onLikeSuccess(data), msg -> view.onError(msg));
    }

    public void publishComment(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.COMMENT_PUBLISH, params, JsonElement.class, data -> view.onPublishSuccess(), msg -> view.onError(msg));
    }

    public void publishReply(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.REPLY_PUBLISH, params, JsonElement.class, data -> view.onReplySuccess(), msg -> view.onError(msg));
    }

    public void deleteComment(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.COMMENT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.onError(msg));
    }

    /**
     * 分享成功后计一次转发
     */
    public void share(String newsId) {
        request(Api.NEWS_SHARE, idParams(newsId), JsonElement.class, data -> view.onShareSuccess(), msg -> view.onError(msg));
    }

    public void report(String newsId, Map<String, String> params) {
        // Follows the same id rule as comments: the news id is added to the caller's report
        // params.
        params.put("id", newsId);
        request(Api.NEWS_REPORT, params, JsonElement.class, data -> view.onReportSuccess(), msg -> view.onError(msg));
    }

    /**
     * 行为积分；当天已计过的行为不再加分，也不提示
     */
    public void reportBehavior(Map<String, Object> params) {
        request(Api.NEWS_BEHAVIOR, params, JsonObject.class, (JsonObject data) -> {
            // Example: {type:2, score:0} calls nothing on the view, while {type:2, score:5} calls
            // onScoreAdded(2, 5). type is read only when score is positive.
            int score = data.get("score").getAsInt();
            if (score > 0) {
                view.onScoreAdded(data.get("type").getAsInt(), score);
            }
        }, msg -> view.onError(msg));
    }
}
