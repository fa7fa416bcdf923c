/*
 * Shows the logged-in user's score above a two-tab pager of MyIntegralFragment pages of types 1
 * and 2, with tab titles from the integral_tabs string array. An optional "position" extra picks
 * the starting tab. A SignEvent delivered on the main thread refreshes the score text.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import session.UserSession;

import pager.CirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;
import annotation.Presenter;

import mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.SignEvent;

@Presenter
@LayoutId(R.layout.act_my_integral)
public class MyIntegralActivity extends BaseActivity {

  @BindView(R.id.integral)
  public TextView mIntegral;

  @BindView(R.id.pager)
  public ViewPager mViewPager;

  @BindView(R.id.tab)
  public SlidingTabLayout mTabLayout;

  public List<Fragment> fragments;
  public int position;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    // Reads the session without a login check, so this screen expects a logged-in user when it
    // opens.
    UserInfoBean userInfoBean = UserSession.getUserInfo();
    mIntegral.setText(userInfoBean.getScore());
    String[] mTitles = getResources().getStringArray(R.array.integral_tabs);
    fragments = new ArrayList<>(mTitles.length);
    // Pages are added in tab order: type 1 first, type 2 second.
    fragments.add(MyIntegralFragment.newInstance(1));
    fragments.add(MyIntegralFragment.newInstance(2));
    CirclePagerAdapter mPagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), mTitles,
        fragments);
    mViewPager.setAdapter(mPagerAdapter);
    mTabLayout.setViewPager(mViewPager);
    Bundle bundle = getIntent().getExtras();
    if (null != bundle) {
      // A missing key gives 0, the first tab. With no extras at all, position keeps its default of
      // 0 and the pager is not moved.
      position = bundle.getInt("position", 0);
      mViewPager.setCurrentItem(position);
    }
  }

  @OnClick({R.id.back})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSign(SignEvent event) {
    // Reads the session only when logged in, so a sign event after logout leaves the last score
    // shown.
    if (UserSession.isLogin()) {
      UserInfoBean userInfoBean = UserSession.getUserInfo();
      mIntegral.setText(userInfoBean.getScore());
    }
  }
}
