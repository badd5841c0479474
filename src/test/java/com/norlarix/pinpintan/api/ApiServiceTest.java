package com.norlarix.pinpintan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lf.tempcore.network.ApiClient;
import com.norlarix.pinpintan.model.MessageCodeBean;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.StandInServer;

/**
 * 接口定义: the app's Retrofit interface as ApiClient builds it, against the backend stand-in.
 */
public class ApiServiceTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** The phone goes out as a query parameter and the reply is parsed into the app's bean. */
    @Test
    public void sendSmsReachesServerAndParsesReply() {
        MessageCodeBean bean = ApiClient.create(ApiService.class).sendSms("13800000001").toBlocking().single();

        assertEquals(0, bean.getCode());
        assertFalse(bean.isData()); // a registered phone: no invite code asked
        assertNotNull(server.smsCode("13800000001"));
    }

    /** Retrofit accepts the annotations of every endpoint, so no screen fails on its first call. */
    @Test
    public void everyEndpointIsAValidRequest() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        for (Method method : ApiService.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) 0 : null;
            }
            assertNotNull(method.getName(), method.invoke(api, args));
        }
    }
}
