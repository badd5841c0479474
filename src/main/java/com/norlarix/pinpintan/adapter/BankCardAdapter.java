/*
 * Binds each bank card entry to a recycler row. The row background is tinted with the bank's
 * colour string, the first character of the bank name is shown as a label, and the row also shows
 * the full name and the card number formatted by StringUtils.formatCardNo with 4.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankListBean.DataBean.ListBean> {

    public BankCardAdapter(Context context, int layoutId, List<BankListBean.DataBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BankListBean.DataBean.ListBean bankListBean) {
        // The row background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException.
        GradientDrawable gradient = (GradientDrawable)
                holder.getView(R.id.framelayout_gradient).getBackground();
        // Color.parseColor takes forms like #RRGGBB and throws IllegalArgumentException on an
        // unparseable string.
        gradient.setColor(Color.parseColor(bankListBean.getBankColor()));
        holder.setText(R.id.textview_bank_name_first_word, StringUtils.firstCharOf(bankListBean.getBankName()));
        holder.setText(R.id.textview_bank_name,bankListBean.getBankName() );
        holder.setText(R.id.bank_card_number,StringUtils.formatCardNo(bankListBean.getCardNo(),4));
    }
}
