/*
 * Shows the user's collected news as a list and lets them remove entries. initData asks
 * CollectNewsPresenter for a page and receives the result through onListLoaded or onLoadFailed.
 * The title-bar right text switches editMode, which shows check marks and the delete bar. Taps in
 * edit mode flip the per-item select flags and keep selectedCount in step with them. The delete
 * button sends the selected ids to the presenter, and onDeleteSuccess then removes those items
 * locally. A CancelCollectEvent on the main thread removes one item whose collection was cancelled
 * elsewhere.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.VideoNewsDetailsActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.yang.base.base.BaseActivity;

import newslist.NewsListAdapter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import collect.CollectNewsPresenter;
import collect.CollectNewsView;

import adapter.CommonAdapter;


import util.DensityUtils;
import util.ScreenUtils;

import viewholder.ViewHolder;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import org.greenrobot.eventbus.ThreadMode;

import decoration.GridSpacingItemDecoration;

import image.ImageLoader;

import event.CancelCollectEvent;

import util.StringUtils;

@Presenter
@LayoutId(R.layout.act_collect_news)
public class CollectNewsActivity extends BaseActivity<CollectNewsPresenter> implements CollectNewsView {
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    @BindView(R.id.act_my_collect_select_all)
    public TextView actMyCollectSelectAll;
    @BindView(R.id.act_my_collect_delete_tv)
    public TextView mDelete;
    @BindView(R.id.act_my_collect_delete_rl)
    public LinearLayout actMyCollectDeleteRl;
    /**
     * Built in setupRecyclerView over collectedNews, so any change to that list shows only after
     * adapter.refresh or refreshItem.
     */
    public NewsListAdapter<NewsListNewBean> adapter;
    public List<NewsListNewBean> collectedNews;
    public LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Set from the select-all tap just before it is passed to selectAll.
     */
    public boolean allSelected = false;
    /**
     * Count of items whose select flag is true. It is raised or lowered per tap and set outright
     * by selectAll and onDeleteSuccess.
     */
    public int selectedCount = 0;
    /**
     * Read by bindCommon on every bind, so flipping it needs a full adapter.refresh to show or
     * hide the check marks.
     */
    public boolean editMode = false;

    @Override
    public void showError(String msg) {
        showMessageToast(msg);
    }

    public final void setupRecyclerView() {
        int width = ScreenUtils.getScreenWidth();
        // Row params as wide as the screen, shared by every row through bindCommon.
        itemLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margins = DensityUtils.dp2px(48.0F);
        LinearLayout.LayoutParams picParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        picParam.width = (width - margins) / 3;
        picParam.height = picParam.width / 16 * 9;
        collectedNews = new ArrayList<>();
        // One layout id per item kind; the adapter picks a layout and calls the matching bind
        // method for each item.
        adapter = new NewsListAdapter<NewsListNewBean>(context, collectedNews,
                R.layout.item_news_headline, R.layout.item_coll_plain_text,
                R.layout.item_coll_single_img, R.layout.item_col_big_pic,
                R.layout.item_coll_multi_img, R.layout.item_coll_single_video, R.layout.item_coll_single_slide,
                R.layout.item_news_topic, R.layout.item_news_topics,
                R.layout.item_news_h5_big_pic, R.layout.item_news_ad,
                R.layout.item_news_ad) {
            @Override
            public void bindPlainText(ViewHolder holder, NewsListNewBean item, int pos) {
                bindCommon(holder, item, pos);
            }

            @Override
            public void bindSingleImage(ViewHolder holder, NewsListNewBean item, int pos) {
                bindCommon(holder, item, pos);
                holder.loadImage(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindMultiImage(ViewHolder holder, NewsListNewBean item, int pos) {
                bindCommon(holder, item, pos);
                RecyclerView recyclerView = holder.getView(R.id.item_news_pic_recycler);
                // A fresh horizontal inner adapter is set on every bind, so a recycled row shows
                // only the current item's image list.
                recyclerView.setAdapter(new CommonAdapter<String>(context, item.getImglist(), R.layout.item_news_multi_img_item) {
                    @Override
                    public void convert(ViewHolder holder, String url, int position) {
                        ImageView imageView = holder.getView(R.id.item_news_img);
                        ImageLoader.loadImage(context, url, imageView);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // avoid stacking spacing decorations on recycled views
                if (recyclerView.getItemDecorationCount() > 0) {
                    if (recyclerView.getItemDecorationAt(0) == null) {
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(item.getImglist().size(), DensityUtils.dp2px(8.0F), false));
                    }
                } else {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(item.getImglist().size(), DensityUtils.dp2px(8.0F), false));
                }
            }

            @Override
            public void bindSlide(ViewHolder holder, NewsListNewBean item, int pos) {

            }

            @Override
            public void bindVideo(ViewHolder holder, NewsListNewBean item, int pos) {
                // The plain video image is hidden and the translucent cover and play icon are
                // shown, with the cover loaded from getPic.
                holder.setVisible(R.id.item_news_video_img, false);
                holder.setVisible(R.id.item_news_video_img_tran, true);
                holder.setVisible(R.id.item_news_video_play_img, true);
                holder.setVideoCover(context, item.getPic(), R.id.item_news_video_img_tran);
                bindCommon(holder, item, pos);
            }

            @Override
            public void bindH5BigPic(ViewHolder holder, NewsListNewBean item, int pos) {

            }

            @Override
            public void bindBigPic(ViewHolder holder, NewsListNewBean item, int pos) {
                bindCommon(holder, item, pos);
                holder.loadImage(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindTopics(ViewHolder holder, NewsListNewBean item, int pos) {
            }

            @Override
            public void bindTopic(ViewHolder holder, NewsListNewBean item, int pos) {
            }

            @Override
            public void bindAd(ViewHolder holder, NewsListNewBean item, int pos) {

            }

            @Override
            public void bindAdItem(ViewHolder holder, NewsListNewBean item, int pos) {

            }

            @Override
            public void bindCommon(ViewHolder holder, NewsListNewBean item, int pos) {
                // Title and info text plus full-width params, used by every bind method that shows
                // a row.
                holder.setLayoutParams(R.id.item_news_container, itemLayoutParams)
                        .setText(R.id.item_news_title, item.getTitle())
                        .setText(R.id.item_news_info, item.getInfo());
                ImageView checkView = holder.getView(R.id.item_coll_check);
                // In edit mode the check icon mirrors the item's select flag; otherwise it is
                // removed from layout.
                if (editMode) {
                    checkView.setVisibility(View.VISIBLE);
                    checkView.setSelected(item.isSelect());
                } else {
                    checkView.setVisibility(View.GONE);
                }
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.setAdapter(adapter);
        adapter.setItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                if (editMode) {
                    // The count is adjusted from the state before changeSelectStatus flips it:
                    // tapping a selected item lowers it and tapping an unselected one raises it.
                    if (collectedNews.get(pos).isSelect()) {
                        selectedCount--;
                    } else {
                        selectedCount++;
                    }
                    collectedNews.get(pos).changeSelectStatus();
                    adapter.refreshItem(pos);
                    // Example: with 3 items of which 2 are selected, tapping the third brings the
                    // count to 3, which equals the size, so selectAll(true) marks all items and
                    // switches the label. Any lower count resets the select-all label to its
                    // unselected icon and text.
                    if (selectedCount == collectedNews.size()) {
                        selectAll(true);
                    } else {
                        final Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
                        actMyCollectSelectAll.setSelected(false);
                        actMyCollectSelectAll.setText("全选");
                    }
                    updateDeleteButton();
                } else {
                    // Outside edit mode the tap opens the item; its pic value is passed on as the
                    // video url argument.
                    String id = collectedNews.get(pos).getId();
                    String style = collectedNews.get(pos).getStyle();
                    String url = collectedNews.get(pos).getUrl();
                    String title = collectedNews.get(pos).getTitle();
                    String videoUrl = collectedNews.get(pos).getPic();
                    int video_count = collectedNews.get(pos).getVideo_count();
                    openNewsItem(id, url, style, title, videoUrl, video_count);
                }
            }
        });
    }

    /**
     * Example: 2 selected gives the label with "(2)" and an enabled button; 0 gives the bare label
     * and disables it, so no delete can start with nothing selected.
     */
    public final void updateDeleteButton() {
        if (selectedCount > 0) {
            mDelete.setText("删除(" + selectedCount + ")");
            mDelete.setEnabled(true);
        } else {
            mDelete.setText("删除");
            mDelete.setEnabled(false);
        }
    }

    /**
     * Picks a screen from the url first and the id second. Other non-empty urls that match none of
     * the prefixes open nothing.
     */
    public void openNewsItem(String id, String url, String style, String title, String videoUrl, int videoCount) {
        // With no url, an item with a non-empty id opens the video details screen when videoCount
        // is exactly 1 and the news detail screen for any other count.
        if (TextUtils.isEmpty(url)) {
            if (StringUtils.isNotEmpty(id)) {
                if (videoCount != 1) {
                    Bundle b = NewsDetailActivity.buildNewsBundleNoOriginal(id, style, true);
                    Intent newsViewIntent = new Intent(context, NewsDetailActivity.class);
                    newsViewIntent.putExtras(b);
                    context.startActivity(newsViewIntent);
                } else {
                    Bundle b = VideoNewsDetailsActivity.newBundle(id);
                    Intent newsViewIntent = new Intent(context, VideoNewsDetailsActivity.class);
                    newsViewIntent.putExtras(b);
                    context.startActivity(newsViewIntent);
                }
            } else {
                if (style.equals("baoliao")) {

                }
            }
        } else if (url.startsWith("jalvonia://channel_")) {
            String channelId = url.replaceFirst("jalvonia://channel_", "");
            Bundle bundle = new Bundle();
            bundle.putString("COLUMN_ID", channelId);
            openActivityWithBundle(NewsListActivity.class, bundle);
        } else if (url.startsWith("jalvonia://article_")) {
            Bundle b = NewsDetailActivity.buildNewsBundleNoOriginal(url.replaceFirst("jalvonia://article_", ""), style, true);
            openActivityWithBundle(NewsDetailActivity.class, b);
        } else if (url.startsWith("jalvonia://zt_")) {
            String topicId = url.replaceFirst("jalvonia://zt_", "");
            openActivityWithBundle(NewsTopicActivity.class, NewsTopicActivity.buildArgs(topicId));
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Web links open in the web detail screen with the id, title and pic value passed
            // along.
            WebNewsDetailActivity.start(context, id, url, title, videoUrl);
        }
    }

    @Override
    public CollectNewsPresenter createPresenter() {
        return new CollectNewsPresenter(this);
    }

    public final void refreshEditButton() {
        // With no loaded items the edit control is hidden; otherwise it is shown with the edit
        // label.
        if (adapter.getDataCount() <= 0) {
            titleBarRightTv.setVisibility(View.GONE);
        } else {
            titleBarRightTv.setVisibility(View.VISIBLE);
            titleBarRightTv.setText("编辑");
        }
    }

    /**
     * Brings selectedCount and every item's flag into line with the select-all label, then updates
     * the delete button and rebinds the whole list.
     */
    public final void selectAll(boolean select) {
        if (select) {
            selectedCount = collectedNews.size();
            final Drawable drawable = getResources().getDrawable(R.mipmap.g_selection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("取消全选");
            for (NewsListNewBean n : collectedNews) {
                n.setSelect(true);
            }
        } else {
            selectedCount = 0;
            final Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("全选");
            for (NewsListNewBean n : collectedNews) {
                n.setSelect(false);
            }
        }
        updateDeleteButton();
        adapter.refresh();
    }

    @Override
    public void initView() {
        initTitleBar("我的收藏");
        // Each tap flips editMode. Entering edit mode turns off pull-to-refresh and shows the
        // delete bar. Leaving it clears all selections through selectAll(false), turns pull back
        // on and hides the bar.
        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                if (editMode) {
                    titleBarRightTv.setText("取消");
                    setPullEnabled(false);
                    actMyCollectDeleteRl.setVisibility(View.VISIBLE);
                } else {
                    titleBarRightTv.setText("编辑");
                    selectAll(false);
                    setPullEnabled(true);
                    actMyCollectDeleteRl.setVisibility(View.GONE);
                }
                adapter.refresh();
            }
        });
        // The pull layout and empty view are set up before the list, which is built last in
        // setupRecyclerView.
        super.initPullRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // tpp is the page size. loadnum is the offset: 0 on the first page, otherwise the number
        // of items already shown, so 20 loaded items request from offset 20.
        Map<String, Object> param = new HashMap<>();
        param.put("tpp", getPageSizeStr());
        if (isFirstPage()) {
            param.put("loadnum", 0);
        } else {
            param.put("loadnum", adapter.getDataCount());
        }
        getPresenter().loadCollectList(param);
    }

    @Override
    public void onLoadFailed(String error) {
        showMessageToast(error);
        // The current count goes to the base class's load-failed handling.
        finishLoadFailed(adapter.getDataCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelCollectEvent(CancelCollectEvent cancel) {
        String nid = cancel.getNewsId();
        if (StringUtils.isNotEmpty(nid)) {
            // Removes the first item whose id matches the event and stops there, then rebinds and
            // updates load state and the edit control. A blank id changes nothing.
            Iterator<NewsListNewBean> it = collectedNews.iterator();
            while (it.hasNext()) {
                NewsListNewBean n = it.next();
                if (nid.equals(n.getId())) {
                    it.remove();
                    adapter.refresh();
                    finishLoad(adapter.getDataCount());
                    refreshEditButton();
                    break;
                }
            }
        }
    }

    @OnClick({R.id.act_my_collect_delete_tv, R.id.act_my_collect_select_all_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_collect_delete_tv:
                // The confirm dialog's cancel button is hidden, and its onCancel does nothing.
                final PermissionDialog dialog = new PermissionDialog(context, "确定取消收藏吗？");
                dialog.setCancelVisibility(View.GONE);//hide cancel botton
                dialog.setListener(new PermissionDialog.PermissionDialogListener() {
                    @Override
                    public void onConfirm() {
                        //ids
                        StringBuffer sb = new StringBuffer();
                        for (NewsListNewBean n : collectedNews) {
                            if (n.isSelect()) {
                                sb.append(n.getId());
                                sb.append(",");
                            }
                        }
                        Map<String, String> param = new HashMap<>();
                        param.put("cids", sb.toString());

                        getPresenter().cancelCollect(param);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.act_my_collect_select_all_ll:
                // Selects all unless every item is already selected.
                allSelected = selectedCount < collectedNews.size();
                selectAll(allSelected);
                break;
        }
    }

    @Override
    public void onListLoaded(List<NewsListNewBean> newsList) {
        // The first page replaces the list and later pages append to it; the edit control is then
        // shown or hidden by the new count.
        if (isFirstPage()) {
            collectedNews.clear();
        }
        collectedNews.addAll(newsList);
        adapter.refresh();
        finishLoad(adapter.getDataCount());
        refreshEditButton();
    }

    @Override
    public void onDeleteSuccess() {
        // Leaves edit mode and resets the count first. The loop then removes items by their select
        // flags, not by the count. The rest restores the non-edit UI that the edit toggle would
        // restore: pull enabled, delete bar hidden, select-all label unselected.
        editMode = false;
        selectedCount = 0;
        updateDeleteButton();
        Iterator<NewsListNewBean> it = collectedNews.iterator();
        while (it.hasNext()) {
            NewsListNewBean n = it.next();
            if (n.isSelect()) {
                it.remove();
            }
        }
        adapter.refresh();
        finishLoad(adapter.getDataCount());
        showWarnToast("删除成功");
        refreshEditButton();
        setPullEnabled(true);
        actMyCollectDeleteRl.setVisibility(View.GONE);
        final Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
        actMyCollectSelectAll.setText("全选");
    }
}
