/*
 * A centered dialog that inflates the given layout and sizes its window to a share of the display:
 * 90% of the width and 80% of the height. Clicking any listed view dismisses the dialog and then
 * passes that view to the callback. Whether a touch outside closes it is set by the constructor
 * flag. The context must be an Activity, because onCreate casts it to reach the window manager.
 */
package com.norlarix.pinpintan.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;

public class ScaledDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutId;
    private boolean cancelable;
    private OnScaledClickListener callback;
    private final int[] buttonIds;

    public interface OnScaledClickListener {
        void onDialogClick(ScaledDialog scaledDialog, View view);
    }

    public void setOnClickCallback(OnScaledClickListener callback) {
        this.callback = callback;
    }

    public ScaledDialog(Context context, int layoutId, int[] buttonIds, boolean cancelable) {
        super(context, R.style.ButtonSheetDialogTheme);
        this.context = context;
        this.layoutId = layoutId;
        this.buttonIds = buttonIds;
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        callback.onDialogClick(this, v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        this.setContentView(this.layoutId);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Example: a 1080×1920 display gives a window of 972×1536 pixels.
        attributes.width = StringUtils.toInt(display.getWidth() * 0.9);
        attributes.height = StringUtils.toInt(display.getHeight() * 0.8);

        window.setAttributes(attributes);

        // The flag only decides whether an outside touch closes the dialog; the back key is not
        // changed here.
        this.setCanceledOnTouchOutside(cancelable);

        for (int buttonId : buttonIds) {
            // Listeners are bound after setContentView so the ids resolve; each id must exist in
            // the layout.
            findViewById(buttonId).setOnClickListener(this);
        }
    }
}
