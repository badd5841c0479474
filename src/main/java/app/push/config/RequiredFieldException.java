/*
 * Protocol error thrown by PushCustomConfig.validate when a required struct field is missing.
 */
package app.push.config;

public class RequiredFieldException extends ProtocolException {
    public RequiredFieldException(int id, String message) {
        super(message);
    }

    public RequiredFieldException(String message) {
        super(message);
    }
}
