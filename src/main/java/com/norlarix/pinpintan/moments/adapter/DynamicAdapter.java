/*
 * Binds the moments feed, one post per row, each with an avatar, name, time, text, a picture grid
 * and a collapsible comment list. Each bind builds new nested adapters for that post's pictures
 * and comments, and every tap goes to the shared MomentsListener. The replyId and replyAlias
 * fields are shared by all rows. A tap on a comment sets them to that comment, and the comment
 * button clears them before the listener opens the input. Row indices passed to the listener
 * subtract one for the feed's header.
 */
package com.norlarix.pinpintan.moments.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.MomentsListener;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;

/**
 * Function: 朋友圈 adapter
 */
public class DynamicAdapter extends BaseRecyclerAdapter<DynamicListData.ListBean> {

    /**
     * Used for string resources and as the context of the nested picture and comment adapters.
     */
    private final Context context;
    private final MomentsListener listener;
    /**
     * The reply target of the last comment tap on any row. It is cleared to empty strings when a
     * new top-level comment is started.
     */
    private String replyId, replyAlias;

    public DynamicAdapter(Context context, int layoutId, List<DynamicListData.ListBean> datas, MomentsListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, DynamicListData.ListBean listBean) {
        // Only the author of the post sees its delete button.
        holder.setVisible(R.id.tv_delete, StringUtils.isEqual(UserInfoPrefs.getAlias(), listBean.getAlias()));
        String nickName, avatar;
        // A friend in the member map shows the friend remark, or the nickname if the remark is
        // empty, plus the stored avatar. Anyone else falls back to the name and avatar carried on
        // the post.
        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(listBean.getAlias());
        if (memberBeanRealm != null) {
            nickName = StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark();
            avatar = memberBeanRealm.getAvatarUrl();
        } else {
            nickName = listBean.getNickName();
            avatar = listBean.getAvatarUrl();
        }
        holder.setText(R.id.tv_name, nickName);
        ImageLoader.loadImage(avatar, holder.getView(R.id.img_head));
        holder.setText(R.id.tv_time, DateUtils.friendlyTime(listBean.getTime()));
        holder.setText(R.id.tv_content, listBean.getContent());
        // A post with no pictures hides the grid, so a recycled row does not show the last post's
        // images.
        if (StringUtils.isEmpty(listBean.getPicArr())) {
            holder.setVisible(R.id.rv_pic, false);
        } else {
            holder.setVisible(R.id.rv_pic, true);
            TempRefreshRecyclerView rv_pic = holder.getView(R.id.rv_pic);
            BaseRecyclerAdapter<String> picAdapter;
            // The list is non-empty here, so a size below 2 means exactly one picture, shown in
            // one column with the large layout. Two or more use three vertical columns; for
            // example, 5 pictures fill rows of 3 and 2.
            if (listBean.getPicArr().size() < 2) {
                rv_pic.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
                picAdapter = new BaseRecyclerAdapter<String>(context, R.layout.lv_item_pic_one, listBean.getPicArr()) {
                    @Override
                    public void convert(RecyclerViewHolder holder, String o) {
                        ImageLoader.loadImage(o, holder.getView(R.id.img_miss));
                    }
                };
            } else {
                rv_pic.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
                picAdapter = new BaseRecyclerAdapter<String>(context, R.layout.lv_item_pic, listBean.getPicArr()) {
                    @Override
                    public void convert(RecyclerViewHolder holder, String o) {
                        ImageLoader.loadImage(o, holder.getView(R.id.img_miss));
                    }
                };
            }
            picAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, String itemData, int position) {
                    // The full list and the tapped index are passed, so a viewer can open on that
                    // picture.
                    listener.onImagesClick(listBean.getPicArr(), position);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, String itemData, int position) {
                    return false;
                }
            });
            rv_pic.setAdapter(picAdapter);
        }
        TempRefreshRecyclerView rv_comment = holder.getView(R.id.rv_comment);
        // The comment list starts hidden on every bind, so each row starts collapsed until the
        // toggle is tapped.
        holder.setVisible(R.id.rv_comment, false);
        if (StringUtils.isNotEmpty(listBean.getComments())) {
            holder.setVisible(R.id.tv_comment_count, true);
            // The comment button shows the comment count, for example "4" for four comments.
            holder.setText(R.id.btn_comment, StringUtils.valueOf(listBean.getComments().size()));
            holder.setText(R.id.tv_comment_count, context.getString(R.string.look_more));
            rv_comment.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
            // Draws each comment with the same name, reply-prefix and delete rules as
            // CommentAdapter.
            BaseRecyclerAdapter<CommentsListBean> commentAdapter = new BaseRecyclerAdapter<CommentsListBean>(context, R.layout.lv_item_comment_second, listBean.getComments()) {
                @Override
                public void convert(RecyclerViewHolder commentHolder, CommentsListBean commentsListBean) {
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), commentsListBean.getFromAlias())) {
                        ImageLoader.loadImage(UserInfoPrefs.getAvatar(), commentHolder.getView(R.id.img_head));
                        commentHolder.setText(R.id.tv_name, UserInfoPrefs.getNickName());
                    } else {
                        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(commentsListBean.getFromAlias());
                        if (memberBeanRealm != null) {
                            ImageLoader.loadImage(memberBeanRealm.getAvatarUrl(), commentHolder.getView(R.id.img_head));
                            commentHolder.setText(R.id.tv_name, StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark());
                        }
                    }
                    if (StringUtils.isNotEmpty(commentsListBean.getToAlias())) {
                        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(commentsListBean.getToAlias());
                        if (memberBeanRealm != null) {
                            ((TextView) commentHolder.getView(R.id.tv_content)).setText(Html.fromHtml(StringUtils.concat(mContext.getString(R.string.jmui_reply_1), " <font color=gray>", StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark(), "</font> ：", commentsListBean.getContent())));
                        }
                    } else {
                        commentHolder.setText(R.id.tv_content, commentsListBean.getContent());
                    }
                    commentHolder.setText(R.id.tv_date, DateUtils.friendlyTime(commentsListBean.getCreateTime()));
                    commentHolder.setVisible(R.id.tv_delete, StringUtils.isEqual(UserInfoPrefs.getAlias(), commentsListBean.getFromAlias()));
                    // A tap on a commenter's avatar passes only the alias, with an empty name and
                    // avatar.
                    commentHolder.setOnClickListener(R.id.img_head, view -> listener.onShareText(commentsListBean.getFromAlias(), "", ""));
                    // first index is taken from the outer dynamic item's holder
                    commentHolder.setOnClickListener(R.id.tv_delete, view -> listener.onCommentClick(commentsListBean, getPosition(holder) - 1, getPosition(commentHolder)));
                }
            };
            commentAdapter.setOnItemClickListener(new OnItemClickListener<CommentsListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CommentsListBean itemData, int position) {
                    // A tap on a comment starts a reply to its author. The hint names the author
                    // when they are in the member map and uses the generic reply text otherwise.
                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(itemData.getFromAlias());
                    String replyStr = memberBeanRealm != null ? context.getString(R.string.reply_1, StringUtils.isEmpty(memberBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : memberBeanRealm.getFriendRemark()) : context.getString(R.string.reply);
                    replyId = StringUtils.valueOf(itemData.getId());
                    replyAlias = itemData.getFromAlias();
                    // The post index is read when the tap happens, minus the header. For example,
                    // adapter position 3 gives 2.
                    listener.onShareLink(replyId, UserInfoPrefs.getAlias(), replyAlias, listBean.getId(), replyStr, holder.getAdapterPosition() - 1);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, CommentsListBean itemData, int position) {
                    return false;
                }
            });
            rv_comment.setAdapter(commentAdapter);
        } else {
            // With no comments the count shows "0" and the toggle is hidden. The list itself was
            // already hidden above.
            holder.setText(R.id.btn_comment, "0");
            holder.setVisible(R.id.tv_comment_count, false);
        }
        // Passes the name and avatar worked out above, so the listener gets the same values the
        // row shows.
        holder.setOnClickListener(R.id.img_head, view -> listener.onShareText(listBean.getAlias(), nickName, avatar));
        // Shows or hides the comment list and swaps the label between "look more" and "hide".
        holder.setOnClickListener(R.id.tv_comment_count, view -> {
            if (rv_comment.getVisibility() == View.VISIBLE) {
                rv_comment.setVisibility(View.GONE);
                holder.setText(R.id.tv_comment_count, context.getString(R.string.look_more));
            } else {
                rv_comment.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment_count, context.getString(R.string.hide_comment));
            }
        });
        // Starts a top-level comment on the post: there is no reply id or target, and the hint is
        // the "say something" text.
        holder.setOnClickListener(R.id.btn_comment, view -> {
            replyId = "";
            replyAlias = "";
            listener.onShareLink("", UserInfoPrefs.getAlias(), replyAlias, listBean.getId(), context.getString(R.string.say_something), holder.getAdapterPosition() - 1);
        });
        // The delete tap passes the adapter position minus the one header, so position 1 gives 0.
        holder.setOnClickListener(R.id.tv_delete, view -> listener.onDynamicClick(listBean, holder.getAdapterPosition() - 1));
    }
}
