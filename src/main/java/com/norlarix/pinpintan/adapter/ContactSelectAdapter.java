/*
 * Shows selectable contacts with a checkbox, a rounded avatar and a display name, plus a letter
 * header above the first contact of each initial. The check state comes from whether the selected
 * list contains the member, so it depends on the member's equals. setSelected swaps that list, and
 * rows change only after they are bound again. findLetterPosition scans the data list to find
 * where each initial's group starts.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.MemberInfoListBean;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

/**
 * 联系人选择
 */
public class ContactSelectAdapter extends BaseRecyclerAdapter<MemberInfoListBean> {
    private List<MemberInfoListBean> members;
    private List<MemberInfoListBean> selected;

    public ContactSelectAdapter(Context context, int layoutId, List<MemberInfoListBean> datas, List<MemberInfoListBean> selected) {
        super(context, layoutId, datas);
        this.members = datas;
        this.selected = selected;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, MemberInfoListBean member) {
        holder.setVisible(R.id.check_view, true);
        CheckBox checkBox = holder.getView(R.id.check_view);
        // The checkbox only displays state; taps are not handled by it.
        checkBox.setClickable(false);
        checkBox.setChecked(selected.contains(member));

        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8), member.getAvatarUrl(),
                holder.getView(R.id.avatar_view));
        holder.setText(R.id.name_view, StringUtils.isEmpty(member.getRemarkName()) ? member.getNickName() : member.getRemarkName());
        // The header shows only on the row whose position equals the first index with the same
        // letter, compared without case; for letters A, A, B the headers appear at positions 0 and
        // 2.
        if (holder.getAdapterPosition() == findLetterPosition(member.getFirstLetter())) {
            holder.setVisible(R.id.letter_view, true);
            holder.setText(R.id.letter_view, member.getFirstLetter().toUpperCase());
        } else {
            holder.setVisible(R.id.letter_view, false);
        }
    }

    public void setSelected(List<MemberInfoListBean> selected) {
        this.selected = selected;
    }

    /**
     * Returns the first index whose first letter matches, ignoring case, or -1 when none does; a
     * null letter throws because equalsIgnoreCase is called on it.
     */
    public int findLetterPosition(String letter) {
        int position = -1;
        for (int i = 0; i < getDataCount(); i++) {
            if (letter.equalsIgnoreCase(members.get(i).getFirstLetter())) {
                position = i;
                break;
            }
        }
        return position;
    }
}
