/*
 * Lists friend requests with a rounded avatar, a nickname, an optional remark and a status button,
 * and sends taps to a listener. Each binding sets new click and long-click handlers. These pass
 * the item and the holder's adapter position read at tap time, so the position reflects later
 * moves. The remark view is hidden whenever the remark is empty.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.listener.FriendApplyListener;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class FriendApplyAdapter extends BaseRecyclerAdapter<FriendApplyListBean.DataBean.ListBean> {
    private Context context;
    private FriendApplyListener listener;

    public FriendApplyAdapter(Context context, int layoutId, List<FriendApplyListBean.DataBean.ListBean> datas, FriendApplyListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, FriendApplyListBean.DataBean.ListBean item) {
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8), item.getAvatarUrl(),
                holder.getView(R.id.avatar_view));
        holder.setText(R.id.name_view, item.getNickName());
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (StringUtils.isEmpty(item.getRemark())) {
            holder.setVisible(R.id.remark_view, false);
        } else {
            holder.setVisible(R.id.remark_view, true);
            holder.setText(R.id.remark_view, item.getRemark());
        }
        if (item.isDeal()) {
            // Handled requests show in gray and pending ones in blue.
            holder.setTextColorRes(R.id.btn_view, R.color.gray_aa);
            holder.setText(R.id.btn_view, context.getString(R.string.label_friend_apply_agreed));
        } else {
            holder.setTextColorRes(R.id.btn_view, R.color.blue);
            holder.setText(R.id.btn_view, context.getString(R.string.label_friend_apply_not_agreed));
        }
        // The status button reports a refusal, a tap on the whole row reports an acceptance, and a
        // long press reports a deletion.
        holder.setOnClickListener(R.id.btn_view, view -> {
            listener.onRefuse(item,holder.getAdapterPosition());
        });

        holder.setOnClickListener(R.id.root_view, view -> {
            listener.onAccept(item,holder.getAdapterPosition());
        });

        holder.setOnLongClickListener(R.id.root_view, view -> {
            listener.onDelete(item,holder.getAdapterPosition());
            // Returning true marks the long press as consumed, so no click follows it.
            return true;
        });
    }
}
