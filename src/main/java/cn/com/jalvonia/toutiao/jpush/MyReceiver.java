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

import util.StringUtils;

public class MyReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        String extras = message.notificationExtras;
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

    public final void openTarget(final Context context, String id, final String type, final String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            if (StringUtils.isNotEmpty(id)) {
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true);
                Intent intent = new Intent(context, NewsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (type.equals("baoliao")) {
            }
        } else {
            if (shareUrl.startsWith("jalvonia://channel_")) {
                String columnId = shareUrl.replaceFirst("jalvonia://channel_", "");
                Bundle newBundle = new Bundle();
                newBundle.putString("COLUMN_ID", columnId);
                Intent homeItem = new Intent(context, NewsListActivity.class);
                homeItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeItem.putExtras(newBundle);
                context.startActivity(homeItem);
            } else if (shareUrl.startsWith("jalvonia://article_")) {
                String articleKey = shareUrl.replaceFirst("jalvonia://article_", "");
                Bundle mBundle = NewsDetailActivity.buildNewsBundleNoOriginal(articleKey, type, true);
                Intent mIntent = new Intent(context, NewsDetailActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            } else if (shareUrl.startsWith("jalvonia://lianbo_")) {
                String articleKey = shareUrl.replaceFirst("jalvonia://lianbo_", "");
                Bundle mBundle = NewsDetailActivity.buildNewsBundleNoOriginal(articleKey, type, true);
                Intent mIntent = new Intent(context, NewsDetailActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            } else if (shareUrl.startsWith("jalvonia://zt_")) {//专题
                String topicId = shareUrl.replaceFirst("jalvonia://zt_", "");
                Bundle newBundle = NewsTopicActivity.buildArgs(topicId);
                Intent homeItem = new Intent(context, NewsTopicActivity.class);
                homeItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeItem.putExtras(newBundle);
                context.startActivity(homeItem);
            } else if (shareUrl.startsWith("jalvonia://wxMiniProgram_")) {
                String userName = shareUrl.replaceFirst("jalvonia://wxMiniProgram_", "");
                IWXAPI api = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } else if (shareUrl.startsWith("jalvonia://service_")) {
                String serviceId = shareUrl.replaceFirst("jalvonia://service_", "");
                Bundle newBundle = new Bundle();
                newBundle.putString("ID", serviceId);
                Intent homeItem = new Intent(context, ServiceActivity.class);
                homeItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeItem.putExtras(newBundle);
                context.startActivity(homeItem);
            } else if (shareUrl.startsWith("http://") || shareUrl.startsWith("https://")) {
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent(context, WebNewsDetailActivity.class);
                bundle.putString("news_id", id);
                bundle.putString("share_url", shareUrl);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
            }
        }
    }
}
