/*
 * Callback that ReceiveTask calls with the message fields and the manager's message type.
 */
package app.push.config;

import android.content.Context;

/**
 * Receives the messages {@link PushManager#receiveMessage} accepted.
 */
public interface MessageListener {
    void onMessage(Context context, String messageId, int messageType, String title, String content);
}
