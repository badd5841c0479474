/*
 * Binds each friend entry to a recycler row, showing the nickname and loading the avatar URL into
 * a rounded image.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class FriendInfoAdapter extends BaseRecyclerAdapter<FriendInfoBaseBean> {

    public FriendInfoAdapter(Context context, int layoutId, List<FriendInfoBaseBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(RecyclerViewHolder holder, FriendInfoBaseBean friendInfoBaseBean) {
        // The corner radius is given as 8dp and converted by ConvertUtils.dpToPx, so the rounding
        // keeps the same visual size across screen densities.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), friendInfoBaseBean.getAvatarUrl(), holder.getView(R.id.imageview_avatar));
        holder.setText(R.id.textview_nick_name, friendInfoBaseBean.getNickName());

    }
}
