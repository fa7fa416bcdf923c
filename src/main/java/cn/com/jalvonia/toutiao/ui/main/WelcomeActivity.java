/*
 * Acts as the launch screen and decides where the app goes on each start. onCreate first closes a
 * duplicate launcher start, then treats an intent carrying a notification payload as a
 * notification tap: it routes the tap and finishes. Otherwise two persisted flags gate the flow.
 * Without "agreement_state" the agreement dialog and its exit-confirmation dialog are shown; with
 * it but without "permission_check" permissions are requested through PermissionManager, whose
 * results arrive in onPermissionGranted or onPermissionDenied. goNextPage then either runs a
 * one-second timer to GuideActivity or asks the presenter for welcome data, whose callbacks open
 * MainActivity.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.MyReceiverBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.bean.WelcomeBean;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.base.BaseActivity;

import session.UserSession;

import analytics.Analytics;

import annotation.LayoutId;



import java.util.List;

import log.LogUtil;

import manager.AppExitManager;

import mvp.WelcomePresenter;
import mvp.WelcomeView;

import network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionManager;

import utils.SharedPrefs;

import util.StringUtils;

import dialog.PermissionDialog;

@LayoutId(R.layout.act_welcome)
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView, PermissionCallback {
    /**
     * Created on the first call to showAgreementDialog and reused afterwards, so its listener is
     * attached only once.
     */
    public AgreementDialog agreementDialog;
    /**
     * Stays null until startGuideTimer runs; onStop cancels it and onRestart starts it again,
     * which restarts the full one-second countdown.
     */
    public CountDownTimer guideTimer;
    /**
     * Built on the first denial and reused, so repeated denials show the same dialog instead of
     * stacking new ones.
     */
    public PermissionDialog permissionDialog;
    //退出应用确认弹框
    public AgreementDialog exitDialog;

    /**
     * 为 true 时直接进入主页
     */
    public boolean skipGuide = false;

    /**
     * 点击推送自定义消息, 不启动App
     */
    public boolean pushOpened = false;

    /**
     * 已前往下一页：每个获准的权限都回调一次，只走一次
     */
    public boolean nextPageOpened = false;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter gets this activity as its WelcomeView, so the result of loadWelcomeData comes
     * back through onWelcomeLoaded or onWelcomeFailed.
     */
    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second root-level launcher start (ACTION_MAIN with CATEGORY_LAUNCHER) while this task
        // already holds other activities just finishes, so the task returns to what was already
        // open instead of running the welcome flow again.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        //点击推送自定义消息, 不再启动App
        pushOpened = handlePushIntent();
        if (pushOpened) {
            finish();
            return;
        }

        // SharedPrefs.get returns an Object that is cast to Boolean; the FALSE defaults mean a
        // fresh install lands on the agreement dialog.
        if ((Boolean) SharedPrefs.get("agreement_state", Boolean.FALSE)) {
            if ((Boolean) SharedPrefs.get("permission_check", Boolean.FALSE)) {
                // This path, taken when both flags are already stored, reports the app start
                // directly because no dialog will do it.
                goNextPage();
                reportAppStart();
            } else {
                requestPermissions();
            }
        } else {
            showAgreementDialog();
        }
    }

    /**
     * 处理点击通知事件
     */
    public final boolean handlePushIntent() {
        Log.d("jpush", "用户点击打开了通知");

        // The payload is read first from the intent's data URI and, if that is empty, from the
        // "JMessageExtra" string extra.
        String msgContent = null;
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                msgContent = bundle.getString("JMessageExtra");
            }
        }
        Log.w("jpush", "msg content is " + msgContent);

        // No payload means an ordinary launch; returning false lets onCreate continue with the
        // agreement and permission checks.
        if (TextUtils.isEmpty(msgContent)) {
            return false;
        }

        String extras = "";
        try {
            JSONObject msgJson = new JSONObject(msgContent);
            String msgId = msgJson.optString("msg_id");
            byte romType = (byte) msgJson.optInt("rom_type");
            String title = msgJson.optString("n_title");
            String content = msgJson.optString("n_content");
            // n_extras is itself a JSON string that is later mapped to MyReceiverBean; a missing
            // key gives an empty string.
            extras = msgJson.optString("n_extras");

            msgId = String.valueOf(msgId);
            title = String.valueOf(title);
            content = String.valueOf(content);
            extras = String.valueOf(extras);
            String data = "msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras + "\n";

            Log.e("jpush", "jpush:" + data);

            // Gson returns null for an empty extras string, so a notification without extras is
            // reported as opened but routes nowhere.
            MyReceiverBean bean = new Gson().fromJson(extras, MyReceiverBean.class);
            if (bean != null) MyApp.getInstance().handleLink(getApplicationContext(), bean.getId(), bean.getUrl(), null, bean.getType(), null, null);

            // Sends the message id, ROM type and raw payload back to JPush so the open is counted
            // against that notification.
            JPushInterface.reportNotificationOpened(this, msgId, romType, msgContent);

        } catch (JSONException e) {
            Log.w("jpush", "parse notification error");
        }

        return true;
    }

    @Override
    public void onPermissionGranted(String permission) {
        Log.e("xxx", "permission auth succeed====" + permission);
        // goNextPage runs before the flag is stored; because nextPageOpened is checked first,
        // later grant callbacks change nothing beyond rewriting the same flag.
        goNextPage();
        SharedPrefs.put("permission_check", Boolean.TRUE);
    }

    @Override
    public void onPermissionDenied(String permission) {
        Log.e("xxx", "permission auth failed====" + permission);
        // On a denial the user either continues without the permission or is sent to the system
        // settings.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(context, "权限请求失败，要正常使用需前往设置同意权限?");
            permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onCancel() {
                    // Cancelling continues into the app and records the check so later starts skip
                    // the request.
                    goNextPage();
                    SharedPrefs.put("permission_check", Boolean.TRUE);
                }

                @Override
                public void onConfirm() {
                    // Confirming opens the settings page and also marks the check as done, so the
                    // next cold start goes straight to goNextPage.
                    PermissionManager.getInstance().openSettings(context);
                    SharedPrefs.put("permission_check", Boolean.TRUE);
                }
            });
        }
        permissionDialog.show();
    }

    @Override
    public void onWelcomeFailed(String data) {
        // On failure MainActivity opens without welcome extras; calling
        // overridePendingTransition(0, 0) right after finish suppresses the transition animation.
        openActivity(MainActivity.class);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onWelcomeLoaded(WelcomeBean data) {
        Bundle bundle = new Bundle();
        // One specific id sets the welcome flag on the application object; any other id leaves
        // that flag as it was.
        if (data.getId() == 1863) {
            MyApp myApp = (MyApp) getApplication();
            myApp.setWelcomeFlag(true);
        }
        // MainActivity reads the welcome content from these keys: article_id, pic, url, title and
        // time.
        bundle.putString("article_id", data.getArticle_id());
        bundle.putString("pic", data.getPic());
        bundle.putString("url", data.getUrl());
        bundle.putString("title", data.getTitle());
        bundle.putInt("time", data.getTime());
        openActivityWithBundle(MainActivity.class, bundle);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what makes PermissionManager call onPermissionGranted or
        // onPermissionDenied on this activity.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        pushOpened = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 离开时停下的引导倒计时，回来后重新开始
        if (guideTimer != null) {
            guideTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps GuideActivity from opening while this screen is not visible.
        if (guideTimer != null) {
            guideTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {

        // Releases the PermissionManager singleton's hold before the activity is torn down.
        PermissionManager.getInstance().release();
        super.onDestroy();
    }

    public final void goNextPage() {
        // The flag is set on the first call and never cleared, so the guide timer or the
        // welcome-data load starts at most once per activity instance.
        if (nextPageOpened) return;
        nextPageOpened = true;
        // "guide_state" false means the guide has not been completed yet, so the timer leads to
        // GuideActivity; true goes to enterApp.
        if ((Boolean) SharedPrefs.get("guide_state", false)) {
            enterApp();
        } else {
            startGuideTimer();
        }
    }

    /**
     * 是否存在其他页面
     */
    public final boolean isOtherActivityOnTop() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the front task; on Android 5.0 and later it only
        // reports the caller's own tasks. An empty list gives false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            LogUtil.debug("xxx", "numActivities=============" + tasks.get(0).numActivities);
            //栈顶Activity不是WelcomeActivity，则肯定还有其他Activity
            if (!tasks.get(0).topActivity.getClassName().equals(WelcomeActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入应用页面：栈中已有其他Activity时直接打开主页
     */
    public final void enterApp() {
        // Another activity on top of the task, or skipGuide set, opens MainActivity at once
        // without loading welcome data.
        if (isOtherActivityOnTop() || skipGuide) {
            openActivity(MainActivity.class);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // The result arrives asynchronously through onWelcomeLoaded or onWelcomeFailed, and both
        // of those finish this activity.
        getPresenter().loadWelcomeData();
    }

    public final void startGuideTimer() {
        // Both the total duration and the tick interval are 1000 ms with an empty onTick, so this
        // works as a one-second delay before GuideActivity opens.
        guideTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                openActivity(GuideActivity.class);
                finish();
            }
        };
        guideTimer.start();
    }

    /**
     * 应用启动
     */
    public final void reportAppStart() {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // userId and sex are added only for a logged-in user; anonymous starts report just ip and
        // siteId.
        if (UserSession.isLogin()) {
            UserInfoBean bean = UserSession.getUserInfo();
            paramsMap.put("userId", UserSession.getUserId());
            paramsMap.put("sex", bean.getSex());
        }
        // On Wi-Fi the Wi-Fi interface address is used, otherwise the local network address.
        paramsMap.put("ip", NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress());
        paramsMap.put("siteId", "YOUR_SITE_ID");
        Analytics.track("startApp", paramsMap, true);
    }

    public final void showAgreementDialog() {
        if (agreementDialog == null) {
            // The message argument is empty; the title and the two button labels are set right
            // after.
            agreementDialog = new AgreementDialog(context, "");
            agreementDialog.setDialogTitle("用户协议及隐私政策");
            agreementDialog.setButtonTexts("不同意", "同意");
            agreementDialog.setAgreementListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onNegativeClick() {
                    // Declining does not exit straight away; it opens the exit dialog as a second
                    // chance.
                    showExitDialog();
                }

                @Override
                public void onPositiveClick() {
                    // The flag is stored before permissions are requested, so a restart during the
                    // permission prompt skips the agreement dialog.
                    SharedPrefs.put("agreement_state", Boolean.TRUE);
                    MyApp.getInstance().onAgreementAccepted();
                    reportAppStart();
                    requestPermissions();
                }

                @Override
                public void onPrivacyPolicyClick() {
                    // The policy and terms pages open in HtmlPageActivity over the dialog without
                    // dismissing it.
                    HtmlPageActivity.start(context, "https://www.news-app.example/docs/privacy.html", null, null);
                }

                @Override
                public void onUserAgreementClick() {
                    HtmlPageActivity.start(context, "https://www.news-app.example/docs/service.html", null, null);
                }
            });
        }
        // The agreement dialog is shown only when neither it nor the exit dialog is already on
        // screen, so the two never stack.
        if (!agreementDialog.isShowing() && (exitDialog == null || (exitDialog != null && !exitDialog.isShowing()))) {
            agreementDialog.show();
        }
    }

    public final void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AgreementDialog(context, "");
            exitDialog.setDialogTitle("温馨提示");
            exitDialog.setButtonTexts("退出应用", "同意并继续");
            exitDialog.setAgreementListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onNegativeClick() {
                    // Leaving through AppExitManager ends the app without storing the agreement
                    // flag, so the next start asks again.
                    AppExitManager.getInstance().exitApp(WelcomeActivity.this);
                }

                @Override
                public void onPositiveClick() {
                    // Accepting here matches the agreement dialog's accept path except that no
                    // app-start event is reported.
                    SharedPrefs.put("agreement_state", Boolean.TRUE);
                    MyApp.getInstance().onAgreementAccepted();
                    requestPermissions();
                }

                @Override
                public void onPrivacyPolicyClick() {
                    HtmlPageActivity.start(context, "https://www.news-app.example/docs/privacy.html", null, null);
                }

                @Override
                public void onUserAgreementClick() {
                    HtmlPageActivity.start(context, "https://www.news-app.example/docs/service.html", null, null);
                }
            });
        }
        // Each decline from the agreement dialog reuses this one instance and shows it only when
        // it is not already visible.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    public final void requestPermissions() {
        // All three permissions go in a single request with this activity as the callback; they
        // are normal-protection permissions that Android grants at install time.
        PermissionManager.getInstance()
                .with(this)
                .permission(Manifest.permission.ACCESS_NETWORK_STATE)
                .permission(Manifest.permission.INTERNET)
                .permission(Manifest.permission.ACCESS_WIFI_STATE)
                .request(this);
    }

    public final void openPushTarget(Context context, String id, String type, String link) {
        Intent intent = null;
        if (!TextUtils.isEmpty(link)) {
            if (link.startsWith("jalvonia://channel_")) {
                String col = link.replaceFirst("jalvonia://channel_", "");
                Bundle bundle = new Bundle();
                bundle.putString("COLUMN_ID", col);
                intent = new Intent(context, NewsListActivity.class);
                // NEW_TASK is needed because the given context may not be an activity; CLEAR_TOP
                // reuses an existing instance of the target lower in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (link.startsWith("jalvonia://article_")) {
                String news = link.replaceFirst("jalvonia://article_", "");
                // Article and lianbo links both open NewsDetailActivity with the same bundle
                // builder; only the prefix they strip differs.
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(news, type, true);
                intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (link.startsWith("jalvonia://lianbo_")) {
                String lianbo = link.replaceFirst("jalvonia://lianbo_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(lianbo, type, true);
                intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (link.startsWith("jalvonia://zt_")) {
                //专题
                String zt = link.replaceFirst("jalvonia://zt_", "");
                // Topic links build their arguments through NewsTopicActivity.buildArgs from the
                // stripped id.
                Bundle bundle = NewsTopicActivity.buildArgs(zt);
                intent = new Intent(context, NewsTopicActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (link.startsWith("jalvonia://wxMiniProgram_")) {
              //小程序
                String miniProgramId = link.replaceFirst("jalvonia://wxMiniProgram_", "");
                String appId = "YOUR_WECHAT_APP_ID"; // 填移动应用(App)的 AppId，非小程序的 AppID
                // The WeChat API is created with the mobile app's own AppId, while the request's
                // userName carries the mini program id taken from the link, and the release build
                // is launched.
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = miniProgramId; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版

                api.sendReq(req);
            } else if (link.startsWith("jalvonia://service_")) {
                //服务详情
                String service = link.replaceFirst("jalvonia://service_", "");
                Bundle bundle = new Bundle();
                bundle.putString("ID", service);
                intent = new Intent(context, ServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (link.startsWith("http://") || link.startsWith("https://")) {

                Bundle bundle = new Bundle();

                intent = new Intent(context, WebNewsDetailActivity.class);

                bundle.putString("news_id", id);
                bundle.putString("share_url", link);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        } else {

            // Without a link, a non-empty id alone opens the news detail page, using type for the
            // bundle.
            if (StringUtils.isNotEmpty(id)) {
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true);
                intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                type.equals("baoliao");
            }

        }

    }
}
