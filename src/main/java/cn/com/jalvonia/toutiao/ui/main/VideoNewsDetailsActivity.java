package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;

import com.yang.base.base.BaseActivity;

import mvp.BasePresenter;

/**
 * Has no presenter, because createPresenter returns null.
 */
public class VideoNewsDetailsActivity extends BaseActivity {
    public static Bundle newBundle(String id) {
        Bundle args = new Bundle();
        return args;
    }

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
