/*
 * Screen whose layout comes from the LayoutId annotation on the class; it supplies no presenter,
 * and its view and data setup hooks are left empty.
 */
package cn.com.jalvonia.toutiao.ui.service;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_stu_score)
public class StuScoreActivity extends BaseActivity {


    @Override public BasePresenter createPresenter() {
        return null;
    }

    @Override public void initView() {

    }

    @Override public void initData() {

    }
}
