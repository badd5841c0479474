package com.norlarix.pinpintan.net;

import android.util.Log;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 聊天长连接客户端 Chat socket client. Users give onMessage. When the connection closes or fails
 * without being stopped on purpose ({@link #stopReconnect()}), it reconnects by itself after
 * {@link #RECONNECT_DELAY_MS}, on its own thread (Java-WebSocket does not allow a reconnect from
 * its socket thread). Opening the connection again re-arms this.
 */
public abstract class ChatSocketClient extends WebSocketClient {

    /* 断线重连间隔 Delay before reconnecting */
    public static final long RECONNECT_DELAY_MS = 5000;

    private static final String TAG = "ChatSocketClient";

    /* 是否自动重连 Whether a lost connection is reconnected */
    private volatile boolean reconnectEnabled = true;
    /* 已排队的重连 A reconnect is already scheduled */
    private final AtomicBoolean reconnectPending = new AtomicBoolean(false);

    public ChatSocketClient(URI serverUri) {
        super(serverUri, new org.java_websocket.drafts.Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        reconnectEnabled = true;
        Log.i(TAG, "open " + getURI());
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        Log.i(TAG, "close " + i + " " + s + (b ? " (remote)" : ""));
        scheduleReconnect();
    }

    @Override
    public void onError(Exception e) {
        Log.i(TAG, "error " + e.getMessage());
        scheduleReconnect();
    }

    /**
     * 主动断开前调用，之后不再自动重连 Call before a deliberate close; no automatic reconnect follows.
     */
    public void stopReconnect() {
        reconnectEnabled = false;
    }

    /**
     * Reconnects once after the delay unless stopped, already open, or already scheduled.
     */
    private void scheduleReconnect() {
        if (!reconnectEnabled || !reconnectPending.compareAndSet(false, true)) {
            return;
        }
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(RECONNECT_DELAY_MS);
                // Cleared first, so a failed attempt can schedule the next one.
                reconnectPending.set(false);
                if (reconnectEnabled && !isOpen()) {
                    reconnectBlocking();
                }
            } catch (InterruptedException e) {
                reconnectPending.set(false);
                Thread.currentThread().interrupt();
            }
        }, TAG + "-reconnect");
        t.setDaemon(true);
        t.start();
    }
}
