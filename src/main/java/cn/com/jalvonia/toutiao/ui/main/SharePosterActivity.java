/*
 * Shows a poster image with a horizontal row of share targets, and either saves the poster to the
 * public Pictures folder or shares its URL through the Umeng share SDK to the WEIXIN,
 * WEIXIN_CIRCLE or DINGTALK platforms. A caller opens it with start, which parks the completion
 * callback in a static field that initView takes and clears. Item clicks go through dispatchShare.
 * For the share targets it checks that the client is installed and then shares. For saving it
 * checks storage permission, asks for it behind an explanatory popup, downloads the bitmap with
 * Glide and writes it as a JPEG. Share results arrive on the UMShareListener methods, and only a
 * successful result reaches the callback.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommonAdapter;
import annotation.LayoutId;

import cn.com.jalvonia.toutiao.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yang.base.base.BaseActivity;

import decoration.GridSpacingItemDecoration;
import util.DensityUtils;
import dialog.ShareDialog;
import entity.ShareItem;
import image.ImageLoader;
import permission.PermissionCallback;
import permission.PermissionManager;
import mvp.BasePresenter;
import toast.ToastUtil;
import viewholder.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 分享弹窗
 */
@LayoutId(R.layout.dialog_poster)
public class SharePosterActivity extends BaseActivity implements UMShareListener, View.OnClickListener, PermissionCallback {

  public RecyclerView shareList;
  public TextView cancelView;
  public LinearLayout posterContainer;
  public ImageView posterImage;
  public PopupWindow popupWindow;
  public View popupView;

  public List<ShareItem> shareItems;
  public CommonAdapter<ShareItem> shareAdapter;
  public ShareAction shareAction;

  public String posterUrl;
  public Activity activity;

  /**
   * Taken from pendingCallback in initView; when the caller passed null, a successful share only
   * shows a toast.
   */
  public ShareDialog.ShareDialogCallback shareCallback;

  // 待打开的分享回调：回调不能放进 Intent，由 start 交给下一个打开的页面
  public static ShareDialog.ShareDialogCallback pendingCallback;

  /**
   * 打开海报分享：海报图地址放在 extra "POSTER_URL"，分享成功后回调 callback（可为 null）
   */
  public static void start(Activity activity, String posterUrl, ShareDialog.ShareDialogCallback callback) {
    // This must be set before startActivity, because the new screen's initView reads it. If start
    // is called twice before that initView runs, the first screen to run initView gets the later
    // callback and the next one gets null.
    pendingCallback = callback;
    activity.startActivity(new Intent(activity, SharePosterActivity.class).putExtra("POSTER_URL", posterUrl));
  }

