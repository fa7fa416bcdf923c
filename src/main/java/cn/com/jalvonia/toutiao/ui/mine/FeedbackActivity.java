/*
 * Hosts a two-page tabbed screen: a web page for feedback and a ComplaintFragment, shown in a
 * ViewPager whose tab titles come from a string array. initView builds the fragment list once, so
 * a list index matches a pager position. onActivityResult relies on that match to forward results
 * to whichever page is showing. Permission results are passed on to the PermissionManager
 * singleton.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pager.CirclePagerAdapter;

import annotation.LayoutId;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.main.WebFragment;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import permission.PermissionManager;

import session.UserSession;

@LayoutId(R.layout.act_feedback)
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.tab)
    public SlidingTabLayout mTabLayout;

    public List<Fragment> fragments;

    @Override
    public void initView() {
        initTitleBar(getString(R.string.feedback));
        String[] titles = getResources().getStringArray(R.array.feedback_strings);
        fragments = new ArrayList<>(titles.length);
        // Stays null when no user is logged in, so the web page is then created with a null URL;
        // otherwise the user's unionid is appended as the query value.
        String url = null;
        if (UserSession.isLogin()) {
            UserInfoBean userInfo = UserSession.getUserInfo();
            url = new StringBuffer()
                    .append("https://your-wx-app-id.wx.portal.example/h5/10197.html?unionid=")
                    .append(userInfo.getUnionid())
                    .toString();
        }
        // The order of the adds fixes page order: index 0 is the web page and index 1 is the
        // complaint page.
        fragments.add(WebFragment.newInstanceWithHeader(url, "意见反馈", false, false, false, 0x00FFFFFF, true));
        fragments.add(new ComplaintFragment());
        CirclePagerAdapter adapter = new CirclePagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, so the pager already has its pages when the tabs are attached.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pager position indexes straight into fragments, so position 1 forwards to the
        // ComplaintFragment; only the visible page receives the result.
        int currentItem = mViewPager.getCurrentItem();
        Fragment fragment = fragments.get(currentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e("xxx", "调用了activity的onActivityResult方法");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets requests made through PermissionManager get their callbacks, because the
        // platform delivers permission results to the activity.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
