/*
 * Process-wide singleton that holds the push settings (appId, appKey, messageType, listener) and a
 * table mapping each TargetType to a MessageHandler. Commands and intents are passed to the
 * handler registered for their target type. Incoming messages are checked first, then queued as a
 * ReceiveTask on the JobScheduler. The context from the first getInstance call is the one kept for
 * later use.
 */
package app.push.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public final class PushManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile PushManager instance;
    /**
     * Only the four keys put in the constructor exist here, so lookups with any other key return
     * null.
     */
    private  HashMap<TargetType, MessageHandler> handlers = new HashMap<>();
    private Context context;
    private  MessageListener listener;
    private String appId;
    private String appKey;
    private int messageType;

    private PushManager(Context context) {
        this.context = context;
        handlers.put(TargetType.SERVICE_ACTION, new ServiceActionHandler());
        handlers.put(TargetType.SERVICE_COMPONENT, new ServiceComponentHandler());
        handlers.put(TargetType.ACTIVITY, new ActivityHandler());
        handlers.put(TargetType.PROVIDER, new ProviderHandler());
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Package-private; the handler call receives the caller's context, not the stored one.
     */
    final void dispatch(TargetType targetType, Context context, PushCommand command) {
        handlers.get(targetType).handleCommand(context, command);
    }

    public static boolean isPushAvailable(Context context) {
        return com.xiaomi.push.service.l.a_7(context, context.getPackageName());
    }

    /**
     * 推送配置，参数appId，appKey，messageType
     */
    public void configure(String appId, String appKey, int messageType, MessageListener listener) {
        setAppId(appId);
        setAppKey(appKey);
        setMessageType(messageType);
        setListener(listener);
    }

    public int getMessageType() {
        return messageType;
    }

    public MessageListener getListener() {
        return listener;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 设置消息类型
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void receiveMessage(Context context, String messageId, int messageType, String title, String content) {
        // A message missing its context, or with an empty id, title or content, is reported with
        // code 1008 and dropped.
        if (context == null || TextUtils.isEmpty(messageId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            // String concatenation turns a null messageId into the text "null".
            ErrorLogger.report(context, "" + messageId, 1008, "A receive a incorrect message");
            return;
        }
        // This overwrites the shared messageType, including any value set through configure.
        setMessageType(messageType);
        // The scheduler is looked up with the stored context, while the task gets the caller's
        // context.
        JobScheduler.getInstance(this.context).addJob(new ReceiveTask(this, messageId, context, title, content));

    }

    public void dispatchIntent(TargetType targetType, Context context, Intent intent, String target) {
        // A null type is reported with code 1008 instead of being dispatched.
        if (targetType != null) {
            handlers.get(targetType).handleIntent(context, intent, target);
            return;
        }
        ErrorLogger.report(context, "null", 1008, "A receive a incorrect message with empty type");
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
