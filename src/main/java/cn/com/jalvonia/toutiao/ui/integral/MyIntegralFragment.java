/*
 * Pages through a user's score records of one type. It asks IntegralPresenter for a page, then
 * replaces or appends rows when the IntegralView callbacks return. initView must run first: it
 * reads the type argument and creates dataList and adapter, which loadData and both callbacks use.
 * The offset for the next page is the number of rows already shown.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.IntegralBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.CommonAdapter;

import annotation.LayoutId;

import decoration.RecyclerDividers;

import base.BaseFragment;

import presenter.IntegralPresenter;
import presenter.IntegralView;

import util.DensityUtils;

import viewholder.ViewHolder;

@LayoutId(R.layout.common_pull_rv)
public class MyIntegralFragment extends BaseFragment<IntegralPresenter> implements IntegralView {

  @BindView(R.id.mPullRefreshView)
  public RecyclerView mPullRefreshView;

  public CommonAdapter<IntegralBean> adapter;
  public List<IntegralBean> dataList;
  /**
   * Sent as the request's type: the value given to newInstance, or 0 if the fragment has no
   * arguments.
   */
  public int type;

  public static MyIntegralFragment newInstance(int type) {
    Bundle args = new Bundle();
    // The type travels in the arguments bundle and is read back in initView.
    args.putInt("TYPE", type);
    MyIntegralFragment fragment = new MyIntegralFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public IntegralPresenter createPresenter() {
    return new IntegralPresenter(this);
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      type = bundle.getInt("TYPE");
    }

    initRefreshLayout();
    setEmptyView(R.mipmap.data_null, R.string.data_null_text);
    setupRecyclerView();
  }

  @Override
  public void loadData() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("type", type);
    // A refresh restarts at offset 0, while a load-more starts from the current row count. With 20
    // rows shown and a page size of 20, the next request is loadnum 20, tpp 20.
    if (isRefresh()) {
      map.put("loadnum", 0);
    } else {
      map.put("loadnum", adapter.getItemCount());
    }
    map.put("tpp", getPageSize());
    getPresenter().getIntegralList(map);
  }

  @Override
  public void onIntegralList(List<IntegralBean> list) {
    // On refresh, the old rows are cleared before appending, so the first page replaces the list
    // instead of adding to it.
    if (isRefresh()) {
      dataList.clear();
    }
    dataList.addAll(list);
    adapter.notifyDataSetChanged();
    // finishLoad receives the total row count after appending, not the size of this page.
    finishLoad(adapter.getItemCount());
  }

  @Override
  public void onIntegralFailed(String msg) {
    showToast(msg);
    // A failure keeps the rows already shown and reports their count.
    finishLoadFailed(adapter.getItemCount());
  }

  public final void setupRecyclerView() {
    dataList = new ArrayList<>();
    // The adapter wraps dataList itself, so the callbacks change the list in place and only need
    // notifyDataSetChanged.
    adapter = new CommonAdapter<IntegralBean>(context, dataList, R.layout.item_integral) {
      @Override
      public void convert(ViewHolder holder, IntegralBean bean, int position) {
        holder.setText(R.id.item_title, bean.getRemark())
            .setText(R.id.item_datetime, bean.getDateline())
            .setText(R.id.item_details, bean.getScore());
      }
    };
    // 16 dp of horizontal padding, converted to pixels for the current screen density.
    int padding = DensityUtils.dp2px(16f);
    mPullRefreshView.setPadding(padding, 0, padding, 0);
    mPullRefreshView.setAdapter(adapter);
    mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
    mPullRefreshView.addItemDecoration(new RecyclerDividers(1f, R.color.list_divider_color, false));
  }
}
