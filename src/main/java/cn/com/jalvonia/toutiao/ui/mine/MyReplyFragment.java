/*
 * Lists the user's replies in a paged RecyclerView with refresh, an empty view and a delete button
 * on each row. loadData builds a request with page size "tpp" and offset "loadnum"; the presenter
 * answers through onReplyList or onReplyListFailed, which update replyList and report the item
 * count to the base class. Row taps all go through one itemClickListener: the title opens the news
 * detail, and delete shows a confirm dialog whose confirm sends the reply id to the presenter,
 * after which onDeleteSuccess removes that reply. A ReplyPushEvent triggers autoRefresh.
 * initRecyclerView must run before any load, since loadData and both callbacks use replyList and
 * adapter.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommonAdapter;

import annotation.LayoutId;
import annotation.Presenter;

import base.BaseFragment;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.MyReplyBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;

import common.OnItemChildClickListener;

import decoration.RecyclerDividers;

import dialog.PermissionDialog;

import event.ReplyPushEvent;

import viewholder.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MyReplyPresenter;
import presenter.MyReplyView;

import util.StringUtils;

/**
 * 我的回复
 */
@Presenter
@LayoutId(R.layout.frg_my_reply)
public class MyReplyFragment extends BaseFragment<MyReplyPresenter> implements MyReplyView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    public CommonAdapter<MyReplyBean> adapter;

    /**
     * Backing list of the adapter; it changes only in onReplyList and onDeleteSuccess, each
     * followed by notifyDataSetChanged.
     */
    public List<MyReplyBean> replyList;


    @Override
    public MyReplyPresenter createPresenter() {
        return new MyReplyPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onReplyListFailed(String error) {
        showToast(error);
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void onReplyList(List<MyReplyBean> list) {
        // On refresh the old rows are dropped before the new page is added; on load-more the page
        // is appended after the existing rows.
        if (isRefresh()) {
            replyList.clear();
        }
        replyList.addAll(list);
        adapter.notifyDataSetChanged();
        // finishLoad gets the new total after the page has been appended.
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void initView() {
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tpp", getPageSize());
        // The offset is the number of rows already shown: with 20 rows loaded, the next request
        // asks from loadnum 20; a refresh always asks from 0.
        if (isRefresh()) {
            map.put("loadnum", 0);
        } else {
            map.put("loadnum", adapter.getItemCount());
        }
        getPresenter().getReplyList(map);
    }


    /**
     * adapter item click
     */
    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {

            switch (view.getId()) {
                case R.id.item_comment_title: {//点击标题
                    // position is the one bound to this row in convert.
                    String cid = replyList.get(position).getCid();
                    String style = replyList.get(position).getStyle();
                    // Only a non-empty style other than "h5" and "baoliao", together with a
                    // non-empty cid, opens NewsDetailActivity; any other row does nothing on a
                    // title tap.
                    if (StringUtils.isNotEmpty(style) && !style.equals("h5")
                            && !style.equals("baoliao")) {
                        if (StringUtils.isNotEmpty(cid)) {
                            Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(cid, style, true);
                            openActivityWithExtras(NewsDetailActivity.class, bundle);
                        }
                    }
                }
                break;
                case R.id.item_comment_delete: {
                    showDeleteDialog(position);
                }
                break;
            }
        }
    };

    /**
     * One dialog is created and reused. Its listener reads deletePosition when confirm is pressed,
     * so it acts on the row tapped most recently, and keeps that row in deletingReply until the
     * server answers.
     */
    public PermissionDialog deleteDialog;
    public int deletePosition;
    public MyReplyBean deletingReply;

    public final void showDeleteDialog(int position) {
        // Stored before showing the dialog because onConfirm indexes replyList with it.
        deletePosition = position;
        // The dialog and its listener are built on the first delete only; later taps just update
        // deletePosition and show the same dialog again.
        if (deleteDialog == null) {
            deleteDialog = new PermissionDialog(context, "确定删除？");
            deleteDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    // Keeps the reply object instead of the index, so onDeleteSuccess removes it
                    // with List.remove(Object) rather than by position.
                    deletingReply = replyList.get(deletePosition);
                    String id = deletingReply.getId();
                    HashMap<String, String> map = new HashMap<>();
                    // The request sends a single id under the "ids" key.
                    map.put("ids", id);
                    getPresenter().deleteReply(map);

                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // Removes the row recorded when delete was confirmed, then reports the new count so the
        // empty view can appear after the last delete.
        replyList.remove(deletingReply);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }


    /**
     * recyclerView 列表
     */
    public final void initRecyclerView() {

        replyList = new ArrayList<>();

        // Each row shows the original comment from the p-prefixed fields, the user's reply in
        // item_comment_reply_tv, and the article title prefixed with "【原文】".
        adapter = new CommonAdapter<MyReplyBean>(context, replyList, R.layout.frg_my_reply_item) {

            @Override
            public void convert(ViewHolder holder, MyReplyBean data, int position) {
                //头像
                holder.loadImage(mContext, data.getPheadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, data.getPnickname())
                        .setText(R.id.item_comment_content, data.getPcontent())
                        .setText(R.id.item_comment_time, data.getRoughTime())
                        .setText(R.id.item_comment_reply_tv, data.getContent())
                        .setText(R.id.item_comment_title, String.format("【原文】%s", data.getTitle()));

                // Delete and title clicks share itemClickListener, which branches on the clicked
                // view's id.
                holder.setOnChildClickListener(R.id.item_comment_delete, position, itemClickListener);
                holder.setOnChildClickListener(R.id.item_comment_title, position, itemClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyPushEvent(ReplyPushEvent event) {
        // Delivered on the main thread, so the reload started by autoRefresh can update the list
        // and views directly.
        autoRefresh();
    }
}
