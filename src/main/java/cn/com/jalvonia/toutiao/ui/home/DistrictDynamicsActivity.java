/*
 * Shows one news list per district in a ViewPager linked to a sliding tab strip, and opens on the
 * page given by the "POS" intent extra. District names and ids come from two string arrays that
 * are paired by index.
 */
package cn.com.jalvonia.toutiao.ui.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import pager.CirclePagerAdapter;

import mvp.BasePresenter;

@LayoutId(R.layout.act_district_dynamics)
public class DistrictDynamicsActivity extends BaseActivity {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private CirclePagerAdapter pagerAdapter;
    private String[] districts;
    private String[] districtIds;
    private List<Fragment> fragments;

    private int mPos;

    @Override
    public void initView() {
        initTitleBar("县区动态");
        // With no "POS" extra the page index is 0, the first district; initFixedTab reads mPos
        // only after it has built the pager.
        mPos = getIntent().getIntExtra("POS", 0);
        initFixedTab();
    }

    @Override
    public BasePresenter createPresenter() {
        // A null presenter is returned because this screen only builds fragments from resources.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    private void initFixedTab(){
        districts = getResources().getStringArray(R.array.districts);
        // Fragment i gets districtIds[i], so district_ids must have at least as many entries as
        // districts or the loop throws ArrayIndexOutOfBoundsException.
        districtIds = getResources().getStringArray(R.array.district_ids);

        fragments = new ArrayList<>(districts.length);
        for (int i = 0; i < districts.length; i++) {
            fragments.add(NewsListFragment.newInstance(districtIds[i],i,null));
        }

        pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), districts, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every district list stays alive and switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCurrentTab(0);
        // The pager moves to mPos only after the strip is attached, so the page from the extra is
        // the one shown.
        mViewPager.setCurrentItem(mPos);
    }
}
