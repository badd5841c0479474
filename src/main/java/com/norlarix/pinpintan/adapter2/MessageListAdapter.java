/*
 * Binds each chat-window row from its stored record. It picks a group or contact avatar and name
 * with remark fallbacks, chooses the draft or a per-code preview for the content line, and wires
 * click and long press to the handler. insert and insertFirst write straight into the shared data
 * list and notify the insertion at its adapter position.
 */
package com.norlarix.pinpintan.adapter2;

import android.content.Context;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.MessageActionListener;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.widget.dialog.ActionSheet;

import java.util.List;

/**
 * Conversation list (会话列表): one row per chat window with avatar, name, a preview of the last
 * message (or the draft), its time, the unread count and the do-not-disturb mark. A tap goes to
 * MessageActionListener.onMessageClick, a long press to onMessageClickWithResult with an action
 * sheet builder for the row's menu. The list passed in is the one shown (not copied).
 */
public class MessageListAdapter extends BaseRecyclerAdapter<MessageBeanRealm> {

    /**
     * When null, taps do nothing and long presses are still consumed.
     */
    private MessageActionListener actionHandler;

    public MessageListAdapter(Context context, int layoutId, List<MessageBeanRealm> data) {
        super(context, layoutId, data);
    }

    public void setActionHandler(MessageActionListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessageBeanRealm item) {
        // Any non-empty group id makes the row a group row.
        boolean isGroup = StringUtils.isNotEmpty(item.getGroupId());
        String avatar;
        String name;
        if (isGroup) {
            // A custom avatar or remark name takes priority; the group's own picture and name are
            // the fallback.
            avatar = StringUtils.isEmpty(item.getGroupAvatarUrl()) ? item.getGroupPic() : item.getGroupAvatarUrl();
            name = StringUtils.isEmpty(item.getGroupRemarkName()) ? item.getGroupName() : item.getGroupRemarkName();
        } else {
            avatar = item.getAvatarUrl();
            name = StringUtils.isEmpty(item.getFriendRemark()) ? item.getUserName() : item.getFriendRemark();
        }
        // A rounded avatar with an 8dp corner radius.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatar, holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, name);
        // A non-empty draft always replaces the message preview.
        holder.setText(R.id.tv_content, StringUtils.isNotEmpty(item.getDraftContent())
                ? "[草稿]" + item.getDraftContent() : preview(item));
        // An empty time shows as blank instead of being formatted.
        holder.setText(R.id.tv_time, StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtils.friendlyTime(item.getCreateTime()));
        // 未读数超过 99 显示 99+
        int unread = item.getUnreadCount();
        holder.setVisible(R.id.tv_unread, unread > 0);
        // For example, 150 shows 99+, and 0 hides the badge through the setVisible call just
        // above.
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.setVisible(R.id.iv_disturb, item.getDisturb());

        // The listeners are replaced on every bind, so a recycled holder never keeps an old row's
        // handler, and the position is looked up at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (actionHandler != null) {
                actionHandler.onMessageClick(item, getPosition(holder));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (actionHandler != null) {
                actionHandler.onMessageClickWithResult(item, getPosition(holder), new ActionSheet.ActionSheetBuilder(mContext));
            }
            // Always true, so a long press never also fires the tap.
            return true;
        });
    }

    /**
     * The last message as one line, by the words MemberChatActivity shows for each kind: text as it is,
     * a red-packet grab or transfer settlement (code 4) by its remark, a card (101) as the card.
     */
    private String preview(MessageBeanRealm item) {
        // The listed codes show fixed labels from resources or literals; any other code shows the
        // message data as text.
        switch (item.getCode()) {
            case 2:
                return mContext.getString(R.string.chat_image);
            case 3:
                return mContext.getString(R.string.chat_record);
            case 4:
                // A null remark or null data gives an empty line rather than null.
                return item.getRemark() == null ? "" : item.getRemark();
            case 6:
                return mContext.getString(R.string.chat_transfer);
            case 7:
                return mContext.getString(R.string.chat_txt_download);
            case 8:
                return mContext.getString(R.string.chat_file_download);
            case 100:
                return mContext.getString(R.string.dragon_msg);
            case 101:
                return mContext.getString(R.string.dragon_contact);
            case 102:
                return "[商品]";
            case 103:
                return "[订单]";
            default:
                return item.getData() == null ? "" : item.getData();
        }
    }

    /**
     * Puts a window at the top of the list.
     */
    public void insertFirst(MessageBeanRealm item) {
        insert(item, 0);
    }

    /**
     * Puts a window at a position (e.g. right after the pinned windows), clamped to the list.
     */
    public void insert(MessageBeanRealm item, int position) {
        // The position is clamped: for example, -3 becomes 0, and 50 in a 10-item list becomes 10,
        // which appends.
        int index = Math.max(0, Math.min(position, data.size()));
        data.add(index, item);
        // Shifted by the header count: with one header, data index 0 is adapter position 1.
        notifyItemInserted(index + getHeaderCount());
    }
}
