/*
 * Holds one lazily created ActionManager that takes each command payload and only writes it to the
 * log. getInstance is synchronized, so concurrent first calls still share one instance.
 */
package app.push.config;

import app.push.base.util.log.Logger;

/**
 * Receives the payloads of command messages.
 */
public class ActionManager {
    private static ActionManager instance;

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /** No command is known to this app, so the payload is only logged. */
    public void handleAction(String payload) {
        Logger.info("push command: " + payload);
    }
}
