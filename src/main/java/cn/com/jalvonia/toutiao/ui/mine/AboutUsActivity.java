/*
 * Shows the app's version in a titled screen. It has no presenter and loads no data, and the
 * version text is set once in initView.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.widget.TextView;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import butterknife.BindView;
import cn.com.jalvonia.toutiao.R;
import mvp.BasePresenter;
import utils.AppUtils;

/**
 * 关于我们：应用名称与版本
 */
@LayoutId(R.layout.act_about_us)
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.about_version)
    public TextView mVersion;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created because this screen makes no requests.
        return null;
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.mine_about_us));
        // The version name from AppUtils fills the placeholder in the about_version string
        // resource.
        mVersion.setText(getString(R.string.about_version, AppUtils.getVersionName(context)));
    }

    @Override
    public void initData() {
    }
}
