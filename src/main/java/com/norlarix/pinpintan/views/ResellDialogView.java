/*
 * Shows a bottom popup for entering a resale price with a custom number keyboard bound to the
 * price field. The constructor fills in a missing original price and prefills the field with it
 * formatted as money; onCreate binds the keyboard, focuses the field and shows the original price.
 * On confirm, the input must be non-empty and not above the original price; only then is it passed
 * to the callback and the popup closed.
 */
package com.norlarix.pinpintan.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.StringCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.keyboard.KeyBoardBinder;
import com.norlarix.pinpintan.views.keyboard.NumberKeyBoardView;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;

public class ResellDialogView extends BottomPopupView implements View.OnClickListener {

    private Button confirmButton;
    private TextView originalPriceLabel;
    private EditText priceInput;

    /**
     * Receives the accepted price text; the one-argument constructor leaves it, the activity and
     * the original price null.
     */
    private StringCallback callback;

    private Context context;
    /**
     * Passed to KeyBoardBinder, which attaches the number keyboard to the price field.
     */
    private Activity activity;

    /**
     * Starts as the formatted original price shown in the field, then holds the last text read on
     * confirm.
     */
    private String price;
    private String originalPrice;
    
    public ResellDialogView(Context context) {
        super(context);
        this.context = context;
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.resell_dialog;
    }

    public ResellDialogView(Context context, Activity activity, StringCallback callback, String originalPrice) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        // An empty original price becomes "0.00", so the label and the comparison always have a
        // value; then only prices of zero or less pass.
        this.originalPrice = StringUtils.isEmpty(originalPrice) ? "0.00" : originalPrice;
        this.price = StringUtils.formatMoney(this.originalPrice);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        priceInput = findViewById(R.id.price_et1);
        originalPriceLabel = findViewById(R.id.original_price_tv1);

        NumberKeyBoardView numberKeyboardView = findViewById(R.id.keyboard_view);
        confirmButton = findViewById(R.id.action_btn4);

        KeyBoardBinder keyboardBinder = new KeyBoardBinder(activity);
        
        keyboardBinder.bind(priceInput);

        priceInput.setFocusable(true);
        priceInput.setFocusableInTouchMode(true);
        // The field gets focus when the popup opens, so keyboard input goes to it straight away.
        priceInput.requestFocus();

        originalPriceLabel.setText(context.getString(R.string.original_price, originalPrice));
        priceInput.setText(price);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_btn4) {
            price = priceInput.getText().toString();

            // Empty input shows a toast asking for a price and keeps the popup open.
            if (StringUtils.isEmpty(price)) {
                Toast.makeText(context, "请输入价格", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.toDouble(price) > StringUtils.toDouble(originalPrice)) {
                Toast.makeText(context, "价格不能高于原价", Toast.LENGTH_SHORT).show();
            } else {
                // The callback receives the text exactly as typed, not reformatted.
                callback.onResult(price);
                dismiss();
            } 
        }
    }
}
