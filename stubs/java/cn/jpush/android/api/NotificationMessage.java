/** Stand-in for JPush's cn.jpush.android.api.NotificationMessage: a notification handed to JPushMessageReceiver. */
package cn.jpush.android.api;

/**
 * A notification's title and text.
 */
public class NotificationMessage {

    /**
     * Only the title and text are carried here; JPush's NotificationMessage also holds fields such
     * as the message id and extras.
     */
    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent + "'}";
    }
}
