/*
 * Handles callbacks from the JPush SDK as a JPushMessageReceiver subclass. The alias, tag,
 * tag-check and mobile-number results go straight to the superclass. Command, connection,
 * custom-message, registration, and notification arrival or dismissal events are only written to
 * the error log. Opening a notification starts MainActivity with the notification's title and
 * content as extras. Tapping a notification-bar button resets the badge count and clears local
 * notifications.
 */
package com.norlarix.pinpintan.JPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.norlarix.pinpintan.ui.activity.MainActivity;

public class PushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e("PushMessageReceiver", "[onConnected] " + b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // A badge number of 0 removes the count from the launcher icon before local notifications
        // are cleared.
        JPushInterface.setBadgeNumber(context, 0);
        JPushInterface.clearLocalNotifications(context);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        // The superclass runs first; b is logged as whether notifications are on and i as the
        // source of the check.
        super.onNotificationSettingsCheck(context, b, i);
        Log.e("PushMessageReceiver", "[onNotificationSettingsCheck] isOn:" + b + "," + "source:" + i);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + notificationMessage);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + message);

        // Any Throwable from building or starting the intent is caught and dropped, so the
        // callback returns normally.
        try {
            //打开自定义的Activity
            Intent i = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // The title and content are stored under JPush's own extra keys, so whoever reads them
            // must use these same JPushInterface constants to get them back.
            bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
            bundle.putString(JPushInterface.EXTRA_ALERT, message.notificationContent);
            i.putExtras(bundle);
            // NEW_TASK is needed because the receiver's context is not an Activity; CLEAR_TOP
            // removes any activities stacked above an existing MainActivity in that task instead
            // of adding another copy on top.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e("PushMessageReceiver", "[onRegister] " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
