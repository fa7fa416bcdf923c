/*
 * Shows every comment on one news item as a paged list and lets a logged-in user write, reply to
 * or delete comments. initView reads the news id from the launching Intent's extras, as built by
 * createArgs, and then builds the list, where each row embeds its own reply list. initData and
 * later page loads go through requestComments to the presenter, which answers through the
 * AllCommentsView callbacks. Dialogs are built on first use and then reused, so the row that a
 * reply or delete targets is kept in replyPosition and deletePosition. After a successful publish,
 * reply or delete, the list is refreshed or trimmed and change events are posted on the event bus;
 * a received CommentChangeEvent triggers onRefresh.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.AllReplyListBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.yang.base.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import presenter.AllCommentsPresenter;
import presenter.AllCommentsView;

import common.OnItemChildClickListener;

import recycler.RecyclerHelper;

import adapter.CommonAdapter;

import viewholder.ViewHolder;

import bus.EventBusUtil;

import session.UserSession;

import dialog.InputDialog;

import dialog.PermissionDialog;
import annotation.Presenter;

import annotation.LayoutId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import event.CommentChangeEvent;
import event.CommentPublishedEvent;
import event.CommentStatsEvent;

/**
 * 全部评论
 */
@Presenter
@LayoutId(R.layout.act_all_comments)
public class AllCommentsActivity extends BaseActivity<AllCommentsPresenter> implements AllCommentsView {

    /**
     * Builds the extras that initView reads; the "NEWS_ID" key must match the one read there, or
     * newsId stays null and requests go out without an id.
     */
    public static Bundle createArgs(String id) {
        Bundle args = new Bundle();
        args.putString("NEWS_ID", id);
        return args;
    }

    /**
     * mLoading and mPullRefreshView are assigned by AllCommentsActivity_ViewBinding, so they are
     * null before binding runs and again after unbind.
     */
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    public String newsId;
    public String userId;// 用户ID
    public CommonAdapter<AllCommentListBean> adapter;
    /**
     * The same list object is handed to the adapter in setupCommentList; onCommentsLoaded and
     * onDeleteSuccess change it in place and then notify the adapter.
     */
    public List<AllCommentListBean> comments;
    public PermissionDialog deleteDialog;
    public InputDialog writeDialog;
    public InputDialog replyDialog;
    /**
     * Row indexes are saved when a dialog opens because each dialog listener is created only once
     * and reads these fields at submit time; a captured method parameter would keep pointing at
     * the row tapped when the dialog was first built.
     */
    public int deletePosition;
    public int replyPosition;

    @Override
    public void initView() {
        initTitleBar("全部评论");
        super.setEmptyView(R.mipmap.data_comment_null, R.string.data_null_text);

        Bundle args = super.getIntent().getExtras();
        // When the check returns true, the method returns before newsId, the pull-refresh layout
        // and the list are set up.
        if (checkNotNullOrFinish(args)) return;

        newsId = args.getString("NEWS_ID");
        userId = UserSession.getUserId();
        initPullRefreshLayout();// 初始化下拉刷新控件
        setupCommentList(); // 设置评论列表控件
    }

    @Override
    public void initData() {
        requestComments();
    }

    // 请求评论列表
    public final void requestComments() {
        // Offset paging sends "loadnum" as 0 for the first page and otherwise as the number of
        // rows already shown, with "tpp" as the page size from the base class; for example, with
        // 20 rows loaded the next request sends loadnum 20.
        Map<String, Object> args = new HashMap<>();
        args.put("id", newsId);
        if (isFirstPage()) {
            args.put("loadnum", 0);
        } else {
            args.put("loadnum", adapter.getItemCount());
        }
        args.put("tpp", getPageSizeStr());
        getPresenter().loadComments(args);
    }

    // 设置评论列表控件
    public final void setupCommentList() {
        comments = new ArrayList<>();
        // Each bind fills avatar, nickname, content and time, and routes taps on the head, reply,
        // delete and reply-count views to itemClickListener with the row position; the delete
        // button shows according to getDelVisible(userId).
        adapter = new CommonAdapter<AllCommentListBean>(context, comments, R.layout.item_comment) {
            @Override
            public void convert(ViewHolder holder, AllCommentListBean item, int position) {
                holder.loadImage(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, item.getNickname())
                        .setText(R.id.item_comment_content, item.getContent())
                        .setText(R.id.item_comment_time, item.getDateline());
                holder.setOnChildClickListener(R.id.item_comment_head, position, itemClickListener);
                holder.setOnChildClickListener(R.id.item_comment_reply, position, itemClickListener);
                holder.setVisible(R.id.item_comment_delete, item.getDelVisible(userId))
                        .setOnChildClickListener(R.id.item_comment_delete, position, itemClickListener);

                // The nested reply list gets a fresh adapter on every bind, built over the bean's
                // own hflist, and getLookReplyVisible sets the visibility of both that list and
                // the reply-count label.
                RecyclerView replyRv = holder.getView(R.id.item_comment_rv);
                replyRv.setVisibility(item.getLookReplyVisible());
                setupReplyList(replyRv, item.getHflist());
                holder.setVisible(R.id.item_comment_reply_num, item.getLookReplyVisible())
                        .setText(R.id.item_comment_reply_num, item.getReplyText())
                        .setOnChildClickListener(R.id.item_comment_reply_num, position, itemClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        mPullRefreshView.setAdapter(adapter);
    }

    /**
     * Any tap from a user who is not logged in only opens LoginActivity; head taps pass this check
     * but match no case below, so they do nothing.
     */
    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View v, int position) {
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }
            switch (v.getId()) {
                case R.id.item_comment_reply: // 回复
                    showReplyDialog(position);
                    break;
                case R.id.item_comment_delete: // 删除
                    showDeleteConfirm(position);
                    break;
                case R.id.item_comment_reply_num: // 查看回复
                    // The whole bean travels to CommentDetailsActivity together with the news id,
                    // so the detail screen draws the comment header from it without another
                    // request.
                    Bundle args = CommentDetailsActivity.createArgs(comments.get(position), newsId);
                    openActivityWithBundle(CommentDetailsActivity.class, args);
                    break;
            }
        }
    };

