/*
 * Shows the complaint phone number from the user session and opens the dialer with it when its
 * wrapper is tapped. initData reads the number into complaintPhone and the label, and the click
 * handler reuses that field.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import session.UserSession;

import annotation.LayoutId;

import base.BaseFragment;

import mvp.BasePresenter;

@LayoutId(R.layout.frg_complaint)
public class ComplaintFragment extends BaseFragment {


    @BindView(R.id.tel)
    public TextView mTel;

    /**
     * Set in initData and read by the click handler to build the tel: uri.
     */
    public String complaintPhone;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        complaintPhone = UserSession.getUserInfo().getComplaint_call();
        mTel.setText(complaintPhone);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tel_wrapper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tel_wrapper:
                //打电话
                Uri dialUri = Uri.parse("tel:" + complaintPhone);
                startActivity(new Intent(Intent.ACTION_DIAL, dialUri));
                break;
        }
    }

    @Override
    public void onFragmentPause() {

    }
}
