/*
 * Shows a full-width bottom dialog for the pay password and forwards every user action to one
 * PasswordListener. Setters store options in fields and call refreshViews. refreshViews does
 * nothing until onCreate has found the views, and onCreate then calls it once itself, so options
 * set before or after show() both appear. Input comes from PasswordText: every text change goes to
 * onInputChange, and the value its listener reports goes to onPasswordEntered. onStart empties and
 * focuses the input on every show.
 */
package com.norlarix.pinpintan.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlarix.pinpintan.R;

/**
 * Bottom dialog for entering the six-digit pay password: title, a description of what is paid,
 * the amount, the pay method (tap to change it) and the password cells. Six digits entered go to
 * PasswordListener.onPasswordEntered and the cells are emptied again for a retry; the dialog
 * stays open until the caller dismisses it. Options may be set before or after show().
 */
public class ShowPayPasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * 支付方式可选的模式：显示支付方式一栏
     */
    public static final int MODE_PAY_METHOD = 1;

    /**
     * Null is allowed. Every call site checks it first, so the dialog runs without a listener, and
     * one set later takes effect at once.
     */
    private PasswordListener passwordListener;

    /**
     * The options are kept in fields until the views exist. refreshViews copies them onto the
     * views each time one changes.
     */
    private String titleText;
    private String description;
    private String amount;
    private String hintText;
    private String forgetText;
    /**
     * The forget-password link shows unless setForgetVisible(false) turns it off.
     */
    private boolean forgetVisible = true;
    private boolean showPayType;
    /**
     * 0 keeps the icon the layout already has.
     */
    private int payIcon;
    private String payName;

    /**
     * The views are null until onCreate. refreshViews takes a null titleView as the sign that
     * nothing is built yet.
     */
    private TextView titleView;
    private TextView descriptionView;
    private TextView amountView;
    private View payTypeLayout;
    private ImageView payTypeIcon;
    private TextView payTypeView;
    private TextView hintView;
    private TextView forgetView;
    private PasswordText passwordText;

    /**
     * The constructor is private; create is the only way to build the dialog.
     */
    private ShowPayPasswordDialog(Context context) {
        super(context, R.style.ButtonSheetDialogTheme);
        // onCancel 先于 onDismiss 回调
        setOnCancelListener(dialog -> {
            if (passwordListener != null) {
                passwordListener.onCancel();
            }
        });
        // Dismiss fires on every close: the close button, a caller's dismiss(), and a cancel,
        // after onCancel.
        setOnDismissListener(dialog -> {
            if (passwordListener != null) {
                passwordListener.onDismiss();
            }
        });
    }

    public static ShowPayPasswordDialog create(Context context) {
        return new ShowPayPasswordDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password);
        Window window = getWindow();
        // The dialog sits at the bottom at full screen width, with the height following the
        // layout.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // 弹出时直接显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        titleView = findViewById(R.id.tv_pay_title);
        descriptionView = findViewById(R.id.tv_pay_description);
        amountView = findViewById(R.id.tv_pay_amount);
        payTypeLayout = findViewById(R.id.ll_pay_type);
        payTypeIcon = findViewById(R.id.iv_pay_type);
        payTypeView = findViewById(R.id.tv_pay_type);
        hintView = findViewById(R.id.tv_pay_hint);
        forgetView = findViewById(R.id.tv_pay_forget);
        passwordText = findViewById(R.id.pt_pay_password);

        findViewById(R.id.tv_pay_close).setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        // The value PasswordText reports is passed on as is. The dialog neither checks it nor
        // closes.
        passwordText.setPasswordTextListener(value -> {
            if (passwordListener != null) {
                passwordListener.onPasswordEntered(value);
            }
        });
        passwordText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including the clearing in onStart, so the listener gets
                // "" each time the dialog is shown.
                if (passwordListener != null) {
                    passwordListener.onInputChange(s.toString());
                }
            }
        });
        // Applies options that were set before show(), while the views did not yet exist.
        refreshViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing on every start makes a dialog shown again begin with an empty password.
        passwordText.getEditText().setText("");
        passwordText.getEditText().requestFocus();
    }

    /**
     * Shows the current options; does nothing before the views exist (onCreate calls it again).
     */
    private void refreshViews() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        setTextOrHide(descriptionView, description);
        // A non-empty amount such as "12.50" is formatted through the rmb_amount string. A null or
        // empty amount hides the row.
        setTextOrHide(amountView, TextUtils.isEmpty(amount) ? null : getContext().getString(R.string.rmb_amount, amount));
        setTextOrHide(hintView, hintText);
        payTypeLayout.setVisibility(showPayType ? View.VISIBLE : View.GONE);
        // Icon 0 leaves the layout's icon in place.
        if (payIcon != 0) {
            payTypeIcon.setImageResource(payIcon);
        }
        payTypeView.setText(payName);
        // An empty forgetText keeps the link text from the layout; only visibility follows
        // forgetVisible.
        if (!TextUtils.isEmpty(forgetText)) {
            forgetView.setText(forgetText);
        }
        forgetView.setVisibility(forgetVisible ? View.VISIBLE : View.GONE);
    }

    private static void setTextOrHide(TextView view, String text) {
        // Both null and "" hide the view, so an unset option takes no space.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button calls onClose and then dismiss. dismiss is not a cancel, so onDismiss
        // follows and onCancel does not.
        if (id == R.id.tv_pay_close) {
            if (passwordListener != null) {
                passwordListener.onClose();
            }
            dismiss();
        } else if (id == R.id.ll_pay_type) {
            if (passwordListener != null) {
                // The listener gets the composed pay method text built by setPayInfo, brackets
                // included.
                passwordListener.onPayTypeClick(payName);
            }
        } else if (id == R.id.tv_pay_forget) {
            if (passwordListener != null) {
                passwordListener.onForgetPassword();
            }
        }
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * The pay method and the amount: icon resource (0 for none), bank or wallet name, what is
     * shown in brackets after the name (the callers pass the wallet's balance) and amount.
     */
    public void setPayInfo(int icon, String bankName, String cardNo, String amount) {
        this.payIcon = icon;
        // Example: "Wallet" and "50.00" give "Wallet(50.00)". "Wallet" with an empty cardNo gives
        // "Wallet". A null bankName with an empty cardNo gives "".
        String name = bankName == null ? "" : bankName;
        if (!TextUtils.isEmpty(cardNo)) {
            name = name + "(" + cardNo + ")";
        }
        this.payName = name;
        this.amount = amount;
        refreshViews();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        refreshViews();
    }

    public void setDescription(String description) {
        this.description = description;
        refreshViews();
    }

    public void setAmount(String amount) {
        this.amount = amount;
        refreshViews();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        refreshViews();
    }

    public void setForgetText(String forgetText) {
        this.forgetText = forgetText;
        refreshViews();
    }

    public void setForgetVisible(boolean forgetVisible) {
        this.forgetVisible = forgetVisible;
        refreshViews();
    }

    /**
     * MODE_PAY_METHOD shows the pay method row (tap to change it); other modes hide it.
     */
    public void setMode(int mode) {
        // Any mode other than MODE_PAY_METHOD hides the pay method row.
        setShowPayType(mode == MODE_PAY_METHOD);
    }

    public void setShowPayType(boolean showPayType) {
        this.showPayType = showPayType;
        refreshViews();
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Whether the back key closes the dialog.
     */
    public void setBackCancelable(boolean cancelable) {
        // With false the back key no longer cancels, so onCancel then comes only from an outside
        // touch, if that is allowed.
        setCancelable(cancelable);
    }

    /**
     * 支付密码弹窗的回调；只有 onPasswordEntered 必须实现。
     */
    public interface PasswordListener {
        /**
         * All six digits were entered.
         */
        void onPasswordEntered(String password);

        /**
         * The pay method row was tapped; gets the shown pay method.
         */
        default void onPayTypeClick(String payType) { }

        /**
         * The forget-password link was tapped. The dialog stays open.
         */
        default void onForgetPassword() { }

        /**
         * The typed password changed (also when emptied).
         */
        default void onInputChange(String input) { }

        /**
         * For callers that check the password themselves; the dialog does not call it.
         */
        default void onPasswordEmpty() { }

        /**
         * For callers that are told of a wrong password; the dialog does not call it.
         */
        default void onPasswordError() { }

        /**
         * The close button was tapped (the dialog is dismissed after it).
         */
        default void onClose() { }

        /**
         * The dialog was cancelled by the back key or an outside touch.
         */
        default void onCancel() { }

        /**
         * Called after every close, whatever its cause, once the dialog is gone.
         */
        default void onDismiss() { }
    }
}
