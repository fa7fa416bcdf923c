/*
 * Shows three categories of official accounts as a horizontal tab strip above a ViewPager, with
 * one NchListFragment per category, numbered 1 to 3. The types list holds each tab's selected
 * flag. The swipe listener and the tab click listener both rewrite that list so only the tab at
 * the chosen index is selected, then redraw the strip. Titles, tab entries and pages are built in
 * one loop, so index i names the same category in every list.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NCHTypeBean;

import pager.CirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;


import adapter.CommonAdapter;

import util.DensityUtils;

import viewholder.ViewHolder;

import annotation.LayoutId;

import base.BaseFragment;

import decoration.GridSpacingItemDecoration;

import mvp.BasePresenter;

@LayoutId(R.layout.frg_official_accounts)
public class OfficialAccountsFragment extends BaseFragment {

    @BindView(R.id.type_recycler)
    public RecyclerView mTypeRecycler;
    @BindView(R.id.pager)
    public ViewPager mPager;

    public List<NCHTypeBean> types;
    public List<Fragment> fragments;
    public CommonAdapter<NCHTypeBean> typeAdapter;
    public CirclePagerAdapter pagerAdapter;


    @Override
    public void beforeInitView() {

    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter, and loadData is empty; the child fragments load their own
        // data.
        return null;
    }

    @Override
    public void initView() {
        String[] titles = new String[]{"县区", "委办局", "重要机构"};
        types = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // Category ids start at 1, not 0. Only the first tab starts selected, matching the
            // pager's initial page 0.
            types.add(new NCHTypeBean(titles[i],i+1, i == 0));
            fragments.add(NchListFragment.newInstance(i + 1));
        }

        typeAdapter = new CommonAdapter<NCHTypeBean>(context, types, R.layout.item_nch_type) {
            @Override
            public void convert(ViewHolder holder, NCHTypeBean item, int position) {
                holder.setText(R.id.item_name, item.getName())
                        .setSelected(R.id.item_name, item.isSelected());
            }
        };
        mTypeRecycler.setAdapter(typeAdapter);
        mTypeRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The span count of 3 matches the three tabs.
        mTypeRecycler.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(16.0F), true));

        // No titles are passed, because the tab names are drawn by the RecyclerView above instead.
        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), null, fragments);
        mPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count keeps every category page alive, so switching
        // tabs does not rebuild the child lists.
        mPager.setOffscreenPageLimit(fragments.size());
        // A swiped page moves the tab selection with it.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelected(i == position);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        typeAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping the current tab only redraws the strip. Other tabs update the flags and
                // move the pager, and the move also fires onPageSelected, which applies the same
                // selection.
                if (position != mPager.getCurrentItem()){
                    for (int i = 0; i < types.size(); i++) {
                        types.get(i).setSelected(i == position);
                    }
                    mPager.setCurrentItem(position);
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
