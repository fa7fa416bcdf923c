/*
 * Handles the comment details screen: loads a page of replies, posts a reply, and deletes a
 * comment or reply. Every failure goes to view.showError. Delete and reply add the news id under
 * the key id to a map the caller already filled.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.AllReplyListBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 评论详情：回复分页、回复、删除评论或回复
 */
public class CommentDetailsPresenter extends BasePresenter<CommentDetailsView> {

    public CommentDetailsPresenter(CommentDetailsView view) {
        super(view);
    }

    public void loadReplies(HashMap<String, Object> params) {
        // The TypeToken keeps the list's AllReplyListBean element type for parsing.
        request(Api.REPLY_LIST, params, new TypeToken<List<AllReplyListBean>>() {
        }.getType(), (List<AllReplyListBean> data) -> view.onRepliesLoaded(data), msg -> view.showError(msg));
    }

    public void deleteComment(String newsId, HashMap<String, String> params) {
        // Overwrites any id already in params.
        params.put("id", newsId);
        request(Api.COMMENT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.showError(msg));
    }

    public void publishReply(String newsId, HashMap<String, String> params) {
        params.put("id", newsId);
        request(Api.REPLY_PUBLISH, params, JsonElement.class, data -> view.onReplySuccess(), msg -> view.showError(msg));
    }
}
