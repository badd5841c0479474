/*
 * Reacts to screen-off and screen-on broadcasts by checking whether WebSocketClientService appears
 * among the running services. On screen-on it starts the service when it is not listed, and
 * otherwise calls onNetworkStateChanged(false) on the live instance. On screen-off it calls
 * onNetworkStateChanged(true) only when the service is not listed, through whatever instance
 * getInstance returns.
 */
package com.norlarix.pinpintan.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norlarix.pinpintan.service.WebSocketClientService;

import java.util.List;

public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Scans at most 40 running services reported by ActivityManager and returns true on the first
     * whose class name matches exactly. A null manager or an empty list gives false.
     */
    public boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager != null ? manager.getRunningServices(40) : null;
        boolean isRunning = false;
        int servicesSize = runningServices != null ? runningServices.size() : 0;
        if (servicesSize <= 0) {
            return false;
        }
        for (int i = 0; i < servicesSize; i++) {
            if (runningServices.get(i).service.getClassName().equals(
                    serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // The class name is a fixed string, so renaming or moving the service class makes this
            // check always false.
            boolean running = isServiceRunning(context, "com.norlarix.pinpintan.service.WebSocketClientService");
            if (!running) {
                Log.e("TAG", "ScreenReceiver__ACTION_SCREEN_OFF");
                WebSocketClientService service = WebSocketClientService.getInstance();
                // The null check covers the case where no instance is currently held.
                if (service != null) service.onNetworkStateChanged(true);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            boolean running = isServiceRunning(context, "com.norlarix.pinpintan.service.WebSocketClientService");
            if (!running) {
                Log.e("TAG", "ScreenReceiver__ACTION_SCREEN_ON");
                Intent serviceIntent = new Intent(context, WebSocketClientService.class);
                context.startService(serviceIntent);
            } else {
                WebSocketClientService service = WebSocketClientService.getInstance();
                if (service != null) service.onNetworkStateChanged(false);
            }
        }
    }

}
