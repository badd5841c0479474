/*
 * Stand-in for the app's chat socket server (part of the backend stand-in, see StandInServer).
 */
package stubs.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static stubs.server.StandInServer.GSON;
import static stubs.server.StandInServer.m;
import static stubs.server.StandInServer.now;

/**
 * The chat socket at {@code /chat/<alias>_android_<regId>}. Frames go out as JSON arrays of
 * ChatBeanRealm-shaped objects. On open the server sends code 1000; the app answers
 * {@code {code:1000, from}} and from then on gets its frames, first those kept for it while it was
 * away. Each frame stays kept until the app confirms it: 1001 (read receipt of one message) or
 * 1002 (everything up to that message). Code 9 is the app's heartbeat. An alias without a session
 * gets code 0 (the app logs out) and is closed.
 */
final class ChatSocket extends WebSocketServer {

    private final StandInServer s;
    private final CountDownLatch started = new CountDownLatch(1);
    /** The handshaken connection of each alias. */
    private final Map<String, WebSocket> ready = new HashMap<>();
    /** Frames not yet confirmed, per alias. */
    private final Map<String, List<Map<String, Object>>> kept = new HashMap<>();
    /** Unread frames per receiver and window ({@code alias/windowId}). */
    private final Map<String, Integer> unread = new HashMap<>();

    ChatSocket(StandInServer s, InetSocketAddress address) {
        super(address);
        this.s = s;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int at = path.indexOf("_android");
        String alias = path.startsWith("/chat/") && at > 6 ? path.substring(6, at) : "";
        synchronized (s) {
            if (!s.tokens.containsKey(alias)) {
                conn.send(GSON.toJson(Collections.singletonList(m("code", 0, "createTime", now()))));
                conn.close(1008, "no session");
                return;
            }
        }
        conn.setAttachment(alias);
        conn.send(GSON.toJson(Collections.singletonList(m("code", 1000, "createTime", now()))));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String alias = conn.getAttachment();
        Map<String, Object> reply;
        try {
            reply = StandInServer.cast(GSON.fromJson(message, Map.class));
        } catch (RuntimeException e) {
            return;
        }
        int code = reply == null ? -1 : Integer.parseInt(StandInServer.str(reply, "code"));
        String messageId = StandInServer.str(reply, "messageId");
        synchronized (s) {
            List<Map<String, Object>> list = kept.computeIfAbsent(alias, k -> new ArrayList<>());
            if (code == 1000) {
                ready.put(alias, conn);
                if (!list.isEmpty()) {
                    conn.send(GSON.toJson(list));
                }
            } else if (code == 1001) {
                list.removeIf(f -> messageId.equals(f.get("messageId")));
            } else if (code == 1002) {
                for (int i = 0; i < list.size(); i++) {
                    if (messageId.equals(list.get(i).get("messageId"))) {
                        list.subList(0, i + 1).clear();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps a frame for a user and sends it when the user's app is connected. A frame of a
     * conversation carries the receiver's unread count of that window: frames from others since the
     * receiver last wrote there.
     */
    void deliver(String alias, Map<String, Object> frame) {
        synchronized (s) {
            Object window = frame.get("windowId");
            if (window != null) {
                String from = StandInServer.str(frame, "from");
                // the sender's own window: the group, or the receiver of a 1:1 chat
                unread.remove(from + "/" + (frame.containsKey("groupId") ? window : alias));
                int count = alias.equals(from) ? 0 : unread.merge(alias + "/" + window, 1, Integer::sum);
                frame = new LinkedHashMap<>(frame);
                frame.put("unreadCount", count);
            }
            kept.computeIfAbsent(alias, k -> new ArrayList<>()).add(frame);
            WebSocket conn = ready.get(alias);
            if (conn != null && conn.isOpen()) {
                conn.send(GSON.toJson(Collections.singletonList(frame)));
            }
        }
    }

    /** Drops what is kept for a user of one conversation (window or group id). */
    void forget(String alias, String window) {
        synchronized (s) {
            kept.getOrDefault(alias, new ArrayList<>()).removeIf(f -> window.equals(f.get("windowId")));
        }
    }

    /** A new login of the user: the older session's connection gets code 0 (logged out) and is closed. */
    void kick(String alias) {
        synchronized (s) {
            WebSocket conn = ready.remove(alias);
            if (conn != null && conn.isOpen()) {
                conn.send(GSON.toJson(Collections.singletonList(m("code", 0, "createTime", now()))));
                conn.close();
            }
        }
    }

    /** Closes a user's connection (logout) and forgets what was kept for it. */
    void drop(String alias) {
        synchronized (s) {
            kept.remove(alias);
            WebSocket conn = ready.remove(alias);
            if (conn != null) {
                conn.close();
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (s) {
            ready.values().remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }
}
