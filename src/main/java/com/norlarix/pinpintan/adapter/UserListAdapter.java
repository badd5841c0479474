/*
 * Lists users with an avatar and a display name, using the friend remark when set and the nickname
 * otherwise. An uppercase letter header appears above the first user with each initial. That first
 * user is found by scanning from the top, so the data must be grouped by first letter for each
 * header to appear once.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter<UserListBean> {

    private List<UserListBean> users;

    public UserListAdapter(Context context, int layoutId, List<UserListBean> data) {
        super(context, layoutId, data);
        this.users = data;
    }

    @Override
    public void convert(RecyclerViewHolder holder, UserListBean bean) {
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), bean.getAvatarUrl(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_user_name, StringUtils.isEmpty(bean.getFriendRemark()) ? bean.getNickName() : bean.getFriendRemark());
        // A header shows only when this row is the first in the list with its letter; later rows
        // with the same letter hide it.
        if (holder.getItemIndex() == getPositionForLetter(bean.getFirstLetter())) {
            holder.setVisible(R.id.tv_catalog, true);
            holder.setText(R.id.tv_catalog, bean.getFirstLetter().toUpperCase());
        } else {
            holder.setVisible(R.id.tv_catalog, false);
        }
    }

    /**
     * Linear, case-insensitive scan that returns the first matching index or -1. For initials a,
     * a, b, the letter "B" gives 2. Each bind pays this scan, so cost grows with list size.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < getDataCount(); i++) {
            if (letter.equalsIgnoreCase(users.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }
}