    // 删除确认对话框
    public final void showDeleteConfirm(int position) {
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PermissionDialog(context, "确定删除？");
            deleteDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    // The id is looked up when the user confirms, not when the dialog opens, and
                    // is sent as "pid"; onDeleteSuccess later removes the same index locally.
                    String id = comments.get(deletePosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", id);
                    getPresenter().deleteComment(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
    }

    // 显示写评对话框
    public final void showWriteDialog() {
        if (writeDialog == null) {
            writeDialog = new InputDialog(context);
            writeDialog.setSubmitText("发布");
            writeDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String text) {
                    // A new comment carries only "content" and no "pid", which is what separates
                    // it from the reply sent in showReplyDialog.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", text);
                    getPresenter().publishComment(newsId, params);
                }
            });
        }
        writeDialog.show();
    }

    // 显示回复评论对话框
    public final void showReplyDialog(int position) {
        replyPosition = position;
        if (replyDialog == null) {
            replyDialog = new InputDialog(context);
            replyDialog.setSubmitText("发布");
            replyDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String text) {
                    // A reply carries the target comment's id as "pid" plus the text, and goes to
                    // the presenter's replyComment.
                    String id = comments.get(replyPosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", id);
                    params.put("content", text);
                    getPresenter().replyComment(newsId, params);
                }
            });
        }
        replyDialog.show();
    }

    // 设置回复列表控件
    public final void setupReplyList(RecyclerView recyclerView, List<AllReplyListBean> replys) {
        // Reply rows show only "nickname：content", for example "abc：hi", and have no click
        // handling; RecyclerHelper.configure is applied to these nested lists only.
        CommonAdapter<AllReplyListBean> adapter = new CommonAdapter<AllReplyListBean>(context, replys, R.layout.item_comment_reply) {
            @Override
            public void convert(ViewHolder holder, AllReplyListBean item, int position) {
                holder.setText(R.id.item_comment_reply_name, String.format("%s：", item.getNickname()))
                        .setText(R.id.item_comment_reply_content, item.getContent());
            }
        };
        recyclerView.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        RecyclerHelper.configure(recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentChangeEvent event) {
        // Any comment change, including ones posted by this activity or by the detail screen,
        // reloads the list through the base class's onRefresh.
        onRefresh();
    }

    @Override
    public AllCommentsPresenter createPresenter() {
        return new AllCommentsPresenter(this);
    }

    @OnClick(R.id.act_all_comments_write)
    public void onClick(View v) {
        if (v.getId() == R.id.act_all_comments_write) { // 写评
            showWriteDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        mLoading.playAnimation();
    }

    @Override
    public void onCommentsLoaded(List<AllCommentListBean> data) {
        // Stops the animation started in showLoadingDialog and hides it once data arrives.
        mLoading.setVisibility(View.GONE);
        mLoading.cancelAnimation();
        // The adapter shares this list, so a first page has it cleared and refilled in place (later pages append) rather than
        // reassigned.
        if (isFirstPage()) comments.clear();
        comments.addAll(data);
        adapter.notifyDataSetChanged();
        // finishLoad receives the total row count after the merge, not the size of this page.
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void onLoadFailed(String errMsg) {
        showMessageToast(errMsg);
        // On failure the rows already shown are kept, and the current count goes to
        // finishLoadFailed.
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void showError(String errMsg) {
        showMessageToast(errMsg);
    }

    @Override
    public void onPublishSuccess() {
        showWarnToast("发布成功");
        onRefresh();
        // A publish posts CommentPublishedEvent, while a reply or delete posts CommentStatsEvent
        // instead; CommentChangeEvent goes out in all three cases.
        EventBusUtil.post(new CommentChangeEvent());
        EventBusUtil.post(new CommentPublishedEvent());
    }

    @Override
    public void onReplySuccess() {
        showWarnToast("发布成功");
        onRefresh();
        EventBusUtil.post(new CommentChangeEvent());
        EventBusUtil.post(new CommentStatsEvent());
    }

    @Override
    public void onDeleteSuccess() {
        showWarnToast("删除成功");
        // The row is removed locally instead of reloading, so deletePosition must still index the
        // deleted comment; a list reload between confirm and success would shift that index.
        comments.remove(deletePosition);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
        EventBusUtil.post(new CommentChangeEvent());
        EventBusUtil.post(new CommentStatsEvent());
    }

}
