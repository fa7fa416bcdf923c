/*
 * Shows whether the system allows notifications from this app, and opens the system page where
 * that can be changed. The status and the button label are worked out in onResume rather than
 * initView. That way they reflect whatever the user changed in system settings before coming back.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

/**
 * 消息通知设置：显示系统里本应用的通知是否开启，点“去设置”打开系统的通知设置页
 */
@LayoutId(R.layout.act_msg_notify_settings)
public class MsgNotifySettingsActivity extends BaseActivity {

    @BindView(R.id.msg_notify_status)
    public TextView mMsgNotifyStatus;
    @BindView(R.id.msg_notify_open)
    public TextView mMsgNotifyOpen;

    @Override
    public BasePresenter createPresenter() {
        // No presenter, because this screen makes no requests.
        return null;
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.msg_notify_title));
        mMsgNotifyOpen.setOnClickListener(v -> openNotificationSettings());
    }

    @Override
    public void initData() {
    }

    /**
     * 从系统设置页回来时重新读取状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reads the app-level notification switch from the system each time the screen comes to
        // the front.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        mMsgNotifyStatus.setText(enabled ? R.string.msg_notify_on : R.string.msg_notify_off);
        mMsgNotifyOpen.setText(enabled ? R.string.msg_notify_to_close : R.string.msg_notify_to_open);
    }

    public void openNotificationSettings() {
        Intent intent;
        // From Android 8.0 (API 26) there is a per-app notification settings page that takes the
        // package as an extra. Older versions fall back to the app details page, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
}
