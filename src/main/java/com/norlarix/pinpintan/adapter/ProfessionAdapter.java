/*
 * Lists profession entries as text and colors the row whose id matches the selected id blue. The
 * selected id is fixed when the adapter is built. It is compared as a string against each entry's
 * id after StringUtils.valueOf converts that id.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.wallet.ProfessionBean;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class ProfessionAdapter extends BaseRecyclerAdapter<ProfessionBean.DataBean> {
    private String selectedId;

    public ProfessionAdapter(Context context, int layoutId, List<ProfessionBean.DataBean> datas, String selectedId) {
        super(context, layoutId, datas);
        this.selectedId = selectedId;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ProfessionBean.DataBean profession) {
        holder.setText(R.id.content_view,profession.getContent());
        // Matching rows are drawn blue; other rows get back the text color of the inflated layout.
        TextView contentView = holder.itemView.findViewById(R.id.content_view);
        // The tag is filled only on a view's first bind, before any blue is applied, so it holds
        // the colors from the inflated layout.
        if (contentView.getTag(R.id.content_view) == null) {
            contentView.setTag(R.id.content_view, contentView.getTextColors());
        }
        if (StringUtils.isEqual(StringUtils.valueOf(profession.getId()), selectedId)) {
            holder.setTextColorRes(R.id.content_view, R.color.blue);
        } else {
            contentView.setTextColor((ColorStateList) contentView.getTag(R.id.content_view));
        }
    }
}
