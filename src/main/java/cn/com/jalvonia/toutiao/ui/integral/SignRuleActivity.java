/*
 * Shows the sign-in rules: sets a titled bar and loads the rules HTML from a string resource into
 * a web view, with no presenter and no data load.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import butterknife.BindView;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.X5WebView;
import mvp.BasePresenter;

/**
 * 签到规则
 */
@LayoutId(R.layout.act_sign_rule)
public class SignRuleActivity extends BaseActivity {

    @BindView(R.id.web_view)
    public X5WebView mWebView;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.sign_in_rule_title));
        // The rules come from a string resource, so changing them means editing that resource; the
        // null base URL leaves relative links unresolved.
        mWebView.loadDataWithBaseURL(null, getString(R.string.sign_in_rule_html), "text/html", "utf-8", null);
    }

    @Override
    public void initData() {
    }
}
