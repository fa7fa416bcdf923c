/*
 * Load failures go to onLoadError and delete failures to showError; onDeleteSuccess carries no
 * data.
 */
package mvp;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.MyCommentFBean;

/**
 * 我发表的评论
 */
public interface MyCommentFView {
    void onLoadError(String error);

    void showError(String msg);

    void showComments(List<MyCommentFBean> comments);

    void onDeleteSuccess();
}
