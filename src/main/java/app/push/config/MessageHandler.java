/*
 * Subclasses decide how a command's intent reaches its target. handleCommand only unpacks the
 * command and delegates to handleIntent.
 */
package app.push.config;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the target of a push command.
 */
public abstract class MessageHandler {
    public void handleCommand(Context context, PushCommand command) {
        handleIntent(context, command.intent, command.target);
    }

    public abstract void handleIntent(Context context, Intent intent, String target);
}
