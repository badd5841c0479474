/*
 * Binds member rows with a rounded avatar, the remark name or else the nickname, and an
 * alphabetical section header. The header appears on a row only when that row is the first index
 * in the list whose first letter matches its own. Members must therefore be ordered with equal
 * first letters next to each other.
 */
package com.norlarix.pinpintan.adapter;

import com.norlarix.pinpintan.R;
import android.content.Context;

import com.norlarix.pinpintan.model.MemberInfoListBean;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

public class MemberListAdapter2 extends BaseRecyclerAdapter<MemberInfoListBean> {
    private List<MemberInfoListBean> members;

    public MemberListAdapter2(Context context, int layoutId, List<MemberInfoListBean> list) {
        super(context, layoutId, list);
        this.members = list;
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, MemberInfoListBean memberInfoListBean) {
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0f), memberInfoListBean.getAvatarUrl(), recyclerViewHolder.getView(R.id.iv_avatar));
        recyclerViewHolder.setText(R.id.tv_nickName, StringUtils.isEmpty(memberInfoListBean.getRemarkName()) ? memberInfoListBean.getNickName() : memberInfoListBean.getRemarkName());
        // Only the first member of each letter group shows the index header
        if (recyclerViewHolder.getItemIndex() == indexOfLetter(memberInfoListBean.getFirstLetter())) {
            recyclerViewHolder.setVisible(R.id.tv_catalog, true);
            recyclerViewHolder.setText(R.id.tv_catalog, memberInfoListBean.getFirstLetter().toUpperCase());
            return;
        }
        recyclerViewHolder.setVisible(R.id.tv_catalog, false);
    }

    /**
     * A linear, case-insensitive scan over the first getDataCount items that returns the first
     * index whose first letter matches, or -1 if none does. For letters a, a, b, the call for b
     * returns 2. Each bind repeats the scan.
     */
    public int indexOfLetter(String str) {
        for (int i = 0; i < getDataCount(); i++) {
            if (str.equalsIgnoreCase(this.members.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }
}
