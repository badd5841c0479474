/*
 * Binds members into plain rows that show the avatar through the non-rounded image load and the
 * nickname only, without the friend-remark fallback used by the other member adapters.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class SimpleMemberAdapter extends BaseRecyclerAdapter<MemberBaseBean> {

    public SimpleMemberAdapter(Context context, int layoutId, List<MemberBaseBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(RecyclerViewHolder holder, MemberBaseBean member) {
        // Each bind starts a new avatar load into the recycled view.
        ImageLoader.loadImage(member.getAvatarUrl(),
                holder.getView(R.id.avatar_view));
        holder.setText(R.id.name_view, member.getNickName());
    }
}
