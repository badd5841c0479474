/*
 * Builds ApiService through ApiClient with the server address taken from StandInServer. It then
 * calls every declared method reflectively, passing zero for int parameters and null for
 * everything else. Retrofit checks a method's annotations on its first call, so an invalid
 * endpoint throws here. A non-null return shows that a call object was built.
 */
package com.norlarix.pinpintan.api;

import static org.junit.Assert.assertNotNull;

import com.lf.tempcore.network.ApiClient;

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

    /** Retrofit accepts the annotations of every endpoint, so no screen fails on its first call. */
    @Test
    public void everyEndpointIsAValidRequest() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        for (Method method : ApiService.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // Only int gets a value; any other primitive parameter would receive null, which
            // invoke rejects.
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) 0 : null;
            }
            // The method name is the failure message, so a null return points at its endpoint.
            assertNotNull(method.getName(), method.invoke(api, args));
        }
    }
}
