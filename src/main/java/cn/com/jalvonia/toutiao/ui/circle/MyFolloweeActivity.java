/*
 * Titles the screen and places a CircleListFragment, built with the fixed flags below, into the
 * R.id.fragment container. The activity loads no data itself and has no presenter.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import androidx.fragment.app.Fragment;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_my_followee)
public class MyFolloweeActivity extends BaseActivity {
    @Override
    public void initView() {
        initTitleBar("关注");
        Fragment fragment = CircleListFragment.newInstance(null, null, true, false, false);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        // No pager marks this fragment visible, so the hint is set directly on the fragment
        // object, without waiting for the commit to run.
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
