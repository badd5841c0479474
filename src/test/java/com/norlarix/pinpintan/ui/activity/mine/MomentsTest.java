/*
 * Drives the moments feature through its real screens under Robolectric, with a local server
 * behind ApiClient. In the first test one user publishes a post with a picture, another user
 * comments, the author replies and then deletes the post. The second test prepares the same kind
 * of data through ApiService and then signs in through the password screen. The third test opens
 * one user's own page. Tests switch users with signIn and then open a fresh MainActivity, so each
 * check reads a screen built for the current user. Results are checked twice: on screen through
 * texts, and on the server through list, which reads page 1 of a user's feed.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.moments.DynamicListData;
import com.norlarix.pinpintan.ui.activity.MainActivity;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Moments: publish (M2), feed with comment, reply and delete (M1), one user's page (M3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MomentsTest extends StandInTest {

    /** A publishes text + one picture; B comments in the feed; A replies, then deletes it from both feeds. */
    @Test
    public void publishCommentReplyDelete() throws Exception {
        signIn("u1");
        MainActivity home = open(MainActivity.class, null).get();
        click(home, R.id.tab_fl_moments);
        // The moments fragment's view is looked up again at every use (see feed), because each tab
        // click or refresh may replace it.
        View feed = feed(home);
        feed.findViewById(R.id.btn_release).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        ReleaseMomentActivity release = open(ReleaseMomentActivity.class, next).get();

        // neither text nor picture: refused, nothing sent
        click(release, R.id.btn_release);
        // The toast, together with the screen still being open, shows that an empty post is
        // refused before any request is made.
        assertEquals(string(R.string.say_something), ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());

        // The picture grid has no parent layout pass here; without measure and layout into a fixed
        // 600×600 box, getChildAt(0) would return null.
        RecyclerView pics = release.findViewById(R.id.rv_pic);
        pics.measure(0, 0);
        pics.layout(0, 0, 600, 600);
        // Clicking img_miss in the first cell starts another activity, and its intent is taken
        // next so a result can be sent back to it.
        pics.getChildAt(0).findViewById(R.id.img_miss).performClick();
        Intent picker = shadowOf(release).getNextStartedActivity();
        // A real file is written to the cache directory so that the path handed back as the picked
        // photo exists on disk.
        File file = new File(release.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        // The result goes to the exact picker intent that was started, with the path list under
        // the key the release screen reads.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
        ((EditText) release.findViewById(R.id.et_content)).setText("今天天气好");
        click(release, R.id.btn_release);
        // The release screen finishing is the only sign, in this test, that the publish request
        // succeeded.
        waitFor(release::isFinishing);
        waitFor(() -> texts(feed(home)).contains("今天天气好"));
        // Entry 0 of the server's feed is the post that was checked on screen; it must carry
        // exactly the one picture that was picked.
        DynamicListData.ListBean posted = list("u1").get(0);
        assertEquals(1, posted.getPicArr().size());

        // B sees it and comments
        signIn("u2");
        MainActivity homeB = open(MainActivity.class, null).get();
        click(homeB, R.id.tab_fl_moments);
        waitFor(() -> texts(feed(homeB)).contains("今天天气好"));
        // findViewById returns the first match in the feed, so this taps the comment button of the
        // first post.
        feed(homeB).findViewById(R.id.btn_comment).performClick();
        confirm("写得好");
        // list("u2") uses u2's stored token, because u2 is the signed-in user at this point.
        waitFor(() -> list("u2").get(0).getComments().size() == 1);

        // A sees the comment and replies to it
        signIn("u1");
        MainActivity homeA = open(MainActivity.class, null).get();
        click(homeA, R.id.tab_fl_moments);
        waitFor(() -> texts(feed(homeA)).contains("今天天气好"));
        // Tapping the comment count opens the post's comments; the wait below shows that the
        // comment text only becomes visible after this tap.
        feed(homeA).findViewById(R.id.tv_comment_count).performClick();
        waitFor(() -> texts(feed(homeA)).contains("写得好"));
        // firstRow goes down through rv_comment's wrappers to the inner RecyclerView and returns
        // its first row, which is B's comment.
        View commentRow = firstRow(feed(homeA).findViewById(R.id.rv_comment));
        commentRow.performClick();
        confirm("谢谢");
        waitFor(() -> list("u1").get(0).getComments().size() == 2);
        // The reply is the second comment, and its target alias must be the commenter, u2.
        assertEquals("u2", list("u1").get(0).getComments().get(1).getToAlias());

        // A deletes it: gone from both feeds
        own(feed(homeA), R.id.tv_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !texts(feed(homeA)).contains("今天天气好"));
        // list("u2") gets a new login for u2 here, so the deletion is checked from both users'
        // sessions.
        assertTrue(list("u1").isEmpty());
        assertTrue(list("u2").isEmpty());
    }

    /** M1: after a login through the login screen the feed names the commenter and shows the reply's text. */
    @Test
    public void namesAndRepliesAfterLogin() throws Exception {
        ApiService api = ApiClient.create(ApiService.class);
        // Two server sessions are made directly, so the data can be built without going through
        // any screen.
        String tokenA = server.login("u1");
        String tokenB = server.login("u2");
        api.releaseDynamic("u1", tokenA, "去爬山", "").toBlocking().single();
        int id = api.dynamicList("u1", tokenA, 1).toBlocking().single().getData().getList().get(0).getId();
        // For a top-level comment the third argument is empty; for the reply below, it holds the
        // id of the comment being answered.
        api.addComments("u2", tokenB, "", "u2", "", id, "带上我").toBlocking().single();
        int commentId = api.dynamicDetail("u1", tokenA, id).toBlocking().single().getData().getComments().get(0).getId();
        api.addComments("u1", tokenA, String.valueOf(commentId), "u1", "u2", id, "好啊").toBlocking().single();

        // The login screen is filled the way a user would: agreement box, phone number, password.
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class, null).get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        click(login, R.id.btn_login);
        // The wait also needs u2 in the member map, because the feed can only show a display name
        // once the contacts have loaded.
        waitFor(() -> login.isFinishing() && TanApplication.getInstance().getMemberMap().containsKey("u2"));

        MainActivity home = open(MainActivity.class, null).get();
        click(home, R.id.tab_fl_moments);
        waitFor(() -> texts(feed(home)).contains("去爬山"));
        feed(home).findViewById(R.id.tv_comment_count).performClick();
        waitFor(() -> texts(feed(home)).contains("带上我"));
        // The commenter must appear under u2's display name, which comes from the member map and
        // not from the alias.
        assertTrue(texts(feed(home)).contains("小红"));
        // The reply line has the form "回复 <display name> ：<text>". The full list of texts is used
        // as the failure message, to help find a format mismatch.
        assertTrue(texts(feed(home)).toString(), texts(feed(home)).contains("回复 小红 ：好啊"));
    }

    /** One user's page as "Mine" opens it (alias only): the moments, cover editing, delete. */
    @Test
    public void ownMomentsPage() throws Exception {
        signIn("u1");
        // The post is made through the API with the signed-in token, so the page has content as
        // soon as it opens.
        ApiClient.create(ApiService.class).releaseDynamic("u1", UserInfoPrefs.getToken(), "第一条", "").toBlocking().single();
        // Only the alias extra is given, as Mine passes it; the page must load everything else
        // itself.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserMomentsActivity.class).putExtra("alias", "u1");
        UserMomentsActivity page = open(UserMomentsActivity.class, intent).get();
        View root = page.getWindow().getDecorView();
        // The nickname and the post text must both appear before any view on the page is tapped.
        waitFor(() -> texts(root).containsAll(java.util.Arrays.asList("小明", "第一条")));
        page.findViewById(R.id.iv_background).performClick();
        // Tapping the cover must start UserMomentsInfoActivity; it is compared by class name.
        assertEquals(UserMomentsInfoActivity.class.getName(), nextStarted(page));
        page.findViewById(R.id.tv_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !texts(root).contains("第一条"));
        assertTrue(list("u1").isEmpty());
    }

    /** The feed as the server gives it to this user (a fresh session of the user's own). */
    private List<DynamicListData.ListBean> list(String alias) {
        // When the alias is the signed-in user, the stored token is used; otherwise a new one is
        // fetched. UserInfoPrefs is never written here, so the screens keep their current session.
        String token = alias.equals(UserInfoPrefs.getAlias()) ? UserInfoPrefs.getToken() : server.login(alias);
        return ApiClient.create(ApiService.class).dynamicList(alias, token, 1).toBlocking().single().getData().getList();
    }

    /**
     * Index 1 of the fragment manager is taken to be the moments tab. This depends on the order
     * MainActivity adds its fragments, and gives null if that fragment has no view.
     */
    private static View feed(MainActivity home) {
        Fragment moments = home.getSupportFragmentManager().getFragments().get(1);
        return moments.getView();
    }

    /** Types into the open comment dialog and confirms. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** The view with this id outside the nested comment lists. */
    private static View own(View view, int id) {
        // The id check runs before the rv_comment check, so an rv_comment whose own id is the one
        // sought is still returned.
        if (view.getId() == id) {
            return view;
        }
        // Comment lists are not searched, so a matching id inside a comment row is never returned.
        if (view instanceof ViewGroup && view.getId() != R.id.rv_comment) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = own(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view outside the comment lists has the id; the caller would then
        // fail with a NullPointerException.
        return null;
    }

    /**
     * Follows the first child at each level until it reaches a RecyclerView. Every wrapper on that
     * path must be a ViewGroup, or the cast fails.
     */
    private static View firstRow(View list) {
        ViewGroup group = (ViewGroup) list;
        while (!(group instanceof RecyclerView)) {
            group = (ViewGroup) group.getChildAt(0);
        }
        // Returns null if the RecyclerView has not laid out any row yet.
        return group.getChildAt(0);
    }
}
