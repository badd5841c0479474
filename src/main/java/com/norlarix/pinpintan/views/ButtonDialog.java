/*
 * A centered dialog that inflates the given layout and sizes its window to a fixed width and
 * height in dp. Every view id passed in shares one click handler: a click dismisses the dialog and
 * then hands the clicked view to the callback, so the caller tells buttons apart by view id. The
 * callback must be set before any listed view is clicked, because onClick calls it directly.
 */
package com.norlarix.pinpintan.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;

public class ButtonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int layoutId;
    private float widthDp, heightDp;

    private OnButtonClickListener callback;
    private int[] buttonIds;

    public interface OnButtonClickListener {
        void onDialogClick(ButtonDialog alertDialog, View view);//点击回调，将被点击的控件传给调用方处理
    }

    public void setOnClickCallback(OnButtonClickListener callback) {
        this.callback = callback;
    }

    public ButtonDialog(Context context, int layoutId, int[] buttonIds, float widthDp, float heightDp) {//context须为activity的context
        super(context, R.style.ButtonSheetDialogTheme);

        this.context = context;
        this.layoutId = layoutId;
        this.widthDp = widthDp;
        this.heightDp = heightDp;

        this.buttonIds = buttonIds;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog without this one still on screen.
        dismiss();
        callback.onDialogClick(this, v);//将被点击的控件传给回调
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);


        // The content view must be set before the listener loop below, or findViewById finds none
        // of the button ids.
        this.setContentView(this.layoutId);

        WindowManager m = ((Activity)context).getWindowManager();


        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值

        // Size is kept in dp and turned into pixels here, so the same arguments give the same
        // physical size on screens of different density.
        p.width = ConvertUtils.dpToPx(this.widthDp );
        p.height = ConvertUtils.dpToPx(this.heightDp );

        getWindow().setAttributes(p);


        this.setCanceledOnTouchOutside(true);

        //设置子控件们的监听

        for (int buttonId : buttonIds) {
            // Each id must exist in the layout; findViewById returns null for an id it can't find,
            // and setOnClickListener would then throw.
            View v = findViewById(buttonId);
            v.setOnClickListener(this);
        }
    }
}
