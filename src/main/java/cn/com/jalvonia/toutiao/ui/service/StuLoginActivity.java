/*
 * Shows the student login layout with no presenter, and initView and initData do no work. Tapping
 * the view with id login opens StuMainActivity through the base class's openActivity; no input is
 * read or checked here.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.view.View;

import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_stu_login)
public class StuLoginActivity extends BaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.login)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                openActivity(StuMainActivity.class);
                break;
        }
    }
}
