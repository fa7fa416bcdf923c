/*
 * Hosts an X5WebView that loads a link passed in the fragment arguments, under a configurable
 * title bar with a loading animation and an error view. initView reads the arguments, sets up the
 * title bar and calls initWebView, which builds the web view in code, exposes JsBridge to page
 * scripts and loads the link. For uploads, the chrome client stores the page's callback in
 * filePathCallback or filePathCallbackArray and calls launchFileChooser. onActivityResult, or
 * cancelling the bottom sheet, then delivers the result and clears that callback. Login and
 * mobile-update events reload the page, and a login adds uid and token to the link.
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
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import session.UserSession;

import log.LogUtil;

import org.greenrobot.eventbus.Subscribe;

import dialog.ShareDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import utils.SharedPrefs;

import toast.ToastUtil;

import annotation.LayoutId;
import annotation.Presenter;

import dialog.PermissionDialog;

import base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;

import camera.CameraUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import mvp.BasePresenter;

import permission.PermissionCallback;
import permission.PermissionManager;

import event.LoginSuccessEvent;
import event.MobileUpdateEvent;

@Presenter()
@LayoutId(R.layout.frg_web)
public class WebFragment extends BaseFragment implements PermissionCallback {
    /**
     * Views are bound by ButterKnife from the layout; initView and the web view callbacks read
     * them, so they must not be used before binding.
     */
    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;
    @BindView(R.id.title_bar_back)
    ImageView mTitleBarBack;
    @BindView(R.id.title_bar_title_wrapper)
    RelativeLayout mTitleBarTitleWrapper;
    @BindView(R.id.title_bar_title)
    TextView mTitleBarTitle;
    @BindView(R.id.title_bar_right_img)
    ImageView mTitleBarRightImg;
    @BindView(R.id.mProgressbarEmptyTv)
    TextView mProgressbarEmptyTv;
    @BindView(R.id.mProgressbarEmptyLayout)
    RelativeLayout mProgressbarEmptyLayout;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.loading)
    LottieAnimationView mLoading;

    /**
     * link is loaded by initWebView and also used by the share dialog and the login reload; title
     * only fills the title bar text.
     */
    private String link, title;
    /**
     * Only one of the two upload callbacks is pending in the usual flow: the older openFileChooser
     * stores the single-Uri one and onShowFileChooser stores the array one. Each is nulled once a
     * value is delivered, so a later result cannot answer the page twice.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackArray;
    /**
     * Set from the page's first accept type; it keeps its previous value when the page sends none.
     * launchFileChooser uses it to pick image, video or any-file handling.
     */
    private String acceptType;
    private BottomSheetDialog bottomSheetDialog;
    private PopupWindow popupWindow;
    private View popupView;

    private boolean showHeader, showTitle, showBack, statusBarTxtBlack;

    /**
     * Stays null until initWebView runs, which is why canWebViewGoBack and onDestroyView check for
     * null.
     */
    public X5WebView webView;
    /**
     * Used only by onUserLoginEvent, when link is empty.
     */
    private String defaultUrl = "https://home.newsapp.example/h5/10012.html";
    private String defaultTitle = "";

    /**
     * Set only for an unsupported-scheme error; while true, onPageFinished leaves the error layout
     * visible. The share dialog's refresh clears it before reloading.
     */
    private boolean loadError;
    private ShareDialog shareDialog;
    private PermissionDialog permissionDialog;

    // 文件选择器的请求码
    private int requestCodeFileChooser = 1234;
    /**
     * These two codes are not compared by name in onActivityResult; their results fall into its
     * last branch, which reads intent.getData().
     */
    private int requestCodeVideo = 1235;
    private int requestCodeFile = 1236;


    private Uri cameraUri;

    /**
     * Puts no SHOW_HEADER key, so initView falls back to its default of true and the title bar is
     * shown.
     */
    public static WebFragment newInstance(String link, String title, boolean showTitle, boolean showBack,
                                          int statusBarColor, boolean statusBarTxtColorBlack) {
        Bundle bundle = new Bundle();
        bundle.putString("LINK", link);
        bundle.putString("TITLE", title);
        bundle.putBoolean("SHOW_TITLE", showTitle);
        bundle.putBoolean("SHOW_BACK", showBack);
        bundle.putInt("STATUS_BAR_COLOR", statusBarColor);
        bundle.putBoolean("STATUS_BAR_TXT_COLOR_BLACK", statusBarTxtColorBlack);

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, but the caller also decides whether the whole title bar is shown.
     */
    public static WebFragment newInstanceWithHeader(String link, String title, boolean showHeader, boolean showTitle,
                                                    boolean showBack, int statusBarColor, boolean statusBarTxtColorBlack) {
        Bundle bundle = new Bundle();
        bundle.putString("LINK", link);
        bundle.putString("TITLE", title);
        bundle.putBoolean("SHOW_HEADER", showHeader);
        bundle.putBoolean("SHOW_TITLE", showTitle);
        bundle.putBoolean("SHOW_BACK", showBack);
        bundle.putInt("STATUS_BAR_COLOR", statusBarColor);
        bundle.putBoolean("STATUS_BAR_TXT_COLOR_BLACK", statusBarTxtColorBlack);

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lets the host check for web history before handling back itself; this is false before
     * initWebView has run.
     */
    public boolean canWebViewGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * The finish button, which closes the activity outright, is shown only while the web view has
     * history to go back through.
     */
    private void updateTitleBarFinish(WebView view) {
        Log.i("canGoBack", view.canGoBack() + "");
        if (view.canGoBack()) {
            findView(R.id.title_bar_finish).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.title_bar_finish).setVisibility(View.GONE);
        }
    }

    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void copyToClipboard(String message, String tip) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Stores the message as plain text with no label, replacing the current clipboard
            // content.
            ClipData clip = ClipData.newPlainText(null, message);
            clipboard.setPrimaryClip(clip);
            // An empty or null tip copies the message silently.
            if (!TextUtils.isEmpty(tip)) {
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void toChgMobilePage() {
            openActivity(ChangeMobileActivity.class);
        }

        @JavascriptInterface
        public void toLoginPage() {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Handles the array-style upload callback after a result on requestCodeFileChooser. When the
     * result is OK, data in the intent becomes a one-element array. A missing intent means a
     * camera capture wrote to cameraUri, so that is sent. Anything else sends null. The callback
     * is always cleared at the end so the next chooser starts fresh.
     */
    private void handleFileChooserResultArray(int resultCode, Intent intent) {
        Log.i("ZhaoM", "返回调用方法--chooseAbove");
        if (resultCode == Activity.RESULT_OK) {
            // Runs before the callback is answered, so the media store is told about the cameraUri
            // file whichever source supplied the result.
            notifyMediaScanner();
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    Uri[] uris = {intent.getData()};
                    for (int i = 0; i < uris.length; i++) {
                        Log.i("ZhaoM", uris[i].toString());
                    }
                    filePathCallbackArray.onReceiveValue(uris);
                } else {
                    filePathCallbackArray.onReceiveValue(null);
                }
            } else {
                Log.i("ZhaoM", "自定义结果：" + cameraUri.toString());
                filePathCallbackArray.onReceiveValue(new Uri[]{cameraUri});
            }
        } else {
            filePathCallbackArray.onReceiveValue(null);
        }
        filePathCallbackArray = null;
    }

    /**
     * Single-Uri counterpart of handleFileChooserResultArray, with the same rules: intent data
     * first, then cameraUri when there is no intent, and null otherwise.
     */
    private void handleFileChooserResult(int resultCode, Intent intent) {
        Log.i("ZhaoM", "返回调用方法--chooseBelow");
        if (resultCode == Activity.RESULT_OK) {
            notifyMediaScanner();
            if (intent != null) {
                Uri result = intent.getData();
                if (result != null) {
                    Log.i("ZhaoM", result.toString());
                    filePathCallback.onReceiveValue(result);
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            } else {
                Log.i("ZhaoM", "自定义结果：" + cameraUri.toString());
                filePathCallback.onReceiveValue(cameraUri);
            }
        } else {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
    }

    /**
     * Creates the share dialog and its listeners once, then reuses it. On each call a new
     * NewsDetailBean is filled with the current link and the web view's current page title, so a
     * reused dialog never shares a stale page.
     */
    private void showShareDialog() {
        NewsDetailBean nb = new NewsDetailBean();
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
            nb.setLink(link);
            nb.setTitle(webView.getTitle());
            shareDialog.setNewsDetail(nb);
            shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onRefresh() {
                    // loadError is cleared first so that the onPageFinished after the reload hides
                    // the error layout again.
                    loadError = false;
                    webView.setVisibility(View.VISIBLE);
                    mProgressbarEmptyLayout.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.VISIBLE);
                    mLoading.playAnimation();
                    webView.reload();
                }
            });
            shareDialog.setShareDialogCallback(new ShareDialog.ShareDialogCallback() {
                @Override
                public void onShareComplete() {
                }
            });
        } else {
            nb.setLink(link);
            nb.setTitle(webView.getTitle());
            shareDialog.setNewsDetail(nb);
        }
        shareDialog.show();
    }

    /**
     * Expects initWebView to have run; callers pair it with canWebViewGoBack.
     */
    public void goBackInWebView() {
        webView.goBack();
    }

    /**
     * Needs rootLayout to be bound, so it is called at the end of initView. The web view is
     * created in code and fills rootLayout. The JS bridge and both clients are attached before
     * loadUrl, so the first page already gets callbacks; a null link loads nothing useful.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView = new X5WebView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        rootLayout.addView(webView);

        webView.addJavascriptInterface(new JsBridge(context), "AndroidWebView");

        WebChromeClient webChromeClient = new WebChromeClient() {
            // This is not an override; the three-argument openFileChooser calls it after storing
            // the accept type. The callback has to be stored before launchFileChooser so a result
            // has somewhere to go.
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
                Log.i("ZhaoM", "运行方法 openFileChooser-1");
                filePathCallback = uploadFile;
                launchFileChooser();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Location prompts are handed to WebNewsDetailActivity.askLocation with the page
                // origin and the callback that grants or denies access.
                WebNewsDetailActivity.askLocation(context, origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("xxx", "onProgressChanged=====" + newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> uploadMsg,
                                             FileChooserParams fileChooserParams) {
                // When the page gives no accept types, acceptType keeps whatever an earlier
                // request set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (fileChooserParams.getAcceptTypes().length > 0) {
                        acceptType = fileChooserParams.getAcceptTypes()[0];
                    }
                }
                filePathCallbackArray = uploadMsg;
                launchFileChooser();
                // Returning true tells the web view the app will answer uploadMsg itself, through
                // onActivityResult or the bottom sheet's cancel.
                return true;
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile,
                                        String acceptType,
                                        String capture) {
                Log.i("ZhaoM", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                // Qualified because the parameter shadows the field of the same name.
                WebFragment.this.acceptType = acceptType;
                openFileChooser(uploadFile);
            }
        };

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The loading animation stops on every finished page, but the error layout is
                // hidden only when no unsupported-scheme error was flagged.
                mLoading.cancelAnimation();
                mLoading.setVisibility(View.GONE);
                if (!loadError)
                    mProgressbarEmptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.i("xxx", "onReceivedError======");
                // Only ERROR_UNSUPPORTED_SCHEME swaps the page for the error view; other error
                // codes just log and leave the page as it is.
                if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                    loadError = true;
                    mProgressbarEmptyLayout.setVisibility(View.VISIBLE);
                    mProgressbarEmptyTv.setVisibility(View.VISIBLE);
                    WebFragment.this.webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.i("xxx", url + "");
                // Web links and androidamap: links stay in the web view, and the finish button is
                // shown because the navigation adds history. Any other scheme, for example a tel:
                // link, is wrapped in an ACTION_VIEW intent for another app.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("androidamap:")) {
                    findView(R.id.title_bar_finish).setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                // Other schemes are handed to an external app
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    WebFragment.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        webView.setWebChromeClient(webChromeClient);

        webView.loadUrl(link);
    }

    /**
     * Returns null: this fragment works without a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {

    }

    /**
     * statusBarTxtBlack decides between dark and light status bar text. initView reads it before
     * calling here, with dark text as the default.
     */
    @Override
    public void initStatusBar() {
        if (statusBarTxtBlack) {
            setStatusBarTextDark();
        } else {
            setStatusBarTextLight();
        }
    }

    @Override
    public void onPageEnter() {
        // The stored article id is read only for the log line; the page-enter event itself goes to
        // MyApp.
        String id = (String) SharedPrefs.get("temp_article_id", "");
        Log.e("xxx", WebFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + id);
        MyApp.getInstance().onPageEnter();
    }

    @Override
    public void onPageLeave() {
        MyApp.getInstance().onPageLeave();
        Log.e("xxx", WebFragment.class.getSimpleName() + "=leavePageTOSHWAnalytics====" + pageId);
    }

    /**
     * Defaults when a key is missing: header shown, title hidden, back shown, dark status bar
     * text. Without any arguments all flags stay false, link stays null and the status bar is not
     * set here. The right-hand image always becomes the "more" button that opens the share dialog.
     * initWebView runs last so rootLayout and the views it changes are already set up.
     */
    @Override
    public void initView() {
        if (null != getArguments()) {
            link = getArguments().getString("LINK");
            title = getArguments().getString("TITLE");
            showHeader = getArguments().getBoolean("SHOW_HEADER", true);
            showTitle = getArguments().getBoolean("SHOW_TITLE", false);
            showBack = getArguments().getBoolean("SHOW_BACK", true);

            mTitleBarTitle.setText(title);
            if (!showHeader) {
                mTitleBar.setVisibility(View.GONE);
            }
            if (!showTitle) {
                mTitleBarTitleWrapper.setVisibility(View.GONE);
            }

            statusBarTxtBlack = getArguments().getBoolean("STATUS_BAR_TXT_COLOR_BLACK", true);
            initStatusBar();
            if (!showBack) {
                mTitleBarBack.setVisibility(View.GONE);
            }
        }

        mTitleBarRightImg.setImageResource(R.mipmap.title_bar_more);
        mTitleBarRightImg.setVisibility(View.VISIBLE);

        mLoading.playAnimation();

        initWebView();
    }

    /**
     * Forwards results to the same PermissionManager singleton that the bottom sheet and this
     * callback use for their requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns early when no page is waiting on an upload, so results for unrelated requests are
     * ignored. A non-OK result answers whichever callback is pending with null and clears it. OK
     * results are then routed by request code: requestCodeFileChooser, the PictureSelector album
     * pick, or any other code read as plain intent data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (filePathCallback == null && filePathCallbackArray == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {// 点取消时
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }

        // 针对文件选择(和拍照)的处理
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeFileChooser) {
                if (filePathCallback != null) {
                    handleFileChooserResult(resultCode, intent);
                } else if (filePathCallbackArray != null) {
                    handleFileChooserResultArray(resultCode, intent);
                } else {
                    ToastUtil.show("");
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Album picks come from PictureSelector. Each selected path is parsed into a Uri;
                // an array callback gets all of them, while a single callback gets only the first.
                // For example, three picks give the page three Uris, or just the first one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList == null || selectList.size() == 0) return;

                int len = selectList.size();
                Uri[] uris = new Uri[len];
                for (int i = 0; i < len; i++) {
                    uris[i] = Uri.parse(selectList.get(i).getPath());
                }

                if (filePathCallbackArray != null) {
                    filePathCallbackArray.onReceiveValue(uris);
                    filePathCallbackArray = null;
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(uris[0]);
                    filePathCallback = null;
                } else {
                    ToastUtil.show("");
                }
            } else {
                // Covers requestCodeVideo and requestCodeFile; the data Uri, or null, is wrapped
                // in a one-element array for array callbacks.
                Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
                if (filePathCallbackArray != null) {
                    filePathCallbackArray.onReceiveValue(new Uri[]{result});
                    filePathCallbackArray = null;
                } else if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                } else {
                    ToastUtil.show("");
                }
            }
        }
    }

    @OnClick({
            R.id.title_bar_back,
            R.id.title_bar_right_img,
            R.id.title_bar_finish
    })
    public void onClick(View view) {
        // Back first steps through web history and only closes the activity when there is none;
        // the finish button always closes it.
        switch (view.getId()) {
            case R.id.title_bar_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    // Build.VERSION.SDK is the API level as a string, so it is parsed before
                    // comparing.
                    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Called after goBack so the finish button follows the history that
                        // remains.
                        updateTitleBarFinish(webView);
                    }
                    return;
                }
                getActivity().finish();
                break;

            case R.id.title_bar_right_img:
                showShareDialog();
                break;

            case R.id.title_bar_finish:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The web view client is removed and the view is detached from rootLayout before
        // destroy(), so nothing drives a destroyed view. super runs last, after these views are no
        // longer needed.
        PermissionManager.getInstance().release();
        if (null != webView) {
            webView.setWebViewClient(null);
            rootLayout.removeView(webView);

            webView.destroy();
        }
        mLoading.cancelAnimation();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new global layout listener is added on every resume; each layout pass checks whether
        // the soft keyboard is up.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                isKeyboardShowing(rootLayout);
            }

        });
    }

    // 判断键盘是否显示
    private boolean isKeyboardShowing(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();

        // 计算出可见屏幕的高度
        int displayHeight = r.bottom;

        // 获得屏幕高度与可见高度之差
        int softInputHeight = screenHeight - displayHeight;

        // A gap over 100 px counts as the keyboard. For example, root height 2400 with a visible
        // bottom of 1500 gives 900, which is true; a gap of 0 is false.
        if (softInputHeight > 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the main thread, so it can touch the web view. An empty link is replaced by
     * defaultUrl, and that value is stored back into link. Then uid and token are appended as
     * query parameters: "&uid=" when the link already has '?', otherwise "?uid=". The stored link
     * itself stays without them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LoginSuccessEvent event) {
        UserInfoBean userInfoBean = UserSession.getUserInfo();
        StringBuffer stringBuffer = new StringBuffer().append(link = TextUtils.isEmpty(link) ? defaultUrl : link).append(link.contains("?") ? "&uid=" : "?uid=")
                .append(userInfoBean.getId()).append("&token=").append(UserSession.getToken());
        webView.loadUrl(stringBuffer.toString());
    }

    /**
     * Reloads the current page on the main thread so it shows the updated mobile number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileUpdate(MobileUpdateEvent event) {
        webView.reload();
    }

    //--打开文件选择器
    private void launchFileChooser() {
        Log.i("mAcceptType", acceptType);
        try {
            if ("image/*".equals(acceptType)) {
                String capturePath = String.valueOf(Environment.getExternalStorageDirectory()) +
                        File.separator +
                        Environment.DIRECTORY_PICTURES +
                        File.separator;
                // The file name is IMG_ plus the current time in yyyyMMdd_HHmmss form and .jpg, so
                // each capture gets its own file in the public Pictures directory.
                String fileName = "IMG_" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                cameraUri = Uri.fromFile(new File(capturePath + fileName));

                showPictureSelectDialog();
            } else if ("video/*".equals(acceptType)) {
                Intent camcorderIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                camcorderIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                camcorderIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);

                Intent videoIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                Intent chooserIntent = Intent.createChooser(videoIntent, "");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camcorderIntent});
                startActivityForResult(chooserIntent, requestCodeVideo);
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, ""), requestCodeFile);
            }
        } catch (Exception e) {
            ToastUtil.show("");
        }
    }

    //--通知媒体更新
    private void notifyMediaScanner() {
        // Broadcasts cameraUri whatever the source of the result, asking the media scanner to
        // index that file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * The popup is inflated once and reused, and only its texts change. Storage and camera each
     * get their own title and description; any other permission keeps the previous text. It is
     * shown at the top over the title bar while the system dialog is up, and onPermissionGranted
     * or the denied dialog hides it.
     */
    private void showPermissionTip(String permission) {
        if (popupWindow == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_layout, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        TextView popupDesc = popupView.findViewById(R.id.popup_desc);
        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            popupTitle.setText(getString(R.string.permission_usage_instructions,
                    getString(R.string.permission_storage)));
            popupDesc.setText(R.string.permission_storage_desc);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            popupTitle.setText(getString(R.string.permission_usage_instructions,
                    getString(R.string.permission_camera)));
            popupDesc.setText(R.string.permission_camera_desc);
        }

        popupWindow.showAtLocation(findView(R.id.title_bar), Gravity.TOP, 0, 0);
    }

    /**
     * Built once and reused. Cancelling it by tapping outside, pressing back or tapping the cancel
     * button answers the pending upload with null so the page is not left waiting. The album and
     * camera buttons close it with dismiss(), which does not fire the cancel listener, so the
     * callback stays for onActivityResult.
     */
    private void showPictureSelectDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (filePathCallbackArray != null) {
                        filePathCallbackArray.onReceiveValue(null);
                        filePathCallbackArray = null;
                    }
                }
            });
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select_pictrue, null);
            TextView tv_album = v.findViewById(R.id.tv_select_pictrue_album);
            TextView tv_camera = v.findViewById(R.id.tv_select_pictrue_camera);
            TextView tv_cancel = v.findViewById(R.id.tv_select_pictrue_cancel);

            //去相册
            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onClick(View v) {
                    // Without storage permission this shows the tip and requests it, and the sheet
                    // stays open. With it, the album opens with the argument 9 and the sheet is
                    // dismissed.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        showPermissionTip(Manifest.permission.READ_EXTERNAL_STORAGE);
                        PermissionManager.getInstance().with(getActivity())
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .request(WebFragment.this);
                    } else {
                        CameraUtil.openAlbum(getActivity(), 9);
                        bottomSheetDialog.dismiss();
                    }
                }
            });

            //打开摄像头
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the album button, but for the camera. When the request
                    // succeeds, onPermissionGranted opens the camera and dismisses the sheet.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED) {
                        showPermissionTip(Manifest.permission.CAMERA);
                        PermissionManager.getInstance().with(getActivity())
                                .permission(Manifest.permission.CAMERA).request(WebFragment.this);
                    } else {
                        CameraUtil.openCamera(getActivity());
                        bottomSheetDialog.dismiss();
                    }
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.cancel();
                }
            });

            bottomSheetDialog.setContentView(v);
        }

        bottomSheetDialog.show();
    }

    /**
     * The tip popup is hidden on any grant. A camera grant goes straight on to the camera. A
     * location grant turns on geolocation and calls the page's webviewGetPos script function. A
     * storage grant has no branch here, so it only hides the tip.
     */
    @Override
    public void onPermissionGranted(String permission) {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        if (Manifest.permission.CAMERA.equals(permission)) {
            CameraUtil.openCamera(getActivity());
            bottomSheetDialog.dismiss();
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            webView.getSettings().setGeolocationEnabled(true);
            webView.loadUrl("javascript:webviewGetPos()");
            LogUtil.debug("", "");
        }
    }

    /**
     * The dialog is created once and reused. Cancel just hides the permission tip, while confirm
     * hides it and opens the app's system settings through PermissionManager.
     */
    @Override
    public void onPermissionDenied(String permission) {
        LogUtil.debug("", permission + "");
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(context, "权限请求失败，要正常使用需前往设置同意权限?");
            permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onCancel() {
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                }

                @Override
                public void onConfirm() {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    PermissionManager.getInstance().openSettings(context);
                }
            });
        }
        permissionDialog.show();
    }
}
