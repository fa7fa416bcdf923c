/*
 * Shows the services under one id as a two-column grid of icon-and-name cards. initView reads the
 * id from the arguments, sizes each card to half the usable width and wires up the adapter;
 * initData then asks the presenter to load that id. The presenter answers through
 * showLoadingDialog, showList or showServices, which refill the shared serviceList that the
 * adapter reads. A tap passes the item's url, description, name and icon to MyApp's handleLink,
 * and showServices also sends a non-empty title up to a hosting ServiceActivity.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.ServiceBean;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import adapter.CommonAdapter;

import annotation.LayoutId;

import base.BaseFragment;

import contract.ServicePresenter;
import contract.ServiceView;

import decoration.GridSpacingItemDecoration;

import util.DensityUtils;
import util.ScreenUtils;

import viewholder.ViewHolder;

@LayoutId(R.layout.frg_service)
public class ServiceFragment extends BaseFragment<ServicePresenter> implements ServiceView {
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    /**
     * Stays null when the fragment was created without arguments, and is still passed to
     * loadServices in that case.
     */
    public String serviceId;

    /**
     * The adapter is built on this same list instance, so it must be changed in place and never
     * reassigned.
     */
    public List<ServiceBean> serviceList;
    public CommonAdapter<ServiceBean> adapter;

    public static ServiceFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);

        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    public void initView() {
        super.initPresenter();
        int screenWidth = ScreenUtils.getScreenWidth();
        int padding = DensityUtils.dp2px(16.0F);
        int gap = DensityUtils.dp2px(8.0F);
        // Two columns share the width left after padding on both sides and one gap. For example, a
        // 1080px screen with 48px padding and a 24px gap gives (1080 - 96 - 24) / 2 = 480px per
        // card.
        int itemWidth = (screenWidth - padding * 2 - gap) / 2;

        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceId = bundle.getString("ID");
        }

        serviceList = new ArrayList<>();
        adapter = new CommonAdapter<ServiceBean>(context, serviceList, R.layout.item_sub_service) {
            @Override
            public void convert(ViewHolder holder, ServiceBean bean, int position) {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.item_wrapper);
                // Replaces the item layout's width with the precomputed itemWidth, so each card is
                // exactly one column wide.
                layout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                holder.setText(R.id.item_name, bean.getName())
                        .loadImage(context, bean.getIcon(), R.id.item_pic);
            }
        };
        mRecycler.setAdapter(adapter);
        // The span count of 2 here must match the column count given to GridSpacingItemDecoration.
        mRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(2, gap, gap, false));
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // position indexes serviceList directly, which works because the adapter was built
                // on this same list.
                ServiceBean bean = serviceList.get(position);
                MyApp.getInstance().handleLink(context, null, bean.getUrl(), bean.getDesc(), null, bean.getName(), bean.getIcon());
            }
        });
    }

    @Override
    public void initData() {
        getPresenter().loadServices(serviceId);
    }

    @Override
    public void showLoadingDialog() {
        // The animation appears only while nothing is shown yet, so a reload keeps the existing
        // items on screen.
        if (serviceList == null || serviceList.size() <= 0) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.playAnimation();
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void updateEmptyView() {
        showEmptyView();
    }

    @Override
    public void showList(List<ServiceBean> list) {
        mLoading.setVisibility(View.GONE);

        // The list is cleared even when list is null; in that case the count is not updated.
        serviceList.clear();
        if (list != null) {
            serviceList.addAll(list);
            // finishLoad receives the number of items just delivered.
            finishLoad(list.size());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showServices(String title, List<ServiceBean> list) {
        showList(list);

        FragmentActivity activity = getActivity();
        // Only a ServiceActivity host gets the new title. An empty or null title keeps the one
        // passed at launch.
        if (activity instanceof ServiceActivity) {
            if (!TextUtils.isEmpty(title)) {
                ((ServiceActivity) activity).setPageTitle(title);
            }
        }
    }

    @Override
    public void onPageEnter() {
    }

    @Override
    public void onPageLeave() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // userVisible comes from the base fragment. The enter and leave hooks fire only while this
        // page is the visible one.
        if (userVisible) {
            onPageLeave();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            onPageEnter();
        }
    }
}
