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
    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e("PushMessageService", "[onConnected] " + connected);
    }

    @Override
    public void onRegister(Context context, String rid) {
        Log.e("PushMessageService", "[onRegister] " + rid);
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("rid", rid);
        context.sendBroadcast(intent);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + message);
        Log.e("PushMessageService", "peng" + message.toString());

        SharedPrefs.put("message_num", 0);

        BadgeHelper.setBadgeCount(context, 0);

        String extra = message.notificationExtras;
        MyReceiverBean receiverBean = new Gson().fromJson(extra, MyReceiverBean.class);
        // notifications without extras parse to null
        if (receiverBean != null) {
            MyApp.getInstance().handleLink(context, receiverBean.getId(), receiverBean.getUrl(), null, receiverBean.getType(), null, null);
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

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

        int messageNum = (int) SharedPrefs.get("message_num", 0);
        Log.e("PushMessageService", "peng messageNum:" + messageNum);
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
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }
}
