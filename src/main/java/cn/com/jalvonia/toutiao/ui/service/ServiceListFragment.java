/*
 * Shows all service sections as a vertical list, where each section is a heading plus a nested
 * four-column grid of service icons. initView computes one spacing value and builds the outer
 * SectionAdapter on the shared sections list. initData asks the presenter for the whole list, and
 * showSections refills sections in place. Each section row builds its own inner adapter, and a tap
 * on a service cell passes that service's link data to MyApp's handleLink.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.ServiceBean;
import cn.com.jalvonia.toutiao.bean.ServiceListBean;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import adapter.CommonAdapter;

import annotation.LayoutId;

import base.BaseFragment;

import contract.ServiceListPresenter;
import contract.ServiceListView;

import decoration.GridSpacingItemDecoration;

import decoration.RecyclerDividers;

import util.ScreenUtils;
import utils.SharedPrefs;

import viewholder.ViewHolder;

@LayoutId(R.layout.frg_service_list)
public class ServiceListFragment extends BaseFragment<ServiceListPresenter> implements ServiceListView {
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    public List<ServiceListBean> sections;
    public CommonAdapter<ServiceListBean> adapter;

    @Override
    public ServiceListPresenter createPresenter() {
        return new ServiceListPresenter(this);
    }

    @Override
    public void initView() {
        super.initPresenter();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Four fixed-width cells and two list gaps are taken from the screen width, and the rest
        // is split into five equal spaces: both outer edges plus three between cells. For example,
        // a 1080px screen with 200px cells and 40px gaps gives (1080 - 800 - 80) / 5 = 40px.
        // Integer division drops any remainder.
        int spacing = (screenWidth - getResources().getDimensionPixelOffset(R.dimen.service_wrapper_width) * 4 -
                getResources().getDimensionPixelOffset(R.dimen.list_gap) * 2) / 5;

        sections = new ArrayList<>();
        adapter = new SectionAdapter(context, sections, R.layout.item_service_list, spacing);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new RecyclerDividers(16.0F, R.color.trans, true));
    }

    @Override
    public void initData() {
        getPresenter().loadServiceList();
    }

    @Override
    public void showLoadingDialog() {
        // The adapter's count reads sections, so the animation shows only while no section has
        // been loaded.
        if (adapter.getItemCount() <= 0) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.playAnimation();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSections(List<ServiceListBean> list) {
        mLoading.setVisibility(View.GONE);

        // A null result leaves the sections empty and reports a count of zero.
        sections.clear();
        if (list != null) {
            sections.addAll(list);
            finishLoad(list.size());
        } else {
            finishLoad(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageEnter() {
        // The stored article id is read only for the log line below; MyApp.onPageEnter does not
        // receive it.
        String currentArticleId = (String) SharedPrefs.get("temp_article_id", "");
        Log.e("xxx",ServiceListFragment.class.getSimpleName()+"=inPageToSHWAnalytics===="+currentArticleId);
        MyApp.getInstance().onPageEnter();
    }

    @Override
    public void onPageLeave() {
        MyApp.getInstance().onPageLeave();
        // pageId comes from the base fragment.
        Log.e("xxx",ServiceListFragment.class.getSimpleName()+"=leavePageTOSHWAnalytics===="+pageId);

    }

    /**
     * Row adapter for the sections. spacing is fixed at construction and given to the decoration
     * of each nested grid.
     */
    private class SectionAdapter extends CommonAdapter<ServiceListBean> {
        private final int spacing;

        public SectionAdapter(Context context, List<ServiceListBean> list, int layoutId, int spacing) {
            super(context, list, layoutId);
            this.spacing = spacing;
        }

        @Override
        public void convert(ViewHolder holder, ServiceListBean bean, int position) {
            // The first section's heading is hidden, and each later section shows its name.
            holder.setText(R.id.item_name, bean.getName())
                    .setVisible(R.id.item_name, position != 0);

            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_recycler);
            // A new inner adapter and layout manager are installed on every bind, so a recycled
            // row shows the current section's services.
            recyclerView.setAdapter(new ServiceAdapter(context, bean.getSub(), R.layout.item_service));
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            //嵌套RecyclerView禁用滑动
            recyclerView.setNestedScrollingEnabled(false);
            // The four-column spacing decoration is added only when the nested grid has none yet,
            // so rebinding a recycled row does not stack more spacing.
            if (recyclerView.getItemDecorationCount() > 0) {
                if (recyclerView.getItemDecorationAt(0) == null) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, spacing, true));
                }
            } else {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacing, spacing, true));
            }
        }

        private class ServiceAdapter extends CommonAdapter<ServiceBean> {

            public ServiceAdapter(Context context, List<ServiceBean> list, int layoutId) {
                super(context, list, layoutId);
            }

            @Override
            public void convert(ViewHolder holder, ServiceBean bean, int position) {
                LinearLayout layout = (LinearLayout) holder.getView(R.id.item_wrapper);

                holder.setText(R.id.item_name, bean.getName())
                        .loadImage(context, bean.getIcon(), R.id.item_pic);
                // A new listener is made on every bind and holds this bean, so a recycled cell
                // opens the service it currently shows.
                layout.setOnClickListener(new ItemClickListener(bean));
            }

            private class ItemClickListener implements View.OnClickListener {
                private final ServiceBean bean;

                public ItemClickListener(ServiceBean bean) {
                    this.bean = bean;
                }

                @Override
                public void onClick(View v) {
                    // Passes the same arguments, in the same order, as the tap handler in
                    // ServiceFragment.
                    MyApp.getInstance().handleLink(context, null, bean.getUrl(), bean.getDesc(), null, bean.getName(), bean.getIcon());
                }
            }
        }
    }
}
