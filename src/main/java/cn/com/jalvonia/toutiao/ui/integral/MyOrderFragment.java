package cn.com.jalvonia.toutiao.ui.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter.OrderAdapter;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.OrderBean;

import display.DensityUtil;

import presenter.MyOrderPresenter;
import presenter.MyOrderView;

import decoration.SpaceItemDecoration;

import annotation.ContentView;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.common_pull_rv)
public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderView {

    public static MyOrderFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("STATUS", status);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    public List<OrderBean> orders;
    public OrderAdapter adapter;
    public int status;

    @Override
    public void onOrdersLoaded(List<OrderBean> orders) {
        if (isRefreshing()) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
        updateLoadState(adapter.getItemCount());
    }

    @Override
    public void onInitView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("STATUS");
        }
        initPullRefresh();
        setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initRecyclerView();
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
        finishLoading(adapter.getItemCount());
    }

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    public final void initRecyclerView() {
        orders = new ArrayList<>();
        adapter = new OrderAdapter(context, orders);
        int padding = DensityUtil.dp2px(16f);
        mPullRefreshView.setPadding(padding, padding, padding, padding);
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(new SpaceItemDecoration(16f, R.color.trans, false));
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        Map<String, Object> p = new HashMap<>();
        p.put("", getPageNumber());
        if (isRefreshing()) {
            p.put("", 0);
        } else {
            p.put("", adapter.getItemCount());
        }
        p.put("status", status);
        getPresenter().requestOrders(p);
    }
}
