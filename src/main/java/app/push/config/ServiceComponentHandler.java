/*
 * Sends the intent explicitly to the class named by target in this app's package, starting that
 * service.
 */
package app.push.config;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the service named by the target class name.
 */
public class ServiceComponentHandler extends MessageHandler {
    @Override
    public void handleIntent(Context context, Intent intent, String target) {
        intent.setClassName(context, target);
        context.startService(intent);
    }
}
