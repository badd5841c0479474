/*
 * Loads the keyboard_number layout, turns off key previews and listens to its own keys. onKey
 * edits the target's Editable directly at the current selection. Only the two-argument constructor
 * exists, so the view is built from a layout with attributes, and KeyBoardBinder sets the target
 * through the package-private setTarget.
 */
package com.norlarix.pinpintan.views.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norlarix.pinpintan.R;

/**
 * In-app number keypad (digits, "." and delete, xml/keyboard_number) that types into one
 * EditText at its cursor. Text typed here passes the EditText's input filters like typed text.
 */
public class NumberKeyBoardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Null until bound; keys pressed before then do nothing.
     */
    private EditText target;

    public NumberKeyBoardView(Context context, AttributeSet attrs) {
        // 使用系统的 keyboardViewStyle（按键背景等）
        super(context, attrs);
        setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    /**
     * The EditText the keys type into.
     */
    void setTarget(EditText target) {
        this.target = target;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        // A selection of -1, when the EditText has none, is treated as position 0.
        int start = Math.max(0, target.getSelectionStart());
        int end = Math.max(0, target.getSelectionEnd());
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // 删除选中内容或光标前一个字符
            if (start != end) {
                // Min and max are needed because a selection dragged backwards has its start after
                // its end.
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                // With the caret at 3, the character at index 2 is deleted; at 0 nothing happens.
                editable.delete(start - 1, start);
            }
        } else {
            // Any other key's code is taken as the character it types, replacing the selection or
            // inserting it at the caret.
            editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) { }

    @Override
    public void onRelease(int primaryCode) { }

    @Override
    public void onText(CharSequence text) { }

    @Override
    public void swipeLeft() { }

    @Override
    public void swipeRight() { }

    @Override
    public void swipeDown() { }

    @Override
    public void swipeUp() { }
}
