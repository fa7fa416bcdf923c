/*
 * Shows a static help screen from its layout with a fixed title string, no presenter and no data
 * loading.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_help)
public class HelpActivity extends BaseActivity {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitleBar("帮助中心");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
