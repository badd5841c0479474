/*
 * Starts the ServiceHelper singleton for the given context.
 */
package app.push.config;

import android.content.Context;

public class ServiceInitializer {
    public static void init(Context context) {
        ServiceHelper.getInstance(context).start();
    }
}
