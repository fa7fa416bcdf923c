package cn.com.jalvonia.toutiao.jpush;

import android.app.Notification;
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
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import badge.BadgeHelper;

import com.google.gson.Gson;

import log.LogUtil;

import utils.SharedPrefs;

public class MyReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        String extras = message.notificationExtras;
        new Gson();
        int msgNum = (int) SharedPrefs.get("message_num", 0);
        LogUtil.e("peng messageNum:" + msgNum);
        msgNum = msgNum + 1;
        LogUtil.e("peng newMessageNum:" + msgNum);
        SharedPrefs.put("message_num", msgNum);
        BadgeHelper.setBadgeCount(context, msgNum);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("xxx", "registrationId=====" + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
    }


    @Override
    public Notification getNotification(Context context, NotificationMessage message) {
        return super.getNotification(context, message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        LogUtil.debug("xxxx", "onNitifyMessageOpened............");
        LogUtil.debug("xxx", "peng" + message.toString());
        SharedPrefs.put("message_num", 0);
        BadgeHelper.setBadgeCount(context, 0);
        String extras = message.notificationExtras;
        MyReceiverBean receiverBean = new Gson().fromJson(extras, MyReceiverBean.class);
        // notifications without extras parse to null
        if (receiverBean != null) {
            MyApp.getInstance().handleLink(context, receiverBean.getId(), receiverBean.getUrl(), null, receiverBean.getType(), null, null);
        }
    }

}
