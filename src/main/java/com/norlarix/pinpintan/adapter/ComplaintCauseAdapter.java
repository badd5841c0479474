/*
 * Shows each complaint cause as one row: the base adapter inflates the given layout per entry, and
 * convert only writes the cause text into tv_title, with no click handling here.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.group.ComplaintCauseListBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class ComplaintCauseAdapter extends BaseRecyclerAdapter<ComplaintCauseListBean.DataBean.ListBean> {

    public ComplaintCauseAdapter(Context context, int layoutId, List<ComplaintCauseListBean.DataBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ComplaintCauseListBean.DataBean.ListBean bean) {
        holder.setText(R.id.tv_title, bean.getCause());
    }
}
