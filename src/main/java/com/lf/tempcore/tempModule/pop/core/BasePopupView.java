package com.lf.tempcore.tempModule.pop.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 弹窗基类：显示时铺满宿主 Activity 的内容区，getImplLayoutId 的布局放在内容容器中。
 * 第一次显示时创建内容并回调 onCreate；点击外部和返回键按 popupInfo 关闭。
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    protected final FrameLayout contentContainer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 内容布局，0 表示子类在 onCreate 中自己添加内容。
     */
    protected abstract int getImplLayoutId();

    /**
     * 内容创建完成，可以 findViewById。
     */
    protected void onCreate() {
    }

    /**
     * 内容容器在弹窗中的位置，默认居中。
     */
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(popupInfo.width > 0 ? popupInfo.width : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return;
        }
        // 先放入内容容器，onCreate 中才能通过 findViewById 找到内容
        if (contentContainer.getParent() == null) {
            addView(contentContainer);
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            created = true;
            onCreate();
        }
        contentContainer.setLayoutParams(getContentLayoutParams());
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0x00000000);
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (popupInfo.focusable) {
            requestFocus();
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.destroyOnDismiss) {
            contentContainer.removeAllViews();
            created = false;
        }
    }

    /**
     * 内容之外的触摸都由遮罩消费；抬起时按设置关闭。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && getParent() != null || super.onKeyDown(keyCode, event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
