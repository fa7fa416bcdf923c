// Stand-in for the JPush SDK's callback receiver: turns the JPushInterface broadcast actions into the callbacks an app overrides.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns four broadcast actions into the matching callbacks, with an empty Bundle for an intent
 * without extras, so each missing key reads as null. In this stub nothing ever calls
 * onAliasOperatorResult, unlike the JPush SDK, which reports alias operations through it.
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = extras(intent);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notification(extras));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notification(extras));
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, customMessage(extras));
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    /** Null means the default notification look; nothing here shows notifications. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    static Bundle extras(Intent intent) {
        Bundle extras = intent.getExtras();
        return extras != null ? extras : new Bundle();
    }

    static NotificationMessage notification(Bundle extras) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = extras.getString(JPushInterface.EXTRA_MSG_ID);
        m.notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        m.notificationContent = extras.getString(JPushInterface.EXTRA_ALERT);
        m.notificationExtras = extras.getString(JPushInterface.EXTRA_EXTRA);
        return m;
    }

    static CustomMessage customMessage(Bundle extras) {
        CustomMessage m = new CustomMessage();
        m.messageId = extras.getString(JPushInterface.EXTRA_MSG_ID);
        m.title = extras.getString(JPushInterface.EXTRA_TITLE);
        m.message = extras.getString(JPushInterface.EXTRA_MESSAGE);
        m.extra = extras.getString(JPushInterface.EXTRA_EXTRA);
        return m;
    }
}
