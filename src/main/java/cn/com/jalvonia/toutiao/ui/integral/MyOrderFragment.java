/*
 * Shows a paged, pull-to-refresh list of orders filtered by a status value that newInstance stores
 * in the fragment arguments and initView reads back. initView builds the list and adapter.
 * loadData sends the status, an offset and a page size to MyOrderPresenter, which answers through
 * onOrdersLoaded or onRequestError. The orders list is shared with OrderAdapter, so changes to it
 * show after notifyDataSetChanged.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter.OrderAdapter;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.OrderBean;

import util.DensityUtils;

import presenter.MyOrderPresenter;
import presenter.MyOrderView;

import decoration.RecyclerDividers;

import annotation.LayoutId;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.common_pull_rv)
public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MyOrderView {

    /**
     * Status travels in the arguments Bundle under the "STATUS" key, and initView reads it back
     * from there.
     */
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
        // A refresh replaces the list; a load-more appends, so earlier pages stay in place.
        if (isRefresh()) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
        // finishLoad gets the total item count after the merge, not the size of this page.
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, status keeps its default of 0.
            status = bundle.getInt("STATUS");
        }
        initRefreshLayout();
        setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initRecyclerView();
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    public final void initRecyclerView() {
        // orders and adapter are created here, and the load and callback methods dereference them,
        // so initRecyclerView must run before any load or response.
        orders = new ArrayList<>();
        adapter = new OrderAdapter(context, orders);
        int padding = DensityUtils.dp2px(16f);
        mPullRefreshView.setPadding(padding, padding, padding, padding);
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(new RecyclerDividers(16f, R.color.trans, false));
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        Map<String, Object> p = new HashMap<>();
        p.put("tpp", getPageSize());
        // The offset is the number of rows already shown: 0 on refresh, otherwise for example 20
        // loaded rows give loadnum 20 for the next page.
        if (isRefresh()) {
            p.put("loadnum", 0);
        } else {
            p.put("loadnum", adapter.getItemCount());
        }
        p.put("status", status);
        getPresenter().loadOrders(p);
    }
}
