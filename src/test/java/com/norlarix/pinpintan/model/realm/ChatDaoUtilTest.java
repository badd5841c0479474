/*
 * Writes chat and message rows for one account through ChatDaoUtil, then checks its count, update
 * and delete queries against those rows. chat inserts one chat row per call, and window inserts
 * one message row whose window id is built from its row id. Each test opens the database first, so
 * the DAO calls in helpers and tests work on the same store.
 */
package com.norlarix.pinpintan.model.realm;

import static org.junit.Assert.assertEquals;

import com.norlarix.pinpintan.application.TanApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ChatDaoUtil's rules for the conversation list: unread counts per window, marking a window read,
 * deleting one window's rows, and counting topped windows (optionally filtered by name). The
 * database is opened as a login opens it (TanApplication.initRealm).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoUtilTest {

    /**
     * Every row is written under this account, and every query filters by it.
     */
    private static final String ME = "u1";

    @Before
    public void openDatabase() {
        TanApplication.getInstance().initRealm();
    }

    private static void chat(long id, String window, boolean read) {
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setId(id);
        chat.setAccountId(ME);
        chat.setWindowId(window);
        chat.setCode(1);
        chat.setIsRead(read);
        new ChatDaoUtil().insertOrUpdateChat(chat);
    }

    private static void window(long id, String name, int topping) {
        MessageBeanRealm message = new MessageBeanRealm();
        message.setId(id);
        message.setAccountId(ME);
        // The window id is w plus the row id, so window(1, ...) lands in w1.
        message.setWindowId("w" + id);
        message.setUserName(name);
        message.setIsTopping(topping);
        ChatDaoUtil dao = new ChatDaoUtil();
        dao.insertOrUpdateMessage(message);
        dao.destroyUtil();
    }

    @Test
    public void unreadCountsAreKeptPerWindowAndClearedByWindow() {
        chat(1, "w1", false);
        chat(2, "w1", false);
        chat(3, "w1", true);
        chat(4, "w2", false);
        ChatDaoUtil dao = new ChatDaoUtil();
        // Of w1's three rows, two are unread; the unread row in w2 is not counted.
        assertEquals(2, dao.queryChatCountByWindowIdAndIsRead(ME, "w1", false));
        // Only w1's rows go from unread to read, so w2 keeps its one unread row.
        dao.updateChatIsReadByWindowId(ME, "w1", false, true);
        assertEquals(0, dao.queryChatCountByWindowIdAndIsRead(ME, "w1", false));
        assertEquals(1, dao.queryChatCountByWindowIdAndIsRead(ME, "w2", false));

        // Deleting by window removes only w1's rows and leaves w2's single row.
        dao.deleteChatByAliasAndWindowId(ME, "w1");
        assertEquals(0, new ChatDaoUtil().queryChatByWindowId(ME, "w1").size());
        assertEquals(1, new ChatDaoUtil().queryChatByWindowId(ME, "w2").size());
    }

    @Test
    public void toppedWindowsAreCountedAndFilteredByName() {
        window(1, "alice", 1);
        window(2, "bob", 0);
        window(3, "carol", 1);
        ChatDaoUtil dao = new ChatDaoUtil();
        assertEquals(2, dao.queryTopMessageCount(ME, ""));
        // Two of the three rows are topped. A partial name matches one of them, and a name that
        // matches only an untopped row counts nothing.
        assertEquals(1, dao.queryTopMessageCount(ME, "ali"));
        assertEquals(0, dao.queryTopMessageCount(ME, "bob"));
    }
}
