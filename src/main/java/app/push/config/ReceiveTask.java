/*
 * Job that, when run, fetches the manager's current listener and passes it the stored fields plus
 * the manager's message type. Its job id is the message id.
 */
package app.push.config;

import android.content.Context;

/**
 * Hands one received message to the listener configured on the {@link PushManager}.
 */
public class ReceiveTask extends JobScheduler.JobBase {
    private final PushManager manager;
    private final String messageId;
    private final Context context;
    private final String title;
    private final String content;

    public ReceiveTask(PushManager manager, String messageId, Context context, String title, String content) {
        this.manager = manager;
        this.messageId = messageId;
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        // The listener is read at run time rather than at construction, so a later change applies.
        // With no listener the message is dropped.
        MessageListener listener = manager.getListener();
        if (listener != null) {
            listener.onMessage(context, messageId, manager.getMessageType(), title, content);
        }
    }

    @Override
    public String getJobId() {
        return messageId;
    }
}
