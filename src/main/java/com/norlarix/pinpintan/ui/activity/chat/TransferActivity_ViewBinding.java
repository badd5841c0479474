/*
 * Binds the title, avatar, nickname, amount, remark and transfer-button views in
 * TransferActivity's layout to the activity's fields, and routes taps on the transfer button and
 * the back button to OnViewClicked. unbind undoes every binding.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class TransferActivity_ViewBinding implements Unbinder {

    private TransferActivity target;
    private View btnTransferView;
    private View ibBackView;


    /**
     * Every lookup throws with the given description if its id is missing from the layout, so the
     * layout must keep all six field ids and the back button's id.
     */
    public TransferActivity_ViewBinding(TransferActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The transfer button is both a field and a click source, so the single view found is cast
        // for the field and also kept so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'OnViewClicked'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        btnTransferView = view;
        // The listener is debounced, so rapid repeat taps are dropped before they reach
        // OnViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
        // The back button has no field; only its click is bound, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnViewClicked'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind throws. The six fields are nulled and both listeners removed so
        // the views stop referring to the activity.
        TransferActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.etAmount = null;
        target.etRemark = null;
        target.btnTransfer = null;

        btnTransferView.setOnClickListener(null);
        btnTransferView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
