/*
 * Builds CODE_LENGTH one-character number boxes in a horizontal row. Each box gets a text watcher
 * and a key listener that know its index. The watcher moves the focus forward and calls
 * onCodeChange, which joins all boxes into the code and tells the listener. The key listener
 * handles deleting backwards across boxes, and clear() empties the boxes from the last to the
 * first.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norlarix.pinpintan.R;

/**
 * SMS-code entry: a row of one-digit boxes. A typed digit moves the focus to the next box, delete
 * on an empty box goes back one. Every change reports the code typed so far; filling the last
 * box reports the whole code as finished.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * 验证码位数（短信验证码为 6 位）
     */
    private static final int CODE_LENGTH = 6;

    /**
     * Indexed left to right. The index captured by each box's listeners points into this array, so
     * its order must match the row order.
     */
    private final EditText[] boxes = new EditText[CODE_LENGTH];
    /**
     * Null until set; changes made before then are not reported.
     */
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        initBoxes();
    }

    private void initBoxes() {
        // 4 dp converted to pixels once, used as the left and right margin of every box.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(getContext());
            box.setGravity(Gravity.CENTER);
            box.setBackgroundResource(R.drawable.shape_digit_cell);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps each box at one character, so the row holds at most CODE_LENGTH digits.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last box has no next box, so typing there keeps the focus in place.
                    if (s.length() > 0 && index < CODE_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    onCodeChange();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // 当前框为空时按删除键，回到前一个框并删除其内容
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    // Clearing the previous box runs its watcher too, which reports the shorter
                    // code. Because that box is then empty, the watcher does not move the focus
                    // forward again.
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    // Returning true consumes the key, so the already empty box gets no delete of
                    // its own.
                    return true;
                }
                return false;
            });
            // Width 0 with weight 1 gives every box an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    /**
     * The digits typed so far, in box order.
     */
    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            code.append(box.getText());
        }
        return code.toString();
    }

    private void onCodeChange() {
        if (onCodeFinishListener == null) {
            return;
        }
        // With digits in the first three boxes the code is "123". Only at six digits is
        // onCodeFinished called, right after onCodeChanged with the same string.
        String code = getCode();
        onCodeFinishListener.onCodeChanged(this, code);
        if (code.length() == CODE_LENGTH) {
            onCodeFinishListener.onCodeFinished(this, code);
        }
    }

    /**
     * Empties every box and puts the focus back on the first one.
     */
    public void clear() {
        // Clearing from the last box back means every report made during clearing is a prefix of
        // the old code, such as "12345" then "1234". Clearing forwards would report shifted digits
        // such as "23456".
        for (int i = CODE_LENGTH - 1; i >= 0; i--) {
            boxes[i].setText("");
        }
        // Each box ends empty, so no forward focus move happens; the focus is set here explicitly.
        boxes[0].requestFocus();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public interface OnCodeFinishListener {
        /**
         * Called on every change with the code typed so far.
         */
        void onCodeChanged(View view, String content);

        /**
         * Called when every box holds a digit.
         */
        void onCodeFinished(View view, String content);
    }
}
