/*
 * Hosts three MySubscribeFragment tabs in a ViewPager linked to a SlidingTabLayout, under the
 * title "我的关注". initViewPager creates the fragments for types 1, 2 and 3 in the same order as the
 * titles and hands both to a CirclePagerAdapter, so the tab at index i shows fragments.get(i). The
 * screen has no presenter and initData loads nothing.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import annotation.LayoutId;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import pager.CirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;

/**
 * 我的关注
 */
@LayoutId(R.layout.act_my_subscribe)
public class MySubscribeActivity extends BaseActivity {

    @BindView(R.id.act_personal_homepage_vp)
    public ViewPager mViewPager;
    @BindView(R.id.act_personal_homepage_tab)
    public SlidingTabLayout mTabLayout;

    public List<Fragment> fragments;

    @OnClick(
            {
                    R.id.nch_more
            }
    )
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because nothing in this class calls getPresenter.
        return null;
    }

    @Override
    public void initView() {
        initTitleBar("我的关注");
        initViewPager();
    }

    public final void initViewPager() {
        // Titles and fragments are matched by index; a new tab needs an entry in both, in the same
        // position.
        final String[] titles = new String[]{"洪观号", "联播专题", "记者"};
        fragments = new ArrayList<>(3);
        fragments.add(MySubscribeFragment.newInstance(1));
        fragments.add(MySubscribeFragment.newInstance(2));
        fragments.add(MySubscribeFragment.newInstance(3));

        CirclePagerAdapter pagerAdapter = new CirclePagerAdapter(super.getSupportFragmentManager(),
                titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {

    }
}
