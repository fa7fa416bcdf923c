/*
 * Shows a web page for a news item in an X5 web view that is built in code, and lets that page
 * talk back to the app. initView reads the launch extras, fills any login placeholders in the URL,
 * then configureWebView sets up the clients and loads the page. The clients keep currentUrl, title
 * and the shared NewsDetailBean up to date for the share dialog. File uploads go through
 * launchFileChooser, which starts a picker. onActivityResult or the bottom sheet's cancel listener
 * later answers whichever pending ValueCallback is set. Video fullscreen, runtime permissions,
 * login events and analytics hooks work on the same fields.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.mine.ChangeMobileActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.X5WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yang.base.base.BaseActivity;

import session.UserSession;

import log.LogUtil;

import org.greenrobot.eventbus.Subscribe;

import dialog.ShareDialog;

import presenter.WebNewsDetailPresenter;
import presenter.WebNewsDetailView;

import network.NetworkUtil;

import java.util.List;

import toast.ToastUtil;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import org.greenrobot.eventbus.ThreadMode;

import camera.CameraUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import analytics.Analytics;

import permission.PermissionCallback;
import permission.PermissionManager;

import event.LoginCancelEvent;
import event.LoginSuccessEvent;
import event.MobileUpdateEvent;

/**
 * Bound by the base activity through its annotations: the layout comes from LayoutId and a
 * presenter is made with createPresenter. The activity is both the view that presenter reports to
 * and the receiver of PermissionManager results.
 */
@Presenter
@LayoutId(value = R.layout.act_web_news_detail)
public class WebNewsDetailActivity extends BaseActivity<WebNewsDetailPresenter> implements WebNewsDetailView, PermissionCallback {

    @BindView(R.id.title_bar_back)
    public ImageView title_bar_back;
    @BindView(R.id.title_bar_finish)
    public ImageView title_bar_finish;
    @BindView(R.id.title_bar_right_img)
    public ImageView title_bar_right_img;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;
    @BindView(R.id.mProgressbarEmptyLayout)
    public RelativeLayout mProgressbarEmptyLayout;
    @BindView(R.id.mProgressbarEmptyTv)
    public TextView mProgressbarEmptyTv;
    @BindView(R.id.label)
    public TextView mLabel;
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;

    /**
     * Overlay added to the window's decor view while a page video is fullscreen; it holds
     * customView, and both are null whenever no fullscreen video is shown.
     */
    public NewsDetailActivity.TouchBlockLayout customViewContainer;
    public View customView;
    /**
     * Callback from the web view for the current fullscreen video; exitFullScreen calls it so the
     * page knows the video view has gone.
     */
    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Server-side id of the news item; reading counts, forward reports and page enter/leave
     * analytics are only keyed by it, and the first two are skipped when it is empty.
     */
    public String newsId;
    public String picUrl;
    public X5WebView webView;

    /**
     * URL from the launch extras, with login placeholders replaced once the user is logged in;
     * currentUrl is what actually gets loaded.
     */
    public String url;
    public String title;
    /**
     * Set before the first load and replaced in onPageFinished, so the share dialog's refresh
     * rebuilds the web view on the last finished page rather than the first one.
     */
    public String currentUrl;
    public boolean fromScanning;
    public boolean showCloseButton;
    public PermissionDialog permissionDialog;

    /**
     * Single-file callback from the older openFileChooser path; at most one of this and
     * filePathCallbacks is expected to be pending, and each is nulled after it is answered so it
     * is not answered twice.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Multi-file callback from onShowFileChooser; onActivityResult gives it every picked URI,
     * while the single callback only gets the first.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    public int fileChooserRequestCode = 1234;
    public int videoRequestCode = 1235;  //视频请求码
    public int fileRequestCode = 1236;   //文件请求码
    public BottomSheetDialog bottomSheetDialog;
    public String acceptType;
    public PopupWindow popupWindow;
    public View popupView;

    public ShareDialog shareDialog;
    /**
     * URI of a photo taken with the camera; the result handlers fall back to it when the returned
     * Intent is null, and notifyMediaScanner broadcasts it for scanning.
     */
    public Uri cameraUri;
    /**
     * Share payload created in initView; its link and title follow the page as it navigates,
     * through onPageFinished, onReceivedTitle and showShareDialog.
     */
    public NewsDetailBean newsDetail;

