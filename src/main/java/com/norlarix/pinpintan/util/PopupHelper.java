/*
 * Wraps a content view in a focusable PopupWindow that closes on the back key or on a touch
 * reaching the content view. show skips a second display while the window is already visible.
 */
package com.norlarix.pinpintan.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    private PopupWindow popupWindow;

    public PopupHelper(Context context, View view) {
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupHelper(Context context, View view, int width, int height) {
        init(context, view, width, height);
    }

    private void init(Context context, View view, int width, int height) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The fourth argument makes the window focusable, which the content view needs in order to
        // receive the back key.
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setFocusable(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the window and consumes the event; any other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch reaching this listener dismisses a showing window and is consumed, so
                // the content view's own touch handling does not get it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void show(View parent, int gravity, int x, int y) {
        // A second show while visible is skipped; x and y are offsets from the gravity position
        // within the parent's window.
        if (popupWindow.isShowing()){
            return;
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
