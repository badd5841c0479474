package com.lf.tempcore.tempModule.pop.core;

import android.content.Context;
import android.view.Gravity;

/**
 * 依附弹窗：内容显示在 popupInfo.atView 下方 offset 处，右边缘放不下时与 atView 右对齐。
 */
public abstract class BubbleAttachPopupView extends BasePopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        LayoutParams params = super.getContentLayoutParams();
        if (popupInfo.atView == null) {
            return params;
        }
        int[] anchor = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        int[] self = new int[2];
        popupInfo.atView.getRootView().findViewById(android.R.id.content).getLocationInWindow(self);
        params.gravity = Gravity.TOP | Gravity.START;
        params.topMargin = anchor[1] - self[1] + popupInfo.atView.getHeight() + popupInfo.offset;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int left = anchor[0] - self[0];
        if (popupInfo.width > 0 && left + popupInfo.width > screenWidth) {
            left = anchor[0] - self[0] + popupInfo.atView.getWidth() - popupInfo.width;
        }
        params.leftMargin = Math.max(0, left);
        return params;
    }
}
