/*
 * A six-box PIN entry view in which an EditText receives the typed characters and six
 * SquareTextViews each show a filled circle per character. A TextWatcher on the EditText
 * dispatches each change by length: up to six characters go through setInput, longer text is cut
 * back to six, and empty text clears the boxes. Tapping any box focuses the EditText and forces
 * the soft keyboard up. When setInput gets exactly six characters and a listener is set, it
 * empties the field, hides the keyboard and hands the value to onComplete.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordText extends LinearLayout {

    /**
     * The six boxes in left-to-right order; fillDots indexes this list by character position, so a
     * value may be at most six characters long.
     */
    private List<TextView> dotViews;
    private List<String> contents;
    private EditText inputEditText;

    private OnPasswordCompleteListener listener;

    public PasswordText(Context context) {
        this(context, null);
    }

    /**
     * Joins the entries of contents in list order.
     */
    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < contents.size(); index++) {
            sb.append(contents.get(index));
        }
        return sb.toString();
    }

    public int getDataSize() {
        return contents.size();
    }

    public EditText getEditText() {
        return inputEditText;
    }

    /**
     * Clears every box first, so a shorter value after a longer one shows the right count: "123"
     * then "12" leaves two dots. With six characters and a listener, setText("") re-enters the
     * watcher with empty text, which blanks the boxes before onComplete receives the value.
     */
    public void setInput(String value) {
        clear();
        if (StringUtils.isNotEmpty(value)) {
            if (value.length() == 6) {
                fillDots(value);
                if (listener != null) {
                    inputEditText.setText("");
                    hideKeyboard(getContext());
                    listener.onComplete(value);
                }
            } else {
                // One to five characters only show their dots and notify nobody.
                fillDots(value);
            }
        }
    }

    public void setPasswordTextListener(OnPasswordCompleteListener listener) {
        this.listener = listener;
    }

    public PasswordText(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    /**
     * Does nothing if the EditText was not found in the inflated layout.
     */
    private void addInputWatcher() {
        if (inputEditText != null) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null) {
                        String value = s.toString();
                        if (StringUtils.isNotEmpty(value)) {
                            if (s.length() < 6) {
                                setInput(value);
                            } else if (s.length() == 6) {
                                setInput(value);
                                hideKeyboard(getContext());
                            } else if (s.length() > 6) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < dotViews.size(); i++) {
                                    String temp = String.valueOf(value.charAt(i));
                                    stringBuilder.append(temp);
                                }
                                inputEditText.setText(stringBuilder.toString());
                                hideKeyboard(getContext());
                            }
                        } else {
                            // Empty text, as after a deletion to nothing or the reset in setInput,
                            // blanks every box.
                            clear();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
        }
    }

    /**
     * Both shorter constructors chain here, so initViews runs on every construction path.
     */
    public PasswordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {

        // The lists are created before the watcher is attached, because its callbacks read
        // dotViews.
        contents = new ArrayList<>();
        dotViews = new ArrayList<>();
        // Inflated without attaching; the root is added as this layout's only child at the end.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.password_text, this, false);

        inputEditText = rootView.findViewById(R.id.password_et);

        SquareTextView oneTv = rootView.findViewById(R.id.digit_one_btn);
        SquareTextView twoTv = rootView.findViewById(R.id.digit_two_btn);
        SquareTextView threeTv = rootView.findViewById(R.id.digit_three_btn);
        SquareTextView fourTv = rootView.findViewById(R.id.digit_four_btn);
        SquareTextView fiveTv = rootView.findViewById(R.id.digit_five_btn);
        SquareTextView sixTv = rootView.findViewById(R.id.digit_six_btn);

        oneTv.setOnClickListener(v -> showKeyboard(getContext()));
        twoTv.setOnClickListener(v -> showKeyboard(getContext()));
        threeTv.setOnClickListener(v -> showKeyboard(getContext()));
        fourTv.setOnClickListener(v -> showKeyboard(getContext()));
        fiveTv.setOnClickListener(v -> showKeyboard(getContext()));
        sixTv.setOnClickListener(v -> showKeyboard(getContext()));

        // The insertion order decides which box shows the dot for character i.
        dotViews.add(oneTv);
        dotViews.add(twoTv);
        dotViews.add(threeTv);
        dotViews.add(fourTv);
        dotViews.add(fiveTv);
        dotViews.add(sixTv);

        addInputWatcher();
        addView(rootView);
    }

    /**
     * Blanks the boxes and empties contents but leaves the EditText text unchanged.
     */
    public void clear() {
        contents.clear();
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setText("");
        }
    }

    private void fillDots(String value) {
        for (int i = 0; i < value.length(); i++) {
            dotViews.get(i).setText("\u25CF");
        }
    }

    /**
     * A no-op when the EditText or context is null or no input method service is available.
     */
    private void hideKeyboard(Context context) {
        if (inputEditText == null || context == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    private void showKeyboard(Context context) {
        if (inputEditText == null || context == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // Focus is requested first so that the soft keyboard opens for this EditText.
        inputEditText.requestFocus();
        inputMethodManager.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
    }

    public interface OnPasswordCompleteListener {
        void onComplete(String value);
    }
}
