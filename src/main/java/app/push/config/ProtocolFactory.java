/*
 * Declares a serializable factory whose one method builds a Protocol over a given Transport.
 */
package app.push.config;

import java.io.Serializable;

public interface ProtocolFactory extends Serializable {
    Protocol createProtocol(Transport transport);
}
