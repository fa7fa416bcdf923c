/*
 * Lists the user's replies page by page and deletes one. The two calls report failures on separate
 * callbacks: onReplyListFailed for the list and onError for delete. This lets the view handle a
 * failed page apart from a failed delete.
 */
package presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.MyReplyBean;
import mvp.BasePresenter;
import network.Api;

/**
 * 我的回复：分页列表与删除
 */
public class MyReplyPresenter extends BasePresenter<MyReplyView> {

    public MyReplyPresenter(MyReplyView view) {
        super(view);
    }

    public void getReplyList(HashMap<String, Object> params) {
        request(Api.MY_REPLIES, params, new TypeToken<List<MyReplyBean>>() {
        }.getType(), (List<MyReplyBean> data) -> view.onReplyList(data), msg -> view.onReplyListFailed(msg));
    }

    public void deleteReply(HashMap<String, String> params) {
        request(Api.MY_COMMENT_DELETE, params, JsonElement.class, data -> view.onDeleteSuccess(), msg -> view.onError(msg));
    }
}
