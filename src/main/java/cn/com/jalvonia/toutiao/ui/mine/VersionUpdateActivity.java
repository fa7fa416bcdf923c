/*
 * Shows the installed and latest app versions, then downloads and installs the newer APK. initData
 * asks the presenter for update info, which comes back through showUpdateInfo; that method stores
 * updateInfo and reveals the download button only when a newer version exists. A tap checks the
 * two storage permissions, asking through PermissionManager if needed. downloadApk then either
 * installs an APK already saved under the public Downloads/HongGuan folder or starts
 * ApkDownloader. A broadcast receiver registered in initView and removed in onDestroy passes
 * download-complete events to ApkDownloader, and request code 17 links the all-files-access
 * settings screen back to onActivityResult.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UpdateBean;

import com.yang.base.base.BaseActivity;

import java.io.File;

import contract.VersionUpdatePresenter;
import contract.VersionUpdateView;

import utils.AppUtils;
import utils.FileProviderUtils;

import annotation.LayoutId;

import dialog.PermissionDialog;

import download.ApkDownloader;

import permission.PermissionCallback;
import permission.PermissionManager;

@LayoutId(R.layout.act_version_update)
public class VersionUpdateActivity extends BaseActivity<VersionUpdatePresenter> implements VersionUpdateView, PermissionCallback {


    @BindView(R.id.current_version)
    public TextView mCurrentVersion;
    @BindView(R.id.new_version)
    public TextView mNewVersion;
    @BindView(R.id.download)
    public TextView mDownload;
    /**
     * Set only by showUpdateInfo when a newer version exists; the click, permission, download and
     * settings-return paths all read it.
     */
    public UpdateBean updateInfo;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    public DownloadCompleteReceiver downloadReceiver;
    /**
     * Created on first use by showPermissionPopup and reused afterwards.
     */
    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Built on the first denial and shown again on later denials.
     */
    public PermissionDialog permissionDialog;


    @Override
    public void initData() {
        // The result is delivered to showUpdateInfo.
        getPresenter().checkUpdate();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 17 is the request code downloadApk uses when it opens the all-files-access settings
        // screen.
        if (requestCode == 17) {
            // Android 11+: 用户从设置页返回后检查权限和文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Rebuilds the same path as downloadApk, so both must use the same version string;
                // the file is installed if it is still there, without checking the choice made in
                // settings.
                File targetFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS + "/HongGuan"), updateInfo.getVersion() + ".apk");
                if (targetFile.exists()) {
                    Log.e("xxx", "包已经存在，直接安装");
                    installApk(targetFile);
                }
            }
        }
    }

    /**
     * Downloads at once when both READ and WRITE external storage are granted. Otherwise it shows
     * the explanatory popup and requests both, and the outcome comes back through
     * onPermissionGranted or onPermissionDenied, since this activity is the callback.
     */
    @OnClick(R.id.download)
    public void onClick(View v) {
        //检测是否有申请相关权限，没有申请权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //验证通过
            downloadApk(updateInfo.getApkurl());

        } else {
            // 显示权限申请弹出窗口提示用户点击确定并申请权限
            showPermissionPopup(Manifest.permission.READ_EXTERNAL_STORAGE);
            //申请读写权限
            PermissionManager.getInstance()
                    .with(this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(this);

        }
    }

    @Override
    public VersionUpdatePresenter createPresenter() {
        return new VersionUpdatePresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.version_update));
        //获取版本信息
        String currentVersion = AppUtils.getVersionName(context);
        mCurrentVersion.setText(currentVersion);

        // Listens for DownloadManager completion broadcasts for as long as the screen exists, so a
        // finished download reaches ApkDownloader.onDownloadComplete.
        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);

    }

    /**
     * Explains why a permission is being asked; only storage and camera set text, so any other
     * permission shows whatever text the popup held before.
     */
    public final void showPermissionPopup(String permission) {
        // 如果 popupWindow 为空，则初始化
        if (popupWindow == null) {
            // 使用 XML 文件来创建布局
            popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);

            // 设置 PopupWindow 的宽度和高度
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 获取 XML 中的 TextView 元素
        TextView title = popupView.findViewById(R.id.popup_title);
        TextView desc = popupView.findViewById(R.id.popup_desc);

        // 设置文本内容
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The permission's display name is passed as the format argument of the instructions
            // string.
            title.setText(context.getString(R.string.permission_usage_instructions,
                    context.getString(R.string.permission_storage)));
            desc.setText(R.string.permission_storage_desc);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            title.setText(context.getString(R.string.permission_usage_instructions,
                    context.getString(R.string.permission_camera)));
            desc.setText(R.string.permission_camera_desc);
        }

        // 显示 PopupWindow
        popupWindow.showAtLocation((View) findViewById(R.id.wrapper), Gravity.TOP, 0, 0);

    }


    @Override
    public void showUpdateInfo(UpdateBean info) {
        // A null result, or one without a newer version, leaves updateInfo unset and the download
        // button untouched.
        if (info != null && info.haveNewVersion(context)) {
            updateInfo = info;
            mNewVersion.setText(getString(R.string.version_update_new_version,updateInfo.getVersion()));
            mDownload.setVisibility(View.VISIBLE);
        } else {
            mNewVersion.setText(R.string.version_update_no_update);
        }

    }

    @Override
    public void showMessage(String msg) {
        showMessageToast(msg);
    }

    /**
     * Releases the PermissionManager singleton so it stops referring to this activity, and
     * unregisters the receiver added in initView.
     */
    @Override
    public void onDestroy() {
        // 释放单例引用
        PermissionManager.getInstance().release();
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }


    /**
     * Forwards the system's answer to PermissionManager, which turns it into the
     * onPermissionGranted or onPermissionDenied calls below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //传递下去
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hides the explanation popup and starts the download using updateInfo, which showUpdateInfo
     * must have set before the download button was tapped.
     */
    @Override
    public void onPermissionGranted(String permission) {
        //关闭图例权限弹窗
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Log.e("xxx", "permission auth succeed====" + permission);
        downloadApk(updateInfo.getApkurl());

    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.e("xxx", "permission auth failed====" + permission);
        // The dialog and its listener are built once, and later denials reuse them.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(context, "存储权限请求失败，要正常使用需前往设置同意权限?");
            permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    //隐藏图例权限弹窗
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Confirm hides the popup and opens the app's settings so the user can grant
                    // storage access there.
                    PermissionManager.getInstance().openSettings(context);

                }

                @Override
                public void onCancel() {
                    //隐藏图例权限弹窗
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Cancel closes the whole screen rather than staying on it without the
                    // permission.
                    finish();

                }

            });
        }
        permissionDialog.show();

    }

    @Override
    public void onProgress(int progress, int total) {

    }

    /**
     * The button is disabled and relabelled first, so a second tap cannot start another download.
     * If no saved file exists, it hands the URL and the same file name to ApkDownloader, and
     * completion arrives through DownloadCompleteReceiver.
     */
    public final void downloadApk(String apkUrl) {
        mDownload.setEnabled(false);
        mDownload.setText("正在下载");

        // 定义存储目录和文件名
        File targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/HongGuan"),
                updateInfo.getVersion() + ".apk");

        // 检查文件是否已经存在
        if (targetFile.exists()) {
            // For version 2.1.0 the file is Downloads/HongGuan/2.1.0.apk; if it already exists it
            // is installed instead of being downloaded again.
            Log.e("xxx", "包已经存在，直接安装");
            // On Android 11 and later, this code asks for all-files access before installing;
            // without it, the settings screen opens with request code 17 and onActivityResult
            // finishes the install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 检查是否有管理存储权限
                if (Environment.isExternalStorageManager()) {
                    // 如果已经有权限，直接安装
                    installApk(targetFile);
                } else {
                    // 请求“所有文件访问权限”  startActivityForResult
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 17);
                }
            } else {
                installApk(targetFile);
            }
            // The download is skipped whenever the file exists, even when the install is waiting
            // on the settings screen.
            return;
        }

        // 包不存在，开始下载
        ApkDownloader.download(this, apkUrl, updateInfo.getVersion() + ".apk", "");
    }



    /**
     * A non-static inner class, so it holds the activity; it only forwards the completion
     * broadcast to ApkDownloader.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ApkDownloader.onDownloadComplete(context);
        }
    }

    /**
     * Opens the package installer view for the APK through a content URI obtained from
     * FileProviderUtils.
     */
    public final void installApk(File apkFile) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = FileProviderUtils.getUriForFile(context, apkFile);

        // From Android 7 on, the URI read grant lets the receiving app open the file; setFlags
        // replaces rather than adds, so each branch sets exactly one flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before Android 7, the intent is started in a new task instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
