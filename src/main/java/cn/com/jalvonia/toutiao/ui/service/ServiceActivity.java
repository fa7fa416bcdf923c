/*
 * Hosts a ServiceFragment for one service id. start packs the id and a title into the launching
 * Intent, and initView reads them back, sets the title bar and adds the fragment into the
 * container. The fragment can later change the title through setPageTitle once its data arrives.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_common)
public class ServiceActivity extends BaseActivity {
    public String serviceId;

    /**
     * The keys "ID" and "TITLE" must match the ones initView reads. A null id or title is stored
     * as it is.
     */
    public static void start(Context context, String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        bundle.putString("TITLE", title);
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("ID");
        String title = intent.getStringExtra("TITLE");
        super.initTitleBar(title);
        Fragment frgService = ServiceFragment.newInstance(serviceId);
        // The fragment is added, not replaced. It is marked user-visible as soon as the commit is
        // scheduled.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, frgService).commit();
        frgService.setUserVisibleHint(true);
    }

    @Override
    public void initData() {

    }
}
