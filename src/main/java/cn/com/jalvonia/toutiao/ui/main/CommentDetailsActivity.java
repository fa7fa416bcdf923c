/*
 * Shows one comment with its paged replies and lets the user reply to it, delete it, or delete one
 * of its replies. initView takes the comment bean and news id from the extras made by createArgs,
 * draws the header in bindCommentInfo and sets up the reply list. initData then asks the presenter
 * for that comment's replies, and the results come back through the CommentDetailsView callbacks.
 * Both kinds of delete use the presenter's deleteComment with a "pid", and deletePosition tells
 * them apart: -1 for the comment itself, a row index for a reply. Each success updates the local
 * reply count and list and posts change events on the event bus.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.AllReplyListBean;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;

import presenter.CommentDetailsPresenter;
import presenter.CommentDetailsView;

import common.OnItemChildClickListener;

import recycler.RecyclerHelper;

import adapter.CommonAdapter;

import viewholder.ViewHolder;

import bus.EventBusUtil;

import session.UserSession;

import dialog.InputDialog;

import dialog.PermissionDialog;

import annotation.LayoutId;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.CommentChangeEvent;
import event.CommentPublishedEvent;

/**
 * 评论详情
 */
@LayoutId(R.layout.act_comment_details)
public class CommentDetailsActivity extends BaseActivity<CommentDetailsPresenter> implements CommentDetailsView {

    /**
     * The keys must match those read in initView; the bean goes in as a Parcelable, so what
     * arrives there is a rebuilt copy, not the caller's object.
     */
    public static Bundle createArgs(AllCommentListBean comment, String id) {
        Bundle args = new Bundle();
        args.putString("NEWS_ID", id);
        args.putParcelable("COMMENT_DATA", comment);
        return args;
    }

    @BindView(R.id.act_comment_detail_head)
    public CircleImageView act_comment_detail_head; // 头像

    @BindView(R.id.act_comment_detail_nickname)
    public TextView act_comment_detail_nickname; // 昵称

    @BindView(R.id.act_comment_detail_content)
    public TextView act_comment_detail_content; // 评论内容

    @BindView(R.id.act_comment_detail_time)
    public TextView act_comment_detail_time; // 时间

    @BindView(R.id.act_comment_detail_delete)
    public TextView act_comment_detail_delete; // 删除评论

    @BindView(R.id.act_comment_detail_num)
    public TextView act_comment_detail_num; // 回复数量

    @BindView(R.id.act_comment_detail_rv)
    public RecyclerView act_comment_detail_rv; // 回复列表

    @BindView(R.id.act_comment_detail_write)
    public TextView act_comment_detail_write;

    public String newsId;
    /**
     * The header bean is also changed locally by addReplyNum and delReplyNum so the count stays
     * current without a reload.
     */
    public AllCommentListBean comment;
    public String commentId; // 当前评论的ID
    public String userId; // 用户ID
    public CommonAdapter<AllReplyListBean> replyAdapter;
    public List<AllReplyListBean> replies;
    public PermissionDialog deleteCommentDialog;
    public PermissionDialog deleteReplyDialog;
    public InputDialog writeDialog;
    public int deletePosition;

    @Override
    public void initView() {
        initTitleBar("评论详情");

        Bundle args = super.getIntent().getExtras();
        if (checkNotNullOrFinish(args)) return;

        comment = args.getParcelable("COMMENT_DATA");
        newsId = args.getString("NEWS_ID");
        // Without a bean, commentId stays null, so initData sends no request and bindCommentInfo
        // draws nothing.
        if (comment != null) commentId = comment.getId();

        super.initPullRefreshLayout();
        userId = UserSession.getUserId();
        bindCommentInfo();
        setupReplyList();
    }

    @Override
    public void initData() {
        if (commentId != null) {
            // Paging works as on the all-comments screen: "loadnum" is 0 for the first page, else
            // the replies already shown (10 shown gives loadnum 10), and "pid" picks the parent
            // comment.
            HashMap<String, Object> args = new HashMap<>();
            args.put("tpp", getPageSizeStr());
            if (isFirstPage()) {
                args.put("loadnum", 0);
            } else {
                args.put("loadnum", replyAdapter.getItemCount());
            }
            args.put("id", newsId);
            args.put("pid", commentId);
            getPresenter().loadReplies(args);
        }
    }

    // 绑定评论信息
    @SuppressLint("WrongConstant")
    public final void bindCommentInfo() {
        if (comment != null) {
            ImageLoader.load(context, comment.getHeadimgurl(), act_comment_detail_head, null);
            act_comment_detail_nickname.setText(comment.getNickname());
            act_comment_detail_content.setText(comment.getContent());
            act_comment_detail_time.setText(comment.getRoughTime());
            act_comment_detail_delete.setVisibility(comment.getDelVisible(userId));
            // A reply count of 3 gives "回复评论（3条）", and the write button names the comment's
            // author, for example "回复 abc".
            act_comment_detail_num.setText(String.format("回复评论（%s条）", comment.getHfnum()));
            act_comment_detail_write.setText(String.format("回复 %s", comment.getNickname()));
        }
    }

