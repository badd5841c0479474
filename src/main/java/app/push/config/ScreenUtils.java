/*
 * Reports the screen as on only when the power service exists and says the device is interactive.
 */
package app.push.config;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state.
 */
public class ScreenUtils {
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
