/*
 * Shows a layout in a centred dialog 80% of the screen wide. Clicks on the given child ids go to
 * one OnViewClickListener, together with the dialog itself, so the listener can read other views
 * and call dismiss() when it is done. The layout and the ids are fixed at construction and only
 * applied in onCreate.
 */
package com.norlarix.pinpintan.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlarix.pinpintan.R;

/**
 * Centred dialog built from a layout, which sends clicks on the listed child views to a single
 * callback. Unlike ButtonDialog it does not dismiss itself: the callback decides whether the
 * dialog stays open (e.g. an empty comment keeps it open).
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    private int layoutId;
    private int[] viewIds;
    private OnViewClickListener callback;

    public interface OnViewClickListener {
        void onViewClick(ActionDialog dialog, View view);//点击回调，将被点击的控件传给调用方处理
    }

    /**
     * Ids in viewIds that the layout lacks are skipped in onCreate and get no listener.
     */
    public ActionDialog(Context context, int layoutId, int[] viewIds) {
        super(context, R.style.ButtonSheetDialogTheme);
        this.layoutId = layoutId;
        this.viewIds = viewIds;
    }

    /**
     * May be set before or after show(); a click without a callback is ignored.
     */
    public void setOnViewClickListener(OnViewClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback a click does nothing, and the dialog stays open.
        if (callback != null) {
            callback.onViewClick(this, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(layoutId);

        // 宽度为屏幕宽度的 80%，高度随内容
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the display width in pixels. For example, a 1080-pixel-wide screen
        // gives 864.
        params.width = (int) (metrics.widthPixels * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Tapping outside closes the dialog whatever the callback would decide.
        setCanceledOnTouchOutside(true);

        //设置子控件们的监听
        for (int viewId : viewIds) {
            View view = findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }
}
