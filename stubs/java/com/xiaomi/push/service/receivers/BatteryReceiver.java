/** Stand-in for Xiaomi MiPush's com.xiaomi.push.service.receivers.BatteryReceiver: tracks whether the device is charging (MiPush is not served). */
package com.xiaomi.push.service.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps {@link #isCharging} up to date from the battery broadcasts it is registered for.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static boolean isCharging;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            isCharging = true;
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            isCharging = false;
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
    }
}
