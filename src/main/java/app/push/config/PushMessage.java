/*
 * Immutable message value. The command flag tells a command from a plain notice, and the payload
 * is returned exactly as given.
 */
package app.push.config;

/**
 * A message the push channel delivered: a command for the ActionManager, or a plain notice, with
 * its payload.
 */
public class PushMessage {
    private final boolean command;
    private final String payload;

    public PushMessage(boolean command, String payload) {
        this.command = command;
        this.payload = payload;
    }

    public boolean isCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }
}
