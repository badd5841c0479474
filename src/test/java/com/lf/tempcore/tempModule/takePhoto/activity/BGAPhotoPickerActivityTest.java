/*
 * Tests BGAPhotoPickerActivity with no real picker UI. open builds the intent through
 * IntentBuilder and runs the activity under Robolectric. Each test takes the system picker request
 * that the activity fired on start and feeds a result back through the shadow. It then reads what
 * the activity returned with getSelectedPhotos, covering both a multi-pick result and a cancel.
 */
package com.lf.tempcore.tempModule.takePhoto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选图：打开系统图片选择器，返回选中图片的路径，已选的在前、总数不超过 maxChooseCount；取消时无结果。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BGAPhotoPickerActivityTest {

    private ActivityController<BGAPhotoPickerActivity> open(int max, ArrayList<String> selected) {
        // IntentBuilder needs a context, so a plain Activity is set up only to supply it.
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(Robolectric.buildActivity(Activity.class).setup().get())
                .maxChooseCount(max).selectedPhotos(selected).pauseOnScroll(false).build();
        return Robolectric.buildActivity(BGAPhotoPickerActivity.class, intent).setup();
    }

    @Test
    public void returnsPickedPathsUpToMaxAfterSelected() {
        // With max 2 and one path already selected, one slot is left: of the two returned URIs,
        // a.jpg fits and b.jpg is dropped, giving old.jpg then a.jpg.
        ActivityController<BGAPhotoPickerActivity> controller = open(2, new ArrayList<>(Arrays.asList("/sdcard/old.jpg")));
        ShadowActivity shadow = shadowOf(controller.get());
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Intent data = new Intent();
        // Several picks arrive as ClipData items rather than a single data URI, so the activity
        // must read the clip to see both.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.jpg")));
        data.setClipData(clip);
        shadow.receiveResult(pick, Activity.RESULT_OK, data);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList("/sdcard/old.jpg", "/sdcard/a.jpg"),
                BGAPhotoPickerActivity.getSelectedPhotos(shadow.getResultIntent()));
        // The activity finishes itself right after setting its result.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cancelReturnsNoPhotos() {
        // No earlier selection and a cancel with null data must still give a non-null list, since
        // isEmpty is called on it.
        ActivityController<BGAPhotoPickerActivity> controller = open(1, null);
        ShadowActivity shadow = shadowOf(controller.get());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(BGAPhotoPickerActivity.getSelectedPhotos(shadow.getResultIntent()).isEmpty());
    }
}
