/*
 * Renders chat message records in a multi-type recycler list and forwards taps to a
 * ChatMessageListener. convert first binds the bubble for the item's view type. For every type
 * except the system-notice type, it then sets the send-progress and error indicators, the sender
 * name in group chats, the avatar and a time header. The time header compares each record with the
 * one before it in the shared messages list. Each click handler reads the holder's position when
 * tapped and calls the listener set through setListener.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.DurationUnit;
import com.norlarix.pinpintan.util.FriendLinkHelper;
import com.norlarix.pinpintan.util.GroupLinkHelper;
import com.norlarix.pinpintan.util.RedRecordLinkHelper;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.R;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter2 extends MultiItemRecyclerAdapter<ChatBeanRealm> {
    /**
     * Used for string resources and passed to the link helpers, which turn notice or error text
     * into tappable links.
     */
    private Context context;
    /**
     * Fixed at construction. It decides the transfer status text, the red packet amount and
     * recipient text, and whether the sender's nickname is shown.
     */
    private boolean groupChat;
    /**
     * Stays null until setListener is called, and every click and long-click handler in convert
     * calls it without a check.
     */
    private ChatMessageListener listener;
    /**
     * Same list reference handed to the base adapter. It is read only to fetch the previous
     * record's creation time for the time header.
     */
    private List<ChatBeanRealm> messages;

    /**
     * Each callback receives the view tied to the gesture, the bound record and the holder's
     * position. The position is read when the gesture happens, not captured at bind time.
     */
    public interface ChatMessageListener {
        void onAvatarClick(View view, ChatBeanRealm chatBeanRealm, int i);

        void onAvatarLongClick(View view, ChatBeanRealm chatBeanRealm, int i);

        void onItemClick(View view, ChatBeanRealm chatBeanRealm, int i);

        void onItemLongClick(View view, ChatBeanRealm chatBeanRealm, int i);

        void onResendClick(View view, ChatBeanRealm chatBeanRealm, int i);
    }

    public ChatMessageAdapter2(Context context, List<ChatBeanRealm> list, MultiItemTypeSupport<ChatBeanRealm> itemTypeSupport, boolean groupChat) {
        super(context, list, itemTypeSupport);
        this.context = context;
        this.groupChat = groupChat;
        this.messages = list;
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, final ChatBeanRealm chatBeanRealm) {
        // The branch comes from the view type at the holder's position. Each pair of codes, such
        // as 2 and 1002, shares one branch, and only the voice branch tells the two apart.
        switch (getViewType(getPosition(recyclerViewHolder))) {
            case 1:
            case 1001:
                recyclerViewHolder.setText(R.id.tv_message, chatBeanRealm.getData());
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 2:
            case 1002:
                ImageLoader.loadImage(chatBeanRealm.getData(), recyclerViewHolder.getView(R.id.iv_photo));
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 6:
            case 1006:
                // The type label joins the app name and the transfer string. For a transfer whose
                // showType is not "1", it is overwritten with the status further down.
                recyclerViewHolder.setText(R.id.tv_type, StringUtils.concat(new Object[]{this.context.getString(R.string.app_name), this.context.getString(R.string.transfer)}));
                recyclerViewHolder.setText(R.id.tv_remark, this.context.getString(R.string.amount_rmb, new Object[]{chatBeanRealm.getAmount()}));
                // In a one-to-one chat, or for a transfer the current user sent in a group, the
                // remark is shown. Otherwise, a transfer in the sent status shows its remark, or
                // an add-a-note prompt when the remark is empty, and any other status shows the
                // status itself.
                if (!this.groupChat) {
                    recyclerViewHolder.setVisible(R.id.tv_status, true);
                    recyclerViewHolder.setText(R.id.tv_status, chatBeanRealm.getRemark());
                } else if (StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom())) {
                    recyclerViewHolder.setVisible(R.id.tv_status, true);
                    recyclerViewHolder.setText(R.id.tv_status, chatBeanRealm.getRemark());
                } else if (StringUtils.isEqual(chatBeanRealm.getStatus(), "已发送")) {
                    recyclerViewHolder.setText(R.id.tv_status, StringUtils.isEmpty(chatBeanRealm.getRemark()) ? "添加转账说明" : chatBeanRealm.getRemark());
                } else {
                    recyclerViewHolder.setText(R.id.tv_status, chatBeanRealm.getStatus());
                }
                // Icons are picked by substring, and the first match wins in this order:
                // completed, returned, failed, expired, then the default transfer icon. An expired
                // transfer reuses the received icon.
                if (StringUtils.contains(chatBeanRealm.getStatus(), "转账完成")) {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_receive);
                } else if (StringUtils.contains(chatBeanRealm.getStatus(), "已退回")) {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_return);
                } else if (StringUtils.contains(chatBeanRealm.getStatus(), "失败")) {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_red_packet_fail);
                } else if (StringUtils.contains(chatBeanRealm.getStatus(), "已过期")) {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_receive);
                } else {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_fransfer);
                }
                // showType "1" keeps the active backgrounds. Any other value switches both
                // backgrounds to their done variants and puts the status into the type label.
                if (StringUtils.isEqual(chatBeanRealm.getShowType(), "1")) {
                    recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.chat_transfer_bg);
                    recyclerViewHolder.setBackgroundRes(R.id.ll_type, R.drawable.chat_transfer_type_bg);
                } else {
                    recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.chat_transfer_bg_done);
                    recyclerViewHolder.setBackgroundRes(R.id.ll_type, R.drawable.chat_transfer_type_bg_done);
                    recyclerViewHolder.setText(R.id.tv_type, chatBeanRealm.getStatus());
                }
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 30:
                // data must hold a JSON object. Gson parses it into a Map and only the title and
                // groupPic keys are read; malformed text makes fromJson throw.
                Map map = new Gson().fromJson(chatBeanRealm.getData(), Map.class);
                recyclerViewHolder.setText(R.id.tv_content, StringUtils.valueOf(map.get("title")));
                ImageLoader.loadImage(StringUtils.valueOf(map.get("groupPic")), recyclerViewHolder.getView(R.id.iv_pic));
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            // System notices use tv_date for the notice text itself. That is why this branch
            // returns before the time-header code, which would otherwise hide or overwrite it.
            case 1500:
                recyclerViewHolder.setVisible(R.id.tv_date, true);
                // Codes 51 and 10 build a recall line from the record's user name. The own or
                // friend wording is chosen by comparing the sender with the logged-in alias.
                if (chatBeanRealm.getCode() == 51 || chatBeanRealm.getCode() == 10) {
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom())) {
                        recyclerViewHolder.setText(R.id.tv_date, this.context.getString(R.string.me_recalled_message, new Object[]{chatBeanRealm.getUserName()}));
                    } else {
                        recyclerViewHolder.setText(R.id.tv_date, this.context.getString(R.string.friend_recalled_message, new Object[]{chatBeanRealm.getUserName()}));
                    }
                } else if (chatBeanRealm.getCode() == 4) {
                    // Code 4 shows the remark and hides the line when the remark is empty. When
                    // the remark contains the red packet word, RedRecordLinkHelper rebuilds the
                    // text with that word linked to the record's serial number and old message id.
                    recyclerViewHolder.setVisible(R.id.tv_date, StringUtils.isNotEmpty(chatBeanRealm.getRemark()));
                    recyclerViewHolder.setText(R.id.tv_date, chatBeanRealm.getRemark());
                    if (StringUtils.contains(chatBeanRealm.getRemark(), this.context.getString(R.string.red_packet))) {
                        RedRecordLinkHelper.getInstance().setLinkText(this.context, recyclerViewHolder.getView(R.id.tv_date), chatBeanRealm.getRemark(), this.context.getString(R.string.red_packet), chatBeanRealm.getSerialNumber(), chatBeanRealm.getOldMessageId(), chatBeanRealm);
                    }
                } else if (chatBeanRealm.getCode() == 7) {
                    recyclerViewHolder.setText(R.id.tv_date, this.context.getString(R.string.tip_forbid_group));
                } else if (chatBeanRealm.getCode() == 8) {
                    recyclerViewHolder.setText(R.id.tv_date, this.context.getString(R.string.tip_group_invite));
                } else if (chatBeanRealm.getCode() == 16) {
                    // Code 16 hands the raw data and group id to GroupLinkHelper, which fills the
                    // line itself.
                    GroupLinkHelper.getInstance().setLinkText(this.context, recyclerViewHolder.getView(R.id.tv_date), chatBeanRealm.getData(), chatBeanRealm.getGroupId());
                } else if (chatBeanRealm.getCode() == 52 || chatBeanRealm.getCode() == 11 || chatBeanRealm.getCode() == 39) {
                    // Codes 52, 11 and 39 produce no visible line, and any code not matched above
                    // shows the raw data text.
                    recyclerViewHolder.setVisible(R.id.tv_date, false);
                } else {
                    recyclerViewHolder.setText(R.id.tv_date, chatBeanRealm.getData());
                }
                // System notices skip the sender, avatar and time handling below
                return;
            case 100:
            case 1100:
                // Seconds are rounded half-up to a whole number, e.g. "12.5"
                // becomes 13; an empty or missing value shows as 0.
                String seconds = StringUtils.isEmpty(chatBeanRealm.getSoundSeconds()) ? "0" : StringUtils.valueOf(Long.valueOf(new BigDecimal(chatBeanRealm.getSoundSeconds()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue()));
                recyclerViewHolder.setText(R.id.tv_soundTime, this.context.getString(R.string.sound_seconds, new Object[]{seconds}));
                // Bubble width grows in steps by StringUtils.toInt of the raw seconds, not the
                // rounded value above: up to 10 gives 70dp, 20 gives 100dp, 30 gives 130dp, 40
                // gives 160dp, 50 gives 190dp, and anything longer gives 210dp. For example, "25"
                // falls in the 30 step and gets 130dp. With no seconds, the width is left as it
                // was.
                if (StringUtils.isNotEmpty(chatBeanRealm.getSoundSeconds())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerViewHolder.getView(R.id.ll_content).getLayoutParams();
                    if (StringUtils.toInt((Object) chatBeanRealm.getSoundSeconds()) <= 10) {
                        layoutParams.width = ConvertUtils.dpToPx(70.0f);
                    } else if (StringUtils.toInt((Object) chatBeanRealm.getSoundSeconds()) <= 20) {
                        layoutParams.width = ConvertUtils.dpToPx(100.0f);
                    } else if (StringUtils.toInt((Object) chatBeanRealm.getSoundSeconds()) <= 30) {
                        layoutParams.width = ConvertUtils.dpToPx(130.0f);
                    } else if (StringUtils.toInt((Object) chatBeanRealm.getSoundSeconds()) <= 40) {
                        layoutParams.width = ConvertUtils.dpToPx(160.0f);
                    } else if (StringUtils.toInt((Object) chatBeanRealm.getSoundSeconds()) <= 50) {
                        layoutParams.width = ConvertUtils.dpToPx(190.0f);
                    } else {
                        layoutParams.width = ConvertUtils.dpToPx(210.0f);
                    }
                }
                // getItemIndex is the same data position the switch uses, so the icon suits the layout.
                if (1100 == getViewType(recyclerViewHolder.getItemIndex())) {
                    // Type 1100 takes the left-facing play drawable and type 100 the right-facing
                    // one.
                    recyclerViewHolder.setImageResource(R.id.iv_audio, 0);
                    recyclerViewHolder.setImageResource(R.id.iv_audio, R.drawable.voice_play_left);
                } else {
                    recyclerViewHolder.setImageResource(R.id.iv_audio, 0);
                    recyclerViewHolder.setImageResource(R.id.iv_audio, R.drawable.voice_play_right);
                }
                // The unheard marker follows getIsListen on every bind.
                recyclerViewHolder.setVisible(R.id.tv_noListen, !chatBeanRealm.getIsListen());
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        // The marker is hidden in the view at once, but this adapter never sets
                        // isListen on the record. A later bind shows the marker again unless the
                        // listener updates the record.
                        recyclerViewHolder.setVisible(R.id.tv_noListen, false);
                        // Unlike the other types, the listener receives the audio icon view rather
                        // than the content container.
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.iv_audio), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 101:
            case 1101:
                // This type reads its image URL from the status field and its caption from the
                // remark.
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0f), chatBeanRealm.getStatus(), recyclerViewHolder.getView(R.id.iv_pic));
                recyclerViewHolder.setText(R.id.tv_name, chatBeanRealm.getRemark());
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 102:
            case 1102:
                // Goods cards load the goods image with 8dp rounded corners and format the price
                // through the amount_rmb string.
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0f), chatBeanRealm.getGoodsUrl(), recyclerViewHolder.getView(R.id.iv_pic));
                recyclerViewHolder.setText(R.id.tv_goodsName, chatBeanRealm.getGoodsName());
                recyclerViewHolder.setText(R.id.tv_goodsUnit, chatBeanRealm.getGoodsUnits());
                recyclerViewHolder.setText(R.id.tv_GoodsPrice, this.context.getString(R.string.amount_rmb, new Object[]{chatBeanRealm.getGoodsPrice()}));
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            case 3:
            case 1003:
                // Red packets never use the status line. Their state goes into the type label, and
                // the sent status is replaced by the waiting text.
                recyclerViewHolder.setVisible(R.id.tv_status, false);
                if (!StringUtils.isEqual(chatBeanRealm.getStatus(), "已发送")) {
                    recyclerViewHolder.setText(R.id.tv_type, chatBeanRealm.getStatus());
                } else {
                    recyclerViewHolder.setText(R.id.tv_type, this.context.getString(R.string.red_packet_wait));
                }
                if (this.groupChat) {
                    // A non-empty receiveIds marks a red packet for one recipient, and the amount
                    // is hidden. receiveIds serves both as a member-map key and as an alias
                    // compared with the current user.
                    if (StringUtils.isNotEmpty(chatBeanRealm.getReceiveIds())) {
                        recyclerViewHolder.setVisible(R.id.tv_amount, false);
                        // When no member matches the key, memberBeanRealm is null and the sender
                        // sees the plain remark below.
                        MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getReceiveIds());
                        // The recipient sees the remark. The sender sees red_packet_for filled
                        // with the friend remark or, if that is empty, the member's nickname.
                        // Anyone else sees the remark.
                        if (StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getReceiveIds())) {
                            recyclerViewHolder.setText(R.id.tv_remark, chatBeanRealm.getRemark());
                        } else if (StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom())) {
                            if (memberBeanRealm != null) {
                                recyclerViewHolder.setText(R.id.tv_remark, this.context.getString(R.string.red_packet_for, StringUtils.isEmpty(chatBeanRealm.getFriendRemark()) ? memberBeanRealm.getNickName() : chatBeanRealm.getFriendRemark()));
                            } else {
                                recyclerViewHolder.setText(R.id.tv_remark, chatBeanRealm.getRemark());
                            }
                        } else {
                            recyclerViewHolder.setText(R.id.tv_remark, chatBeanRealm.getRemark());
                        }
                    } else {
                        // In a group packet without receiveIds, the amount line shows only when an
                        // amount is set.
                        recyclerViewHolder.setVisible(R.id.tv_amount, StringUtils.isNotEmpty(chatBeanRealm.getAmount()));
                        recyclerViewHolder.setText(R.id.tv_amount, this.context.getString(R.string.recharge_amount_yuan, new Object[]{chatBeanRealm.getAmount()}));
                        recyclerViewHolder.setText(R.id.tv_remark, chatBeanRealm.getRemark());
                    }
                } else {
                    recyclerViewHolder.setVisible(R.id.tv_amount, false);
                    recyclerViewHolder.setText(R.id.tv_remark, chatBeanRealm.getRemark());
                }
                // A packet still in the sent status shows the closed icon, and any other status
                // shows the opened one.
                if (StringUtils.isEqual(chatBeanRealm.getStatus(), "已发送")) {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_red_packet);
                } else {
                    recyclerViewHolder.setImageResource(R.id.iv_pic, R.mipmap.ic_red_packet_open);
                }
                // Cover types 1 to 9 pick a matching background, in active or off style according
                // to showType. Any other cover type falls back to the transfer backgrounds.
                if (StringUtils.isEqual(chatBeanRealm.getShowType(), "1")) {
                    switch (chatBeanRealm.getRedCoverType()) {
                        case 1:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_1);
                            break;
                        case 2:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_2);
                            break;
                        case 3:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_3);
                            break;
                        case 4:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_4);
                            break;
                        case 5:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_5);
                            break;
                        case 6:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_6);
                            break;
                        case 7:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_7);
                            break;
                        case 8:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_8);
                            break;
                        case 9:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_red_packet_9);
                            break;
                        default:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.chat_transfer_bg);
                            break;
                    }
                } else {
                    switch (chatBeanRealm.getRedCoverType()) {
                        case 1:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_1);
                            break;
                        case 2:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_2);
                            break;
                        case 3:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_3);
                            break;
                        case 4:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_4);
                            break;
                        case 5:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_5);
                            break;
                        case 6:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_6);
                            break;
                        case 7:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_7);
                            break;
                        case 8:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_8);
                            break;
                        case 9:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.mipmap.ic_chat_off_red_packet_9);
                            break;
                        default:
                            recyclerViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.chat_transfer_bg_done);
                            break;
                    }
                }
                recyclerViewHolder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                    public void onClick(View view) {
                        ChatMessageAdapter2.this.listener.onItemClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                    }
                });
                break;
            default:
                break;
        }
        // Sending without success shows the spinner, and sending with success hides it. Not
        // sending without success shows resend, and a finished send hides both.
        if (chatBeanRealm.getIsSending()) {
            if (!chatBeanRealm.getIsSendSuccess()) {
                recyclerViewHolder.setVisible(R.id.pb_sending, true);
            } else if (recyclerViewHolder.getView(R.id.pb_sending) != null) {
                recyclerViewHolder.setVisible(R.id.pb_sending, false);
            }
        } else if (!chatBeanRealm.getIsSendSuccess()) {
            recyclerViewHolder.setVisible(R.id.ib_resend, true);
            if (recyclerViewHolder.getView(R.id.pb_sending) != null) {
                recyclerViewHolder.setVisible(R.id.pb_sending, false);
            }
        } else {
            if (recyclerViewHolder.getView(R.id.pb_sending) != null) {
                recyclerViewHolder.setVisible(R.id.pb_sending, false);
            }
            recyclerViewHolder.setVisible(R.id.ib_resend, false);
        }
        // This runs after the block above, so it has the final say on ib_resend. A send error
        // shows resend and the error text; without an error, both are hidden whatever was set
        // above.
        if (chatBeanRealm.getIsSendError()) {
            if (recyclerViewHolder.getView(R.id.pb_sending) != null) {
                recyclerViewHolder.setVisible(R.id.pb_sending, false);
            }
            recyclerViewHolder.setVisible(R.id.ib_resend, true);
            recyclerViewHolder.setVisible(R.id.tv_errorText, true);
            // When the error text contains the ask-for-friend-verification phrase, a go-add suffix
            // is appended and FriendLinkHelper links it to the partner id.
            if (StringUtils.contains(chatBeanRealm.getSendErrorText(), "请先发送朋友验证请求")) {
                FriendLinkHelper.getInstance().setLinkText(this.context, recyclerViewHolder.getView(R.id.tv_errorText), StringUtils.concat(new Object[]{chatBeanRealm.getSendErrorText(), "去添加"}), chatBeanRealm.getPartnerId());
            } else {
                recyclerViewHolder.setText(R.id.tv_errorText, chatBeanRealm.getSendErrorText());
            }
        } else {
            recyclerViewHolder.setVisible(R.id.tv_errorText, false);
            recyclerViewHolder.setVisible(R.id.ib_resend, false);
        }
        // Only group messages from other senders show a nickname. Own messages and one-to-one
        // chats leave tv_nickName as the layout set it.
        if (this.groupChat && !StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom())) {
            recyclerViewHolder.setVisible(R.id.tv_nickName, true);
            MemberBeanRealm sender = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getFrom());
            if (sender != null) {
                // The member's current nickname and friend remark are written into the record
                // itself. The record therefore keeps the last known names even if the member later
                // drops out of the map.
                chatBeanRealm.setUserName(sender.getNickName());
                chatBeanRealm.setFriendRemark(sender.getFriendRemark());
            }
            // A friend remark wins over the user name when it is set.
            recyclerViewHolder.setText(R.id.tv_nickName, StringUtils.isEmpty(chatBeanRealm.getFriendRemark()) ? chatBeanRealm.getUserName() : chatBeanRealm.getFriendRemark());
        }
        // accountAvatar is preferred, and avatarUrl is the fallback when it is empty.
        String accountAvatar = StringUtils.isEmpty(chatBeanRealm.getAccountAvatar()) ? chatBeanRealm.getAvatarUrl() : chatBeanRealm.getAccountAvatar();
        ImageView imageView = recyclerViewHolder.getView(R.id.iv_avatar);
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0f), accountAvatar, imageView);
        // The first item always shows its time, and a record without a time hides it. Any other
        // record shows its time only when DateUtils.timeDifference against the previous record is
        // 5 minutes or more. For example, 10:00 then 10:07 gives 7 and shows; 10:00 then 10:03
        // gives 3 and hides.
        if (recyclerViewHolder.getItemIndex() == 0) {
            recyclerViewHolder.setVisible(R.id.tv_date, true);
            recyclerViewHolder.setText(R.id.tv_date, DateUtils.friendlyTime(chatBeanRealm.getCreateTime()));
        } else if (StringUtils.isEmpty(chatBeanRealm.getCreateTime())) {
            recyclerViewHolder.setVisible(R.id.tv_date, false);
        } else {
            // An empty previous time is replaced by a fixed epoch-start string, so DateUtils
            // always receives a parseable value.
            if (DateUtils.timeDifference(chatBeanRealm.getCreateTime(), StringUtils.isEmpty(this.messages.get(recyclerViewHolder.getItemIndex() - 1).getCreateTime()) ? "1970-01-01 00:00:00" : this.messages.get(recyclerViewHolder.getItemIndex() - 1).getCreateTime(), DurationUnit.MIN) < 5) {
                recyclerViewHolder.setVisible(R.id.tv_date, false);
            } else {
                recyclerViewHolder.setVisible(R.id.tv_date, true);
                recyclerViewHolder.setText(R.id.tv_date, DateUtils.friendlyTime(chatBeanRealm.getCreateTime()));
            }
        }
        // Long clicks return true so the gesture is consumed and no ordinary click follows.
        recyclerViewHolder.setOnLongClickListener(R.id.ll_content, new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatMessageAdapter2.this.listener.onItemLongClick(recyclerViewHolder.getView(R.id.ll_content), chatBeanRealm, getPosition(recyclerViewHolder));
                return true;
            }
        });
        // The resend button is wired on every bind, whether visible or not. The listener gets the
        // record to resend and its position at tap time.
        recyclerViewHolder.setOnClickListener(R.id.ib_resend, new View.OnClickListener() {
            public void onClick(View view) {
                ChatMessageAdapter2.this.listener.onResendClick(recyclerViewHolder.getView(R.id.ib_resend), chatBeanRealm, getPosition(recyclerViewHolder));
            }
        });
        // Avatar taps and long taps go to their own callbacks with the same record and tap-time
        // position.
        recyclerViewHolder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
            public void onClick(View view) {
                ChatMessageAdapter2.this.listener.onAvatarClick(recyclerViewHolder.getView(R.id.ib_resend), chatBeanRealm, getPosition(recyclerViewHolder));
            }
        });
        recyclerViewHolder.setOnLongClickListener(R.id.iv_avatar, new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                ChatMessageAdapter2.this.listener.onAvatarLongClick(recyclerViewHolder.getView(R.id.iv_avatar), chatBeanRealm, getPosition(recyclerViewHolder));
                return true;
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder recyclerViewHolder) {
        super.onViewRecycled(recyclerViewHolder);
    }

    /**
     * Replaces any earlier listener. All rows, including those already bound, use the new one on
     * their next tap, because the handlers read the field when they fire.
     */
    public void setListener(ChatMessageListener chatMessageListener) {
        this.listener = chatMessageListener;
    }
}
