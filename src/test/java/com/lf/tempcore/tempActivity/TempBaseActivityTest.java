/*
 * Drives a TempBaseActivity subclass through Robolectric's full lifecycle and checks what the base
 * does around its hooks. Recorder logs each hook name into a list as it runs, and the test
 * compares that list with the expected order. It then posts a String on the default EventBus to
 * prove the @Subscribe method was registered. Finally it destroys the activity and checks that it
 * was unregistered.
 */
package com.lf.tempcore.tempActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lf.tempcore.tempApplication.TempApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity base builds a screen through its hooks, in order, after binding its views, and
 * keeps a subscriber screen registered with EventBus while it lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TempApplication.class)
public class TempBaseActivityTest {

    @Test
    public void hooksRunInOrderAndSubscribersAreRegistered() {
        // setup() runs create, start, post-create and resume, so every hook the base calls while
        // creating has run before the list is read.
        ActivityController<Recorder> controller = Robolectric.buildActivity(Recorder.class).setup();
        Recorder activity = controller.get();

        assertEquals(Arrays.asList("content", "title", "presenter", "views", "listeners", "data"), activity.calls);
        // A @Subscribe method without a threadMode is delivered on the posting thread, so received
        // is already set when the next line checks it.
        EventBus.getDefault().post("hello");
        assertEquals("hello", activity.received);

        // Destroy ends the registration, so this check proves the base pairs registering with
        // teardown.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    public static class Recorder extends TempBaseActivity {
        /**
         * Filled in call order by the hooks and read by the test after setup.
         */
        final List<String> calls = new ArrayList<>();
        String received;

        @Override
        protected void initContentView(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
            calls.add("content");
        }

        @Override
        protected void initTitle() {
            calls.add("title");
        }

        @Override
        protected void initPresenter() {
            calls.add("presenter");
        }

        @Override
        protected void initViews() {
            calls.add("views");
        }

        @Override
        protected void initListeners() {
            calls.add("listeners");
        }

        @Override
        protected void initData() {
            calls.add("data");
        }

        @Subscribe
        public void onEvent(String message) {
            received = message;
        }
    }
}
