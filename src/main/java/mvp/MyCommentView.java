/*
 * Only a load error callback is declared for this page.
 */
package mvp;

/**
 * 我的评论页
 */
public interface MyCommentView {
    void onLoadError(String error);
}
