// Stand-in for the JPush SDK's callback service: each intent it is started with is turned into the matching callback an app overrides.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Each start intent is dispatched by action to one callback, with message objects built from its
 * extras. An unknown action calls nothing, and a missing int or boolean extra reads as 0 or false.
 * START_NOT_STICKY means the system does not restart a killed service with a null intent, and a
 * null intent is skipped anyway.
 */
public class JPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            dispatch(intent);
        }
        return START_NOT_STICKY;
    }

    private void dispatch(Intent intent) {
        String action = intent.getAction();
        Bundle extras = JPushMessageReceiver.extras(intent);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(this, JPushMessageReceiver.notification(extras));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(this, JPushMessageReceiver.notification(extras));
        } else if (JPushInterface.ACTION_NOTIFICATION_DISMISSED.equals(action)) {
            onNotifyMessageDismiss(this, JPushMessageReceiver.notification(extras));
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(action)) {
            onMultiActionClicked(this, intent);
        } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(this, extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(this, JPushMessageReceiver.customMessage(extras));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(this, extras.getBoolean(JPushInterface.EXTRA_CONNECTION_CHANGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_SETTINGS_CHECK.equals(action)) {
            onNotificationSettingsCheck(this, extras.getBoolean(JPushInterface.EXTRA_NOTIFICATION_SETTINGS_ON),
                    extras.getInt(JPushInterface.EXTRA_NOTIFICATION_SETTINGS_SOURCE));
        } else if (JPushInterface.ACTION_COMMAND_RESULT.equals(action)) {
            CmdMessage cmd = new CmdMessage();
            cmd.cmd = extras.getInt(JPushInterface.EXTRA_CMD);
            cmd.errorCode = extras.getInt(JPushInterface.EXTRA_CMD_ERROR_CODE);
            cmd.msg = extras.getString(JPushInterface.EXTRA_CMD_MSG);
            onCommandResult(this, cmd);
        }
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** The intent is the one the service was started with; its extras carry the button's extra. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }
}
