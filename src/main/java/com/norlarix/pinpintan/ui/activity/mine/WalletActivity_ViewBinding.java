/*
 * Connects WalletActivity to its layout. The constructor looks up nine activity view fields and
 * gives each of six clickable views a debounced listener that forwards to OnViewClicked. Those six
 * views are kept in their own fields, including back and bank card, which have no activity field.
 * This lets unbind detach every listener. unbind nulls the activity fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    private View viewBack;
    private View viewWithdraw;
    private View viewRecharge;
    private View viewTransactionRecord;
    private View viewRedRecord;
    private View viewBankCard;

    /**
     * The local view is reused for each clickable id. Each one is found once, cast into its
     * activity field where one exists, stored for unbind, and then given its listener.
     */
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // The description text names the field and method. It only appears in the exception raised
        // when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'OnViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        viewWithdraw = view;
        // The debounced listener ignores a click that follows one just handled, until the main
        // thread processes its next message. This way a double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'OnViewClicked'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.icBind = Utils.findRequiredViewAsType(source, R.id.ic_bind, "field 'icBind'", ImageView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_transaction_record, "field 'llTransactionRecord' and method 'OnViewClicked'");
        target.llTransactionRecord = Utils.castView(view, R.id.ll_transaction_record, "field 'llTransactionRecord'", LinearLayout.class);
        viewTransactionRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_red_record, "field 'llRedRecord' and method 'OnViewClicked'");
        target.llRedRecord = Utils.castView(view, R.id.ll_red_record, "field 'llRedRecord'", LinearLayout.class);
        viewRedRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // bank_card has no activity field, so only the listener and the unbind reference are set.
        view = Utils.findRequiredView(source, R.id.bank_card, "method 'OnViewClicked'");
        viewBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Copying target to a local and clearing the field first makes a repeated call throw
        // instead of writing to a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tvBalance = null;
        target.btnWithdraw = null;
        target.btnRecharge = null;
        target.ivPic = null;
        target.icBind = null;
        target.tvBind = null;
        target.llTransactionRecord = null;
        target.llRedRecord = null;

        // Clearing the listeners removes the views' references to the anonymous classes that hold
        // the activity.
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewTransactionRecord.setOnClickListener(null);
        viewTransactionRecord = null;
        viewRedRecord.setOnClickListener(null);
        viewRedRecord = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
    }
}
