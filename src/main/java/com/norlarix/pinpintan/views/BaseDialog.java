package com.norlarix.pinpintan.views;

import android.app.Dialog;

/**
 * Passes a null context to Dialog, which cannot build a window from it, so this constructor is
 * meant only for subclassing.
 */
public class BaseDialog extends Dialog {
    protected BaseDialog() {
        super(null);
    }
}
