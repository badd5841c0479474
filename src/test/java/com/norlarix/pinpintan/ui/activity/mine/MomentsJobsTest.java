package com.norlarix.pinpintan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.StandInTest;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Moments: detail page with comments (M4), cover and signature editing (M5), the pictures of a published moment (M2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MomentsJobsTest extends StandInTest {

    /** The detail as the user's page opens it (extra id): content and comment show; a new comment reaches the server. */
    @Test
    public void detailShowsContentAndTakesComment() throws Exception {
        signIn("u1");
        ApiService api = ApiClient.create(ApiService.class);
        api.releaseDynamic("u1", UserInfoPrefs.getToken(), "看海去", "").toBlocking().single();
        int id = api.dynamicList("u1", UserInfoPrefs.getToken(), 1).toBlocking().single().getData().getList().get(0).getId();
        api.addComments("u1", UserInfoPrefs.getToken(), "", "u1", "", id, "真美").toBlocking().single();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDynamicDetailActivity.class).putExtra("id", id);
        UserDynamicDetailActivity page = open(UserDynamicDetailActivity.class, intent).get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("看海去") && texts(root).contains("真美"));

        ((EditText) page.findViewById(R.id.et_comment)).setText("下次一起");
        click(page, R.id.btn_release);
        waitFor(() -> comments(id).size() == 2);
        assertEquals("下次一起", comments(id).get(1).getContent());
        waitFor(() -> texts(root).contains("下次一起"));
    }

    /** M4: deleting the first of two own comments removes that one, on the screen and on the server. */
    @Test
    public void deleteFirstComment() throws Exception {
        signIn("u1");
        ApiService api = ApiClient.create(ApiService.class);
        api.releaseDynamic("u1", UserInfoPrefs.getToken(), "周末", "").toBlocking().single();
        int id = api.dynamicList("u1", UserInfoPrefs.getToken(), 1).toBlocking().single().getData().getList().get(0).getId();
        api.addComments("u1", UserInfoPrefs.getToken(), "", "u1", "", id, "第一条").toBlocking().single();
        api.addComments("u1", UserInfoPrefs.getToken(), "", "u1", "", id, "第二条").toBlocking().single();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDynamicDetailActivity.class).putExtra("id", id);
        UserDynamicDetailActivity page = open(UserDynamicDetailActivity.class, intent).get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("第一条") && texts(root).contains("第二条"));
        row(viewWithText(root, "第一条")).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> !texts(root).contains("第一条"));
        assertTrue(texts(root).contains("第二条"));
        assertEquals("第二条", comments(id).get(0).getContent());
    }

    /** Cover and signature as the user's page opens the editor (goods_pic, data): a picture is required, then both are kept. */
    @Test
    public void editCoverAndSignature() throws Throwable {
        signIn("u1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.allPermissions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMomentsInfoActivity.class).putExtra("goods_pic", "").putExtra("data", "");
        UserMomentsInfoActivity page = open(UserMomentsInfoActivity.class, intent).get();
        ((EditText) page.findViewById(R.id.et_desc)).setText("新签名");
        click(page, R.id.btn_submit);
        assertEquals("请选择背景图片", ShadowToast.getTextOfLatestToast());

        click(page, R.id.tv_choosePic);
        page.getWindow().getDecorView().findViewById(R.id.album_action_btn).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        File file = new File(page.getCacheDir(), "bg.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
        // the upload leaves the main thread free (the page does not freeze)
        assertFalse(mainThreadHeldByUpload(() -> {
            click(page, R.id.btn_submit);
            waitFor(page::isFinishing);
        }));
        DynamicListData.DataBean info = ApiClient.create(ApiService.class).dynamicList("u1", UserInfoPrefs.getToken(), 1).toBlocking().single().getData();
        assertEquals("新签名", info.getDesc());
        assertTrue(info.getBackground().startsWith("https://files.example/"));
        // the picture itself reached the file store
        URL stored = new URL("http://127.0.0.1:" + server.port() + info.getBackground().substring("https://files.example".length()));
        try (InputStream in = stored.openStream()) {
            assertEquals(5, in.readAllBytes().length);
        }
    }

    /** M5: a cover taken with the camera is still kept and uploaded after the album was opened and left without a pick. */
    @Test
    public void cameraCoverKeptAfterAlbumLeft() throws Exception {
        signIn("u1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.allPermissions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMomentsInfoActivity.class).putExtra("goods_pic", "").putExtra("data", "");
        UserMomentsInfoActivity page = open(UserMomentsInfoActivity.class, intent).get();
        // the photo folder was fixed by the first test of the run; the camera's file provider shares that storage
        ShadowEnvironment.setExternalStorageDirectory(new File(AppConstants.cacheRoot).getParentFile().getParentFile().toPath());
        click(page, R.id.tv_choosePic);
        page.getWindow().getDecorView().findViewById(R.id.take_photo_action_btn).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        try (OutputStream out = page.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        click(page, R.id.tv_choosePic);
        page.getWindow().getDecorView().findViewById(R.id.album_action_btn).performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(page, R.id.btn_submit);
        waitFor(page::isFinishing);
        assertTrue(ApiClient.create(ApiService.class).dynamicList("u1", UserInfoPrefs.getToken(), 1).toBlocking().single().getData()
                .getBackground().startsWith("https://files.example/"));
    }

    /** M2: the pictures of a moment published with text go to the file store while the main thread stays free. */
    @Test
    public void momentUploadLeavesMainThreadFree() throws Throwable {
        signIn("u1");
        ReleaseMomentActivity release = open(ReleaseMomentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReleaseMomentActivity.class)).get();
        RecyclerView pics = release.findViewById(R.id.rv_pic);
        pics.measure(0, 0);
        pics.layout(0, 0, 600, 600);
        pics.getChildAt(0).findViewById(R.id.img_miss).performClick();
        pick(release, picture(release));
        ((EditText) release.findViewById(R.id.et_content)).setText("今天天气好");
        assertFalse(mainThreadHeldByUpload(() -> {
            click(release, R.id.btn_release);
            waitFor(release::isFinishing);
        }));
    }

    /** A small picture in the screen's cache, as the picker leaves a picked one. */
    private static File picture(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return file;
    }

    /** Returns the file from the picker the screen has just opened, as the user picks it. */
    private static void pick(Activity screen, File file) {
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
    }

    private List<CommentsListBean> comments(int id) {
        return ApiClient.create(ApiService.class).dynamicDetail("u1", UserInfoPrefs.getToken(), id).toBlocking().single().getData().getComments();
    }
}