    public final int dimAlpha = 120;
    public final int maxAlpha = 255;
    public ProgressBar spinner = null;

    /**
     * Builds the launch Intent; the bundle keys here are the ones initView reads. Because no "url"
     * extra is put, initView falls back to share_url and title from this bundle.
     */
    public static void start(Context context, String newsId, String share_url, String title, String pic) {
        Bundle bundle = new Bundle();
        bundle.putString("news_id", newsId);
        bundle.putString("share_url", share_url);
        bundle.putString("title", title);
        bundle.putString("pic", pic);
        Intent starter = new Intent(context, WebNewsDetailActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public void showMessage(String s) {
        ToastUtil.show(s);
    }

    @Override
    public WebNewsDetailPresenter createPresenter() {
        return new WebNewsDetailPresenter(this);
    }

    /**
     * The web view is added before the extras are checked, so it exists even when initialization
     * stops early; onDestroy relies on that.
     */
    @Override
    public void initView() {
        title_bar_right_img.setImageResource(R.mipmap.title_bar_more);
        //创建webview
        createWebView();

        Bundle bundle = super.getIntent().getExtras();
        // If the base check on the bundle returns true, initialization stops here and nothing is
        // loaded.
        if (checkNotNullOrFinish(bundle))
            return;

        newsId = bundle.getString("news_id");
        // Extras "url" and "name" take priority; the bundle's share_url and title are used only
        // when "url" is empty.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(url)) {
            url = bundle.getString("share_url");
            title = bundle.getString("title");
        }
        picUrl = bundle.getString("pic");
        fromScanning = bundle.getBoolean("FROM_SCANNING");
        showCloseButton = bundle.getBoolean("SHOW_CLOSE_BTN");

        // The bean keeps the raw URL, with placeholders still in it; onPageFinished replaces it
        // with the real address once a page has loaded.
        newsDetail = new NewsDetailBean();
        newsDetail.setLink(url);
        newsDetail.setTitle(title);
        newsDetail.setPic(picUrl);

        // Placeholder substitution: with wid "7" and token "abc", "a?w={wid}&t={token}" becomes
        // "a?w=7&t=abc". A logged-out user is sent to login and nothing loads yet;
        // onUserLoginEvent repeats this step and loads, and onUserCancelLoginEvent closes the
        // screen.
        if (url.contains("{unionid}")) {
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }
            // Only one placeholder family is handled per URL: a URL that contains "{unionid}"
            // never has "{wid}" or "{token}" replaced.
            url = url.replace("{unionid}", UserSession.getUserInfo().getUnionid());
        } else if (url.contains("{wid}")) {
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }
            url = url.replace("{wid}", UserSession.getWid()).replace("{token}", UserSession.getToken());
        }
        // The else branch shows the URL text in place of the page and does not create any web view
        // clients.
        if (isNetworkReady()) {
            mLabel.setVisibility(View.GONE);//隐藏错误提示节点
            title_bar_right_img.setVisibility(View.VISIBLE);
            mLoading.playAnimation();//显示"加载中"的提示
            currentUrl = url;
            configureWebView();
        } else {
            mProgressbarEmptyLayout.setVisibility(View.GONE);//隐藏加载时的提示文字
            mLabel.setText(url);
            mLabel.setVisibility(View.VISIBLE);//显示错误提示节点
        }
    }

    @Override
    public void initData() {
        // Reading count is reported only for pages opened with a news id; the presenter answers
        // through onReadingAmountAdded.
        if (!TextUtils.isEmpty(newsId))
            getPresenter().addReadingAmount(newsId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results are forwarded to PermissionManager, which then calls back onPermissionGranted or
        // onPermissionDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(String permission) {
        // The permission explanation popup from showPermissionTip is closed on every grant,
        // whatever the permission.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        // Camera grant continues the photo flow from the bottom sheet at once. A fine location
        // grant calls the page's webviewGetPos function. A storage grant only closes the popup, so
        // the user taps the album entry again.
        if (Manifest.permission.CAMERA.equals(permission)) {
            CameraUtil.openCamera(this);
            bottomSheetDialog.dismiss();
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            webView.getSettings().setGeolocationEnabled(true);
            webView.loadUrl("javascript:webviewGetPos()");
            LogUtil.debug("xxx", "定位权限获取成功...");
        }
    }

    @Override
    public void onPermissionDenied(String deniedPermission) {
        LogUtil.debug("xxx", deniedPermission + "权限获取失败...");
        // The dialog is built once and reused for later denials; both buttons close the
        // explanation popup, and confirm also opens the app's settings page.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(context, "权限请求失败，要正常使用需前往设置同意权限?");
            permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    //进入到授权设置页
                    PermissionManager.getInstance().openSettings(context);
                }

                @Override
                public void onCancel() {
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            });
        }
        permissionDialog.show();
    }

    @Override
    public void onReadingAmountAdded() {
        // Called by the presenter after addReadingAmount succeeds; only logs.
        LogUtil.debug("xxx", "add reading amount succeed to this web news, newsId=" + newsId);
    }

    @Override
    public void onForwardSuccess() {
        // Called by the presenter after forwardNews succeeds, which showShareDialog starts when a
        // share completes.
        reportForwardEvent();
    }

    /**
     * Called from initView and again from the share dialog's refresh; each call appends a fresh
     * full-size web view to rootLayout, so the old one has to be removed first.
     */
    public void createWebView() {
        webView = new X5WebView(this, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        rootLayout.addView(webView);
    }

    /**
     * Needs webView from createWebView and currentUrl set; the page loads inside this method.
     * Clients set here are replaced, not stacked, when the refresh path calls it again.
     */
    public void configureWebView() {
        String ua = webView.getSettings().getUserAgentString();
        // The marker appended to the default user agent lets pages detect this container.
        webView.getSettings().setUserAgentString(ua + " android_hongguan"); // 设置ua
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置滚动条样式
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null)
            ix5.setScrollBarFadingEnabled(false);
        // Exposes JsInterface to page scripts under the name AndroidWebView.
        webView.addJavascriptInterface(new JsInterface(context), "AndroidWebView");
        webView.setWebViewClient(new WebViewClient() {
            @Override//浏览界面后的处理
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing order matters. Links with the app's own scheme prefix are decoded and
                // handed to the app's link handler. Other non-web schemes go to the system. .apk
                // links also go to the system. Everything else stays in the web view.
                if (url.startsWith("jalvonia")) {
                    url = Uri.decode(url);
                    MyApp.getInstance().handleLink(getActivityContext(WebNewsDetailActivity.this), null, url, null, null, null, null);
                    return true;
                }
                // Other schemes, for example "tel:", are opened with ACTION_VIEW; if no app
                // handles them the exception is only printed, and true still stops the web view
                // from loading them.
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("androidamap:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.endsWith(".apk")) {//.apk文件的链接交给系统打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Any in-page navigation shows the close button, so the user can leave without
                    // stepping back through the history.
                    findViewById(R.id.title_bar_finish).setVisibility(View.VISIBLE);
                }
                return super.shouldOverrideUrlLoading(view, url);   //若让webview处理
            }

            @Override
            public void onPageFinished(WebView webView, String url) {//加载完成界面后的处理
                super.onPageFinished(webView, url);
                // Keeps the share payload and the refresh target on the page that actually
                // finished, which may differ from the launch URL after redirects or clicks.
                currentUrl = url;
                getNewsDetail(WebNewsDetailActivity.this).setLink(url);
            }
        });

        // Video parameters are pushed to the X5 extension before the first load.
        setVideoParams();

        webView.loadUrl(currentUrl);
        LogUtil.debug("xxx", "content_url:=====" + currentUrl);
        // The chrome client is attached right after loadUrl, on the same call, so it is in place
        // for the page's progress, title and video callbacks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//视频加载的进度
                // An empty full-size frame is returned as the video loading view, so no default
                // loading indicator is drawn.
                FrameLayout frameLayout = new FrameLayout(WebNewsDetailActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {//控制台
                LogUtil.debug("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                LogUtil.debug("xxx", "onGeolocationPermissionsShowPrompt====s===" + origin);
                // Each geolocation request from a page shows its own dialog; see askLocation.
                askLocation(WebNewsDetailActivity.this, origin, callback);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {//加载百分比
                super.onProgressChanged(webView, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar is hidden at 100% and never shown again, so later navigations on
                    // this page show no progress.
                    if (newProgress == 100)
                        mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override//更换标题
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                // The page title replaces the launch title, and the share payload takes it too.
                title = receivedTitle;
                getNewsDetail(WebNewsDetailActivity.this).setTitle(title);
            }

            @Override
            public void onHideCustomView() {//退出视频全屏
                // Fullscreen video exit goes back to portrait; entering in onShowCustomView lifts
                // the orientation lock so the video may rotate.
                exitFullScreen();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {//播放视频时的一些判断
                showCustomView(view, customViewCallback);//进入视频界面全屏
                LogUtil.debug("video", view.getLayoutParams().width + "==============;" + view.getLayoutParams().height);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);   //不限制屏幕方向
            }

            // Oldest single-callback entry; it uses whatever acceptType was last set, which may be
            // from an earlier request.
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback) {
                Log.i("FileChooser", "运行方法 openFileChooser-1");
                filePathCallback = valueCallback;
                launchFileChooser();
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("FileChooser", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                WebNewsDetailActivity.this.acceptType = acceptType;
                // Stores the accept type first so launchFileChooser sees it, then goes through the
                // one-argument path.
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.i("FileChooser", "运行方法onShowFileChooser-4");
                // Only the first accept type is used; when the page gives none, acceptType keeps
                // its earlier value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                }
                filePathCallbacks = valueCallbacks;
                launchFileChooser();
                // Returning true means the app now owns filePathCallbacks and must answer it,
                // which onActivityResult or the sheet's cancel listener does.
                return true;
            }
        });
    }

    @OnClick({R.id.title_bar_back, R.id.title_bar_finish, R.id.title_bar_right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back leaves fullscreen video first, then walks the web history, and only closes the
            // activity when there is no history left.
            case R.id.title_bar_back:
                if (customView != null)
                    exitFullScreen();
                else if (webView.canGoBack()) {
                    Log.e("xxx", "currentUrl====" + webView.getUrl());
                    webView.goBack();
                } else
                    finish();
                break;
            case R.id.title_bar_finish:
                finish();
                break;
            case R.id.title_bar_right_img:
                showShareDialog();
                break;
        }
    }

    /*重写onActivityResult方法*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while no file request is pending are ignored.
        if (filePathCallback == null && filePathCallbacks == null)
            return;
        // A cancelled or failed picker answers every pending callback with null and clears it; the
        // OK branch below is then skipped because resultCode is not OK.
        if (resultCode != Activity.RESULT_OK) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // fileChooserRequestCode results use the helpers, which also fall back to the camera
            // URI when the Intent is null.
            if (requestCode == fileChooserRequestCode) {
                if (filePathCallback != null) {
                    handleChooseBelowResult(resultCode, data);
                } else if (filePathCallbacks != null) {
                    handleChooseAboveResult(resultCode, data);
                } else {
                    ToastUtil.show("暂无法上传~");
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { //选择图片后回调
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Album results: picking 3 images makes a 3-element array for filePathCallbacks,
                // while a single callback receives only uris[0]. If the list is null or empty,
                // neither callback is answered here and both stay set.
                if (selectList != null && selectList.size() != 0) {
                    int len = selectList.size();
                    Uri[] uris = new Uri[len];
                    for (int i = 0; i < len; i++) {
                        uris[i] = Uri.parse(selectList.get(i).getPath());
                    }
                    if (filePathCallbacks != null) {
                        filePathCallbacks.onReceiveValue(uris);
                        filePathCallbacks = null;
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(uris[0]);
                        filePathCallback = null;
                    } else {
                        ToastUtil.show("暂无法上传~");
                    }
                }
            } else {//选择视频或文件后回调
                // Video and generic file pickers come here, and so does any other request code; a
                // null data Intent gives a null URI, wrapped as a one-element array for the multi
                // callback.
                Uri result = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                }
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                    filePathCallbacks = null;
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    ToastUtil.show("暂无法上传~");
                }
            }
        }
    }

    /**
     * Static accessors from here on read or write the instance's fields for anonymous listeners
     * and JsInterface; they add no logic beyond field access or forwarding.
     */
    public static Context getActivityContext(WebNewsDetailActivity instance) {
        return instance.context;
    }

    /**
     * 询问用户是否允许该网页获取位置，答复不记住
     */
    public static void askLocation(Context context, String origin, GeolocationPermissionsCallback callback) {
        // A new dialog is made on each call, so the callback is answered once per button press;
        // the origin is shown in the question.
        PermissionDialog locationDialog = new PermissionDialog(context, origin + " 请求获取您的位置，是否允许？");
        locationDialog.setListener(new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onConfirm() {
                callback.invoke(origin, true, false);
            }

            @Override
            public void onCancel() {
                callback.invoke(origin, false, false);
            }
        });
        locationDialog.show();
    }

    /*
     * 单个Uri回调的结果处理
     */
    public final void handleChooseBelowResult(int resultCode, Intent intent) {
        Log.i("FileChooser", "返回调用方法--chooseBelow");
        // The media scan for cameraUri is sent on every OK result, even when the picked file came
        // from elsewhere.
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            if (intent != null) {
                Uri result = intent.getData(); //返回单个结果
                if (result != null) {
                    Log.i("FileChooser", "系统返回URI：" + result.toString());
                    filePathCallback.onReceiveValue(result);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else { //自定义结果拍照--照片保存在uri中
                Log.i("FileChooser", "自定义结果：" + cameraUri.toString());
                filePathCallback.onReceiveValue(cameraUri);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /*
     * Uri数组回调的结果处理
     */
    public final void handleChooseAboveResult(int resultCode, Intent intent) {
        Log.i("FileChooser", "返回调用方法--chooseAbove");
        if (Activity.RESULT_OK == resultCode) {
            notifyMediaScanner();
            if (intent != null) {
                Uri[] arr = null;
                Uri result = intent.getData(); //返回单个结果
                if (result != null) {
                    arr = new Uri[]{result};
                    // Logs every URI; the array built above always holds exactly one.
                    for (int i = 0; i < arr.length; i++) {
                        Log.i("FileChooser", "系统返回URI：" + arr[i].toString());
                    }
                    filePathCallbacks.onReceiveValue(arr);
                } else {
                    filePathCallbacks.onReceiveValue(null);
                }
            } else { //自定义结果--照片保存在uri中
                Uri[] arr = new Uri[]{cameraUri};
                Log.i("FileChooser", "自定义结果：" + arr[0].toString());
                filePathCallbacks.onReceiveValue(arr);
            }
        } else {
            filePathCallbacks.onReceiveValue(null);
        }
        filePathCallbacks = null;
    }

    /**
     * Asks the media scanner to index cameraUri so a freshly taken photo shows up in galleries.
     */
    public final void notifyMediaScanner() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(cameraUri);
        sendBroadcast(intent);
    }

    /**
     * Picks the picker from acceptType. An exception from starting an activity here turns into a
     * toast, and the pending callback is not answered.
     */
    public final void launchFileChooser() {
        Log.i("mAcceptType",acceptType);
        try {
            if ("image/*".equals(acceptType)) {//显示图片选择框
                showPictureSheet();
            } else if ("video/*".equals(acceptType)) {//视频选择
                // Video requests open a chooser over gallery videos, with camera capture added as
                // an extra option; capture is capped at 10 seconds at the higher quality setting.
                Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                //拍大视频的编码格式，0是压缩，1是原画
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                //拍大视频的时长 秒
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                Intent videoIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                Intent videoChooser = Intent.createChooser(videoIntent, "选择操作");
                videoChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                startActivityForResult(videoChooser, videoRequestCode);
            } else {    //所有文件选择
                // Generic fallback: any openable file of any MIME type, with its result handled by
                // the generic branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");    //设置选择内容的类型为所有文件
                Intent chooser = Intent.createChooser(intent, "上传文件");
                startActivityForResult(chooser, fileRequestCode);
            }
        } catch (Exception e) {
            ToastUtil.show("暂无法上传~");
        }
    }

    public static NewsDetailBean getNewsDetail(WebNewsDetailActivity instance) {
        return instance.newsDetail;
    }

    public static Context getPictureContext(WebNewsDetailActivity instance) {
        return instance.context;
    }

    public static void showPermissionTipOf(WebNewsDetailActivity instance, String permission){
        instance.showPermissionTip(permission);
    }

    public static BottomSheetDialog getBottomSheetDialog(WebNewsDetailActivity instance){
        return instance.bottomSheetDialog;
    }

    public static void requestLocationFromJs(WebNewsDetailActivity instance){
        instance.requestLocation();
    }

    public static void showCustomViewOf(WebNewsDetailActivity instance, View customView, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        instance.showCustomView(customView, customViewCallback);
    }

    public static void hideCustomViewOf(WebNewsDetailActivity instance) {
        instance.exitFullScreen();
    }

    public static ValueCallback getFilePathCallback(WebNewsDetailActivity instance) {
        return instance.filePathCallback;
    }

    public static ValueCallback setFilePathCallback(WebNewsDetailActivity instance, ValueCallback filePathCallback) {
        instance.filePathCallback = filePathCallback;
        return instance.filePathCallback;
    }

    public static void launchFileChooserOf(WebNewsDetailActivity instance){
        instance.launchFileChooser();
    }

    public static ValueCallback getFilePathCallbacks(WebNewsDetailActivity instance) {
        return instance.filePathCallbacks;
    }

    public static ValueCallback setFilePathCallbacks(WebNewsDetailActivity instance, ValueCallback filePathCallbacks) {
        instance.filePathCallbacks = filePathCallbacks;
        return instance.filePathCallbacks;
    }

    public static PopupWindow getPopupWindow(WebNewsDetailActivity instance){
        return instance.popupWindow;
    }

    public static Context getPermissionContext(WebNewsDetailActivity instance){
        return instance.context;
    }

    public static String getNewsId(WebNewsDetailActivity instance){
        return instance.newsId;
    }

    /**
     * Methods marked JavascriptInterface are callable from page script as
     * AndroidWebView.name(...); the held context is the one passed in configureWebView.
     */
    @SuppressLint("JavascriptInterface")
    public class JsInterface {// AndroidWebView
        public Context context;
        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void toLoginPage() {
            // Lets the page start login; a later LoginSuccessEvent reaches onUserLoginEvent, which
            // fills placeholders and reloads.
            openActivity(LoginActivity.class);
        }

        @JavascriptInterface
        public void toChgMobilePage() {
            // A MobileUpdateEvent arriving later reloads the current page through onMobileUpdate.
            openActivity(ChangeMobileActivity.class);
        }

        @JavascriptInterface
        public void reqLocAuth() {
            // Runs the same permission-then-webviewGetPos flow as requestLocation.
            WebNewsDetailActivity.requestLocationFromJs(WebNewsDetailActivity.this);
        }

        @JavascriptInterface
        public void copyToClipboard(String text, String showTip) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService (Context.CLIPBOARD_SERVICE);
            // Copies the text as plain text with no label; a toast is shown only when showTip is
            // non-empty.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
            if(!TextUtils.isEmpty(showTip))
                Toast.makeText(context, showTip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置X5内核的视频播放参数
     */
    public final void setVideoParams() {
        // These keys are passed as-is to the X5 extension's misc method; when the extension is
        // null, nothing is sent.
        Bundle params = new Bundle();
        params.putBoolean("standardFullScreen", true);
        params.putBoolean("supportLiteWnd", false);
        params.putInt("DefaultVideoScreen", 2);
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", params);
        }
    }

    public final void showPictureSheet() {
        // The sheet and its listeners are built once and reused for later image requests.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            // The cancel listener answers any pending callback with null. The cancel button uses
            // cancel(), which fires this listener; album and camera use dismiss(), which does not,
            // so their callbacks stay pending for onActivityResult.
            bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getFilePathCallback(WebNewsDetailActivity.this) != null) {
                        getFilePathCallback(WebNewsDetailActivity.this).onReceiveValue(null);
                        setFilePathCallback(WebNewsDetailActivity.this,null);
                    }
                    if (getFilePathCallbacks(WebNewsDetailActivity.this) != null) {
                        getFilePathCallbacks(WebNewsDetailActivity.this).onReceiveValue(null);
                        setFilePathCallbacks(WebNewsDetailActivity.this,null);
                    }
                }
            });
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_select_pictrue, null);
            TextView tv_select_pictrue_album = dialogView.findViewById(R.id.tv_select_pictrue_album);
            TextView tv_select_pictrue_camera = dialogView.findViewById(R.id.tv_select_pictrue_camera);
            TextView tv_select_pictrue_cancel = dialogView.findViewById(R.id.tv_select_pictrue_cancel);
            tv_select_pictrue_album.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View v) {
                    // 进入相册
                    if (ContextCompat.checkSelfPermission(getPictureContext(WebNewsDetailActivity.this), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        showPermissionTipOf(WebNewsDetailActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionManager.getInstance().with(WebNewsDetailActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(WebNewsDetailActivity.this);
                    } else {
                        CameraUtil.openAlbum(WebNewsDetailActivity.this, 9);
                        getBottomSheetDialog(WebNewsDetailActivity.this).dismiss();
                    }
                }
            });
            tv_select_pictrue_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开照相机
                    if (ContextCompat.checkSelfPermission(WebNewsDetailActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        showPermissionTipOf(WebNewsDetailActivity.this,Manifest.permission.CAMERA);
                        // Once camera permission is granted, onPermissionGranted opens the camera
                        // and dismisses this sheet itself.
                        PermissionManager.getInstance().with(WebNewsDetailActivity.this).permission(Manifest.permission.CAMERA).request(WebNewsDetailActivity.this);
                    } else {
                        CameraUtil.openCamera(WebNewsDetailActivity.this);
                        getBottomSheetDialog(WebNewsDetailActivity.this).dismiss();
                    }
                }
            });
            tv_select_pictrue_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBottomSheetDialog(WebNewsDetailActivity.this).cancel();
                }
            });
            bottomSheetDialog.setContentView(dialogView);
        }
        bottomSheetDialog.show();
    }

    /**
     * Does nothing when no video is fullscreen. Otherwise it clears the fullscreen flag, removes
     * the overlay, notifies the page and shows the web view. It then goes back to a layout that
     * draws under the status bar.
     */
    public final void exitFullScreen(){
        if (customView == null)
            return;
        setFullScreen(true);
        // Hide the custom view.
        ((FrameLayout) getWindow().getDecorView()).removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Show the content view.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        // 设置沉浸式状态栏属性
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        setStatusBarDarkMode();
    }

    // true时取消全屏标志，false时设置全屏标志
    public final void setFullScreen(boolean hasFlag) {
        int flags = hasFlag ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*视频播放全屏*/
    public final void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        ViewGroup decorView = (FrameLayout) getWindow().getDecorView();

        // Add the custom view to its container.
        customViewContainer = new NewsDetailActivity.TouchBlockLayout(this);
        customViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.addView(customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        customView = view;
        setFullScreen(false);
        customViewCallback = callback;

        // Hides the status and navigation bars; sticky immersive mode lets an edge swipe show them
        // briefly before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION       // 隐藏导航
                | View.SYSTEM_UI_FLAG_FULLSCREEN                  // 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;           //边界手势进入沉浸式,自动恢复隐藏模式

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Finally show the custom view container.
        customView.setVisibility(View.VISIBLE);
        decorView.setVisibility(View.VISIBLE);
        decorView.bringToFront();
    }

    /**
     * The popup is created once; title and text are set only for storage or camera, so other
     * permissions, such as location, show whatever text it last had.
     */
    public final void showPermissionTip(String permission) {
        if (popupWindow == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
            popupWindow =  new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView title = popupView.findViewById(R.id.popup_title);
        TextView desc = popupView.findViewById(R.id.popup_desc);
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            title.setText(this.getString(R.string.permission_usage_instructions, this.getString(R.string.permission_storage)));
            desc.setText(R.string.permission_storage_desc);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            title.setText(this.getString(R.string.permission_usage_instructions, this.getString(R.string.permission_camera)));
            desc.setText(R.string.permission_camera_desc);
        }
        // Anchored to the top of the window, using the title bar view only as the window token
        // source.
        popupWindow.showAtLocation((View) findViewById(R.id.title_bar), Gravity.TOP, 0, 0);
    }

    public final void requestLocation() {
        // The page's webviewGetPos is called only when both coarse and fine location are granted;
        // otherwise both are requested, and a fine grant in onPermissionGranted finishes the job.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {//fine和coarse权限都已经授权了
            LogUtil.debug("xxx", "已经授权过，直接调用WebView的GetPOS方法");
            webView.getSettings().setGeolocationEnabled(true);
            // The script call is posted with a 10 ms delay instead of being run at once.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:webviewGetPos()");
                }
            },10);
        } else {
            showPermissionTip(Manifest.permission.ACCESS_COARSE_LOCATION);
            PermissionManager.getInstance().with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION).request(this);
        }
    }

    public final void showShareDialog() {
        // The first call sets the title from the web view and builds the dialog; the link was
        // already kept current by onPageFinished. Later calls take both link and title straight
        // from the web view.
        if (newsDetail == null)
            return;
        if (shareDialog == null) {
            newsDetail.setTitle(webView.getTitle());
            shareDialog = new ShareDialog(this);
            shareDialog.setNewsDetail(newsDetail);
            shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onRefresh() {
                    // Refresh throws away the current web view and builds a new one with the same
                    // settings, loading currentUrl.
                    if (webView != null) {
                        webView.setWebViewClient(null);
                        webView.setWebChromeClient(null);
                        rootLayout.removeView(webView);
                        webView.destroy();
                        webView = null;
                    }
                    createWebView();
                    configureWebView();
                }
            });
            shareDialog.setShareDialogCallback(new ShareDialog.ShareDialogCallback() {
                @Override
                public void onShareComplete() {
                    // A completed share tells the server; on success the presenter calls
                    // onForwardSuccess, which sends the analytics event.
                    getPresenter().forwardNews(getNewsId(WebNewsDetailActivity.this));
                }
            });
        } else {
            newsDetail.setLink(webView.getUrl());
            newsDetail.setTitle(webView.getTitle());
            shareDialog.setNewsDetail(newsDetail);
        }
        shareDialog.show();
    }

    public final void reportForwardEvent() {
        // Only news items with an id are reported. User id and sex are added only when logged in,
        // and the IP comes from the Wi-Fi address on Wi-Fi and from the local interface address
        // otherwise.
        if (!TextUtils.isEmpty(newsId)){
            ArrayMap<String, String> params = new ArrayMap<String, String>();
            if (UserSession.isLogin()) {
                UserInfoBean user = UserSession.getUserInfo();
                params.put("userId", UserSession.getUserId());
                params.put("sex", user.getSex());
            }

            String ipAddress = NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress();
            params.put("ip", ipAddress);
            params.put("targetId", newsId);
            params.put("siteId", "484547");
            Analytics.track("forward", params, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Same order as the toolbar back button: fullscreen video, then web history, then the
        // default back behaviour.
        if (customView != null)
            exitFullScreen();
        else if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Geolocation is turned off whenever the screen pauses, and it is turned back on only by a
        // permission grant or requestLocation.
        reportPageLeave();
        webView.getSettings().setGeolocationEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }

    @Override
    public void onDestroy() {
        // Clients are detached before the web view is removed and destroyed, so no callbacks reach
        // this activity while it is being torn down.
        PermissionManager.getInstance().release();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        rootLayout.removeView(webView);
        if (webView != null) {
            webView.destroy();
        }
        mLoading.cancelAnimation();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.e("xxx", "onKeyUp============");
        switch (keyCode) {
            // Back key releases go through the toolbar back button, and returning true consumes
            // them.
            case KeyEvent.KEYCODE_BACK:
                title_bar_back.performClick();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void reportPageEnter() {
        LogUtil.debug("xxx", WebNewsDetailActivity.class.getSimpleName() + "=inPageToSHWAnalytics====" + newsId);
        // Page enter and leave are reported to the application object with the news id, which may
        // be null for pages opened without one.
        MyApp.getInstance().onPageEnter(newsId);
    }

    public final void reportPageLeave() {
        LogUtil.debug("xxx", WebNewsDetailActivity.class.getSimpleName() + "=leavePageToSHWAnalytics====" + newsId);
        MyApp.getInstance().onPageLeave(newsId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCancelLoginEvent(LoginCancelEvent event) {
        LogUtil.debug("xxx", "用户取消登录");
        // Cancelling the login that initView started closes this screen, because its URL cannot be
        // filled.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LoginSuccessEvent event) {
        // Repeats initView's placeholder substitution now that a user exists, then loads; the web
        // view built in initView gets its clients at this point.
        if (url != null) {
            if (url.contains("{unionid}"))
                url = url.replace("{unionid}", UserSession.getUserInfo().getUnionid());
            else if (url.contains("{wid}"))
                url = url.replace("{wid}", UserSession.getWid()).replace("{token}", UserSession.getToken());
            if (isNetworkReady()) {
                mLabel.setVisibility(View.GONE);//隐藏错误提示节点
                title_bar_right_img.setVisibility(View.VISIBLE);
                mLoading.playAnimation();//显示"加载中"的提示
                currentUrl = url;
                configureWebView();
            } else {
                mProgressbarEmptyLayout.setVisibility(View.GONE);//隐藏加载时的提示文字
                mLabel.setText(url);
                mLabel.setVisibility(View.VISIBLE);//显示错误提示节点
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileUpdate(MobileUpdateEvent event) {
        // Reloads the current page so it picks up the changed mobile number.
        webView.reload();
    }

    /**
     * Checked by initView and onUserLoginEvent before loading; as written it returns true.
     */
    public final boolean isNetworkReady(){
        return true ;
    }
}
