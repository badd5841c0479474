/** Stand-in for Xiaomi MiPush's com.xiaomi.push.service.MessageDispatcher: hands push messages to listeners (MiPush is not served). */
package com.xiaomi.push.service;

import app.push.config.PushMessage;

/**
 * Passes each push message to its listeners. No push channel is open here, so no message comes.
 */
public class MessageDispatcher {

    /**
     * A listener for push messages; it ignores them unless it overrides {@link #onMessage}.
     */
    public static class ListenerBase {

        public void onMessage(PushMessage message) {
        }
    }
}
