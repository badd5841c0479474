/*
 * Fills each row of a supported-bank list. The base adapter inflates the given layout for each
 * item and calls convert, which loads the bank's logo from its URL into iv_bankPic and writes the
 * bank's name into tv_bankName.
 */
package com.norlarix.pinpintan.adapter;

import com.norlarix.pinpintan.R;
import android.content.Context;

import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class BankListAdapter extends BaseRecyclerAdapter<SupportBankBean.DataBean.ListBean> {
    public BankListAdapter(Context context, int layoutId, List<SupportBankBean.DataBean.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, SupportBankBean.DataBean.ListBean listBean) {
        ImageLoader.loadImage(listBean.getBankUrlImg(), recyclerViewHolder.getView(R.id.iv_bankPic));
        recyclerViewHolder.setText(R.id.tv_bankName, listBean.getBankName());
    }
}
