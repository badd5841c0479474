/*
 * Base for focusable popups built from a layout resource. The constructor inflates the layout,
 * makes the back key dismiss the popup, and stores the anchor, activity and decor view. It then
 * calls the subclass hooks initViews, initListeners and initRecycler, in that order.
 */
package com.lf.tempcore.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    protected View anchorView;
    protected View decorView;
    protected Activity activity;

    public BasePopupWindow(Activity activity, int layoutId, View anchorView, int w, int h) {
        super(View.inflate(activity, layoutId, null), w, h, true);
        // The hooks run inside the super constructor chain, before a subclass's own constructor
        // body and field initializers run, so they must not rely on values the subclass
        // constructor assigns later.
        initWindow(activity, anchorView);
        initViews();
        initListeners();
        initRecycler();
    }

    /**
     * 初始化窗口
     *
     * @param activity   宿主Activity
     * @param anchorView 依赖View
     */
    private void initWindow(Activity activity, View anchorView) {
        /* 拦截BACK键 */
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // dismiss() dispatches to any subclass override, so an animated dismiss also runs
                // on BACK; other keys are left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //按下了返回键，隐藏popupwindow窗口
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.anchorView = anchorView;
        this.activity = activity;
        this.decorView = activity.getWindow().peekDecorView();
    }

    /**
     * 从contentView中查找相应布局文件中的View
     */
    protected <VT extends View> VT findView(int id) {
        // The cast is unchecked; a mismatched target type fails with a ClassCastException at the
        // caller's assignment.
        return (VT) getContentView().findViewById(id);
    }

    protected abstract void initViews();

    protected abstract void initRecycler();

    protected abstract void initListeners();
}
