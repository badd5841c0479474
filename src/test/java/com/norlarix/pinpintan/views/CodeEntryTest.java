/*
 * Exercises two code-entry views on a bare Robolectric activity by appending digits to their
 * EditTexts and recording the callbacks as strings in one shared list. The pay-password dialog
 * test checks that the callback fires only at the sixth digit and that the dialog then empties
 * itself. The verification-code test steps focus box by box, deletes back one box, fills all six
 * boxes and clears, checking the changed and finished events at each step.
 */
package com.norlarix.pinpintan.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlarix.pinpintan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付密码和短信验证码的输入：支付密码满 6 位交给回调并清空以便重输；验证码逐格输入、
 * 删除键回退、填满才算完成，clear 后从第一格重来。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodeEntryTest {

    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in both tests.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Appends digit by digit so that each one reaches the view's text watcher as a separate
     * keystroke.
     */
    private static void type(EditText editText, String digits) {
        for (char c : digits.toCharArray()) {
            editText.append(String.valueOf(c));
        }
    }

    @Test
    public void payPasswordDialogHandsOnSixDigitsAndEmptiesForRetry() {
        ShowPayPasswordDialog dialog = ShowPayPasswordDialog.create(activity);
        dialog.setPasswordListener(password -> events.add(password));
        dialog.show();
        // Runs the main-thread work queued by show() before the dialog's views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.findViewById(R.id.password_et);
        TextView sixth = dialog.findViewById(R.id.digit_six_btn);
        TextView fifth = dialog.findViewById(R.id.digit_five_btn);

        type(input, "12345");
        assertTrue(events.isEmpty());
        // After five digits there is no callback yet; the fifth box shows the dot ● and the sixth
        // is still empty.
        assertEquals("\u25CF", fifth.getText().toString());
        assertEquals("", sixth.getText().toString());

        type(input, "6");
        // The sixth digit hands 123456 to the listener, and the field is then emptied, so the
        // second round of six digits is reported as a separate password.
        assertEquals(List.of("123456"), events);
        // 完成后清空，可以重新输入
        assertEquals("", input.getText().toString());
        assertEquals("", fifth.getText().toString());
        type(input, "654321");
        assertEquals(List.of("123456", "654321"), events);
    }

    @Test
    public void verificationCodeFinishesOnlyWhenEveryBoxHoldsADigit() {
        VerificationCodeView codeView = new VerificationCodeView(activity);
        activity.setContentView(codeView);
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeChanged(View view, String content) {
                events.add("changed:" + content);
            }

            @Override
            public void onCodeFinished(View view, String content) {
                events.add("finished:" + content);
            }
        });
        EditText first = (EditText) codeView.getChildAt(0);
        // Focus must start in the first box, since every later digit is typed into whichever box
        // findFocus returns.
        first.requestFocus();

        type((EditText) codeView.findFocus(), "1");
        type((EditText) codeView.findFocus(), "2");
        // Each digit moves focus on, so after 1 and 2 it sits in the third box, at index 2.
        assertSame(codeView.getChildAt(2), codeView.findFocus());
        // 空格里按删除键：回到上一格并删掉它的数字
        codeView.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Delete in the empty third box moves focus back to the second and removes its 2, so the
        // last change reports 1.
        assertSame(codeView.getChildAt(1), codeView.findFocus());
        assertEquals("changed:1", events.get(events.size() - 1));

        // Typing 23456 refills boxes two to six, with focus moving on after each digit.
        for (char c : "23456".toCharArray()) {
            type((EditText) codeView.findFocus(), String.valueOf(c));
        }
        assertEquals("finished:123456", events.get(events.size() - 1));
        // Seven digits were typed in all, one of them deleted, yet finished fires exactly once,
        // when the sixth box is filled.
        assertEquals(1, events.stream().filter(e -> e.startsWith("finished:")).count());

        codeView.clear();
        // clear() empties every box, reports an empty change and puts focus back on the first box.
        assertEquals("changed:", events.get(events.size() - 1));
        assertSame(first, codeView.findFocus());
    }
}
