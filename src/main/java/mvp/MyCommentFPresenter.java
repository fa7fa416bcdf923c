/*
 * Loads the user's own comments page by page and deletes comments. Load errors and delete errors
 * go to different view methods.
 */
package mvp;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import cn.com.jalvonia.toutiao.bean.MyCommentFBean;
import network.Api;

/**
 * 我发表的评论：分页列表与删除
 */
public class MyCommentFPresenter extends BasePresenter<MyCommentFView> {

    public MyCommentFPresenter(MyCommentFView view) {
        super(view);
    }

    public void loadComments(Map<String, Object> params) {
        // The anonymous TypeToken subclass keeps the List element type at runtime, so the response
        // is parsed into MyCommentFBean objects.
        request(Api.MY_COMMENTS, params, new TypeToken<List<MyCommentFBean>>() {
        }.getType(), (List<MyCommentFBean> data) -> view.showComments(data), msg -> view.onLoadError(msg));
    }

    public void deleteComment(Map<String, String> params) {
        request(Api.MY_COMMENT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.showError(msg));
    }
}
