/*
 * Builds a radio list of mute durations in a bottom popup and passes the chosen duration's type to
 * the listener. onCreate finds the title, the group and the two buttons once. onAttachedToWindow
 * rebuilds the radio buttons from the durations list on every attach and stores each type in its
 * button's tag. onClick reads the type back from the tag of the checked button.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet for choosing a mute duration (禁言时长). It lists the durations of the list it is
 * given (the same instance, read again each time the sheet is shown) and on confirm reports the
 * chosen duration's type, or -1 when none is chosen; a chosen duration also closes the sheet.
 */
public class BannedTimeDialog extends BottomPopupView implements View.OnClickListener {

    private final String title;
    private final List<BannedListBean.DataBean.ListBean> durations;
    private final OnClickListener listener;
    private RadioGroup timeGroup;

    public BannedTimeDialog(Context context, String title, List<BannedListBean.DataBean.ListBean> durations, OnClickListener listener) {
        super(context);
        this.title = title;
        this.durations = durations;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.banned_time_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_banned_title)).setText(title);
        timeGroup = findViewById(R.id.rg_banned_time);
        findViewById(R.id.tv_banned_cancel).setOnClickListener(this);
        findViewById(R.id.btn_banned_confirm).setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 每次显示时按当前列表重建选项
        timeGroup.removeAllViews();
        // A null list leaves an empty group, and confirming then always reports -1.
        if (durations == null) {
            return;
        }
        for (BannedListBean.DataBean.ListBean duration : durations) {
            RadioButton button = new RadioButton(getContext());
            // Each button gets a unique generated id so the RadioGroup can keep one button checked
            // and getCheckedRadioButtonId can report it.
            button.setId(View.generateViewId());
            button.setText(duration.getDesc());
            // The tag holds the boxed type, which onClick casts back to Integer.
            button.setTag(duration.getType());
            timeGroup.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_banned_cancel) {
            dismiss();
            return;
        }
        // With nothing checked, getCheckedRadioButtonId is -1 and the lookup yields null, so type
        // becomes -1.
        View checked = timeGroup.findViewById(timeGroup.getCheckedRadioButtonId());
        int type = checked == null ? -1 : (Integer) checked.getTag();
        // Only a real choice closes the sheet. The listener is still told -1, so the caller can
        // prompt while the sheet stays open.
        if (type != -1) {
            dismiss();
        }
        listener.click(type);
    }

    /**
     * 选择禁言时长的回调
     */
    public interface OnClickListener {
        /**
         * @param type the chosen duration's type, -1 when none is chosen
         */
        void click(int type);
    }
}
