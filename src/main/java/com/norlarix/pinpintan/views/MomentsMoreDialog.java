/*
 * Bottom popup with three tappable text rows built from the dialog_moments_more layout. The first
 * row shows the remove_like string when showAlternate is true and the like string otherwise.
 * Tapping the first row calls the listener's onFailure, the second calls onSuccess, and cancel
 * only closes the popup. Each of these three taps dismisses the popup after any callback.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.DualActionListener;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;

public class MomentsMoreDialog extends BottomPopupView implements View.OnClickListener {
    private TextView primaryText;
    private TextView secondaryText;
    private TextView cancelText;
    private DualActionListener listener;
    private Context context;
    private boolean showAlternate;

    /**
     * This constructor leaves the listener unset and showAlternate false, so the first row reads
     * the like string.
     */
    public MomentsMoreDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MomentsMoreDialog(Context context, boolean showAlternate, DualActionListener listener) {
        super(context);
        this.context = context;
        this.showAlternate = showAlternate;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_moments_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up only after super.onCreate, once the layout has been inflated.
        primaryText = findViewById(R.id.share_weixin);
        secondaryText = findViewById(R.id.share_weixin_fr);
        cancelText = findViewById(R.id.cancel);
        primaryText.setText(context.getString(showAlternate ? R.string.remove_like : R.string.like));
        primaryText.setOnClickListener(this);
        secondaryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.share_weixin:
                // The first row reports through onFailure and the second row through onSuccess.
                listener.onFailure();
                dismiss();
                break;
            case R.id.share_weixin_fr:
                listener.onSuccess();
                dismiss();
                break;
            default:
                break;
        }
    }
}
