/*
 * Shows three actions in a bottom popup and maps them onto the two methods of a
 * DualActionCallback.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.view.View;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.DualActionCallback;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;

/**
 * Bottom sheet for choosing where a picture comes from: taking a photo calls onConfirm, picking
 * from the album calls onCancel, and cancel only closes it. Every button closes the sheet.
 */
public class ChoosePicDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * onConfirm means camera and onCancel means album. The cancel button reaches neither.
     */
    private DualActionCallback callback;

    public ChoosePicDialog(Context context, DualActionCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.choose_pic_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.take_photo_action_btn).setOnClickListener(this);
        findViewById(R.id.album_action_btn).setOnClickListener(this);
        findViewById(R.id.cancel_action_btn2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 先关闭弹窗，再打开相机或相册
        dismiss();
        // The cancel button matches neither id, so after the dismiss above it has no further
        // effect.
        int id = v.getId();
        if (id == R.id.take_photo_action_btn) {
            callback.onConfirm();
        } else if (id == R.id.album_action_btn) {
            callback.onCancel();
        }
    }
}
