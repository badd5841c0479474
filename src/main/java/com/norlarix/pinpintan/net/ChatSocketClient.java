package com.norlarix.pinpintan.net;

import g.b.f.b_2;
import g.b.l.h_2;

import java.net.URI;

/**
 * Socket client whose handshake, close and error callbacks all do nothing, so connection events
 * are silently dropped.
 */
public class ChatSocketClient extends b_2 {
    public ChatSocketClient(URI serverUri) {
        super(serverUri, new g.b.g.b_2());
    }

    @Override
    public void a(h_2 serverHandshake) {

    }

    @Override
    public void a(int i, String s, boolean b) {

    }

    @Override
    public void a(Exception e) {

    }
}
