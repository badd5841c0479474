/*
 * Turns a push command into an activity launch by aiming the intent at the target class in this
 * app's package.
 */
package app.push.config;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the activity named by the target class name.
 */
public class ActivityHandler extends MessageHandler {
    @Override
    public void handleIntent(Context context, Intent intent, String target) {
        intent.setClassName(context, target);
        // A context that is not an activity needs this flag to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
