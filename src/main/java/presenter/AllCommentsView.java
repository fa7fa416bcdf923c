/*
 * Callbacks the comments presenter uses to report list loads, errors and the results of
 * publishing, replying and deleting.
 */
package presenter;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.AllCommentListBean;

/**
 * 全部评论页
 */
public interface AllCommentsView {
    void onCommentsLoaded(List<AllCommentListBean> data);

    void onLoadFailed(String errMsg);

    void showError(String errMsg);

    void onPublishSuccess();

    void onReplySuccess();

    void onDeleteSuccess();

    void showLoadingDialog();
}
