/*
 * Runs ImageLoader against a local HTTP server that is reached through the pinpintan.server
 * property. One image URL exists on the server and one does not. The test checks that the
 * placeholder shows at once, that the found image replaces it, that the missing one keeps it, and
 * that requests carry the original host in a header.
 */
package com.lf.tempcore.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lf.tempcore.R;
import com.lf.tempcore.tempApplication.TempApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * 头像/商品图：先显示占位图，再经服务器设置（pinpintan.server）从网络取图显示；取不到时保留占位图。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TempApplication.class)
public class ImageLoaderTest {

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A 20 by 10 PNG, so the loaded bitmap's width shows it came from this server.
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the header host plus the path, such as "files.example/avatar.png". This lets
            // the test see that the URL's own host was kept, though the request went to the local
            // server.
            requests.add(exchange.getRequestHeaders().getFirst("X-Original-Host") + exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/avatar.png");
            // Only /avatar.png answers 200 with the PNG; everything else gets 404 with no body,
            // which is what a length of -1 means.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("pinpintan.server", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM are not sent here.
        System.clearProperty("pinpintan.server");
        server.stop(0);
    }

    @Test
    public void showsPlaceholderThenImageFromServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView found = new ImageView(activity);
        ImageView missing = new ImageView(activity);

        ImageLoader.loadImage("http://files.example/avatar.png", found);
        ImageLoader.loadImage("http://files.example/none.png", missing);
        // Checked before the looper runs, so loadImage must set the placeholder synchronously.
        assertEquals(R.mipmap.bga_pp_ic_holder_light, shadowOf(found.getDrawable()).getCreatedFromResId());

        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper so posted results
        // reach the views. It stops once both requests have arrived and the found view holds a
        // bitmap.
        for (int i = 0; i < 100 && !(requests.size() == 2 && found.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pause and idle give the 404 result time to land, so the missing view is checked
        // after its load has ended.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(requests.contains("files.example/avatar.png"));
        assertTrue(found.getDrawable() instanceof BitmapDrawable);
        assertEquals(20, ((BitmapDrawable) found.getDrawable()).getBitmap().getWidth());
        assertEquals(R.mipmap.bga_pp_ic_holder_light, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }
}
