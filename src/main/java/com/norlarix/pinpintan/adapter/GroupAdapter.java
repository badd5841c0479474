/*
 * Binds groups into rows that show the group picture with 8 dp rounded corners and the group name.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.model.group.GroupBaseBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class GroupAdapter extends BaseRecyclerAdapter<GroupBaseBean> {

    public GroupAdapter(Context context, int layoutId, List<GroupBaseBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, GroupBaseBean group) {
        // The corner radius is converted from dp to pixels so that it keeps the same visual size
        // on any screen density.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), group.getPic(),
                holder.getView(R.id.avatar_view));
        holder.setText(R.id.name_view, group.getName());
    }
}
