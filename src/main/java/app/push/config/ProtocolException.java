/*
 * Checked exception that carries only a message, thrown for example by skip on an unknown type.
 */
package app.push.config;

/**
 * Thrown when a struct cannot be read from or written to a protocol.
 */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
