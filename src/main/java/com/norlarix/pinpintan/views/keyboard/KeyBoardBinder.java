/*
 * bind turns off the system keyboard for the EditText and the window and hides one already
 * showing. It then searches the EditText's root view for a NumberKeyBoardView and makes it type
 * into the EditText.
 */
package com.norlarix.pinpintan.views.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Puts the in-app NumberKeyBoardView in place of the system keyboard for an EditText: the
 * system keyboard stays hidden for the activity and the keypad found in the same view tree as
 * the EditText types into it.
 */
public class KeyBoardBinder {

    private final Activity activity;

    public KeyBoardBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Binds the keypad that sits in the EditText's view tree (e.g. the same dialog layout).
     */
    public void bind(EditText editText) {
        // The EditText still takes focus and shows a cursor, but focusing no longer opens the
        // system keyboard.
        editText.setShowSoftInputOnFocus(false);
        // Applies to the activity's whole window, not only this EditText.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // If no keypad is found, the EditText is left with neither keyboard.
        NumberKeyBoardView keyboardView = findKeyboard(editText.getRootView());
        if (keyboardView != null) {
            keyboardView.setTarget(editText);
        }
    }

    /**
     * Searches depth first in child order, and the first keypad found wins. With two keypads in
     * one tree, the earlier one is bound.
     */
    private static NumberKeyBoardView findKeyboard(View view) {
        if (view instanceof NumberKeyBoardView) {
            return (NumberKeyBoardView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberKeyBoardView found = findKeyboard(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