    // 设置回复列表
    public final void setupReplyList() {
        replies = new ArrayList<>();
        // Reply rows route only head and delete taps to itemClickListener, and the delete button
        // shows according to getDelVisible(userId).
        replyAdapter = new CommonAdapter<AllReplyListBean>(context, replies, R.layout.item_comment_reply_list) {
            @Override
            public void convert(ViewHolder holder, AllReplyListBean item, int position) {
                holder.loadImage(context, item.getHeadimgurl(), R.id.item_comment_head)
                    .setText(R.id.item_comment_nickname, item.getNickname())
                    .setText(R.id.item_comment_content, item.getContent())
                    .setText(R.id.item_comment_time, item.getRoughTime());
                holder.setOnChildClickListener(R.id.item_comment_head, position, itemClickListener);
                holder.setVisible(R.id.item_comment_delete, item.getDelVisible(userId))
                    .setOnChildClickListener(R.id.item_comment_delete, position, itemClickListener);
            }
        };
        act_comment_detail_rv.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        act_comment_detail_rv.setAdapter(replyAdapter);
    }

    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View v, int position) {
            // Only delete taps lead to an action; head taps reach this listener but match no case.
            switch (v.getId()) {
                case R.id.item_comment_delete: // 删除
                    showDeleteReplyDialog(position);
                    break;
            }
        }
    };

    @Override
    public CommentDetailsPresenter createPresenter() {
        return new CommentDetailsPresenter(this);
    }

    @OnClick({R.id.act_comment_detail_head, R.id.act_comment_detail_delete, R.id.act_comment_detail_write})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_comment_detail_delete: // 删除评论
                showDeleteCommentDialog();
                break;
            case R.id.act_comment_detail_write: // 写评
                showWriteReplyDialog();
                break;
        }
    }

    // 显示删除评论对话框
    public final void showDeleteCommentDialog() {
        // -1 marks deletion of the shown comment itself; onDeleteSuccess checks for it to close
        // the screen instead of removing a reply row.
        deletePosition = -1;
        if (deleteCommentDialog == null) {
            deleteCommentDialog = new PermissionDialog(context, "确定删除？");
            deleteCommentDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", commentId);
                    getPresenter().deleteComment(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteCommentDialog.show();
    }

    // 显示写评对话框
    public final void showWriteReplyDialog() {
        if (writeDialog == null) {
            writeDialog = new InputDialog(context);
            writeDialog.setSubmitText("发布");
            writeDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String text) {
                    HashMap<String, String> params = new HashMap<>();
                    // Replies carry this comment's id as "pid", so they attach to the comment
                    // shown in the header.
                    params.put("pid", commentId);
                    params.put("content", text);
                    getPresenter().publishReply(newsId, params);
                }
            });
        }
        writeDialog.show();
    }

    // 显示删除回复对话框
    public final void showDeleteReplyDialog(int position) {
        // A reply's row index is always 0 or more, which keeps it apart from the -1 used for the
        // comment; the listener built once reads this field at confirm time.
        deletePosition = position;
        if (deleteReplyDialog == null) {
            deleteReplyDialog = new PermissionDialog(context, "确定删除？");
            deleteReplyDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    // A reply is deleted through the same deleteComment call as the comment, with
                    // the reply's own id as "pid".
                    String id = replies.get(deletePosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", id);
                    getPresenter().deleteComment(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteReplyDialog.show();
    }

    @Override
    public void onRepliesLoaded(List<AllReplyListBean> data) {
        // A first page replaces the rows, while later pages append to the list the adapter holds.
        if (super.isFirstPage()) {
            replies.clear();
        }
        replies.addAll(data);
        replyAdapter.notifyDataSetChanged();
        finishLoad(replyAdapter.getItemCount());
    }

    @Override
    public void onReplySuccess() {
        // Bumps the count locally and redraws the header, then reloads the replies from the first page.
        comment.addReplyNum();
        bindCommentInfo();
        onRefresh();
        EventBusUtil.post(new CommentChangeEvent());
        EventBusUtil.post(new CommentPublishedEvent());
    }

    @Override
    public void onDeleteSuccess() {
        showWarnToast("删除成功");
        if (deletePosition == -1) { // 删除当前评论
            super.finish();
        } else { // 删除回复
            // Deleting a reply lowers the header count, redraws it, and removes the row at
            // deletePosition without reloading.
            comment.delReplyNum();
            bindCommentInfo();
            replies.remove(deletePosition);
            replyAdapter.notifyDataSetChanged();
            finishLoad(replyAdapter.getItemCount());
        }
        // Both branches post the same two events, so other screens refresh even when this one has
        // just finished.
        EventBusUtil.post(new CommentChangeEvent());
        EventBusUtil.post(new CommentPublishedEvent());
    }

    @Override
    public void showError(String errMsg) {
        showMessageToast(errMsg);
    }

}
