/*
 * Turns comment actions from the comments screen into server requests and reports each outcome
 * back through AllCommentsView. Each action calls the inherited request with an Api endpoint, the
 * params, the type to decode the reply into, and lambdas for success and failure.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 全部评论：分页加载、发表、回复、删除
 */
public class AllCommentsPresenter extends BasePresenter<AllCommentsView> {

    public AllCommentsPresenter(AllCommentsView view) {
        super(view);
    }

    public void loadComments(Map<String, Object> params) {
        // Only the list load shows the loading dialog; the presenter itself never hides it.
        view.showLoadingDialog();
        // The anonymous TypeToken keeps the generic List<AllCommentListBean> type, which a plain
        // class literal would lose.
        request(Api.COMMENT_LIST, params, new TypeToken<List<AllCommentListBean>>() {
        }.getType(), (List<AllCommentListBean> data) -> view.onCommentsLoaded(data), msg -> view.onLoadFailed(msg));
    }

    public void deleteComment(String newsId, HashMap<String, String> params) {
        // The caller's map is changed in place; an existing id entry is replaced by newsId.
        params.put("id", newsId);
        // JsonElement accepts any data shape, and only success matters here, so the decoded value
        // is ignored.
        request(Api.COMMENT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.showError(msg));
    }

    public void publishComment(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.COMMENT_PUBLISH, params, JsonElement.class, data -> view.onPublishSuccess(), msg -> view.showError(msg));
    }

    public void replyComment(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.REPLY_PUBLISH, params, JsonElement.class, data -> view.onReplySuccess(), msg -> view.showError(msg));
    }
}
