/** Stand-in for Xiaomi MiPush's com.xiaomi.push.service.RegionManager: the push region of this device (MiPush is not served). */
package com.xiaomi.push.service;

import android.content.Context;

import java.util.Locale;

/**
 * The push region: "China" on a device set to China, else "Global".
 */
public class RegionManager {

    private static RegionManager instance;

    private RegionManager() {
    }

    public static synchronized RegionManager getInstance(Context context) {
        if (instance == null) {
            instance = new RegionManager();
        }
        return instance;
    }

    public String getRegion() {
        return "CN".equals(Locale.getDefault().getCountry()) ? "China" : "Global";
    }
}