  @Override
  public void initView() {
    // The image loader, share SDK, Glide and the media broadcast below all use this reference, so
    // it is set before anything else.
    activity = this;
    posterUrl = getIntent().getStringExtra("POSTER_URL");
    // Consuming and clearing the static hand-off keeps a later opening of this screen from reusing
    // this caller's callback.
    shareCallback = pendingCallback;
    pendingCallback = null;

    posterContainer = this.findViewById(R.id.poster_container);
    posterImage = this.findViewById(R.id.poster);
    shareList = this.findViewById(R.id.recyclerView);

    ImageLoader.loadImage(activity, posterUrl, posterImage);

    cancelView = this.findViewById(R.id.cancel);

    // 初始化分享 item 项
    shareItems = new ArrayList<>();
    // The third argument is the type that dispatchShare switches on, so these values must stay 0,
    // 1, 2 and 7; the list order only sets the display order.
    shareItems.add(new ShareItem(R.mipmap.share_icon_save_local, "下载", 0));
    shareItems.add(new ShareItem(R.mipmap.share_icon_wechat, "微信", 1));
    shareItems.add(new ShareItem(R.mipmap.share_icon_wechat_circle, "微信朋友圈", 2));
    shareItems.add(new ShareItem(R.mipmap.share_icon_dingding, "钉钉", 7));

    shareAdapter = new CommonAdapter<ShareItem>(context, shareItems, R.layout.dialog_share_item) {
      @Override
      public void convert(ViewHolder holder, ShareItem item, int position) {
        holder.setText(R.id.dialog_share_item_title, item.getTitle())
          .setImageResource(R.id.dialog_share_item_img, item.getIcon());
      }
    };
    shareAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Positions index shareItems directly; for example, tapping the fourth icon (position 3)
        // yields type 7 and takes the DINGTALK branch.
        int type = shareItems.get(position).getType();
        dispatchShare(type);
      }
    });
    // 横向间距
    shareList.addItemDecoration(new GridSpacingItemDecoration(shareItems.size(), DensityUtils.dp2px(16), false));
    shareList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    shareList.setAdapter(shareAdapter);
    // Tapping either the poster container or the cancel text closes the screen through onClick.
    posterContainer.setOnClickListener(this);
    cancelView.setOnClickListener(this);
  }

  /**
   * The screen is closed after every type, known or not, once the chosen action has been started.
   * Saving (type 0) keeps it open until the picture is written, then saveBitmap closes it.
   */
  public final void dispatchShare(int type) {
    switch (type) {
      case 0:
        // Returning skips finish, so the screen stays open until saveBitmap succeeds. It also
        // stays open if permission is denied, the folder cannot be made or the write fails.
        checkStoragePermission();
        return;
      case 1:
        // When the client is missing, the check shows a toast and no share starts, but the break
        // still reaches finish below.
        if (checkWechatInstalled()) {
          shareToPlatform(SHARE_MEDIA.WEIXIN);
        }
        break;
      case 2:
        if (checkWechatInstalled()) {
          shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        break;
      case 7:
        if (checkDingtalkInstalled()) {
          shareToPlatform(SHARE_MEDIA.DINGTALK);
        }
        break;
    }
    finish();
  }

  public final void shareToPlatform(SHARE_MEDIA share_media) {
    // The ShareAction is built once with this screen as its listener and then reused; each call
    // only resets the platform and the media.
    if (shareAction == null) {
      shareAction = new ShareAction(activity).setCallback(SharePosterActivity.this);
    }
    // The poster is shared by its URL, and the same UMImage serves as its own thumbnail.
    UMImage image = new UMImage(activity, posterUrl);
    image.setThumb(image);
    shareAction.setPlatform(share_media)
      .withMedia(image)
      .share();
  }

  public final boolean checkWechatInstalled() {
    boolean installed = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    if (!installed) {
      showToastById(R.string.none_wechat_client);
    }
    return installed;
  }

  public final boolean checkDingtalkInstalled() {
    boolean installed = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.DINGTALK);
    if (!installed) {
      showToastById(R.string.none_dingding_client);
    }
    return installed;
  }

  public final void checkStoragePermission() {
    // Both read and write storage must be granted; missing either one triggers a request for both.
    int r = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    int w = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    if (r != PackageManager.PERMISSION_GRANTED || w != PackageManager.PERMISSION_GRANTED) {
      // The explanation popup is shown alongside the system request and is closed in
      // onPermissionGranted or onPermissionDenied.
      showPermissionPopup(Manifest.permission.READ_EXTERNAL_STORAGE);
      PermissionManager.getInstance().with(this)
        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .request(this);
    } else {
      //有权限,可以继续保存图片
      downloadPoster(posterUrl);
    }
  }

  public final void downloadPoster(String url) {
    // Glide loads asynchronously, so saveBitmap runs only later, when this target reports the
    // bitmap is ready.
    Glide.with(activity)
      .asBitmap()
      .load(url)
      .into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
          saveBitmap(resource);
        }
      });
  }

  public final void saveBitmap(Bitmap bitmap) {
    Random random = new Random();
    // nextInt(10) gives 0 to 9, so there are only ten possible names. For example, a draw of 3
    // gives JPEG_down3.jpg, and a later save that draws 3 again writes over that file.
    String fileName = "JPEG_down" + random.nextInt(10) + ".jpg";
    // Files go into a subfolder of the shared public Pictures directory, named by the
    // app_folder_name string.
    File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
      + "/" + context.getString(R.string.app_folder_name));
    if (!appDir.exists()) {
      // If the folder cannot be created, the method returns without a toast and without closing
      // the screen.
      if (!appDir.mkdirs()) return;
    }

    File file = new File(appDir, fileName);
    String path = file.getAbsolutePath();
    try {
      FileOutputStream out = new FileOutputStream(file);
      // Quality 100 is the highest JPEG quality setting.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
      ToastUtil.show("保存失败");
      return;
    }
    // Scanning runs only after a successful write, so gallery apps can list the new picture.
    scanMediaFile(path);

    ToastUtil.show("保存成功");
    finish();
  }

  /**
   * 通知系统刷新相册数据
   */
  public final void scanMediaFile(String path) {
    // The broadcast carries a file URI built from the absolute path, asking the media scanner to
    // index that single file.
    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    File file = new File(path);
    Uri contentUri = Uri.fromFile(file);
    mediaScanIntent.setData(contentUri);
    activity.sendBroadcast(mediaScanIntent);
  }

  @Override
  public void onClick(View v) {

    // Only the cancel text and the poster container react, and both just close the screen.
    switch (v.getId()) {

      case R.id.cancel:
      case R.id.poster_container:

        finish();

        break;
    }
  }

  @Override
  public BasePresenter createPresenter() {
    // This screen uses no presenter.
    return null;
  }

  @Override
  public void initData() {
  }

  @Override
  public void onDestroy() {
    // Releases the permission manager, which was handed this screen in checkStoragePermission.
    PermissionManager.getInstance().release();
    super.onDestroy();
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    // Only a successful result notifies the caller's callback; the error and cancel handlers below
    // only show a toast.
    showToast("分享成功");
    if (shareCallback != null) {
      shareCallback.onShareComplete();
    }
  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    showToast("分享失败");
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    showToast("分享取消");
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the system result to PermissionManager, which holds this screen as its
    // PermissionCallback from checkStoragePermission.
    PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onPermissionGranted(String permission) {
    // Closes the storage explanation that showPermissionPopup put up, now that the request has an
    // answer.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    Log.e("xxx", "permission auth succeed====" + permission);

    //已经允许, 可以调用保存方法无需再检查了
    downloadPoster(posterUrl);
  }

  @Override
  public void onPermissionDenied(String permission) {
    // On denial the popup closes and nothing is saved; the screen stays open, so another target
    // can still be chosen.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    Log.e("xxx", "permission auth failed====" + permission);
  }

  // 在要使用权限前弹窗说明
  public final void showPermissionPopup(String permission) {
    // The popup is inflated once and reused on later requests; only its texts are reset on each
    // call.
    if (popupWindow == null) {
      popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
      popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    TextView titleView = popupView.findViewById(R.id.popup_title);
    TextView descView = popupView.findViewById(R.id.popup_desc);
    // Only storage and camera have texts here; any other permission keeps the texts from the
    // layout or from the previous call.
    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      titleView.setText(activity.getString(R.string.permission_usage_instructions, activity.getString(R.string.permission_storage)));
      descView.setText(R.string.permission_storage_desc);
    } else if (permission.equals(Manifest.permission.CAMERA)) {
      titleView.setText(activity.getString(R.string.permission_usage_instructions, activity.getString(R.string.permission_camera)));
      descView.setText(R.string.permission_camera_desc);
    }
    // The popup spans the parent's width and is placed at the top of the window that holds the
    // poster container, with no offset.
    popupWindow.showAtLocation((View) this.findViewById(R.id.poster_container), Gravity.TOP, 0, 0);
  }
}
