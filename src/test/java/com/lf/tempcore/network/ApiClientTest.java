/*
 * Starts a local HTTP server before each test and points ApiClient at it through SERVER_PROPERTY.
 * The server records each request's method, URI and original-host header, and answers with the
 * current status and body. Each test builds a request from ApiService and runs it through
 * ApiClient.execute with a Recorder. It then checks what was called back and on which thread.
 */
package com.lf.tempcore.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempApplication.TempApplication;
import com.norlarix.pinpintan.api.ApiService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Observable;

/**
 * ApiClient against a local HTTP server: the server setting, delivery on the main thread and the
 * ways a request fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TempApplication.class)
public class ApiClientTest {

    private HttpServer server;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server thread reads status and body while the test thread changes them
     * between requests.
     */
    private volatile int status = 200;
    private volatile String body = "{\"code\":0,\"msg\":\"ok\"}";

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Entry format is "METHOD URI HOST"; with no header the host part is the string
            // "null".
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst(ApiClient.ORIGINAL_HOST_HEADER));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The port is read after start, because port 0 was bound to a free one.
        System.setProperty(ApiClient.SERVER_PROPERTY, "127.0.0.1:" + port());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop(0);
    }

    private int port() {
        return server.getAddress().getPort();
    }

    @Test
    public void requestGoesToTheServerSettingWithItsOriginalHost() throws Exception {
        Recorder<ApiResult> r = run(ApiClient.create(ApiService.class).joinGroup("u1", "tk", "100", "u2"));

        // The request reached the local server, yet its header still names the host the service
        // was written for. joinGroup's four arguments appear as query parameters of a POST.
        assertEquals("POST /group/joinGroup?alias=u1&token=tk&groupId=100&inviteId=u2 chat.backend.example", seen.get(0));
        assertEquals(0, r.value.getCode());
        assertEquals("ok", r.value.getMsg());
        assertTrue(r.completed);
        assertTrue(r.allOnMainThread);
    }

    @Test
    public void withoutTheSettingUrlsStayAsWritten() throws Exception {
        // Cleared before the request, so the absolute URL is used as written and reaches the
        // server directly.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        Recorder<ResponseBody> r = run(ApiClient.create(ApiService.class)
                .downloadUrl("http://127.0.0.1:" + port() + "/rules/a.json?v=2"));

        // Closed to release the connection; only the request record matters here.
        r.value.close();
        assertTrue(r.completed);
        assertEquals("GET /rules/a.json?v=2 null", seen.get(0));
    }

    @Test
    public void failedRequestsEndInOnErrorOnly() throws Exception {
        // A 500 answer gives an HttpException through onError, with no onNext and no onComplete.
        status = 500;
        Recorder<ApiResult> httpError = run(ApiClient.create(ApiService.class).joinGroup("u1", "tk", "100", "u2"));
        assertEquals(500, ((HttpException) httpError.error).code());
        assertNull(httpError.value);
        assertFalse(httpError.completed);
        assertTrue(httpError.allOnMainThread);

        status = 200;
        // A 200 whose body is not JSON also ends in onError, from parsing.
        body = "<html>not json</html>";
        Recorder<ApiResult> badBody = run(ApiClient.create(ApiService.class).joinGroup("u1", "tk", "100", "u2"));
        assertTrue(badBody.error != null);
        assertFalse(badBody.completed);

        // With the server stopped the connection fails, which surfaces as an IOException.
        server.stop(0);
        Recorder<ApiResult> noServer = run(ApiClient.create(ApiService.class).joinGroup("u1", "tk", "100", "u2"));
        assertTrue(noServer.error instanceof IOException);
        assertFalse(noServer.completed);
    }

    /**
     * Runs a request through ApiClient and lets the main looper deliver its callbacks.
     */
    private static <T> Recorder<T> run(Observable<T> request) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        ApiClient.execute(request, recorder);
        // Polls up to 1000 times at 10 ms (about 10 s), idling the main looper each time.
        // ApiClient delivers the callbacks there, and they run only when the looper is idled.
        for (int i = 0; i < 1000 && !recorder.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("request did not end", recorder.done());
        return recorder;
    }

    private static class Recorder<T> implements ApiClient.ApiCallback<T> {
        T value;
        Throwable error;
        boolean completed;
        boolean allOnMainThread = true;

        private void check() {
            // ANDed, so one callback off the main thread leaves this false for good.
            allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            // A request is over after onComplete or onError; onNext alone does not end it.
            return completed || error != null;
        }

        @Override
        public void onNext(T t) {
            check();
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            check();
            error = e;
        }

        @Override
        public void onComplete() {
            check();
            completed = true;
        }
    }
}
