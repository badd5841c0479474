/*
 * Abstract WebSocket client pinned to the RFC 6455 draft, with empty open, close and error
 * callbacks, so a subclass needs only supply message handling and may override the rest.
 */
package com.norlarix.pinpintan.net;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public abstract class ChatSocketClient extends WebSocketClient {
    public ChatSocketClient(URI serverUri) {
        super(serverUri, new org.java_websocket.drafts.Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {

    }

    @Override
    public void onClose(int i, String s, boolean b) {

    }

    @Override
    public void onError(Exception e) {

    }
}
