/*
 * Screen with two tabs, one for the user's comments and one for replies, shown in a ViewPager with
 * a SlidingTabLayout above it. initView builds the title array and the fragment list in matching
 * order and hands both to CirclePagerAdapter. It then attaches the tab strip to the pager. The
 * presenter only reports load errors, which are shown as toasts.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import pager.CirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mvp.MyCommentPresenter;
import mvp.MyCommentView;

import annotation.LayoutId;

/**
 * Describe: 我的评论
 *
 */
@LayoutId(R.layout.act_my_comment)
public class MyCommentActivity extends BaseActivity<MyCommentPresenter> implements MyCommentView {

    @BindView(R.id.frg_supply_own_tab)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.frg_supply_own_vp)
    public ViewPager mViewPager;


    /**
     * Tab labels. Entry i names fragments entry i, so both must keep the same length and order.
     */
    public String[] titles;
    public List<Fragment> fragments;
    public CirclePagerAdapter pagerAdapter;


    @Override
    public MyCommentPresenter createPresenter() {
        return new MyCommentPresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar("我的评论");
        titles = new String[]{"我的评论", "我的回复"};
        // Sized from titles so the list capacity matches the number of tabs.
        fragments = new ArrayList<>(titles.length);

        fragments.add(new MyCommentFFragment());
        fragments.add(new MyReplyFragment());
        pagerAdapter = new CirclePagerAdapter(super.getSupportFragmentManager(), titles, fragments);

        mViewPager.setAdapter(pagerAdapter);
        // The adapter is set first, so the pager already holds its pages when the tab strip is
        // attached.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLoadError(String error) {
        showMessageToast(error);
    }



}
