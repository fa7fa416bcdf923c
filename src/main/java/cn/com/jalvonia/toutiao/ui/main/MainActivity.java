/*
 * Runs the app's main screen: a splash ad overlay with a skip countdown sits above a five-page
 * ViewPager of tab fragments, and the bottom tabs are kept in step with the pager. initView reads
 * the ad extras from the launching intent, starts the ad and countdown, then builds the pages,
 * while initData asks the presenter for an update check whose result comes back through
 * onUpdateChecked. A forced update either downloads or installs at once, or it parks apkUrl,
 * apkFileName and forceUpdate in fields, asks for storage permission, and picks the work up again
 * in onPermissionGranted or, on Android 11 and later, in onActivityResult. onResume rewards the
 * first resume of each calendar day for a logged-in user, and the lifecycle callbacks stop and
 * release the location client, the countdown handler and the current fragment.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.UpdateBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.circle.PostCircleActivity;
import cn.com.jalvonia.toutiao.ui.home.GovernAffairsFragment;
import cn.com.jalvonia.toutiao.ui.media.IntegrationMediaFragment;
import cn.com.jalvonia.toutiao.ui.mine.MineFragment;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceListFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import session.UserSession;
import pager.CirclePagerAdapter;
import analytics.Analytics;
import annotation.LayoutId;
import badge.BadgeHelper;
import base.BaseFragment;
import bus.EventBusUtil;
import dialog.PermissionDialog;
import download.ApkDownloader;
import event.UpdateIntegralEvent;
import log.LogUtil;
import network.NetworkUtil;
import permission.PermissionCallback;
import permission.PermissionManager;
import presenter.MainPresenter;
import presenter.MainView;
import time.DateUtils;
import update.UpdateDialog;
import utils.FileProviderUtils;
import utils.SharedPrefs;

@LayoutId(R.layout.act_main)
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, PermissionCallback {
  @BindView(R.id.ad_wrapper) public RelativeLayout mAdWrapper;
  @BindView(R.id.skip_txt) public TextView mSkipTxt;
  @BindView(R.id.slogan) public LinearLayout mSlogan;
  @BindView(R.id.tab_govern_affairs) public TextView mTabGovernAffairs;
  @BindView(R.id.tab_integration_media) public ImageView mTabIntegrationMedia;
  @BindView(R.id.tab_mine) public TextView mTabMine;
  @BindView(R.id.tab_ncity) public TextView mTabNCity;
  @BindView(R.id.tab_service) public TextView mTabService;
  /**
   * mPager shows the entries of fragments, and list index 0 to 4 must stay in the same order as
   * the tabs, because onPageSelected, onClick, onKeyDown and onNewIntent all address pages by
   * fixed index. skipSeconds is the number of seconds left on the splash ad. countdownRunnable
   * reposts itself on handler once a second until that number runs out.
   */
  @BindView(R.id.ad) public ImageView mAd;          @BindView(R.id.pager) public ViewPager mPager;                public CirclePagerAdapter pagerAdapter;                public List<Fragment> fragments;                public String articleId;                public String url;                public String picUrl;                public int skipSeconds;  public Handler handler = new Handler();  public Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      // Each tick shows the current count, then lowers it and schedules the next tick. With the
      // default of 3, the label reads 3, 2 and 1 one second apart, and the fourth run, about three
      // seconds after the start, finds 0 and hides the ad.
      if (skipSeconds <= 0) {
        hideAd();
      } else {
        mSkipTxt.setText(getString(R.string.home_skip_txt, skipSeconds));
        skipSeconds -= 1;
        try {
          if(handler != null){
            handler.postDelayed(this, 1000);
          }
        } catch (Exception e) {
          LogUtil.e(e.getMessage());
        }
      }
    }
  };
  /**
   * Time in milliseconds of the last back press that showed the exit toast, used for the 2000 ms
   * double-press window.
   */
  public long lastBackPressTime;
  /**
   * The popup and its inflated view are created once by showPermissionPopupView and reused on
   * later calls; the permission handlers dismiss the popup.
   */
  public PopupWindow popupWindow;
  public View popupView;
  /**
   * Built on the first denial only; later denials show the same dialog again.
   */
  public PermissionDialog permissionDialog;
  /**
   * The update download parameters are kept here while a permission request is pending, so
   * onPermissionGranted can call downloadOrInstall with them. apkFileName is also read by
   * onActivityResult after the all-files-access settings screen returns.
   */
  public String apkUrl;      public boolean forceUpdate;      public boolean needLocate;      public String apkFileName;     public boolean locationStarted = false;
  /**
   * Null until initLocation runs; onPause stops it and onDestroy destroys it, each only when it is
   * non-null.
   */
  public AMapLocationClient locationClient = null;
  public AMapLocationClientOption locationOption = null;

  /**
   * Fits the ad image to the screen width and keeps its aspect ratio, then trims its height once
   * the ImageView has been measured. Example: on a screen 1080 px wide, a 720x1280 bitmap is
   * scaled to 1080 by round(1280*1080/720) = 1920 px.
   */
  public static void fitAdBitmap(final Activity activity, final ImageView imageView, Bitmap resourceBitmap) {
    Point point = new Point();
    activity.getWindow().getWindowManager().getDefaultDisplay().getSize(point); // 得到当前屏幕的像素尺寸
    if (resourceBitmap == null) {
      return;
    } else {
      // 按照图片的宽高比例来计算.这里的适配，我是按照图片的宽全屏，高度自适应来处理的.
      //第一步，图片按比例缩放到和屏幕一样宽.
      final Bitmap scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, point.x, Math.round(resourceBitmap.getHeight() * point.x * 1f / resourceBitmap.getWidth()), false);
      Log.e("MainActivity", "resourceBitmap.getHeight:" + resourceBitmap.getHeight());
      Log.e("MainActivity", "resourceBitmap.getWidth:" + resourceBitmap.getWidth());
      Log.e("MainActivity", "outSize.x:" + point.x);
      Log.e("MainActivity", "scaledBitmap.getHeight():" + scaledBitmap.getHeight());
      //第二步，在绘制前按imageView的高度裁剪图片
      imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          try {
            // The listener removes itself first, so it does its work only once even though
            // pre-draw fires on every frame.
            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
            boolean isRecycled = scaledBitmap.isRecycled();
            if (isRecycled) {
              return true;
            }
            int viewHeight = imageView.getMeasuredHeight();//imageView高度
            Log.e("MainActivity", "viewHeight:" + viewHeight);
            Bitmap finallyBitmap;
            int finallyBitmapHeight;
            // Rows are kept from row 0 down, so only the bottom is trimmed. Example: a scaled
            // height of 2400 and a view height of 2000 give offset 200 and a kept height of 2200,
            // so 200 rows are cut from the bottom.
            if (scaledBitmap.getHeight() > viewHeight) {
              int offset = (scaledBitmap.getHeight() - viewHeight) / 2;
              finallyBitmapHeight = scaledBitmap.getHeight() - offset * 1;
              Log.e("MainActivity", "offset:" + offset);
              Log.e("MainActivity", "finallyBitmapHeight:" + finallyBitmapHeight);
              finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), finallyBitmapHeight);
            } else {//这种情况下，图片高度不大于imageview高度，不做裁剪
              finallyBitmapHeight = scaledBitmap.getHeight();
              Log.e("MainActivity", "finallyBitmapHeight:" + finallyBitmapHeight);
              finallyBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), finallyBitmapHeight);
            }

            // Bitmap.createBitmap may return the source itself when the whole area is requested,
            // so the scaled bitmap is recycled only when a distinct copy came back; otherwise the
            // image being shown would be recycled.
            boolean isNewBitmap = (null != finallyBitmap) && !finallyBitmap.equals(scaledBitmap);
            if (isNewBitmap) {
              scaledBitmap.recycle();//销毁缩放后的图片
              System.gc();
            }
            imageView.setImageBitmap(finallyBitmap);
          } catch (Exception e) {
            Log.e("MainActivity", "图片异常e:" + e.toString());
          }
          if (null != resourceBitmap && !resourceBitmap.isRecycled()) {
            resourceBitmap.recycle();//销毁原图片
          }
          return true;
        }
      });
    }
  }

  /**
   * The presenter receives this activity as its MainView, so onUpdateChecked, onIntegralAdded and
   * showMessage are its way back to this screen.
   */
  @Override public MainPresenter createPresenter() {
    return new MainPresenter(this);
  }

  @Override public void initData() {
    // Only starts the check; any dialog appears later, in onUpdateChecked.
    getPresenter().checkUpdate();
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Log.e("xxx", "onCreate");
  }

  @Override public void initView() {
    // The ad extras come from the launching intent. picUrl decides whether an ad picture is shown,
    // and a missing "time" extra gives a three-second countdown.
    articleId = getIntent().getStringExtra("article_id");
    picUrl = getIntent().getStringExtra("pic");
    skipSeconds = getIntent().getIntExtra("time", 3);
    url = getIntent().getStringExtra("url");
    showSplashAd();
    fragments = new ArrayList<>();
    fragments.add(new GovernAffairsFragment());
    fragments.add(new NCityFragment());
    fragments.add(new IntegrationMediaFragment());
    fragments.add(new ServiceListFragment());
    fragments.add(new MineFragment());
    pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), null, fragments);
    mPager.setAdapter(pagerAdapter);
    // With the limit equal to the page count, all five fragments stay alive, so
    // fragments.get(position) always refers to a live, attached page.
    mPager.setOffscreenPageLimit(fragments.size());
    // The first page does not raise onPageSelected, so its tab is marked by hand.
    mTabGovernAffairs.setSelected(true);
    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Swipes clear all tabs and then mark the one for the new page, which mirrors what onClick
        // does for taps.
        clearTabSelection();
        switch (position) {
          case 0:
            mTabGovernAffairs.setSelected(true);
            break;
          case 1:
            mTabNCity.setSelected(true);
            break;
          case 2:
            mTabIntegrationMedia.setSelected(true);
            break;
          case 3:
            mTabService.setSelected(true);
            break;
          case 4:
            mTabMine.setSelected(true);
            break;
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // Opening the main screen resets the stored message count and the launcher badge to zero.
    SharedPrefs.put("message_num", 0);
    BadgeHelper.setBadgeCount(this, 0);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    int action = event.getAction();
    int pos = mPager.getCurrentItem();
    // The fragment on the current page is looked up before the key is checked, so every key event
    // indexes the list.
    Fragment fragment = fragments.get(pos);
    if (KeyEvent.KEYCODE_BACK == keyCode && action == KeyEvent.ACTION_DOWN) {
      // A web page on the current tab gets the first chance to handle back, stepping back through
      // its own history.
      if (fragment instanceof WebFragment) {
        WebFragment webFragment = (WebFragment) fragment;
        if (webFragment.canWebViewGoBack()) {
          webFragment.goBackInWebView();
          return true;
        }
      }
      long currentTime = System.currentTimeMillis();
      // Exit takes two presses within 2000 ms. Example: a press at 10000 stores the time and shows
      // the toast. A second press at 11500 (1500 ms later) reports stopApp and finishes. A press
      // at 12500 instead (2500 ms later) only shows the toast again and restarts the window.
      if (currentTime - lastBackPressTime > 2000) {
        lastBackPressTime = currentTime;
        showToast("双击退出应用");
      } else {
        ArrayMap<String, String> propertiesMap = new ArrayMap<>();
        // User id and sex are added only for a logged-in user; the IP and site id are always sent.
        if (UserSession.isLogin()) {
          UserInfoBean infoBean = UserSession.getUserInfo();
          String id = UserSession.getUserId();
          propertiesMap.put("userId", id);
          propertiesMap.put("sex", infoBean.getSex());
        }
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        // When the device is connected, the network address is used; otherwise the local address
        // lookup is used.
        String ip = isNetworkConnected ? NetworkUtil.getIpAddress(context) : NetworkUtil.getLocalIpAddress();
        propertiesMap.put("ip", ip);
        propertiesMap.put("siteId", "YOUR_SITE_ID");
        Analytics.track("stopApp", propertiesMap, true);
        finish();
      }
      // Back is consumed in every branch, so the default handler never finishes the activity;
      // other keys fall through to super.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void showSplashAd() {
    // The picture, its click handler, the countdown label and the slogan are set up only when an
    // ad URL was passed in. The skip button, the countdown and the page report below still run
    // without one.
    if (picUrl != null) {
      // Glide loads the bitmap asynchronously, and fitting to the screen happens only when it is
      // ready, after the image view has already been made visible.
      Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
        @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
          fitAdBitmap(MainActivity.this, mAd, resource);
        }
      });
      mAd.setVisibility(View.VISIBLE);
      mAd.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Taps do nothing when no link URL came with the intent.
          if (!TextUtils.isEmpty(url)) {
            MyApp.getInstance().handleLink(context, null, url, null, null, null, null);
          }
        }
      });
      mSkipTxt.setText(getString(R.string.home_skip_txt, skipSeconds));
      mSlogan.setVisibility(View.VISIBLE);
    }
    mSkipTxt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideAd();
      }
    });
    // startCountdown replaces any pending tick, so at most one countdown chain is scheduled.
    startCountdown();
    // The page visit for articleId is reported as entered now and as left 800 ms later; hideAd
    // reports a leave for the same id as well.
    reportPageEnter(articleId);
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        reportPageLeave(articleId);
      }
    }, 800);
  }

  @Override public void onUpdateChecked(UpdateBean update) {
    // Only an update that is both newer than the installed build and marked forced produces a
    // dialog; a newer non-forced update is ignored here.
    if (update != null) {
      boolean haveNewVersion = update.haveNewVersion(context);
      if (haveNewVersion) {
        if (update.isForce()) {
          UpdateDialog updateDialog = new UpdateDialog(context, update);
          updateDialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override public void onUpdate(String downloadUrl) {
              // Both storage permissions must already be granted to go straight to download or
              // install. The file name is the version plus ".apk", so version 2.1.0 gives
              // 2.1.0.apk.
              if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                  == PackageManager.PERMISSION_GRANTED &&
                  ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                      .PERMISSION_GRANTED) {
                downloadOrInstall(downloadUrl, update.getVersion() + ".apk", update.isForce());
              } else {
                // Otherwise the explanation popup is shown and both permissions are requested with
                // this activity as the callback. The download arguments are stored for
                // onPermissionGranted to reuse.
                showPermissionPopupView(Manifest.permission.READ_EXTERNAL_STORAGE);
                PermissionManager.getInstance().with(MainActivity.this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(MainActivity.this);
                apkUrl = downloadUrl;
                apkFileName = update.getVersion() + ".apk";
                forceUpdate = update.isForce();
              }

            }
          });
          updateDialog.show();
        }
      }
    }
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The extra picks a sub-tab inside the first page rather than a pager page; the pager is
    // always moved to page 0 and the index is passed to GovernAffairsFragment, with 0 when the
    // extra is missing.
    int tabPos = intent.getIntExtra("TAB_POSITION", 0);
    if (mPager != null) {
      mPager.setCurrentItem(0);
      ((GovernAffairsFragment) fragments.get(0)).selectTab(tabPos);
    }
    Log.e("xxx", "onNewIntent");
  }

  /**
   * Looks for the APK under Download/HongGuan in public external storage and installs it if it is
   * there; otherwise it hands the URL and name to ApkDownloader.
   */
  public final void downloadOrInstall(String apkUrl, String apkFileName, boolean forceUpdate) {
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS
        + "/HongGuan"), apkFileName);
    if (file.exists()) {
      Log.e("xxx", "包已经存在，直接安装");
      // On Android 11 and later, installing from this folder is gated on all-files access. Without
      // it the system settings page is opened with request code 17, and the file name is kept for
      // onActivityResult to retry.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
          installApk(file);
        } else {
          Intent settingIntent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
          settingIntent.setData(Uri.parse("package:" + getPackageName()));
          startActivityForResult(settingIntent, 17);
          this.apkFileName = apkFileName;
        }
      } else {
        installApk(file);
      }
      return;
    }
    ApkDownloader.download(this, apkUrl, apkFileName, "");
    // For a forced update the activity finishes right after the download is handed off.
    if (forceUpdate) {
      finish();
    }
  }

  /**
   * Opens the system package installer on the file through a FileProvider content URI.
   */
  public final void installApk(File file) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri uri = FileProviderUtils.getUriForFile(context, file);
    // From Android 7 on, the receiving installer needs a read grant for the content URI. Below
    // that, setFlags sets only NEW_TASK instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  @Override public void onPermissionDenied(String msg) {
    Log.e("xxx", "permission auth failed====" + msg);
    if (permissionDialog == null) {
      permissionDialog = new PermissionDialog(context, "权限请求失败，要正常使用需前往设置同意权限?");
      // Both buttons dismiss the explanation popup if it is still showing; confirm then opens the
      // app's system settings so the user can grant the permission there.
      permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
        @Override public void onCancel() {
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }

        @Override public void onConfirm() {
          if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
          PermissionManager.getInstance().openSettings(context);
        }
      });
    }
    permissionDialog.show();
  }

  @Override public void onPermissionGranted(String permission) {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    Log.e("xxx", "permission auth succeed====" + permission);
    // A grant resumes either location or the stored update download, depending on needLocate.
    if (needLocate) {
      initLocation();
    } else {
      downloadOrInstall(apkUrl, apkFileName, forceUpdate);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (UserSession.isLogin()) {
      long current = System.currentTimeMillis();
      // A missing timestamp defaults to 0 (the epoch), so the first run counts as a new day.
      boolean isSameDay = DateUtils.isSameDay(current, (Long) SharedPrefs.get("last_login_time", 0L));
      if (!isSameDay) {
        // On the first resume of a new day the daily-active reward is requested, the stored day is
        // moved to now, and the per-day read-article counter goes back to 0.
        reportDailyActive();
        SharedPrefs.put("last_login_time", current);
        SharedPrefs.put("today_read_articles", 0);
        LogUtil.debug("xxx", "not the same day, recording datetime to shared preference");
      } else {
        LogUtil.debug("xxx", "the same day, no recording");
      }
    } else {
      LogUtil.debug("xxx", "no login");
    }
    Log.e("xxx", "onResume");
  }

  public final void reportDailyActive() {
    if (UserSession.isLogin()) {
      HashMap<String, Object> params = new HashMap<>();
      // Type 3 is the code that onIntegralAdded shows as a client-launch reward.
      params.put("type", 3);
      getPresenter().addIntegral(params);
    }
  }

  @Override public void onIntegralAdded(int type, int integral) {
    StringBuffer sb = new StringBuffer();
    // The type code picks the label for the toast. An unknown code leaves the label empty but
    // still shows the points and posts the event.
    switch (type) {
      case 5:
        sb.append("阅读文章");
        break;
      case 8:
        sb.append("分享文章");
        break;
      case 6:
        sb.append("点赞文章");
        break;
      case 7:
        sb.append("评论文章");
        break;
      case 3:
        sb.append("客户端启动");
        break;
      default:
        break;
    }
    Toast.makeText(this, sb.toString() + ",积分增加" + integral, Toast.LENGTH_SHORT).show();
    // Other screens can refresh their points display on this event.
    EventBusUtil.post(new UpdateIntegralEvent());
  }

  @Override public void showMessage(String msg) {
    showMessageToast(msg);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (null != locationClient) {
      // Stopping on pause means a one-shot location still pending when the app leaves the
      // foreground is abandoned; it is not restarted on resume.
      locationClient.stopLocation();
    }
    Log.e("xxx", "onPause");
  }

  @Override
  public void onDestroy() {
    PermissionManager.getInstance().release();
    // hideAd also removes any pending countdown tick, so the runnable does not run after
    // destruction.
    hideAd();
    try {
      // Only the fragment on the current page is released; a failed cast or lookup is caught so
      // that super.onDestroy still runs.
      int position = mPager.getCurrentItem();
      BaseFragment fragment = (BaseFragment) fragments.get(position);
      fragment.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
    if (null != locationClient) {
      locationClient.onDestroy();
    }
  }

  public final void reportPageEnter(String id) {
    Log.e("xxx", MainActivity.class.getSimpleName() + "=inPageToSHWAnalytics====" + id);
    // id is the article_id extra and may be null when the intent did not carry it.
    MyApp.getInstance().onPageEnter(id);
  }

  public final void reportPageLeave(String id) {
    MyApp.getInstance().onPageLeave(id);
    Log.e("xxx", MainActivity.class.getSimpleName() + "=leavePageToSHWAnalytics====" + id);
  }

  @OnClick({R.id.tab_govern_affairs, R.id.tab_ncity, R.id.tab_integration_media_wrapper, R.id.tab_mine_wrapper, R.id
      .tab_service, R.id.btn_post}) public void onClick(View view) {
    // Tabs are cleared first and the tapped one marked after the page change; btn_post opens the
    // post screen without changing the page.
    clearTabSelection();
    switch (view.getId()) {
      case R.id.tab_govern_affairs:
        mPager.setCurrentItem(0);
        selectTab(mTabGovernAffairs);
        break;
      case R.id.tab_ncity:
        mPager.setCurrentItem(1);
        selectTab(mTabNCity);
        break;
      case R.id.tab_integration_media_wrapper:
        mPager.setCurrentItem(2);
        selectTab(mTabIntegrationMedia);
        break;
      case R.id.tab_service:
        mPager.setCurrentItem(3);
        selectTab(mTabService);
        break;
      case R.id.tab_mine_wrapper:
        mPager.setCurrentItem(4);
        selectTab(mTabMine);
        break;
      case R.id.btn_post:
        openActivity(PostCircleActivity.class);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Results are forwarded so PermissionManager can answer through this activity's
    // PermissionCallback methods.
    PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public final void showPermissionPopupView(String permission) {
    if (popupWindow == null) {
      // 实例化view。
      popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
      // 参数分别是：popUpView， width， height。
      popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
          .WRAP_CONTENT);
    }
    TextView popupTitle = popupView.findViewById(R.id.popup_title);
    TextView popupDesc = popupView.findViewById(R.id.popup_desc);

    // Texts are set only for storage and camera; any other permission leaves whatever text the
    // reused popup last showed.
    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      popupTitle.setText(getString(R.string.permission_usage_instructions, getString(R.string.permission_storage)));
      popupDesc.setText(R.string.permission_storage_desc);
    } else if (permission.equals(Manifest.permission.CAMERA)) {
      popupTitle.setText(getString(R.string.permission_usage_instructions, getString(R.string.permission_camera)));
      popupDesc.setText(R.string.permission_camera_desc);
    }
    // Shown at the top of the window, anchored on the pager.
    popupWindow.showAtLocation(mPager, Gravity.TOP, 0, 0);
  }

  @Override
  public boolean isStatusBarDarkFont() {
    return false;
  }

  public final void clearTabSelection() {
    mTabGovernAffairs.setSelected(false);
    mTabNCity.setSelected(false);
    mTabIntegrationMedia.setSelected(false);
    mTabService.setSelected(false);
    mTabMine.setSelected(false);
  }

  public final void selectTab(View view) {
    view.setSelected(true);
  }

  public void setRedDotVisible(boolean visible) {
    // GONE also removes the dot from layout, not just from view.
    findViewById(R.id.red_dot).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 17 is the all-files-access settings screen opened by downloadOrInstall. On return it
    // retries the install from the stored file name if the file exists, whether or not access was
    // granted.
    if (requestCode == 17 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS
          + "/HongGuan"), apkFileName);
      if (file.exists()) {
        Log.e("xxx", "包已经存在，直接安装");
        installApk(file);
      }
    } else {
      // Any other result, including code 17 below Android 11, is passed to the fragment on the
      // current page only.
      int position = mPager.getCurrentItem();
      Fragment fragment = fragments.get(position);
      fragment.onActivityResult(requestCode, resultCode, data);
      Log.e("xxx", "调用了activity的onActivityResult方法");
    }
  }

  public final void startCountdown() {
    // No countdown is started once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    try {
      if (handler != null && countdownRunnable != null) {
        handler.removeCallbacks(countdownRunnable);
      }
      handler.post(countdownRunnable);
    } catch (Exception e) {
      LogUtil.e(e.getMessage());
    }
  }

  public final void hideAd() {
    // The visibility check makes repeat calls harmless: the countdown end, a skip tap and
    // onDestroy can all call this, but the tick removal and page-leave report happen only on the
    // first call while the ad wrapper is visible.
    if (mAdWrapper.getVisibility() == View.VISIBLE) {
      mAdWrapper.setVisibility(View.GONE);
      try {
        if(handler != null && countdownRunnable != null){
          handler.removeCallbacks(countdownRunnable);
        }
      } catch (Exception e) {
        LogUtil.e(e.getMessage());
      }
      reportPageLeave(articleId);
    }
  }

  public final void handleUrlScheme(String link) {
    if (link.startsWith("jalvonia://channel_")) {
      String columnId = link.replaceFirst("jalvonia://channel_", "");
      Bundle args = new Bundle();
      args.putString("COLUMN_ID", columnId);
      Intent intent = new Intent(context, NewsListActivity.class);
      intent.putExtras(args);
      context.startActivity(intent);
    } else if (link.startsWith("jalvonia://article_")) {
      String articleId = link.replaceFirst("jalvonia://article_", "");
      Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(articleId, "NEWS_TYPE", true);
      Intent intent = new Intent(context, NewsDetailActivity.class);
      intent.putExtras(args);
      context.startActivity(intent);
    } else if (link.startsWith("jalvonia://lianbo_")) {
      String articleId = link.replaceFirst("jalvonia://lianbo_", "");
      Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(articleId, "NEWS_TYPE", true);
      Intent intent = new Intent(context, NewsDetailActivity.class);
      intent.putExtras(args);
      context.startActivity(intent);
    } else if (link.startsWith("jalvonia://zt_")) {
      String topicId = link.replaceFirst("jalvonia://zt_", "");
      // The topic id is combined with this activity's own articleId field, not with an id taken
      // from the link.
      Bundle bundle = NewsTopicActivity.buildArgsWithArticle(topicId, articleId);
      Intent intent = new Intent(context, NewsTopicActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtras(bundle);
      context.startActivity(intent);
    } else if (link.startsWith("jalvonia://wxMiniProgram_")) {
      String wxAppId = link.replaceFirst("jalvonia://wxMiniProgram_", "");
      // The text after the prefix is used as the mini program's user name, and the release build
      // is launched.
      IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = wxAppId;
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      api.sendReq(req);
    } else if (link.startsWith("jalvonia://service_")) {
      String pageId = link.replaceFirst("jalvonia://service_", "");
      ServiceActivity.start(context, pageId, null);
    } else if(link.startsWith("http://") || link.startsWith("https://")){
      Bundle args = new Bundle();
      args.putString("share_url", link);
      Intent intent = new Intent(context, WebNewsDetailActivity.class);
      intent.putExtras(args);
      context.startActivity(intent);
    }
  }

  /**
   * 启动定位
   */
  public final void initLocation(){
    Log.e("Amap", "initLocation....");
    try {
      locationClient = new AMapLocationClient(this);
      locationOption = new AMapLocationClientOption();
      // 设置定位回调监听
      locationClient.setLocationListener(new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
          if (null != aMapLocation) {
            if (0 == aMapLocation.getErrorCode()) {
              // 可在其中解析amapLocation获取相应内容。
              aMapLocation.getLocationType();//获取当前定位结果来源
              aMapLocation.getLatitude();//获取纬度
              aMapLocation.getLongitude();//获取经度
              aMapLocation.getAccuracy();//获取精度信息
              SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
              df.format(new Date(aMapLocation.getTime()));

              Log.e("AmapSucceed", "location succeed, locationType:" + aMapLocation.getLocationType()
                      +", latitude:" + aMapLocation.getLatitude() + ", longitude:" + aMapLocation.getLongitude());
              locationClient.stopLocation();
            } else {
              //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
              Log.e("AmapError", "location Error, ErrCode:"
                      + aMapLocation.getErrorCode() + ", errInfo:"
                      + aMapLocation.getErrorInfo());
            }
          }
        }
      });
      // Single-shot mode delivers one result; the listener also stops the client after a
      // successful fix.
      locationOption.setOnceLocation(true); // 设置单次定位
      locationClient.setLocationOption(locationOption); // 设置定位参数
      locationClient.startLocation();
    } catch (Exception e) {  e.printStackTrace();  }
  }

}
