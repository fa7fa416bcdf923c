/*
 * Adds no requests of its own; it only binds a MyCommentView.
 */
package mvp;

/**
 * 我的评论页（两个标签页各有自己的 Presenter）
 */
public class MyCommentPresenter extends BasePresenter<MyCommentView> {

    public MyCommentPresenter(MyCommentView view) {
        super(view);
    }
}
