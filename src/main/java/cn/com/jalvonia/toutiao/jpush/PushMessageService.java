/*
 * JPush callback service whose overridden methods JPush invokes as events happen. Each arriving
 * notification increments a counter stored under message_num in SharedPrefs and mirrors it through
 * BadgeHelper. Opening any notification resets both to zero, so the counter tracks notifications
 * that arrived since the last open. Opened notifications have their extras parsed with Gson and
 * passed to MyApp.handleLink, while registration ids and custom messages are rebroadcast inside
 * the app on one shared action. The other callbacks only log, and none of the callbacks call
 * openNotificationTarget.
 */
package cn.com.jalvonia.toutiao.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.MyReceiverBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import utils.SharedPrefs;

import badge.BadgeHelper;

import util.StringUtils;

public class PushMessageService extends JPushMessageService {
    public final void openNotificationTarget(Context context, String id, String type, String dataHref) {
        if (!TextUtils.isEmpty(dataHref)) {
            if (dataHref.startsWith("jalvonia://channel_")) {
                String column_id = dataHref.replaceFirst("jalvonia://channel_", "");
                Bundle bundle = new Bundle();
                bundle.putString("COLUMN_ID", column_id);
                Intent intent = new Intent(context, NewsListActivity.class);
                // NEW_TASK is required when the given context is not an activity, which lets this
                // run from the service's callbacks.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://article_")) {
                String news_id = dataHref.replaceFirst("jalvonia://article_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(news_id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://lianbo_")) {
                // The lianbo prefix reuses the article path, so both open NewsDetailActivity with
                // the stripped id.
                String news_id = dataHref.replaceFirst("jalvonia://lianbo_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(news_id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://zt_")) {
                String topic_id = dataHref.replaceFirst("jalvonia://zt_", "");
                Bundle bundle = NewsTopicActivity.buildArgs(topic_id);
                Intent intent = new Intent(context, NewsTopicActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (dataHref.startsWith("jalvonia://wxMiniProgram_")) {
                String wx_mini_program_id = dataHref.replaceFirst("jalvonia://wxMiniProgram_", "");
                // The launch goes through the WeChat SDK with the stripped id as the mini-program
                // user name and the release build type; no activity of this app is started.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wx_mini_program_id; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else if (dataHref.startsWith("jalvonia://service_")) {
                String service_id = dataHref.replaceFirst("jalvonia://service_", "");
                Bundle bundle = new Bundle();
                bundle.putString("ID", service_id);
                Intent intent = new Intent(context, ServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ((dataHref.startsWith("http://")) || (dataHref.startsWith("https://"))) {
                // 如果打开的地址为http或https协议，打开原网址
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, WebNewsDetailActivity.class);
                // news_id comes from the separate id argument, not from the URL, and may be null.
                bundle.putString("news_id", id);
                bundle.putString("share_url", dataHref);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            // With no href, a non-empty id is treated as an article id.
            if (StringUtils.isNotEmpty(id)) {
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("baoliao".equals(type)) {
            }
        }
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e("PushMessageService", "[onConnected] " + connected);
    }

    @Override
    public void onRegister(Context context, String rid) {
        Log.e("PushMessageService", "[onRegister] " + rid);
        // Broadcasts the registration id on the com.jiguang.demo.message action, and setPackage
        // limits delivery to receivers in this app. onMessage uses the same action with a msg
        // extra instead of rid, so receivers must tell the two apart by their extra.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("rid", rid);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + message);
        Log.e("PushMessageService", "peng" + message.toString());

        // Opening any notification clears the unread count; this must stay the same key that
        // onNotifyMessageArrived increments.
        SharedPrefs.put("message_num", 0);

        // The badge is cleared together with the stored counter so the two stay equal.
        BadgeHelper.setBadgeCount(context, 0);

        String extra = message.notificationExtras;
        // notificationExtras holds a JSON string. Gson maps it to MyReceiverBean, whose id, url
        // and type go to handleLink with the other arguments null.
        MyReceiverBean receiverBean = new Gson().fromJson(extra, MyReceiverBean.class);
        // notifications without extras parse to null
        if (receiverBean != null) {
            MyApp.getInstance().handleLink(context, receiverBean.getId(), receiverBean.getUrl(), null, receiverBean.getType(), null, null);
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra identifies which notification button was tapped.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Only the three extras below are recognised, and each one just logs; any other value
        // reaches the final else.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + message);

        // The stored value is cast to int, so message_num must only ever hold an integer. The
        // default 0 applies before the first notification arrives.
        int messageNum = (int) SharedPrefs.get("message_num", 0);
        Log.e("PushMessageService", "peng messageNum:" + messageNum);
        // Pre-increment: a stored 2 becomes 3, which is written back and passed to the badge.
        int newMessageNum = ++messageNum;

        Log.e("PushMessageService", "peng newMessageNum:" + newMessageNum);
        SharedPrefs.put("message_num", newMessageNum);
        BadgeHelper.setBadgeCount(context, newMessageNum);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // super runs first, so JPush's base handling happens before the log line.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }
}
