/*
 * Shows a bottom popup with confirm, optional save and cancel actions. The constructor flag
 * decides whether the save action is visible; confirm and save each call their handler method and
 * then close, while cancel only closes.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.DualActionHandler;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;

public class SavePicDialog extends BottomPopupView implements View.OnClickListener{
    
    /**
     * Read once in onCreate; false, the default with the one-argument constructor, hides the save
     * action.
     */
    private boolean showSaveButton;
    private TextView cancelButton;
    private TextView saveButton;
    private TextView confirmButton;
    private DualActionHandler listener;
    
    public SavePicDialog(Context context) {
        super(context);
    }

    public SavePicDialog(Context context, boolean showSaveButton, DualActionHandler listener) {
        super(context);
        this.showSaveButton = showSaveButton;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.save_pic_dialog;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        confirmButton = findViewById(R.id.confirm_action_btn1);
        saveButton = findViewById(R.id.save_action_btn1);
        cancelButton = findViewById(R.id.cancel_action_btn1);

        // GONE rather than INVISIBLE, so the hidden save action takes no space.
        if (showSaveButton) {
            saveButton.setVisibility(VISIBLE);
        } else {
            saveButton.setVisibility(GONE);
        }

        // All three actions share one handler that dispatches on the view id.
        confirmButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_action_btn1) {
            // Confirm maps to onScanQrCode and save to onSavePicture; listener must be non-null, so use the
            // three-argument constructor.
            listener.onScanQrCode();
            dismiss();
        } else if (id == R.id.save_action_btn1) {
            listener.onSavePicture();
            dismiss();
        } else if (id == R.id.cancel_action_btn1) {
            dismiss();
        }
    }
}
