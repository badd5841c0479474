/** Stand-in for Xiaomi MiPush's com.xiaomi.push.service.SettingsManager: the push client's settings, kept in preferences (MiPush is not served). */
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings by key; a setting never stored has its default.
 */
public class SettingsManager {

    private static SettingsManager instance;
    private final SharedPreferences prefs;

    private SettingsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mipush_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
