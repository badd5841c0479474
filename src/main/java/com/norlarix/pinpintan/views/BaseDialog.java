package com.norlarix.pinpintan.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Base for subclassed dialogs; Dialog builds its window and theme from the context passed in.
 */
public class BaseDialog extends Dialog {
    protected BaseDialog(Context context) {
        super(context);
    }
}
