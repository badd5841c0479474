package app.push.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells the content provider with the target authority that its data changed.
 */
public class ProviderHandler extends MessageHandler {
    @Override
    public void handleIntent(Context context, Intent intent, String target) {
        context.getContentResolver().notifyChange(Uri.parse("content://" + target), null);
    }
}
