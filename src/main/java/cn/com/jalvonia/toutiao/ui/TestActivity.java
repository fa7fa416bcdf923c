/*
 * Shows device and HarmonyOS detection results on one screen: initView reads every value from
 * DeviceUtils once and writes each into its own bound TextView, with no presenter and no data
 * loading.
 */
package cn.com.jalvonia.toutiao.ui;

import android.widget.TextView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import device.DeviceUtils;

import annotation.LayoutId;

import mvp.BasePresenter;

/**
 * 测试Activity
 */
@LayoutId(R.layout.act_test)
public class TestActivity extends BaseActivity {

    /**
     * These fields are assigned and cleared directly by TestActivity_ViewBinding, so they cannot
     * be made private.
     */
    @BindView(R.id.info)
    public TextView mInfo;
    @BindView(R.id.isHarmonyOS)
    public TextView mIsHarmonyOS;
    @BindView(R.id.isHarmonyOS2)
    public TextView mIsHarmonyOS2;
    @BindView(R.id.isHarmonyOS3)
    public TextView mIsHarmonyOS3;
    @BindView(R.id.isHarmonyOSNext)
    public TextView mIsHarmonyOSNext;
    @BindView(R.id.harmonyVersion1)
    public TextView mHarmonyVersion1;
    @BindView(R.id.harmonyVersion2)
    public TextView mHarmonyVersion2;
    @BindView(R.id.isZYTCNEnvironment)
    public TextView mIsZYTCNEnvironment;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // All values are read before any view is touched, and each getter's result is shown
        // without change.
        String info = DeviceUtils.getInfo();
        String isHarmonyOS = DeviceUtils.getHarmonyOs();
        String isHarmonyOS2 = DeviceUtils.getHarmonyOs2();
        String isHarmonyOS3 = DeviceUtils.getHarmonyOs3();
        String harmonyVersion1 = DeviceUtils.getHarmonyVersion1();
        String harmonyVersion2 = DeviceUtils.getHarmonyVersion2();
        String isHarmonyOSNext = DeviceUtils.getHarmonyOsNext();
        boolean isZYTCNEnvironment = DeviceUtils.isZytcnEnvironment();

        mInfo.setText(info);
        // Appending "" turns a null result into the text "null" rather than passing null to
        // setText.
        mIsHarmonyOS.setText(isHarmonyOS + "");
        mIsHarmonyOS2.setText(isHarmonyOS2 + "");
        mIsHarmonyOS3.setText(isHarmonyOS3 + "");
        mHarmonyVersion1.setText(harmonyVersion1);
        mHarmonyVersion2.setText(harmonyVersion2);
        mIsHarmonyOSNext.setText(isHarmonyOSNext + "");
        // For the boolean, the concatenation gives the text "true" or "false".
        mIsZYTCNEnvironment.setText(isZYTCNEnvironment + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; it only shows values read directly from DeviceUtils.
        return null;
    }


}
