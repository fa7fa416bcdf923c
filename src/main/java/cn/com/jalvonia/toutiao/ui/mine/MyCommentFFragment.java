/*
 * Paged list of the user's own comments, with delete and open-article actions. loadData asks the
 * presenter for a page, using tpp as the page size and loadnum as the offset. The answer arrives
 * through showComments or onLoadError. Tapping a row's delete icon stores the row index and opens
 * a confirmation dialog. Confirming sends that comment's id for deletion, and onDeleteSuccess
 * later removes the stored row. A CommentPushEvent from the event bus triggers a full refresh.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.MyCommentFBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;

import common.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.MyCommentFPresenter;
import mvp.MyCommentFView;

import adapter.CommonAdapter;

import viewholder.ViewHolder;

import decoration.RecyclerDividers;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.CommentPushEvent;

import util.StringUtils;

/**
 * Describe: 我的评论
 */
@LayoutId(R.layout.frg_my_comment_f)
@Presenter
public class MyCommentFFragment extends BaseFragment<MyCommentFPresenter> implements MyCommentFView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    /**
     * Backing list shared by reference with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    public List<MyCommentFBean> comments;
    public CommonAdapter<MyCommentFBean> adapter;
    /**
     * Row index written by showDeleteDialog and read both when the dialog confirms and in
     * onDeleteSuccess.
     */
    public int deletePosition;
    public PermissionDialog deleteDialog;

    @Override
    public MyCommentFPresenter createPresenter() {
        return new MyCommentFPresenter(this);
    }

    public final void initAdapter() {
        comments = new ArrayList<>();
        // convert fills each row and puts a fixed prefix before the article title. The delete icon
        // and the title both report the row position to itemClickListener, which tells them apart
        // by view id.
        adapter = new CommonAdapter<MyCommentFBean>(context, comments, R.layout.frg_my_comment_f_item) {
            @Override
            public void convert(ViewHolder holder, MyCommentFBean item, int position) {
                holder.loadImage(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, item.getNickname())
                        .setText(R.id.item_comment_content, item.getContent())
                        .setText(R.id.item_comment_time, item.getRoughTime())
                        .setText(R.id.item_comment_title, String.format("【原文】%s", item.getTitle()));

                holder.setOnChildClickListener(R.id.item_comment_delete, position, itemClickListener);
                holder.setOnChildClickListener(R.id.item_comment_title, position, itemClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));

        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
    }

    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                case R.id.item_comment_delete: //删除
                    showDeleteDialog(position);
                    break;

                // Rows with style h5 or baoliao ignore title taps, and a feedback row only shows a
                // toast. Any other row opens NewsDetailActivity when its cid is non-empty.
                // Example: a row with cid "42" and any other style opens the detail screen for
                // "42" with that style.
                case R.id.item_comment_title:
                    String id = comments.get(position).getCid();
                    String style = comments.get(position).getStyle();
                    // Assumes every row has a non-null style, since equals is called on it.
                    if (style.equals("h5") || style.equals("baoliao")) {
                        return;
                    }
                    if (comments.get(position).getTitle().equals("意见反馈")) {
                        showToast("反馈内容如上");
                        return;
                    }
                    if (StringUtils.isNotEmpty(id)) {
                        Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id,style, true);
                        openActivityWithExtras(NewsDetailActivity.class, bundle);
                    }
                    break;
            }
        }
    };


    @Override
    public void onLoadError(String error) {
        showToast(error);
        // Nothing was removed on failure, so the current row count is what gets reported.
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showComments(List<MyCommentFBean> list) {
        // A refresh replaces the rows and a later page is appended. Example: 20 shown rows plus a
        // 20-row page gives 40.
        if (isRefresh()) {
            comments.clear();
        }
        comments.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // This relies on deletePosition still pointing at the confirmed row. A reload between
        // confirm and success would shift the rows.
        comments.remove(deletePosition);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }


    @Override
    public void initView(){
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initAdapter();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // loadnum is the offset: 0 on refresh, otherwise the number of rows already shown, so the
        // next page starts right after them.
        params.put("tpp", getPageSize());
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        getPresenter().loadComments(params);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentPushEvent(CommentPushEvent event) {
        onRefresh();
    }

    /**
     * The dialog is built once and reused. Its listener reads deletePosition only at confirm time,
     * so each call just updates that field before showing.
     */
    public final void showDeleteDialog(int position) {
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PermissionDialog(context, "确定删除？");
            deleteDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    // The comment's id is sent, not the cid that the title tap uses.
                    String id = comments.get(deletePosition).getId();
                    Map<String, String> params = new HashMap<>();
                    params.put("ids", id);
                    getPresenter().deleteComment(params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
    }

}
