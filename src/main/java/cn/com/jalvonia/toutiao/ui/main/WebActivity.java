/*
 * Hosts a web page fragment: initView copies the link, title and display options from the intent
 * into WebFragment.newInstance and adds the result to the fragment container. Permission results
 * are passed on to the PermissionManager singleton.
 */
package cn.com.jalvonia.toutiao.ui.main;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import mvp.BasePresenter;
import permission.PermissionManager;

@LayoutId(R.layout.act_web)
public class WebActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; the base class receives null.
        return null;
    }

    @Override
    public void initView() {
        // Missing boolean extras fall back to false and the color to 0; the fourth argument is
        // always true.
        WebFragment fragment = WebFragment.newInstance(getIntent().getStringExtra("LINK"),
                getIntent().getStringExtra("TITLE"),
                getIntent().getBooleanExtra("SHOW_TITLE", false),
                true,
                getIntent().getIntExtra("STATUS_BAR_COLOR", 0),
                getIntent().getBooleanExtra("STATUS_BAR_TXT_COLOR_BLACK", false));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, so requests made through PermissionManager get their answer.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
