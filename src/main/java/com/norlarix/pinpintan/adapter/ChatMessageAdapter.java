/*
 * Binds chat message records to recycler rows whose layout follows a view type given by the
 * type-support object. The code comments pair each low code (1, 2, 3, 6, 100–103) with that code
 * plus 1000 as the send and receive forms of one kind; 30 is a group card and 1500 a system
 * notice. convert first fills the views for the row's type. For every type except system notices,
 * which return early, it then applies sending and error state, the sender name in group chats, the
 * avatar, the five-minute timestamp rule and the click handlers. Every user action goes to one
 * ActionListener.
 */
package com.norlarix.pinpintan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import com.norlarix.pinpintan.R;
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
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends MultiItemRecyclerAdapter<ChatBeanRealm> {
    private final Context context;
    /**
     * The list handed to the base constructor. convert reads the entry just before the current
     * item index from it to decide timestamps, so it must stay in step with the rows on screen.
     */
    private final List<ChatBeanRealm> messages;
    /**
     * Set only by the four-argument constructor and false otherwise. When true, others' messages
     * show a sender name, and red packets and transfers use group-specific text rules.
     */
    private boolean groupChat;
    private ActionListener listener;

    /**
     * One-to-one chat form: groupChat keeps its default of false.
     */
    public ChatMessageAdapter(Context context, List<ChatBeanRealm> list, MultiItemTypeSupport<ChatBeanRealm> typeSupport) {
        super(context, list, typeSupport);
        this.context = context;
        this.messages = list;
    }

    /**
     * Same as the other constructor, but also records whether the rows belong to a group chat.
     */
    public ChatMessageAdapter(Context context, List<ChatBeanRealm> list, MultiItemTypeSupport<ChatBeanRealm> typeSupport, boolean groupChat) {
        super(context, list, typeSupport);
        this.context = context;
        this.groupChat = groupChat;
        this.messages = list;
    }

    @Override
    public void onViewRecycled(RecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Every click and long-click lambda bound in convert calls this listener directly, so it has
     * to be set before the user can touch a row.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on each bind. The view type comes from the holder's current position. Views touched
     * after the switch, such as pb_loading, iv_resend and tv_error, must exist in the layout of
     * every non-system type; pb_loading is null-checked in most places.
     */
    @Override
    public void convert(final RecyclerViewHolder holder, final ChatBeanRealm data) {
        switch (getViewType(getPosition(holder))) {
            //发送文本/接收文本
            case 1:
            case 1001:
                holder.setText(R.id.tv_content, data.getData());
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //发送图片/接收图片
            case 2:
            case 1002:
                ImageLoader.loadImage(data.getData(), holder.getView(R.id.iv_picture));
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //发送语音/接收语音
            case 100:
            case 1100:
                // A rounded whole-second label: "3.6" becomes 4 and "2.5" becomes 3 (half-up),
                // while an empty value shows 0. BigDecimal throws NumberFormatException on text
                // that is not a number.
                String duration = StringUtils.isEmpty(data.getSoundSeconds()) ? "0" : StringUtils.valueOf(Long.valueOf(new BigDecimal(data.getSoundSeconds()).setScale(0, BigDecimal.ROUND_HALF_UP).longValue()));
                holder.setText(R.id.tv_voice_time, context.getString(R.string.group_long_click_speak_voice, duration));
                //根据语音时长动态设置宽度
                if (StringUtils.isNotEmpty(data.getSoundSeconds())) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_message).getLayoutParams();
                    if (StringUtils.toInt(data.getSoundSeconds()) <= 10) {
                        params.width = ConvertUtils.dpToPx(70.0F);
                    } else if (StringUtils.toInt(data.getSoundSeconds()) <= 20) {
                        params.width = ConvertUtils.dpToPx(100.0F);
                    } else if (StringUtils.toInt(data.getSoundSeconds()) <= 30) {
                        params.width = ConvertUtils.dpToPx(130.0F);
                    } else if (StringUtils.toInt(data.getSoundSeconds()) <= 40) {
                        params.width = ConvertUtils.dpToPx(160.0F);
                    } else if (StringUtils.toInt(data.getSoundSeconds()) <= 50) {
                        params.width = ConvertUtils.dpToPx(190.0F);
                    } else {
                        params.width = ConvertUtils.dpToPx(210.0F);
                    }
                }
                //设置语音图标
                if (1100 == getViewType(holder.getItemIndex())) {
                    holder.setImageResource(R.id.iv_voice_status, 0);
                    holder.setImageResource(R.id.iv_voice_status, R.drawable.voice_anim_left);
                } else {
                    holder.setImageResource(R.id.iv_voice_status, 0);
                    holder.setImageResource(R.id.iv_voice_status, R.drawable.voice_anim_right);
                }
                // The unread dot shows until the record is marked listened. A click hides it at
                // once in the row and passes the voice status icon, not the bubble, to the
                // listener.
                holder.setVisible(R.id.iv_unread_voice, !data.getIsListen());
                holder.setOnClickListener(R.id.ll_message, view -> {
                    holder.setVisible(R.id.iv_unread_voice, false);
                    listener.onContentClick(holder.getView(R.id.iv_voice_status), data, getPosition(holder));
                });
                break;
            //发送位置/接收位置
            case 101:
            case 1101:
                // Location rows take the cover image URL from the status field and the address
                // text from remark.
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), data.getStatus(), holder.getView(R.id.iv_cover));
                holder.setText(R.id.tv_location_address, data.getRemark());
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //系统消息
            case 1500:
                // System notices reuse tv_time as their text line. Codes 51 and 10 choose between
                // two cancel tips depending on whether the current user sent the message. Code 4
                // shows the remark. Codes 7 and 8 show fixed tips, and code 16 becomes a group
                // link. Codes 52, 11 and 39 hide the line, and any other code shows the raw data.
                holder.setVisible(R.id.tv_time, true);
                if (data.getCode() == 51 || data.getCode() == 10) {
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getFrom())) {
                        holder.setText(R.id.tv_time, context.getString(R.string.app_cancel_message_tip, data.getUserName()));
                    } else {
                        holder.setText(R.id.tv_time, context.getString(R.string.app_cancel_message_tip_, data.getUserName()));
                    }
                } else if (data.getCode() == 4) {
                    holder.setVisible(R.id.tv_time, StringUtils.isNotEmpty(data.getRemark()));
                    holder.setText(R.id.tv_time, data.getRemark());
                    // The remark becomes a link only when it contains the localized receive
                    // phrase. The helper also gets the serial number, the old message id and the
                    // record.
                    if (StringUtils.contains(data.getRemark(), context.getString(R.string.app_red_set_receive))) {
                        RedRecordLinkHelper.getInstance().setLinkText(context, holder.getView(R.id.tv_time), data.getRemark(), context.getString(R.string.app_red_set_receive), data.getSerialNumber(), data.getOldMessageId(), data);
                    }
                } else if (data.getCode() == 7) {
                    holder.setText(R.id.tv_time, context.getString(R.string.app_someone_forbid_group_tip));
                } else if (data.getCode() == 8) {
                    holder.setText(R.id.tv_time, context.getString(R.string.app_group_invite_tip));
                } else if (data.getCode() == 16) {
                    GroupLinkHelper.getInstance().setLinkText(context, holder.getView(R.id.tv_time), data.getData(), data.getGroupId());
                } else if (data.getCode() == 52 || data.getCode() == 11 || data.getCode() == 39) {
                    holder.setVisible(R.id.tv_time, false);
                } else {
                    holder.setText(R.id.tv_time, data.getData());
                }
                // Returning here skips everything after the switch, so system notices get no send
                // state, avatar, sender name, timestamp rule or click handlers.
                return;
            //订单信息
            case 103:
            case 1103:
                // Same timestamp rule as the common block after the switch; see there for the
                // worked case.
                if (holder.getItemIndex() == 0) {
                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, DateUtils.friendlyTime(data.getCreateTime()));
                } else if (StringUtils.isEmpty(data.getCreateTime())) {
                    holder.setVisible(R.id.tv_time, false);
                } else if (DateUtils.timeDifference(data.getCreateTime(), StringUtils.isEmpty(messages.get(holder.getItemIndex() - 1).getCreateTime()) ?
                        "1970-01-01 00:00:00" : messages.get(holder.getItemIndex() - 1).getCreateTime(), DurationUnit.MIN) < 5L) {
                    holder.setVisible(R.id.tv_time, false);
                } else {
                    holder.setVisible(R.id.tv_time, true);
                    holder.setText(R.id.tv_time, DateUtils.friendlyTime(data.getCreateTime()));
                }
                // Order rows show cover, order number, name, units, sell amount and price; both
                // money values go through the same money_format string.
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), data.getGoodsUrl(), holder.getView(R.id.iv_cover));
                holder.setText(R.id.tv_order_sn, context.getString(R.string.app_order_buy_order_sn_format, data.getOrderSn()));
                holder.setText(R.id.tv_goods_name, data.getGoodsName());
                holder.setText(R.id.tv_goods_units, data.getGoodsUnits());
                holder.setText(R.id.tv_goods_sell_money, context.getString(R.string.money_format, data.getSellMoney()));
                holder.setText(R.id.tv_goods_price, context.getString(R.string.money_format, data.getGoodsPrice()));
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //商品信息
            case 102:
            case 1102:
                ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), data.getGoodsUrl(), holder.getView(R.id.iv_cover));
                holder.setText(R.id.tv_goods_name, data.getGoodsName());
                holder.setText(R.id.tv_goods_units, data.getGoodsUnits());
                holder.setText(R.id.tv_price, context.getString(R.string.money_format, data.getGoodsPrice()));
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //发送红包/接收红包
            case 3:
            case 1003:
                // Red packets never show tv_remark. A status of "已发送" is swapped for the localized
                // had-sent string, and any other status is shown as stored.
                holder.setVisible(R.id.tv_remark, false);
                if (!StringUtils.isEqual(data.getStatus(), "已发送")) {
                    holder.setText(R.id.tv_status, data.getStatus());
                } else {
                    holder.setText(R.id.tv_status, context.getString(R.string.app_red_chat_had_send));
                }
                if (groupChat) {
                    // A non-empty receiveIds is used as one member-map key. If it is the current
                    // user, tv_red_name shows the remark. If the current user sent the packet and
                    // the receiver is a known member, it shows the receive-name format with the
                    // friend remark, or the nickname when that is empty. Every other case shows
                    // the remark.
                    if (StringUtils.isNotEmpty(data.getReceiveIds())) {
                        holder.setVisible(R.id.tv_red_group_title, false);
                        MemberBeanRealm friend = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(data.getReceiveIds());
                        if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getReceiveIds())) {
                            holder.setText(R.id.tv_red_name, data.getRemark());
                        } else if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getFrom())) {
                            if (friend != null) {
                                if (StringUtils.isEmpty(data.getFriendRemark())) {
                                    holder.setText(R.id.tv_red_name, context.getString(R.string.app_take_red_receive_name, friend.getNickName()));
                                } else {
                                    holder.setText(R.id.tv_red_name, context.getString(R.string.app_take_red_receive_name, data.getFriendRemark()));
                                }
                            } else {
                                holder.setText(R.id.tv_red_name, data.getRemark());
                            }
                        } else {
                            holder.setText(R.id.tv_red_name, data.getRemark());
                        }
                    } else {
                        // Without a receiver id, the group title with the amount is shown only
                        // when amount is non-empty; the text is still set either way.
                        holder.setVisible(R.id.tv_red_group_title, StringUtils.isNotEmpty(data.getAmount()));
                        holder.setText(R.id.tv_red_group_title, context.getString(R.string.app_red_group_title, data.getAmount()));
                        holder.setText(R.id.tv_red_name, data.getRemark());
                    }
                } else {
                    holder.setVisible(R.id.tv_red_group_title, false);
                    holder.setText(R.id.tv_red_name, data.getRemark());
                }

                // "已发送" picks the collected icon pair and any other status the to-be-collected
                // pair. Within a pair, payCode 1 picks one image and any other value picks the
                // other.
                if (StringUtils.isEqual(data.getStatus(), "已发送")) {
                    holder.setImageResource(R.id.iv_cover, data.getPayCode() == 1 ? R.drawable.red_packet_has_been_collected_wechat_128x128 : R.drawable.red_packet_has_been_collected_alipay_128x128);
                } else {
                    holder.setImageResource(R.id.iv_cover, data.getPayCode() == 1 ? R.drawable.red_packet_to_be_collected_wechat_128x128 : R.drawable.red_packet_to_be_collected_alipay_128x128);
                }

                // showType "1" chooses the first background set and falls back to send_transfer2
                // for cover types outside 1–9. Any other showType uses the second set with
                // receive_transfer as its fallback.
                if (StringUtils.isEqual(data.getShowType(), "1")) {
                    switch (data.getRedCoverType()) {
                        case 1:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_u);
                            break;
                        case 2:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_k);
                            break;
                        case 3:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_l);
                            break;
                        case 4:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_o);
                            break;
                        case 5:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_r);
                            break;
                        case 6:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_s);
                            break;
                        case 7:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_p);
                            break;
                        case 8:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_q);
                            break;
                        case 9:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_n);
                            break;
                        default:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.send_transfer2);
                            break;
                    }
                } else {
                    switch (data.getRedCoverType()) {
                        case 1:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_j);
                            break;
                        case 2:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_c);
                            break;
                        case 3:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_g);
                            break;
                        case 4:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_a);
                            break;
                        case 5:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_d);
                            break;
                        case 6:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_e);
                            break;
                        case 7:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_h);
                            break;
                        case 8:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_i);
                            break;
                        case 9:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.red_photo_b);
                            break;
                        default:
                            holder.setBackgroundRes(R.id.ll_message, R.drawable.receive_transfer);
                            break;
                    }
                }
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //转帐：发送转帐/接收转帐
            case 6:
            case 1006:
                // tv_status starts as the app name joined with the transfer label. When showType
                // is not "1", it is overwritten further down with the raw status.
                holder.setText(R.id.tv_status, StringUtils.concat(new Object[]{context.getString(R.string.app_name), context.getString(R.string.app_bro_transfer_account)}));
                holder.setText(R.id.tv_red_name, context.getString(R.string.money_format, data.getAmount()));
                // In a group chat, others' transfers show the remark when the status is "已发送", or
                // the placeholder "添加转账说明" if the remark is empty; any other status shows the
                // status itself. Own transfers and private chats show the remark and force
                // tv_remark visible.
                if (groupChat) {
                    if (!StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getFrom())) {
                        if (StringUtils.isEqual(data.getStatus(), "已发送")) {
                            holder.setText(R.id.tv_remark, StringUtils.isEmpty(data.getRemark()) ? "添加转账说明" : data.getRemark());
                        } else {
                            holder.setText(R.id.tv_remark, data.getStatus());
                        }
                    } else {
                        holder.setVisible(R.id.tv_remark, true);
                        holder.setText(R.id.tv_remark, data.getRemark());
                    }
                } else {
                    holder.setVisible(R.id.tv_remark, true);
                    holder.setText(R.id.tv_remark, data.getRemark());
                }
                // These are substring checks in order, so the first match wins; a status
                // containing both "转账完成" and "失败" gets the done icon. "已过期" also uses the done
                // icon, and unmatched statuses fall back to transfer_icon2.
                if (StringUtils.contains(data.getStatus(), "转账完成")) {
                    holder.setImageResource(R.id.iv_cover, R.drawable.done);
                } else if (StringUtils.contains(data.getStatus(), "已退回")) {
                    holder.setImageResource(R.id.iv_cover, R.drawable.transfer_return2);
                } else if (StringUtils.contains(data.getStatus(), "失败")) {
                    holder.setImageResource(R.id.iv_cover, R.drawable.pay_error);
                } else if (StringUtils.contains(data.getStatus(), "已过期")) {
                    holder.setImageResource(R.id.iv_cover, R.drawable.done);
                } else {
                    holder.setImageResource(R.id.iv_cover, R.drawable.transfer_icon2);
                }
                // showType "1" pairs the send backgrounds for the bubble and its inner block; any
                // other value uses the receive pair.
                if (StringUtils.isEqual(data.getShowType(), "1")) {
                    holder.setBackgroundRes(R.id.ll_message, R.drawable.send_transfer2);
                    holder.setBackgroundRes(R.id.ll_message_zz, R.drawable.send_transfer_zz);
                } else {
                    holder.setBackgroundRes(R.id.ll_message, R.drawable.receive_transfer);
                    holder.setBackgroundRes(R.id.ll_message_zz, R.drawable.send_transfer_zz2);
                    holder.setText(R.id.tv_status, data.getStatus());
                }
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
            //群聊卡片
            case 30:
                // data is expected to hold a JSON object. Gson turns it into a Map, and title and
                // groupPic are read by key. Text that is not valid JSON makes Gson throw during
                // the bind. The corner radius 4 is passed as is, without the dp conversion used
                // elsewhere.
                Map map = new Gson().fromJson(data.getData(), Map.class);
                holder.setText(R.id.tv_title, StringUtils.valueOf(map.get("title")));
                ImageLoader.loadRoundImage(4, StringUtils.valueOf(map.get("groupPic")), holder.getView(R.id.iv_cover));
                holder.setOnClickListener(R.id.ll_message, view -> listener.onContentClick(holder.getView(R.id.ll_message), data, getPosition(holder)));
                break;
        }
        //是否正在发送
        if (data.getIsSending()) {
            if (!data.getIsSendSuccess())
                holder.setVisible(R.id.pb_loading, true);
            else
                if (holder.getView(R.id.pb_loading) != null) holder.setVisible(R.id.pb_loading, false);
        } else {
            //否
            if (!data.getIsSendSuccess()) {
                holder.setVisible(R.id.iv_resend, true);
                if (holder.getView(R.id.pb_loading) != null) holder.setVisible(R.id.pb_loading, false);
            } else {
                if (holder.getView(R.id.pb_loading) != null) holder.setVisible(R.id.pb_loading, false);
                holder.setVisible(R.id.iv_resend, false);
            }
        }
        // This block runs after the one above and wins. An error hides the spinner and shows
        // resend and the error text. No error hides resend, so a failed record without isSendError
        // ends up with no resend button.
        if (data.getIsSendError()) {
            if (holder.getView(R.id.pb_loading) != null) holder.setVisible(R.id.pb_loading, false);
            holder.setVisible(R.id.iv_resend, true);
            holder.setVisible(R.id.tv_error, true);
            // When the error contains the friend-verification phrase, "去添加" is appended and the
            // text becomes a link that carries partnerId.
            if (StringUtils.contains(data.getSendErrorText(), "请先发送朋友验证请求")) {
                FriendLinkHelper.getInstance().setLinkText(context, holder.getView(R.id.tv_error), StringUtils.concat(new Object[]{data.getSendErrorText(), "去添加"}), data.getPartnerId());
            } else {
                holder.setText(R.id.tv_error, data.getSendErrorText());
            }
        } else {
            holder.setVisible(R.id.tv_error, false);
            holder.setVisible(R.id.iv_resend, false);
        }

        //群聊对方消息
        if (groupChat) {
            if (!StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getFrom())) {
                holder.setVisible(R.id.tv_user_name, true);
                //好友信息
                MemberBeanRealm friend = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(data.getFrom());
                if (friend != null) {
                    data.setUserName(friend.getNickName());
                    data.setFriendRemark(friend.getFriendRemark());
                }
                holder.setText(R.id.tv_user_name, StringUtils.isEmpty(data.getFriendRemark()) ? data.getUserName() : data.getFriendRemark());
            }
        }

        // Prefers accountAvatar and falls back to avatarUrl when it is empty.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), StringUtils.isEmpty(data.getAccountAvatar()) ? data.getAvatarUrl() : data.getAccountAvatar(), holder.getView(R.id.iv_avatar));
        // The first row always shows its time, and a row with no createTime shows none. Otherwise
        // the time is compared with the previous row's; an empty previous time is taken as the
        // epoch, so the time shows. Messages under five minutes apart, say 3 minutes, hide the
        // time; 10 minutes apart shows it.
        if (holder.getItemIndex() == 0) {
            holder.setVisible(R.id.tv_time, true);
            holder.setText(R.id.tv_time, DateUtils.friendlyTime(data.getCreateTime()));
        } else if (StringUtils.isEmpty(data.getCreateTime())) {
            holder.setVisible(R.id.tv_time, false);
        } else if (DateUtils.timeDifference(data.getCreateTime(), StringUtils.isEmpty(messages.get(holder.getItemIndex() - 1).getCreateTime()) ?
                "1970-01-01 00:00:00" : messages.get(holder.getItemIndex() - 1).getCreateTime(), DurationUnit.MIN) < 5L) {
            holder.setVisible(R.id.tv_time, false);
        } else {
            holder.setVisible(R.id.tv_time, true);
            holder.setText(R.id.tv_time, DateUtils.friendlyTime(data.getCreateTime()));
        }

        // Returning true consumes the long press, so the plain click handler on ll_message does
        // not also fire.
        holder.setOnLongClickListener(R.id.ll_message, view -> {
            listener.onContentLongClick(holder.getView(R.id.ll_message), data, getPosition(holder));
            return true;
        });
        // Each lambda calls getPosition when it runs, so the listener gets the row's position at
        // click time, not at bind time.
        holder.setOnClickListener(R.id.iv_resend, view -> listener.onResendClick(holder.getView(R.id.iv_resend), data, getPosition(holder)));
        holder.setOnClickListener(R.id.iv_avatar, view -> listener.onAvatarClick(holder.getView(R.id.iv_resend), data, getPosition(holder)));
        holder.setOnLongClickListener(R.id.iv_avatar, view -> {
            listener.onAvatarLongClick(holder.getView(R.id.iv_avatar), data, getPosition(holder));
            return true;
        });
    }

    /**
     * Row callbacks. Each gets a view from the row, the bound record and the holder's position
     * when the event happened.
     */
    public interface ActionListener {

        void onContentClick(View v, ChatBeanRealm bean, int position);

        void onAvatarLongClick(View v, ChatBeanRealm bean, int position);

        void onAvatarClick(View v, ChatBeanRealm bean, int position);

        void onContentLongClick(View v, ChatBeanRealm bean, int position);

        void onResendClick(View v, ChatBeanRealm bean, int position);
    }
}
