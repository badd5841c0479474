/*
 * Writes a push error as a warning under the tag PushManager, with message id, numeric code and
 * description.
 */
package app.push.config;

import android.content.Context;
import android.util.Log;

/**
 * Reports push errors to the log.
 */
public class ErrorLogger {
    public static void report(Context context, String messageId, int code, String description) {
        Log.w("PushManager", "message " + messageId + " error " + code + ": " + description);
    }
}
