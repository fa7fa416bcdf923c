/*
 * Shows the student main layout and nothing more: no presenter is created, and neither initView
 * nor initData does any work.
 */
package cn.com.jalvonia.toutiao.ui.service;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_stu_main)
public class StuMainActivity extends BaseActivity {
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
}
