/*
 * Binds one comment per row in a RecyclerView: the author's avatar and name, the text with an
 * optional reply prefix, a relative time, and a delete button. The author is looked up in the
 * logged-in user's stored profile when the alias matches, and otherwise in the application's
 * member map, where a non-empty friend remark wins over the nickname. A tap on delete goes to the
 * MomentsListener with the comment and its position.
 */
package com.norlarix.pinpintan.moments.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.MomentsListener;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.util.List;

/**
 * Function: 评论 adapter
 */
public class CommentAdapter extends BaseRecyclerAdapter<CommentsListBean> {

    /**
     * Gets the delete taps. It is set once in the constructor and is not checked for null before
     * use.
     */
    private MomentsListener listener;

    public CommentAdapter(Context context, int layoutId, List<CommentsListBean> datas, MomentsListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentsListBean commentsListBean) {
        // A comment by the logged-in user takes its avatar and name from the stored profile, not
        // from the member map.
        if (StringUtils.isEqual(UserInfoPrefs.getAlias(), commentsListBean.getFromAlias())) {
            ImageLoader.loadImage(UserInfoPrefs.getAvatar(), holder.getView(R.id.img_head));
            holder.setText(R.id.tv_name, UserInfoPrefs.getNickName());
        } else {
            // The member map is keyed by alias. If the author is not in it, this bind sets neither
            // the avatar nor the name.
            MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(commentsListBean.getFromAlias());
            if (memberBeanRealm != null) {
                ImageLoader.loadImage(memberBeanRealm.getAvatarUrl(), holder.getView(R.id.img_head));
                holder.setText(R.id.tv_name, StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
            }
        }
        // A comment with a target alias is drawn as HTML: the reply string, the target's name in
        // gray, a full-width colon, then the text. If the target is not in the member map, the
        // content is not set in this bind.
        if (StringUtils.isNotEmpty(commentsListBean.getToAlias())) {
            MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(commentsListBean.getToAlias());
            if (memberBeanRealm != null) {
                ((TextView) holder.getView(R.id.tv_content)).setText(Html.fromHtml(StringUtils.concat(mContext.getString(R.string.jmui_reply_1), " <font color=gray>", StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark(), "</font> ：", commentsListBean.getContent())));
            }
        } else {
            holder.setText(R.id.tv_content, commentsListBean.getContent());
        }
        holder.setText(R.id.tv_date, DateUtils.friendlyTime(commentsListBean.getCreateTime()));
        // The delete button uses the same own-comment test as the header, so only the author sees
        // it.
        holder.setVisible(R.id.tv_delete, StringUtils.isEqual(UserInfoPrefs.getAlias(), commentsListBean.getFromAlias()));
        // Both indices are the comment's place in the data; getPosition already leaves the header out.
        holder.setOnClickListener(R.id.tv_delete, view -> listener.onCommentClick(commentsListBean, getPosition(holder), getPosition(holder)));
    }
}
