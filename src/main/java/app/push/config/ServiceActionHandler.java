/*
 * Sends the intent with target as its action. It is limited to this package, so only this app's
 * services can answer.
 */
package app.push.config;

import android.content.Context;
import android.content.Intent;

/**
 * Starts this app's service that answers the target action.
 */
public class ServiceActionHandler extends MessageHandler {
    @Override
    public void handleIntent(Context context, Intent intent, String target) {
        intent.setAction(target);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }
}
