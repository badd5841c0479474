/*
 * Binds a list of payment cards into rows that show a logo chosen by pay code, the bank name with
 * the card number in parentheses, and a selection mark. The selected code is fixed when the
 * adapter is built, and the mark is shown on each row whose pay code equals it.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class BankCardAdapter2 extends BaseRecyclerAdapter<BankListBean.DataBean.ListBean> {
    private int selectedCode;

    public BankCardAdapter2(Context context, int layoutId, List<BankListBean.DataBean.ListBean> datas, int selectedCode) {
        super(context, layoutId, datas);
        this.selectedCode = selectedCode;

    }

    @Override
    public void convert(RecyclerViewHolder holder, BankListBean.DataBean.ListBean card) {
        // Pay codes 1 and 2 each map to a logo resource; any other code leaves the logo view as it
        // was.
        switch (card.getPayCode()){
            case 1:
                holder.setImageResource(R.id.logo_view,R.mipmap.ic_wallet_alipay);
                break;
            case 2:
                holder.setImageResource(R.id.logo_view,R.mipmap.ic_wallet_wxpay);
                break;
        }
        // For example, bank name X and card number 1234 give the title "X(1234)".
        holder.setText(R.id.title_view, StringUtils.concat(card.getBankName(),"(",card.getCardNo(),")"));
        holder.setVisible(R.id.select_view,selectedCode == card.getPayCode());
    }
}
