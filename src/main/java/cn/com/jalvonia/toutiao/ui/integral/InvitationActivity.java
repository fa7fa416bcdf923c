/*
 * Shows the signed-in user's avatar, nickname and invite code, and lets the user copy the code or
 * save a bundled QR code image. Saving first checks the storage read and write permissions. If
 * either is missing, it shows an explanatory popup under the title bar and asks PermissionManager,
 * with this activity as the callback. A grant dismisses the popup and saves. A denial shows a
 * dialog that either closes the screen or opens settings. The system's permission result is
 * forwarded to the manager, and the manager is released on destroy.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.base.BaseActivity;

import storage.StorageDirs;

import session.UserSession;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import toast.ToastUtil;

import annotation.LayoutId;

import dialog.PermissionDialog;

import image.ImageLoader;

import mvp.BasePresenter;

import permission.PermissionCallback;
import permission.PermissionManager;

@LayoutId(R.layout.act_invitation)
public class InvitationActivity extends BaseActivity implements PermissionCallback {

  @BindView(R.id.avatar)
  public ImageView mAvatar;

  @BindView(R.id.name)
  public TextView mName;

  @BindView(R.id.invite_code)
  public TextView mInviteCode;

  public PopupWindow popupWindow;
  public PermissionDialog permissionDialog;
  /**
   * Set only in initView and only for a logged-in user; it is the text the copy button puts on the
   * clipboard.
   */
  public String inviteCode;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    initTitleBar(getString(R.string.invite_friends));
    // Without a login, the avatar, name and code views keep what the layout gives them.
    if (UserSession.isLogin()) {
      inviteCode = UserSession.getInviteCode();
      ImageLoader.loadImage(context, UserSession.getAvatar(), mAvatar);
      mName.setText(UserSession.getUserInfo().getNickname());
      mInviteCode.setText(inviteCode);
    }
  }

  @OnClick({R.id.save_image, R.id.copy_invite_code})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.save_image:
        checkPermissionAndSave();
        break;
      case R.id.copy_invite_code:
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only inviteCode is the copied content.
        ClipData cd = ClipData.newPlainText("label", inviteCode);
        cm.setPrimaryClip(cd);
        ToastUtil.showSuccess("\u9080\u8bf7\u7801\u5df2\u590d\u5236");
        break;
    }
  }

  //保存二维码
  public final void saveQrCodeImage(int id) {
    // Decodes the drawable with the given resource id into a bitmap, then turns saveBitmap's
    // result into a success or an error toast.
    Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), id);
    if (saveBitmap(bitmap)) {
      ToastUtil.showSuccess("已保存到相册");
    } else {
      ToastUtil.showError("保存失败");
    }
  }

  //保存图片
  public boolean saveBitmap(Bitmap bitmap) {
    File path = StorageDirs.getPictureDir(this);
    // The file is named by the current time in milliseconds, so a save at millisecond 123456
    // becomes 123456.png and repeated saves make separate files.
    String fileName = System.currentTimeMillis() + ".png";
    File file = new File(path, fileName);
    boolean isSuccess = false;
    try {
      file.createNewFile();
      FileOutputStream fos = new FileOutputStream(file);
      BufferedOutputStream bos = new BufferedOutputStream(fos);
      // isSuccess holds only the compress result. An IOException while creating or writing the
      // file leaves it false and skips the scan broadcast.
      isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      bos.flush();
      bos.close();
      fos.flush();
      fos.close();
      Uri uri = Uri.fromFile(file);
      // Asks the media scanner to index the new file so it can appear among the device's pictures.
      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    } catch (IOException e) {
      e.printStackTrace();
    }
    return isSuccess;
  }

  /**
   * 检测是否授予存储读写权限
   */
  public final void checkPermissionAndSave() {
    // Both storage permissions must already be granted to save at once; if either is missing, both
    // are requested together.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      saveQrCodeImage(R.mipmap.invitation_download_qrcode);
    } else {
      //先提示预授予权限  再调用请求权限接口
      showPermissionPopup();
      // The popup is shown before the request, so the explanation is on screen during the system
      // prompt. It is later dismissed by the grant callback or by either button of the denial
      // dialog.
      PermissionManager.getInstance()
          .with(this)
          .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
          .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .request(this);
    }
  }

  public final void showPermissionPopup() {
    // The popup is inflated and filled once and reused; later calls only show it again.
    if (null == popupWindow) {
      View view = getLayoutInflater().inflate(R.layout.popup_layout, null);
      popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      TextView title = view.findViewById(R.id.popup_title);
      TextView message = view.findViewById(R.id.popup_desc);
      title.setText(getString(R.string.permission_usage_instructions,
          getString(R.string.permission_storage)));
      message.setText(R.string.permission_storage_desc);
    }
    // Placed at the top of the title bar with no offset, spanning the full width.
    popupWindow.showAtLocation((View) findViewById(R.id.title_bar),
        Gravity.TOP, 0, 0);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the system result on to PermissionManager, which was handed this activity as its
    // callback in checkPermissionAndSave.
    PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void onDestroy() {
    // The manager is a shared instance from getInstance, so it is released before the activity is
    // torn down.
    PermissionManager.getInstance().release();
    super.onDestroy();
  }

  @Override public void onPermissionGranted(String permission) {
    // Receives the name of a granted permission; it hides the popup if it is showing, then saves
    // the QR code.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    Log.e("xxx", "permission auth succeed====" + permission);
    saveQrCodeImage(R.mipmap.invitation_download_qrcode);
  }

  @Override public void onPermissionDenied(String permission) {
    Log.e("xxx", "permission auth failed====" + permission);
    // The dialog and its listener are built on the first denial and reused; later denials only
    // show it again.
    if (permissionDialog == null) {
      permissionDialog =
          new PermissionDialog(this, "\u5b58\u50a8\u6743\u9650\u8bf7\u6c42\u5931\u8d25\uff0c\u8981\u6b63\u5e38\u4f7f\u7528\u9700\u524d\u5f80\u8bbe\u7f6e\u540c\u610f\u6743\u9650?");
      permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
        @Override public void onCancel() {
          if (popupWindow != null
              && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
          // Cancel closes the whole invitation screen, not just the dialog.
          InvitationActivity.this.finish();
        }

        @Override public void onConfirm() {
          if (popupWindow != null
              && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
          // Confirm hands over to PermissionManager.openSettings and leaves this screen open.
          PermissionManager.getInstance().openSettings(InvitationActivity.this);
        }
      });
    }
    permissionDialog.show();
  }
}
