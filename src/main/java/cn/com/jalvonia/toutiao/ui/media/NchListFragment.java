/*
 * Shows a paged list of accounts of one type, each row with a logo, name, description and follow
 * toggle. loadData builds the request from the type argument and the current row count.
 * onListLoaded then appends the rows, or replaces them on refresh. A follow tap records its row in
 * pendingPosition, so onSubscribed can update just that row. Login and SubscribeEvent broadcasts
 * both trigger a full refresh, which keeps follow states in step with the account page.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NchBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import com.airbnb.lottie.LottieAnimationView;

import session.UserSession;

import org.greenrobot.eventbus.Subscribe;

import common.OnItemChildClickListener;

import mvp.NchListPresenter;
import mvp.NchListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.CommonAdapter;


import viewholder.ViewHolder;

import decoration.RecyclerDividers;

import toast.ToastUtil;

import annotation.Presenter;
import annotation.LayoutId;

import base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import event.LoginSuccessEvent;
import event.SubscribeEvent;

/**
 * 洪观号列表
 */
@Presenter
@LayoutId(R.layout.frg_nch_list)
public class NchListFragment extends BaseFragment<NchListPresenter> implements NchListView {
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    public CommonAdapter<NchBean> adapter;
    public List<NchBean> items;
    public int type;

    /**
     * Stores type under the key that initView reads. The fragment is expected to be created this
     * way, because initView reads the arguments without a null check.
     */
    public static NchListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        NchListFragment fragment = new NchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NchListPresenter createPresenter() {
        return new NchListPresenter(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        type = bundle.getInt("TYPE");
        super.initRefreshLayout();
        initAdapter();
    }

    public final void initAdapter() {
        items = new ArrayList<>();
        // Each row is bound from its bean. A subscribe value of 0 shows the unfollowed text and
        // red icon; any other value shows the followed text with no icon. The follow view's
        // listener receives the row position.
        adapter = new CommonAdapter<NchBean>(context, items, R.layout.item_nch_list) {
            @Override
            public void convert(ViewHolder holder, NchBean bean, int position) {
                holder.loadImage(mContext, bean.getLogo(), R.id.item_logo);
                holder.setText(R.id.item_name, bean.getName()).setText(R.id.item_desc, bean.getDesc());
                TextView subscribe = holder.getView(R.id.item_subscribe);
                if (bean.getSubscribe() == 0) {//未关注
                    subscribe.setSelected(false);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe_red, 0, 0, 0);
                    subscribe.setText(R.string.nch_to_be_subscribed);
                } else {//已关注
                    subscribe.setSelected(true);
                    subscribe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    subscribe.setText(R.string.nch_subscribed);
                }
                holder.setOnChildClickListener(R.id.item_subscribe, position, subscribeListener);
            }
        };

        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(R.color.divider));
        mPullRefreshView.setAdapter(adapter);


        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Opens the account page for the tapped row, passing its id through
                // createArguments.
                Bundle bundle = NCHMainActivity.createArguments("" + items.get(position).getId());
                openActivityWithExtras(NCHMainActivity.class, bundle);
            }
        });
    }

    /**
     * Row whose follow request is waiting for a reply. It is -1 until the first tap and is not
     * reset after the reply.
     */
    public int pendingPosition = -1;
    public OnItemChildClickListener subscribeListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View childView, int position) {
            if (childView.getId() == R.id.item_subscribe) {
                // Logged-out taps open login instead; the LoginSuccessEvent then refreshes the
                // list.
                if (UserSession.isNotLoggedIn()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                pendingPosition = position;
                HashMap<String, String> params = new HashMap<>();
                params.put("id", items.get(position).getId());
                getPresenter().subscribe(params);
            }
        }
    };

    /**
     * Both events reload the list from the first page, so the follow states are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SubscribeEvent event) {
        onRefresh();
    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tpp",getPageSize());
        params.put("type", type);
        // A refresh starts from offset 0. Loading more uses the number of rows already shown as
        // the offset; for example, 20 rows gives loadnum 20.
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        getPresenter().loadList(params);
    }

    @Override
    public void onListLoaded(List<NchBean> nchBeans) {
        mLoading.setVisibility(View.GONE);
        // Rows are replaced only on refresh and appended otherwise; finishLoad then gets the new
        // total.
        if (isRefresh()) items.clear();
        items.addAll(nchBeans);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void onSubscribeFailed(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoadingDialog() {
        // The full-screen animation appears only while the list is empty, so paging does not cover
        // rows already shown.
        if (adapter.getItemCount() <= 0) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.playAnimation();
        }
    }

    @Override
    public void onSubscribed(SubscribeBean bean) {
        // The guard skips replies that arrive before any follow tap. The new status is written
        // into the stored row, and only that row is redrawn.
        if (pendingPosition >= 0) {
            int status = bean.getSubscribe();//关注状态：0未关注
            items.get(pendingPosition).setSubscribe(status);
            adapter.notifyItemChanged(pendingPosition);
            ToastUtil.show(bean.isSubscribe() ? "关注成功" : "取消关注成功");
        }
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        showToast(errorMsg);
        // finishLoadFailed gets the current row count, the same value finishLoad gets on success.
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void onPageEnter() {
    }

    @Override
    public void onPageLeave() {
    }
}
