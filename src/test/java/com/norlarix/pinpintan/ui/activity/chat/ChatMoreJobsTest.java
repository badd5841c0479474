package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * 聊天的其它页面 (C10 gallery, C6 system notices, C8 share to a new chat), signed in as u1 (friends u2 小红, u3).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest extends StandInTest {

    /** C10: tapping a received image in the chat opens the gallery; a long press reads the QR code in it, a tap closes it. */
    @Test
    public void galleryScansQrInImage() throws Exception {
        signIn("u1", "小明");
        // The QR payload names u3, which is the friend whose profile the gallery must open later.
        Bitmap qr = ScanUtil.buildBitmap("{\"inviteId\":\"u3\",\"groupId\":\"\",\"isAm\":\"1\"}", HmsScan.QRCODE_SCAN_TYPE, 300, 300, null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/bucket/chat/qr.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(png.toByteArray());
        }
        assertEquals(200, put.getResponseCode());
        // A received image message (code 2) from u2 in the u2 window, so the chat opens with this
        // picture as its first row.
        ChatBeanRealm image = new ChatBeanRealm();
        image.setId(1L);
        image.setAccountId("u1");
        image.setPartnerId("u2");
        image.setWindowId("u2");
        image.setFrom("u2");
        image.setCode(2);
        image.setData("https://files.backend.example/chat/qr.png");
        image.setMessageId("m1");
        image.setCreateTime("2026-12-01 10:00:00");
        new ChatDaoUtil().insertMultChat(Collections.singletonList(image));

        ChatActivity chat = open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friendId", "u2").putExtra("nickName", "小红")).get();
        // rvChat wraps the list; its first child is the RecyclerView whose rows are checked.
        RecyclerView rows = (RecyclerView) chat.rvChat.getChildAt(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Tapping the image only starts the preview, so the test reads the started intent instead
        // of a running screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The gallery is opened with the exact intent the chat started, carrying whatever extras
        // the chat put on it.
        Activity gallery = open(ChatImagePreviewActivity.class, preview).get();
        ViewPager pager = gallery.findViewById(R.id.vp_preview_pictures);
        // Waits until the single page shows the downloaded picture as a bitmap before the long
        // press.
        waitFor(() -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // A long press shows the action sheet; its save button must report success with a toast.
        pager.getChildAt(0).performLongClick();
        assertTrue(gallery.findViewById(R.id.save_action_btn1).isShown());
        click(gallery, R.id.save_action_btn1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a second long press, the confirm action opens the profile of u3, the id read from
        // the QR payload.
        pager.getChildAt(0).performLongClick();
        click(gallery, R.id.confirm_action_btn1);
        Intent profile = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u3", profile.getStringExtra("friendId"));
        // a tap on the image closes the gallery
        View photo = pager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap rather than a long
        // press; idling a second afterwards lets any delayed tap handling run.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(gallery.isFinishing());
    }

    /** C6: a notice the back office publishes reaches the app (code 500); the notice screen shows its title and text, and one published while it is open. */
    @Test
    public void systemNoticeShows() throws Exception {
        signIn("u1", "小明");
        WebSocketClientService service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0).get();
        waitFor(() -> service.webSocketClient != null && service.webSocketClient.isOpen());
        server.notice("维护通知", "今晚 <b>22:00</b> 停机维护");
        ChatDaoUtil dao = new ChatDaoUtil();
        // A notice is stored for u1 as a code 500 message, so its ids can be read from the
        // database for the screen's extras.
        waitFor(() -> !dao.queryChatIds("u1", 500, false).isEmpty());
        // the service hands received messages to the screens every half second: let it hand this one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity notices = open(SystemNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemNoticeActivity.class)
                .putExtra("friendId", "system").putExtra("window_id", "system").putExtra("id", dao.queryChatIds("u1", 500, false))).get();
        // The published text contains bold tags, while the screen shows 今晚 22:00 停机维护, so the
        // markup is rendered rather than shown raw.
        waitFor(() -> texts(notices.getWindow().getDecorView()).containsAll(Arrays.asList("维护通知", "今晚 22:00 停机维护")));
        // a second notice published while the screen is open is added to its list
        server.notice("新版上线", "新版本已发布");
        waitFor(() -> texts(notices.getWindow().getDecorView()).containsAll(Arrays.asList("维护通知", "新版上线", "新版本已发布")));
        // Releases the service so its socket does not outlive the test.
        service.release();
    }

    /**
     * C8: "new chat" of the forward screen shares a text to a friend picked in the friends tab; the forward list closes and,
     * with two chats open, the text goes out once.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the friends tab lists the service account too: all rows on screen
    public void shareTextToNewChat() throws Exception {
        signIn("u1", "小明");
        // Two chat screens are open, one with u3 and one for group 100, so the single stored copy
        // checked below shows that open chats do not send the shared text again.
        open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friendId", "u3"));
        open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friendId", "100").putExtra("group_id", "100"));
        // A text message (code 1) is the content being forwarded.
        ChatBeanRealm text = new ChatBeanRealm();
        text.setCode(1);
        text.setData("分享的话");
        text.setMessageId("m1");
        Activity forward = open(ForwardActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForwardActivity.class)
                .putExtra("chat_bean", text)).get();
        click(forward, R.id.ib_build_chat);
        // The new-chat button only starts the picker, so it is opened from the intent the forward
        // screen started.
        Activity build = open(BuildChatActivity.class, shadowOf(forward).getNextStartedActivity()).get();
        waitFor(() -> find(build.getWindow().getDecorView(), "小红") != null);
        View row = find(build.getWindow().getDecorView(), "小红");
        // The name label is not itself clickable, so the search climbs to the nearest parent that
        // has a click listener, the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a friend shows a confirmation dialog that previews the shared text before it is
        // sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享的话", ((TextView) dialog.findViewById(R.id.tv_dialog_shareContent)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_shareRightButton).performClick();
        // Confirming closes both the picker and the forward list.
        assertTrue(build.isFinishing() && forward.isFinishing());
        ChatDaoUtil dao = new ChatDaoUtil();
        // Waits until the u2 window holds a message and its first message is marked sent.
        waitFor(() -> !dao.queryChatByWindowId("u1", "u2").isEmpty() && dao.queryChatByWindowId("u1", "u2").get(0).getIsSendSuccess());
        // Exactly one stored message means the text went out once despite the two open chats.
        assertEquals(1, dao.queryChatByWindowId("u1", "u2").size());
        assertEquals("分享的话", dao.queryChatByWindowId("u1", "u2").get(0).getData());
    }

    /**
     * Unlike viewWithText, only views currently shown can match, so hidden copies of the same text
     * are skipped.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View v = find(((ViewGroup) view).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
