/*
 * Shows a paged, pull-to-refresh list of subscription entries whose kind comes from the "TYPE"
 * argument, and lets the user toggle a subscription on each row. initView reads the kind, sets up
 * refresh and the empty view, then builds the adapter. loadData asks the presenter for a page, and
 * the presenter answers through onDataLoaded or onLoadFailed. A tap on a row's subscribe button
 * goes through itemClickListener to the presenter, and onSubscribeResult patches only that row.
 * Any SubscribeEvent posted elsewhere reloads the whole list from the first page.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.broadcast.TagAggregationActivity;
import cn.com.jalvonia.toutiao.ui.media.NCHMainActivity;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;

import session.UserSession;

import org.greenrobot.eventbus.Subscribe;

import common.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.MySubscribePresenter;
import presenter.MySubscribeView;

import adapter.CommonAdapter;


import util.DensityUtils;

import viewholder.ViewHolder;

import decoration.RecyclerDividers;

import annotation.LayoutId;
import annotation.Presenter;

import base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import event.SubscribeEvent;

/**
 * 功能：我的订阅
 */
@Presenter
@LayoutId(R.layout.common_pull_rv)
public class MySubscribeFragment extends BaseFragment<MySubscribePresenter> implements MySubscribeView {
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    /**
     * Backing list shared with the adapter by reference, so it is changed in place and followed by
     * a notify call rather than replaced.
     */
    public List<NchBean> dataList;
    public CommonAdapter<NchBean> adapter;
    /**
     * List kind from the "TYPE" argument. The row binder, the row click handler and the request
     * parameters all read it, and kinds 1, 2 and 3 open different detail screens.
     */
    public int type;
    /**
     * Row whose subscribe button was tapped last. It stays -1 until the first tap, so a subscribe
     * result arriving before any tap changes nothing.
     */
    public int selectedPosition = -1;
    public OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (view.getId() == R.id.item_subscribe) {
                // Signed-out users are sent to login and no request is made, so selectedPosition
                // keeps its old value.
                if (UserSession.isNotLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    selectedPosition = position;
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", dataList.get(position).getId());
                    // Only kind 2 sends its type with the subscribe request; other kinds send just
                    // the id.
                    if (type == 2) {
                        params.put("type", type);
                    }
                    getPresenter().subscribe(params);
                }
            }
        }
    };

    /**
     * Stores the kind under "TYPE", where initView reads it back. Without it the kind stays 0,
     * which matches no branch of the row click handler.
     */
    public static MySubscribeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        MySubscribeFragment fragment = new MySubscribeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
        // Passes the current row count so the base class can end the refresh or load-more state.
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void onDataLoaded(List<NchBean> dataList) {
        // A refresh replaces the list and a load-more appends to it. For example, 20 rows plus a
        // page of 10 gives 30 rows, and that count of 30 is passed on to finishLoad.
        if (isRefresh()) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void onSubscribeResult(SubscribeBean result) {
        // Writes the returned flag into the tapped row and redraws only that item, so the row
        // binder then shows the subscribed or unsubscribed look.
        if (selectedPosition >= 0) {
            this.dataList.get(selectedPosition).setSubscribe(result.getSubscribe());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void initView() {
        // The kind must be read before setupRecyclerView, because the row binder and click handler
        // read it.
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
        // 初始化刷新和加载方式、空布局视图
        super.initRefreshLayout();
        // 设置空数据时的图片和文字
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        // 初始化主题RecyclerView
        setupRecyclerView();
    }

    @Override
    public void loadData() {
        // 请求网络数据：获取所有订阅
        Map<String, Object> params = new HashMap<>();
        params.put("tpp", getPageSize());
        // loadnum is the offset of the first row to fetch. It is 0 on refresh and otherwise the
        // number of rows already shown, so with 20 rows the next page starts at 20 and holds up to
        // tpp rows.
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        params.put("type", type);
        getPresenter().loadSubscribeList(params);
    }

    // 事件：用户订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SubscribeEvent event) {
        //通过网络请求刷新页面数据
        onRefresh();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public MySubscribePresenter createPresenter() {
        return new MySubscribePresenter(this);
    }

    // 初始化RecyclerView
    public final void setupRecyclerView() {
        // 初始化RecyclerView
        dataList = new ArrayList<>();
        // Fills the logo, name and second line of each row, then styles the subscribe button from
        // the item's subscribe flag, where 0 means not subscribed.
        adapter = new CommonAdapter<NchBean>(context, dataList, R.layout.item_nch_list) {
            @Override
            public void convert(ViewHolder holder, final NchBean item, int position) {
                ImageView logo = holder.getView(R.id.item_logo);
                ImageLoader.load(context, item.getLogo(), logo, R.mipmap.default_logo);
                holder.setText(R.id.item_name, item.getName());
                int desRes = R.string.nch_to_be_subscribed;
                // Kind 2 shows a read count in the second line; other kinds show the description.
                if (type == 2) {
                    holder.setText(R.id.item_desc, "阅读：" + item.getPv());
                } else {
                    holder.setText(R.id.item_desc, item.getDesc());
                }
                TextView subscribe = holder.getView(R.id.item_subscribe);
                // Unsubscribed rows get the red icon and the unselected state. Any non-zero flag
                // clears the icon and marks the view selected, so a selector drawable can show the
                // two states differently.
                if (item.getSubscribe() == 0) {
                    subscribe.setSelected(false);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe_red, 0, 0, 0);
                    subscribe.setText(desRes);
                } else {
                    desRes = R.string.nch_subscribed;
                    subscribe.setSelected(true);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    subscribe.setText(desRes);
                }
                // The child click is bound again with the current position on each bind, so the
                // listener receives the row being shown.
                holder.setOnChildClickListener(R.id.item_subscribe, position, itemClickListener);
            }
        };
        // 设置水平间距
        mPullRefreshView.setPadding(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F), 0);
        // 设置数据布局管理器
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        // 设置数据装饰器
        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(R.color.list_divider_color));
        // 设置数据适配器
        mPullRefreshView.setAdapter(adapter);
        // 设置列表项点击监听器
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Kinds 1 and 3 pass the row id as a string to their screens, and kind 2 passes
                // the row name under "TAG". Any other kind does nothing on tap.
                if (type == 1) {
                    openActivityWithExtras(NCHMainActivity.class, NCHMainActivity.createArguments("" + dataList.get(position).getId()));
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TAG", dataList.get(position).getName());
                    openActivityWithExtras(TagAggregationActivity.class, bundle);
                }else if (type==3){
                    openActivityWithExtras(ReporterMainActivity.class,ReporterMainActivity.buildArguments(""+dataList.get(position).getId()));
                }
            }
        });
    }
}
