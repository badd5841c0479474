/*
 * Immutable pair handed to MessageHandler.handleCommand: the intent to send, and the target string
 * that the chosen handler interprets.
 */
package app.push.config;

import android.content.Intent;

/**
 * A command to start something: the intent and its target (an action, a class name or a
 * provider authority, by {@link TargetType}).
 */
public class PushCommand {
    public final Intent intent;
    public final String target;

    public PushCommand(Intent intent, String target) {
        this.intent = intent;
        this.target = target;
    }
}
