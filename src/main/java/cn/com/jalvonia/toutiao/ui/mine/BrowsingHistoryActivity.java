package cn.com.jalvonia.toutiao.ui.mine;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import cn.com.jalvonia.toutiao.R;
import mvp.BasePresenter;

/**
 * 浏览历史
 */
@LayoutId(R.layout.act_browsing_history)
public class BrowsingHistoryActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.mine_history));
    }

    @Override
    public void initData() {
    }
}
