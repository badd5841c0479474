/** Stand-in for the push SDK's app.push.stats.event.EventManager (a renamed MiPush internal, not served): there is no statistics server here. */
package app.push.stats.event;

import android.content.Context;

/**
 * Uploads the push statistics events. With no statistics server to send them to, upload is
 * switched off and nothing is collected.
 */
public class EventManager {

    private static EventManager instance;
    private final Config config = new Config();

    private EventManager() {
    }

    public static synchronized EventManager getInstance(Context context) {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** Sends the collected events; none are collected. */
    public void uploadEvents() {
    }

    /**
     * Statistics settings.
     */
    public static class Config {

        public boolean isEventUploadEnabled() {
            return false;
        }
    }
}
