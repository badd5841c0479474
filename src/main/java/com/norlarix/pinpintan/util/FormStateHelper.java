/*
 * Keeps a button's enabled state in step with a set of text fields by listening to each added
 * TextView and re-checking after every edit. The button is enabled only when every field is
 * non-blank, and any field whose hint asks for a phone number holds at least 11 characters
 * starting with 1. The button's own text must also not be the unsupported-bank-card message.
 * setButtonEnabled touches the view only when the state actually changes, and then notifies the
 * EnabledListener if one is set.
 */
package com.norlarix.pinpintan.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FormStateHelper implements TextWatcher {
    private List<TextView> textViews;
    private View view;
    private EnabledListener listener;

    public FormStateHelper(View view) {
        this(view, true);
    }


    public void addTextViews(TextView... views) {
        if (views == null) {
            return;
        }
        if (textViews == null) {
            textViews = new ArrayList<TextView>(views.length - 1);
        }
        for (TextView textView : views) {
            textView.addTextChangedListener(this);
            textViews.add(textView);
        }
        // Evaluates once right away so the button already reflects text present in the fields, not
        // only later edits.
        afterTextChanged(null);
    }

    public void removeTextViews() {
        if (textViews == null) {
            return;
        }
        for (TextView textView : textViews) {
            textView.removeTextChangedListener(this);
        }
        textViews.clear();
        // With the list set to null, afterTextChanged does nothing until views are added again.
        textViews = null;
    }

    public void setButtonEnabled(boolean statue) {
        if (view == null) {
            return;
        }
        // Skipping an unchanged state keeps the view and listener from being updated on every
        // keystroke.
        if (statue == view.isEnabled()) {
            return;
        }
        view.setEnabled(statue);
        if (listener != null) {
            listener.onEnabledChanged(statue);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The first failing field disables the button and ends the check. For example, a phone field
     * holding 1381234567 (10 digits) disables it, while 13812345678 enables it if the other checks
     * pass.
     */
    @Override
    public synchronized void afterTextChanged(Editable s) {

        if (textViews == null) {
            return;
        }
        for (TextView tv : textViews) {
            if ("".equals(tv.getText().toString().trim())) {
                setButtonEnabled(false);
                return;
            }
            //若提示是输入手机号，长度小于11或开头不为1时，设置为不可点击
            if (tv.getHint() != null && tv.getHint().toString().contains("请输入手机号")) {
                if (tv.getText().toString().trim().length() < 11 || !tv.getText().toString().trim().startsWith("1")) {
                    setButtonEnabled(false);
                    return;
                }
            }
        }
        //不支持该银行卡 设置为不可点击
        if ("暂不支持该银行卡".equals(((TextView) view).getText().toString().trim())) {
            setButtonEnabled(false);
            return;
        }
        setButtonEnabled(true);
    }

    public FormStateHelper(View view, boolean enabled) {
        if (view == null) {
            throw new IllegalArgumentException("The view is empty");
        }
        this.view = view;


    }

    public interface EnabledListener {
        void onEnabledChanged(boolean enabled);
    }

}
