/*
 * Forwards each dispatched push message that is a command to the shared ActionManager instance,
 * and ignores all other messages.
 */
package app.push.config;

import com.xiaomi.push.service.MessageDispatcher.ListenerBase;

class ActionListenerAdapter extends ListenerBase {
    ActionListenerAdapter(ActionManager manager) {
    }

    @Override
    public void onMessage(PushMessage message) {
        if (message.isCommand()) {
            ActionManager.getInstance().handleAction(message.getPayload());
        }
    }
}
