/*
 * Drives one voice message end to end under Robolectric. u1 switches the chat screen to
 * press-to-talk and checks that a press released at once is refused with a toast and adds no row.
 * u1 then holds for over a second, gives the recorder's file some bytes and releases, so the
 * message is sent. u2 then signs in, a hand-started WebSocketClientService stores the incoming
 * message through ChatDaoUtil, and tapping its row in a new chat screen starts AudioPlayer on the
 * stored url. The test changes the static sample rate, so restoreRate puts it back after every
 * test, and recordingPath reads private fields to find the file to fill.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.util.AudioPermissionChecker;
import com.norlarix.pinpintan.util.AudioPlayer;
import com.norlarix.pinpintan.util.AudioRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * 聊天 C2 voice: u1 holds the press-to-talk button (a too-short press is dropped), the recording is
 * uploaded and sent as a voice message (code 100, data = url, soundSeconds); u2's app stores it and
 * plays it on a tap. Recording and playback run on Robolectric's MediaRecorder / MediaPlayer shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatVoiceTest extends StandInTest {

    /**
     * Runs after each test, pass or fail, so the 48000 that recordSendAndPlay sets does not stay
     * for later tests.
     */
    @After
    public void restoreRate() {
        AudioPermissionChecker.sampleRate = 44100;
    }

    @Test
    public void recordSendAndPlay() throws Exception {
        // the AudioRecord shadow's minimum buffer ignores the channel count: 44100 Hz stereo gives a size
        // that no device gives (not whole frames), 48000 Hz a valid one
        AudioPermissionChecker.sampleRate = 48000;
        // The sender signs in before the chat screen is built, so the screen opens as u1 with u2
        // as the friend.
        signIn("u1", "小明");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                chatIntent("u2", "小红")).setup();
        ChatActivity chat = controller.get();
        // Tapping the audio icon swaps the text box for the hold-to-talk label, which the touch
        // events below target.
        click(chat, R.id.iv_audio);
        assertEquals(View.VISIBLE, chat.tvAudio.getVisibility());
        assertEquals(View.GONE, chat.etInput.getVisibility());

        // A down and an up with no time between them are below the minimum length, so a toast is
        // expected and the list must stay empty.
        touch(chat, MotionEvent.ACTION_DOWN);
        touch(chat, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(chat).getAdapter().getItemCount());

        touch(chat, MotionEvent.ACTION_DOWN);
        // Holding past one second makes the recording at least one second long, which the 1″ label
        // and the soundSeconds >= 1 check below rely on.
        Thread.sleep(1100);
        // the MediaRecorder shadow writes no audio: give the recording some bytes
        Files.write(new File(recordingPath(chat)).toPath(), new byte[]{1, 2, 3});
        // Release ends the recording; the test waits first for the row, then for that row's
        // pb_loading spinner to stop showing, before it reads the duration label.
        touch(chat, MotionEvent.ACTION_UP);
        waitFor(() -> rows(chat).getAdapter().getItemCount() == 1);
        waitFor(() -> !rows(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pb_loading).isShown());
        assertTrue(texts(rows(chat)).contains("1″"));
        // The sender's screen is taken through pause, stop and destroy before the user switches.
        controller.pause().stop().destroy();

        signIn("u2", "小红");
        // The service is created and started by hand; the test then waits until u2's local store
        // holds something in the window with u1.
        WebSocketClientService service = Robolectric.buildService(WebSocketClientService.class).create().startCommand(0, 0).get();
        ChatDaoUtil dao = new ChatDaoUtil();
        waitFor(() -> !dao.queryChatByWindowId("u2", "u1").isEmpty());
        List<ChatBeanRealm> stored = dao.queryChatByWindowId("u2", "u1");
        // The last row of the window is the one checked.
        ChatBeanRealm voice = stored.get(stored.size() - 1);
        assertEquals(100, voice.getCode());
        assertTrue(voice.getData(), voice.getData().endsWith(".wav"));
        // soundSeconds is stored as a string, so it is parsed as a double; the raw string is the
        // failure message.
        assertTrue(voice.getSoundSeconds(), Double.parseDouble(voice.getSoundSeconds()) >= 1);

        // The MediaPlayer shadow must have media info registered for a data source before it can
        // play it: here a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getData()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity received = open(ChatActivity.class, chatIntent("u1", "小明")).get();
        waitFor(() -> rows(received).findViewHolderForAdapterPosition(0) != null);
        // A tap on the bubble of the first row must start playback of that message's url.
        rows(received).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_message).performClick();
        assertEquals(voice.getData(), AudioPlayer.getCurrentPath());
        assertTrue(AudioPlayer.isPlaying());
        // The player's state is read through static methods, so the player and the service are
        // released before the test ends.
        AudioPlayer.release();
        service.release();
    }

    /**
     * Builds the extras that open a one-to-one chat: the friend's id and display name.
     */
    private static Intent chatIntent(String friendId, String nickName) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("friendId", friendId)
                .putExtra("nickName", nickName);
    }

    /**
     * Dispatches a single-pointer event at (0,0) with down time and event time both set to now;
     * only the action differs between calls.
     */
    private static void touch(ChatActivity chat, int action) {
        long now = SystemClock.uptimeMillis();
        chat.tvAudio.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    /** The file the screen's recorder writes to. */
    private static String recordingPath(ChatActivity chat) throws Exception {
        // Reads ChatActivity's private recorder, then that AudioRecorder's private filePath; if
        // either field is renamed, getDeclaredField throws NoSuchFieldException.
        Field recorder = ChatActivity.class.getDeclaredField("recorder");
        Field path = AudioRecorder.class.getDeclaredField("filePath");
        recorder.setAccessible(true);
        path.setAccessible(true);
        return (String) path.get(recorder.get(chat));
    }

    /**
     * rvChat wraps the list, and its first child is cast to the RecyclerView; the cast fails if
     * that child is anything else.
     */
    private static RecyclerView rows(ChatActivity chat) {
        return (RecyclerView) chat.rvChat.getChildAt(0);
    }
}
