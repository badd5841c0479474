/*
 * Runs a one-to-one or group chat screen, choosing the conversation and its window id from the
 * intent extras in initContentView. Stored messages are read into chatList, which
 * ChatMessageAdapter draws with a view type taken from each message's code and sender. Outgoing
 * messages are built by newMessage, stored, shown, mirrored to ChatSender as the conversation row,
 * and then handed to ChatPresenter, whose callbacks settle their sending state. Incoming messages,
 * settlements, recalls and bans arrive through the registered ChatBroadcastReceiver and EventBus
 * and are merged into the same list. onDestroy writes the draft back and undoes every
 * registration.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ChatMessageAdapter;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.broadcast.ChatBroadcastReceiver;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.CollectionEventMessage;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.presenter.ChatPresenter;
import com.norlarix.pinpintan.ui.activity.redpacket.SendRedPacketActivity;
import com.norlarix.pinpintan.ui.activity.redpacket.SendRedPacketToFriendActivity;
import com.norlarix.pinpintan.ui.activity.wallet.TransferResultActivity;
import com.norlarix.pinpintan.util.AudioPlayer;
import com.norlarix.pinpintan.util.AudioRecorder;
import com.norlarix.pinpintan.util.ChatSender;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.util.TransferHelper;
import com.norlarix.pinpintan.view.ChatView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.widget.dialog.ActionSheet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天界面（单聊与群聊）。由会话列表、好友资料、群相关界面和搜索结果打开，extras：
 * friendId（单聊对方 / 群聊时为会话 id）、group_id、nickName、avatarUrl、content（草稿）、count（未读数）、
 * scroll_position（搜索命中的位置）。消息存于 ChatDaoUtil，经 ChatPresenter 发送与撤回，
 * 新消息由 WebSocketClientService 的本地广播经 ChatBroadcastReceiver 送达。
 */
public class ChatActivity extends TempMainActivity {
    /** 选择图片 */
    private static final int REQUEST_PHOTO = 1001;
    /** 选择名片 */
    private static final int REQUEST_CARD = 1002;
    /** 收藏 */
    private static final int REQUEST_COLLECTION = 1003;
    /** 转发 */
    private static final int REQUEST_FORWARD = 1004;
    /** 录音权限 */
    private static final int REQUEST_AUDIO = 1005;
    /** 收款或退回转账 */
    private static final int REQUEST_TRANSFER = 1006;
    /** 聊天设置或群信息（清空聊天记录后带回 is_refresh） */
    private static final int REQUEST_SETTING = 1007;
    /** 未读数超过该值时显示新消息条 */
    private static final int NEW_MESSAGE_MIN = 10;

    LinearLayout llChat;
    RelativeLayout rlInput;
    TextView tv_title;
    ImageView iv_right;
    TempRefreshRecyclerView rvChat;
    LinearLayout llGroupNotice;
    TextView tvGroupNotice;
    ImageView ivAudio;
    EmojiconEditText etInput;
    TextView tvAudio;
    ImageView ivMoreType;
    ImageView ivEmoji;
    Button btnSend;
    LinearLayout llMoreType;
    LinearLayout llInput;
    TextView tvBannedSend;
    LinearLayout llNewMessage;
    TextView tvNewMessage;
    ImageView ivNewMessage;
    TempRefreshRecyclerView rvMore;

    private String friendId;
    private String groupId;
    private String nickName;
    private String avatarUrl;
    /**
     * Key of this conversation in ChatDaoUtil, in the application's message map and in incoming
     * broadcasts. Every incoming message is matched to this screen by comparing its window id with
     * this value.
     */
    private String windowId;
    /** 打开时缓存里的本群；退出、解散或被封后它已不在缓存里 */
    private MemberBeanRealm group;
    /**
     * Unread count passed in by the opener. It decides whether the new-message bar shows, and how
     * far back a tap on that bar scrolls.
     */
    private int unreadCount;
    /**
     * Stays -1 when the extra is absent. Otherwise it counts back from the newest message;
     * loadMessages turns it into a list index.
     */
    private int scrollPosition;
    private ChatDaoUtil chatDao;
    private ChatPresenter presenter;
    private ChatMessageAdapter adapter;
    /**
     * The list the adapter renders, handed to the adapter in initChatList. Changes made directly
     * to it are followed by a notify call, and the others go through adapter methods.
     */
    private final List<ChatBeanRealm> chatList = new ArrayList<>();
    private ChatBroadcastReceiver chatReceiver;
    private AudioRecorder recorder;
    /** 正在收款的转账消息，ReceiveTransferActivity 交回的状态写在它上面 */
    private ChatBeanRealm receivingTransfer;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        chatDao = new ChatDaoUtil();
        friendId = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("group_id");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        unreadCount = getIntent().getIntExtra("count", 0);
        scrollPosition = getIntent().getIntExtra("scroll_position", -1);
        // Groups and friends use different string formats, so one id gives different window ids
        // for a group and for a friend. newMessage builds window ids for other targets the same
        // way.
        windowId = isGroup() ? getString(R.string.group_window_id, groupId) : getString(R.string.partner_id_format, friendId);
        // 同群信息页一样登记，退出群聊或群被封时随之关闭
        if (ActivityStack.settingsActivities == null) {
            // The shared list is created on first use. onDestroy removes this activity from it
            // again.
            ActivityStack.settingsActivities = new LinkedList<>();
        }
        ActivityStack.settingsActivities.add(this);
    }

    @Override
    protected void initPresenter() {
        // PageController 的 onStop() 与 Activity 的同名方法冲突，所以用内部对象实现 ChatView
        presenter = new ChatPresenter(new ChatView() {
            @Override
            public void showChatFriend(FriendInfoBean bean) {
            }

            @Override
            public void showChat(ChatBeanRealm chat) {
                // showChat and showChatUpdate both end as a failed send with the generic failure
                // text. The two error callbacks pass on the server's own code and message, so a
                // code of 0 there marks the message as sent.
                onSendResult(-1, getString(R.string.chat_send_failed), chat);
            }

            @Override
            public void showChatSendError(ApiResult error, ChatBeanRealm chat) {
                onSendResult(error.getCode(), error.getMsg(), chat);
            }

            @Override
            public void showChatUpdate(ChatBeanRealm chat) {
                onSendResult(-1, getString(R.string.chat_send_failed), chat);
            }

            @Override
            public void showChatDeleteError(ApiResult error, ChatBeanRealm chat) {
                onSendResult(error.getCode(), error.getMsg(), chat);
            }

            @Override
            public void showChatResendError(ApiResult error, ChatBeanRealm chat) {
                // Recall results come back through this callback. onRecallResult treats code 0 as
                // success and anything else as a reason to show.
                onRecallResult(error, chat);
            }

            @Override
            public void showChatLoadError(ApiResult error) {
                showToast(error.getMsg());
            }

            @Override
            public void showChatActionResult(ApiResult result) {
            }
        });
    }

    @Override
    protected void initViews() {
        tv_title.setText(nickName);
        String draft = getIntent().getStringExtra("content");
        if (StringUtils.isNotEmpty(draft)) {
            // A draft handed in by the conversation list is restored into the input. onDestroy
            // saves whatever text is left there back as the draft.
            etInput.setText(draft);
        }
        llMoreType.setVisibility(View.GONE);
        // The bar shows only when more than NEW_MESSAGE_MIN messages are unread, so 11 unread
        // shows it and 10 hides it.
        llNewMessage.setVisibility(unreadCount > NEW_MESSAGE_MIN ? View.VISIBLE : View.GONE);
        tvNewMessage.setText(getString(R.string.chat_new_message_count, unreadCount));
        // 群公告：本会话最新一条修改公告的消息（code 19）所带的公告，没有时取群组里的
        group = isGroup() ? TanApplication.getInstance().getMemberMap().get(groupId) : null;
        // Single chats skip the query with an empty list. The last entry of the returned list
        // wins, and a single chat ends with an empty notice, which keeps the bar hidden.
        List<ChatBeanRealm> notices = isGroup() ? chatDao.queryChatByWindowIdAndCode(UserInfoPrefs.getAlias(), windowId, 19) : new ArrayList<>();
        showNotice(!notices.isEmpty() ? notices.get(notices.size() - 1).getNotice() : group != null ? group.getNotice() : "");
        // Both start hidden. The banned line appears only after onMessageStatusChanged, and the
        // hold-to-talk button appears only after the audio toggle in OnViewClicked.
        tvBannedSend.setVisibility(View.GONE);
        tvAudio.setVisibility(View.GONE);
        // initChatList must run here, before initData, because loadMessages notifies the adapter
        // this call creates.
        initChatList();
        initMoreTypes();
        initAudio();
    }

    @Override
    protected void initData() {
        // Records which conversation is open. onDestroy resets the chatting flag and the partner
        // id.
        UserInfoPrefs.setChating(true);
        UserInfoPrefs.setChatPartnerId(isGroup() ? groupId : friendId);
        UserInfoPrefs.setCurrentWindowId(windowId);
        // Stored messages are loaded before the receiver is registered. onChatBatchReceived skips
        // ids already in the list, so a message that is both stored and broadcast shows only once.
        loadMessages();
        registerChatReceiver();
    }

    private boolean isGroup() {
        // The chat is a group chat exactly when a non-empty group_id was passed; friendId may
        // still be set then, as the conversation id.
        return StringUtils.isNotEmpty(groupId);
    }

    /**
     * 公告栏显示群的当前公告，没有公告时不显示。
     */
    private void showNotice(String notice) {
        llGroupNotice.setVisibility(StringUtils.isNotEmpty(notice) ? View.VISIBLE : View.GONE);
        tvGroupNotice.setText(notice);
    }

    /**
     * 消息列表：自己发送的类型 = 消息 code，收到的 = code + 1000，系统消息统一为 1500。
     */
    private void initChatList() {
        MultiItemTypeSupport<ChatBeanRealm> typeSupport = new MultiItemTypeSupport<ChatBeanRealm>() {
            @Override
            public int getItemViewType(int position, ChatBeanRealm chatBean) {
                // The view type follows from the raw code. Example: a picture (code 2) from the
                // current user is type 2, and the same picture from someone else is 1002. Code 30
                // is 30 whoever sent it. Any code outside the bubble set, such as a notice (19) or
                // a recall line (51), becomes 1500.
                int code = chatBean.getCode();
                boolean bubble = code == 1 || code == 2 || code == 3 || code == 6 || code == 100
                        || code == 101 || code == 102 || code == 103;
                if (code == 30) {
                    return 30;
                } else if (!bubble) {
                    return 1500;
                }
                return StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBean.getFrom()) ? code : code + 1000;
            }

            /** 每种消息一个布局，只含适配器为该类型设置的视图；其余（1500）为一行系统消息。 */
            @Override
            public int getLayoutId(int viewType) {
                // Each type returned by getItemViewType has its own case except 1500, which
                // reaches the system row through default. A new bubble code must be added in both
                // places, or it is drawn as a system line.
                switch (viewType) {
                    case 1:
                        return R.layout.item_chat_message_send;
                    case 1001:
                        return R.layout.item_chat_message_receive;
                    case 2:
                        return R.layout.item_chat_message_send_picture;
                    case 1002:
                        return R.layout.item_chat_message_receive_picture;
                    case 3:
                        return R.layout.item_chat_message_send_red_packet;
                    case 1003:
                        return R.layout.item_chat_message_receive_red_packet;
                    case 6:
                        return R.layout.item_chat_message_send_transfer;
                    case 1006:
                        return R.layout.item_chat_message_receive_transfer;
                    case 100:
                        return R.layout.item_chat_message_send_voice;
                    case 1100:
                        return R.layout.item_chat_message_receive_voice;
                    case 101:
                        return R.layout.item_chat_message_send_location;
                    case 1101:
                        return R.layout.item_chat_message_receive_location;
                    case 102:
                        return R.layout.item_chat_message_send_goods;
                    case 1102:
                        return R.layout.item_chat_message_receive_goods;
                    case 103:
                        return R.layout.item_chat_message_send_order;
                    case 1103:
                        return R.layout.item_chat_message_receive_order;
                    case 30:
                        return R.layout.item_chat_message_group_card;
                    default:
                        return R.layout.item_chat_message_system;
                }
            }
        };
        adapter = new ChatMessageAdapter(this, chatList, typeSupport, isGroup());
        adapter.setListener(new ChatMessageAdapter.ActionListener() {
            @Override
            public void onContentClick(View v, ChatBeanRealm bean, int position) {
                // The bean keeps its raw code for received messages too, so these checks cover
                // both the sent and received layouts of a type. The preview is located by window
                // and message id.
                if (bean.getCode() == 2) {
                    Intent intent = new Intent(ChatActivity.this, ChatImagePreviewActivity.class);
                    intent.putExtra("window_id", windowId);
                    intent.putExtra("message_id", bean.getMessageId());
                    // -1: the chat hands no thumbnail to zoom from, so a tap or Back closes the gallery
                    intent.putExtra("type", -1);
                    startActivity(intent);
                } else if (bean.getCode() == 6 && StringUtils.isEqual(UserInfoPrefs.getAlias(), bean.getToId())
                        && StringUtils.contains(bean.getStatus(), "转账完成")) {
                    // 收款人查看已收的转账 (你已收款); 发起人和待收款的转账看转账详情
                    Intent intent = new Intent(ChatActivity.this, TransferResultActivity.class);
                    intent.putExtra("serialNumber", bean.getSerialNumber());
                    intent.putExtra("transferAmount", bean.getAmount());
                    startActivity(intent);
                } else if (bean.getCode() == 6) {
                    Intent intent = new Intent(ChatActivity.this, ReceiveTransferActivity.class);
                    intent.putExtra("serialNumber", bean.getSerialNumber());
                    intent.putExtra("message_id", bean.getMessageId());
                    receivingTransfer = bean;
                    startActivityForResult(intent, REQUEST_TRANSFER);
                } else if (bean.getCode() == 3) {
                    grabRedPacket(bean);
                } else if (bean.getCode() == 100) {
                    // The voice message is marked as listened both on the object and in the store,
                    // so the state survives a reload.
                    AudioPlayer.play(bean.getData(), null);
                    bean.setIsListen(true);
                    chatDao.updateChatIsListenByMessageId(UserInfoPrefs.getAlias(), bean.getMessageId(), true);
                } else if (bean.getCode() == 101 && StringUtils.isNotEmpty(bean.getShowType())) {
                    Intent intent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                    intent.putExtra("friendId", bean.getShowType());
                    startActivity(intent);
                } else if (bean.getCode() == 103) {
                    // 好友赠送的商品: 商品详情以领取赠送 (type 2) 打开
                    Intent intent = new Intent(ChatActivity.this, com.norlarix.pinpintan.ui.activity.blind.GoodsDetailActivity.class);
                    intent.putExtra("no", bean.getOrderSn());
                    intent.putExtra("friendId", bean.getFrom());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onAvatarLongClick(View v, ChatBeanRealm bean, int position) {
            }

            @Override
            public void onAvatarClick(View v, ChatBeanRealm bean, int position) {
                Intent intent = new Intent(ChatActivity.this, FriendInfoActivity.class);
                intent.putExtra("friendId", bean.getFrom());
                startActivity(intent);
            }

            @Override
            public void onContentLongClick(View v, ChatBeanRealm bean, int position) {
                showMessageActions(v, bean);
            }

            @Override
            public void onResendClick(View v, ChatBeanRealm bean, int position) {
                // Resend reuses the same bean and messageId, so the store row keyed by that id is
                // the one updated when the result arrives. The flags are reset first so the row
                // shows as sending again.
                bean.setIsSendError(false);
                bean.setIsSending(true);
                adapter.notifyDataSetChanged();
                sendToServer(bean);
            }
        });
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        rvChat.setAdapter(adapter);
        // Pull-to-refresh only ends the indicator, because loadMessages has already loaded the
        // whole history.
        rvChat.setRefreshListener(() -> rvChat.refreshComplete());
    }

    /**
     * “更多”面板：相册、红包、转账、名片、收藏。
     */
    private void initMoreTypes() {
        // The order of this list is what onMoreTypeClick switches on: 0 photo, 1 red packet, 2
        // transfer, 3 card, 4 collection. Reordering the list means changing that switch too.
        List<String> types = Arrays.asList(getString(R.string.chat_more_photo), getString(R.string.chat_more_red_packet),
                getString(R.string.chat_more_transfer), getString(R.string.chat_more_card), getString(R.string.chat_more_collection));
        BaseRecyclerAdapter<String> moreAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_chat_more_type, new ArrayList<>(types)) {
            @Override
            public void convert(RecyclerViewHolder holder, String item) {
                holder.setText(R.id.tv_name, item);
            }
        };
        moreAdapter.setOnItemClickListener(new com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener<String>() {
            @Override
            public void onItemClick(android.view.ViewGroup parent, View view, String item, int position) {
                onMoreTypeClick(position);
            }

            @Override
            public boolean onItemLongClick(android.view.ViewGroup parent, View view, String item, int position) {
                return false;
            }
        });
        // Four columns, so the five entries fill one full row and one entry on a second row.
        rvMore.setLayoutManager(new GridLayoutManager(this, 4));
        rvMore.setAdapter(moreAdapter);
    }

    /**
     * 按住说话：按下开始录音，松开结束；录音过短由 AudioRecorder 经 onError 提示，录完的语音上传后发送。
     */
    private void initAudio() {
        recorder = new AudioRecorder();
        recorder.setListener(new AudioRecorder.AudioRecordListener() {
            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onAmplitude(double db, long time) {
            }

            @Override
            public void onRecordComplete(long time, String file) {
                // The duration is divided by 1000.0 into a decimal string, so 3500 becomes "3.5".
                // This string travels with the voice message as soundSeconds.
                upload(file, 100, String.valueOf(time / 1000.0));
            }
        });
        // Returning true consumes the whole gesture, so the view keeps receiving ACTION_UP.
        // ACTION_CANCEL also stops recording, so a gesture taken over by a parent view does not
        // leave the recorder running.
        tvAudio.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recorder.start(this);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                recorder.stop();
            }
            return true;
        });
    }

    private void onMoreTypeClick(int position) {
        Intent intent;
        switch (position) {
            case 0:
                // The picker allows one photo. onActivityResult uploads the first selected path as
                // a code-2 message.
                startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).maxChooseCount(1).build(), REQUEST_PHOTO);
                break;
            case 1:
                // A group red packet first needs the red packet switch and the member count, which
                // openSendRedPacket fetches. A friend red packet opens its screen directly.
                if (isGroup()) {
                    openSendRedPacket();
                } else {
                    intent = new Intent(this, SendRedPacketToFriendActivity.class);
                    intent.putExtra("friendId", friendId);
                    startActivity(intent);
                }
                break;
            case 2:
                if (isGroup()) {
                    // In a group, a transfer first needs a recipient, picked with
                    // ChooseMemberActivity (type 1012). A friend transfer goes straight to
                    // TransferActivity.
                    intent = new Intent(this, ChooseMemberActivity.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("type", 1012);
                } else {
                    intent = new Intent(this, TransferActivity.class);
                    intent.putExtra("friendId", friendId);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("avatarUrl", avatarUrl);
                }
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, ChooseFriendCardActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("friendId", friendId);
                startActivityForResult(intent, REQUEST_CARD);
                break;
            case 4:
                intent = new Intent(this, CollectionActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatarUrl", avatarUrl);
                startActivityForResult(intent, REQUEST_COLLECTION);
                break;
        }
    }

    /**
     * 读取本会话的消息并标为已读。
     */
    private void loadMessages() {
        // Replaces the list instead of appending to it, so it can run again after the settings
        // screen clears history.
        chatList.clear();
        chatList.addAll(chatDao.queryChatByWindowId(UserInfoPrefs.getAlias(), windowId));
        adapter.notifyDataSetChanged();
        // Marks the conversation read in the chat rows and in the window row of the store. It then
        // zeroes the cached window in the message map so the copy in memory matches the store.
        chatDao.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);
        chatDao.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
        MessageBeanRealm window = TanApplication.getInstance().getMessageMap().get(windowId);
        if (window != null) {
            window.setUnreadCount(0);
            window.setIsRead(true);
        }
        // scroll_position counts back from the newest message. With 50 messages and a position of
        // 3, the list scrolls to index 46. An out-of-range position falls back to the newest
        // message.
        if (scrollPosition >= 0 && scrollPosition < chatList.size()) {
            rvChat.scrollToPosition(chatList.size() - 1 - scrollPosition);
        } else if (!chatList.isEmpty()) {
            rvChat.scrollToPosition(chatList.size() - 1);
        }
    }

    private void registerChatReceiver() {
        // The null check stops a second call from registering a second receiver. onDestroy
        // unregisters it.
        if (chatReceiver == null) {
            chatReceiver = new ChatBroadcastReceiver();
            // The activity is its own listener and receives onChatBatchReceived, onNotifyMessage,
            // onMessageDeleted, onWindowDeleted and onMessageStatusChanged.
            chatReceiver.setListener(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, new IntentFilter("com.norlarix.pinpintan"));
        }
    }

    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent;
                if (isGroup()) {
                    intent = new Intent(this, GroupInfoActivity.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("group_name", nickName);
                } else {
                    intent = new Intent(this, FriendChatSettingActivity.class);
                    intent.putExtra("friendId", friendId);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("avatarUrl", avatarUrl);
                    MemberBeanRealm friend = TanApplication.getInstance().getMemberMap().get(friendId);
                    intent.putExtra("friendRemark", friend == null ? "" : friend.getFriendRemark());
                }
                intent.putExtra("window_id", windowId);
                // The settings or group screen returns is_refresh when the history was cleared,
                // and onActivityResult then reloads the list.
                startActivityForResult(intent, REQUEST_SETTING);
                break;
            case R.id.ll_group_notice:
                // The bar stays hidden until a new code-19 message arrives, because showNotice is
                // called again for it.
                llGroupNotice.setVisibility(View.GONE);
                break;
            case R.id.iv_more_type:
                llMoreType.setVisibility(llMoreType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_audio:
                // 文字输入与按住说话互换
                boolean talk = tvAudio.getVisibility() != View.VISIBLE;
                tvAudio.setVisibility(talk ? View.VISIBLE : View.GONE);
                etInput.setVisibility(talk ? View.GONE : View.VISIBLE);
                ivAudio.setImageResource(talk ? R.mipmap.ic_keyboard : R.mipmap.ic_voice);
                // Permission is asked for only when switching into talk mode, not when switching
                // back to the keyboard.
                if (talk && !EasyPermissions.hasPermissions(this, AppConstants.audioWritePermissions)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_denied_request), REQUEST_AUDIO, AppConstants.audioWritePermissions);
                }
                llMoreType.setVisibility(View.GONE);
                break;
            case R.id.iv_emoji:
                llMoreType.setVisibility(View.GONE);
                break;
            case R.id.ll_new_message:
                llNewMessage.setVisibility(View.GONE);
                // Jumps to the first unread message. With 40 messages and 15 unread, that is index
                // 25. Math.max keeps the index at 0 when more are unread than loaded.
                rvChat.scrollToPosition(Math.max(0, chatList.size() - unreadCount));
                break;
            case R.id.btn_send:
                String text = etInput.getText() == null ? "" : etInput.getText().toString();
                // Text made only of whitespace is refused, but valid text is sent untrimmed. The
                // field is cleared before sending, so a failed send does not restore it.
                if (StringUtils.isEmpty(text.trim())) {
                    showToast(getString(R.string.chat_empty_message));
                    return;
                }
                etInput.setText("");
                sendMessage(1, text, 0, 0, null);
                break;
        }
    }

    /**
     * 建立一条本地消息，存库、上屏后交给服务器（soundSeconds：语音时长秒数，其他消息为 null）。
     */
    private ChatBeanRealm sendMessage(int code, String data, double width, double height, String soundSeconds) {
        ChatBeanRealm bean = newMessage(isGroup(), isGroup() ? groupId : friendId, nickName, avatarUrl, code, data, width, height);
        bean.setSoundSeconds(soundSeconds);
        // The message is stored and shown before the network call, so the presenter's callback can
        // find it by messageId to mark it sent or failed. ChatSender receives a copy with an empty
        // draft.
        chatDao.insertOrUpdateChat(bean);
        adapter.addItem(bean);
        rvChat.scrollToPosition(chatList.size() - 1);
        ChatSender.send(window(bean, nickName, avatarUrl), "");
        sendToServer(bean);
        return bean;
    }

    /**
     * 转发（ForwardActivity 的结果）与分享到新会话（BuildChatFragment 的 code 10 事件）：发往选中的会话，
     * 选中的就是本会话时也上屏。
     */
    private void forward(boolean group, String id, String name, String avatar, int code, String data, double width, double height) {
        // The target counts as this conversation only when both the kind (group or friend) and the
        // id match. In that case the message goes through sendMessage and is shown on screen.
        if (group == isGroup() && StringUtils.isEqual(id, isGroup() ? groupId : friendId)) {
            sendMessage(code, data, width, height, null);
            return;
        }
        // A message for another conversation is stored, mirrored and sent, but not added to
        // chatList, because it belongs to a different window.
        ChatBeanRealm bean = newMessage(group, id, name, avatar, code, data, width, height);
        chatDao.insertOrUpdateChat(bean);
        ChatSender.send(window(bean, name, avatar), "");
        sendToServer(bean);
    }

    /**
     * 分享到新会话：BuildChatFragment 关掉其余页面后把消息交给这里发出。打开的每个聊天页都收到这条事件，
     * 先收到的发出并把它标为已处理（code 0），其余的跳过，分享只发一次。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage event) {
        if (event.getCode() == 10) {
            event.setCode(0);
            // Card shares (type 101) carry the card's fields separately and are rebuilt into the
            // same JSON that a card picked on this screen produces.
            String content = event.getType() == 101 ? cardJson(event.getCardID(), event.getCardName(), event.getCardAvatar()) : event.getContent();
            forward(event.isGroup(), event.getId(), event.getName(), event.getAvatar(), event.getType(), content, 0, 0);
        }
    }

    /**
     * 好友备注修改（type 3，FriendRemarkActivity 发出）：本单聊的标题随之改为新备注。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFragmentEventMessage event) {
        // Only a remark change for this window updates the title. The new nickName is also what
        // later drafts and settings screens receive.
        if (event.getType() == 3 && StringUtils.isEqual(windowId, event.getWindowId())) {
            nickName = event.getFriendRemark();
            tv_title.setText(nickName);
        }
    }

    /**
     * Builds the card payload with the keys alias, nickName and avatarUrl. newMessage reads these
     * same keys back for code 101.
     */
    private static String cardJson(String alias, String nickName, String avatarUrl) {
        Map<String, String> card = new HashMap<>();
        card.put("alias", alias);
        card.put("nickName", nickName);
        card.put("avatarUrl", avatarUrl);
        return new Gson().toJson(card);
    }

    /**
     * 一条发往 id（群或好友）的本地消息。
     */
    private ChatBeanRealm newMessage(boolean group, String id, String name, String avatar, int code, String data, double width, double height) {
        ChatBeanRealm bean = new ChatBeanRealm();
        bean.setId(TanApplication.getInstance().generateId());
        bean.setAccountId(UserInfoPrefs.getAlias());
        bean.setAccountAvatar(UserInfoPrefs.getAvatar());
        bean.setAccountName(UserInfoPrefs.getNickName());
        bean.setFrom(UserInfoPrefs.getAlias());
        bean.setUserName(UserInfoPrefs.getNickName());
        bean.setAvatarUrl(UserInfoPrefs.getAvatar());
        bean.setCode(code);
        bean.setData(data);
        bean.setWidth(width);
        bean.setHeight(height);
        // messageId is a random UUID without dashes, 32 hexadecimal characters. It is the key used
        // for send results, recall, delete and duplicate checks.
        bean.setMessageId(UUID.randomUUID().toString().replace("-", ""));
        bean.setCreateTime(DateUtils.currentTimeString());
        // The millisecond time is parsed back from the formatted string, so both values always
        // describe the same moment.
        bean.setCreateTimeMillis(DateUtils.parseMillis(bean.getCreateTime()));
        bean.setWindowId(group ? getString(R.string.group_window_id, id) : getString(R.string.partner_id_format, id));
        bean.setPartnerId(id);
        // A single-chat message carries the friend in to and an empty groupId, and a group message
        // the reverse. sendToServer picks the endpoint from groupId alone.
        bean.setTo(group ? "" : id);
        bean.setGroupId(group ? id : "");
        bean.setNickName(name);
        if (group) {
            bean.setGroupName(name);
            bean.setGroupAvatarUrl(avatar);
        }
        // An outgoing message starts out read, listened and sending. Its send flags change only in
        // onSendResult.
        bean.setIsRead(true);
        bean.setIsListen(true);
        bean.setIsSending(true);
        // For a card, remark, status and showType hold the card's nickname, avatar and alias.
        // onContentClick later uses showType to open the card owner's profile.
        if (code == 101) {
            Map map = new Gson().fromJson(data, Map.class);
            bean.setRemark(StringUtils.valueOf(map.get("nickName")));
            bean.setStatus(StringUtils.valueOf(map.get("avatarUrl")));
            bean.setShowType(StringUtils.valueOf(map.get("alias")));
        }
        return bean;
    }

    /**
     * 交给 ChatSender 的会话行：消息的副本，已读、未读数为 0；单聊里不是对方发来的（自己的消息、转账和红包的
     * 回执、只有草稿）以对方的名字和头像显示，同好友资料页交给 ChatSender 的通知。
     */
    private static ChatBeanRealm window(ChatBeanRealm bean, String name, String avatar) {
        // The Gson round trip produces a separate object, so changes to the conversation row do
        // not touch the message in chatList.
        ChatBeanRealm window = new Gson().fromJson(new Gson().toJson(bean), ChatBeanRealm.class);
        window.setIsRead(true);
        window.setUnreadCount(0);
        // Example: in a single chat, a message sent by the current user has partnerId set to the
        // friend and from set to the user, so the row takes the friend's name and avatar. A
        // message the friend sent keeps its own.
        if (StringUtils.isEmpty(window.getGroupId()) && !StringUtils.isEqual(window.getPartnerId(), window.getFrom())) {
            window.setUserName(name);
            window.setAvatarUrl(avatar);
        }
        return window;
    }

    private void sendToServer(ChatBeanRealm bean) {
        // The branch follows the bean's groupId rather than isGroup(), because a forwarded message
        // may target a different conversation than the one on screen.
        if (StringUtils.isNotEmpty(bean.getGroupId())) {
            presenter.sendGroupMessage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), bean.getCode(), bean.getFrom(), bean.getGroupId(),
                    "", bean.getData(), bean.getCreateTime(), text(bean.getUserName()), text(bean.getAvatarUrl()), bean.getWidth(),
                    bean.getHeight(), bean.getMessageId(), text(bean.getSoundSeconds()), text(bean.getToMembers()), bean);
        } else {
            presenter.sendChatMessage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), bean.getCode(), bean.getFrom(), bean.getTo(),
                    bean.getData(), bean.getCreateTime(), text(bean.getUserName()), text(bean.getAvatarUrl()), bean.getWidth(),
                    bean.getHeight(), bean.getMessageId(), text(bean.getSoundSeconds()), bean);
        }
    }

    /**
     * 表单字段不能为 null（Retrofit 的 FieldMap 拒收），空值按空串发送。
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * 长按消息：底部菜单（popup_chat_message）按消息显示复制（文字）、转发、收藏（文字与图片）、撤回（自己的消息）、删除。
     */
    private void showMessageActions(View anchor, ChatBeanRealm bean) {
        // A message counts as the user's own when its sender equals the logged-in alias.
        boolean mine = StringUtils.isEqual(UserInfoPrefs.getAlias(), bean.getFrom());
        BottomPopupView menu = new BottomPopupView(this) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.popup_chat_message;
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                // Copy shows only for text. Collect shows for text and pictures. Recall shows only
                // for the user's own messages that were sent successfully. Forward and delete
                // always show.
                findViewById(R.id.tv_copy).setVisibility(bean.getCode() == 1 ? VISIBLE : GONE);
                findViewById(R.id.tv_collection).setVisibility(bean.getCode() == 1 || bean.getCode() == 2 ? VISIBLE : GONE);
                findViewById(R.id.tv_recall).setVisibility(mine && bean.getIsSendSuccess() ? VISIBLE : GONE);
                // All five entries share one handler that acts on the clicked id and then closes
                // the menu.
                for (int id : new int[]{R.id.tv_copy, R.id.tv_forward, R.id.tv_collection, R.id.tv_recall, R.id.tv_delete}) {
                    findViewById(id).setOnClickListener(v -> {
                        onMessageAction(v.getId(), bean);
                        dismiss();
                    });
                }
            }
        };
        new ActionSheet.ActionSheetBuilder(this).setCancelable(true).setPopupView(menu).show();
    }

    private void onMessageAction(int action, ChatBeanRealm bean) {
        if (action == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The raw data is copied, which for text messages is the message text itself.
            clipboard.setPrimaryClip(ClipData.newPlainText("chat", bean.getData()));
            showToast(getString(R.string.copy_success));
        } else if (action == R.id.tv_forward) {
            Intent intent = new Intent(this, ForwardActivity.class);
            intent.putExtra("chat_bean", bean);
            startActivityForResult(intent, REQUEST_FORWARD);
        } else if (action == R.id.tv_collection) {
            saveCollection(bean);
        } else if (action == R.id.tv_recall) {
            recallMessage(bean);
        } else if (action == R.id.tv_delete) {
            // Delete removes the message from the store and from the list only; no server call is
            // made.
            chatDao.deleteChatByMessageId(UserInfoPrefs.getAlias(), bean.getMessageId());
            adapter.removeItem(bean);
        }
    }

    /**
     * 收藏一条文字（type 1）或图片（type 2，内容为图片地址）消息，之后出现在「收藏」里。
     */
    private void saveCollection(ChatBeanRealm bean) {
        // The message code is sent as the collection type and the data as its content, so a
        // picture is collected by its URL.
        ApiClient.execute(ApiClient.create(ApiService.class).saveCollection(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                bean.getCode(), bean.getData()), new ApiClient.ApiCallback<ApiResult>() {
            @Override
            public void onNext(ApiResult result) {
                showToast(result.getCode() == 0 ? getString(R.string.success) : result.getMsg());
            }

            @Override
            public void onError(Throwable throwable) {
                showToast(getString(R.string.failed));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 撤回自己发送的消息，结果在 showChatResendError 中处理。
     */
    public void recallMessage(ChatBeanRealm bean) {
        // A group recall sends the group id with an empty friend id, and a single-chat recall the
        // reverse.
        presenter.recallMessage(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), bean.getMessageId(), bean.getFrom(),
                isGroup() ? groupId : "", isGroup() ? "" : friendId, text(bean.getData()), bean.getCreateTime(),
                text(UserInfoPrefs.getNickName()), text(UserInfoPrefs.getAvatar()), bean);
    }

    /**
     * 把被撤回的消息换成一行撤回提示（code 10：他人撤回，51：自己撤回）。
     */
    private void replaceWithRecallLine(String messageId, ChatBeanRealm line) {
        // If the recalled message is on screen, its row is deleted from the store and the recall
        // line takes its place at the same index. If it is not on screen, the line is added once;
        // a line already present with the same messageId is not added again.
        int i = indexOf(messageId);
        if (i >= 0) {
            chatDao.deleteChatByMessageId(UserInfoPrefs.getAlias(), messageId);
            chatList.set(i, line);
            adapter.notifyDataSetChanged();
        } else if (indexOf(line.getMessageId()) < 0) {
            adapter.addItem(line);
        }
    }

    /**
     * A linear search. An empty or null id never matches and yields -1.
     */
    private int indexOf(String messageId) {
        for (int i = 0; i < chatList.size(); i++) {
            if (StringUtils.isNotEmpty(messageId) && StringUtils.isEqual(messageId, chatList.get(i).getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onChatBatchReceived(List<ChatBeanRealm> beans) {
        boolean changed = false;
        for (ChatBeanRealm bean : beans) {
            // Batches can hold messages for other windows, and those are skipped.
            if (!StringUtils.isEqual(windowId, bean.getWindowId())) {
                continue;
            }
            changed = true;
            if (bean.getCode() == 19) {
                showNotice(bean.getNotice());
            }
            // A settlement (code 4) finds its original red packet or transfer through
            // oldMessageId. In a single chat this needs receiveIds. The original gets the new
            // status and showType "2", the same value onActivityResult writes.
            int settled = bean.getCode() == 4 && (StringUtils.isNotEmpty(bean.getReceiveIds()) || StringUtils.isNotEmpty(bean.getGroupId()))
                    ? indexOf(bean.getOldMessageId()) : -1;
            if (settled >= 0) {
                // 领取/收款的结算：原红包或转账随之更新，同 WebSocketClientService 更新库里的那一行
                chatList.get(settled).setStatus(bean.getStatus());
                chatList.get(settled).setShowType("2");
            }
            // Recalls by others (10) and by the user (51) replace the original message. Every
            // other message is appended only if its messageId is new.
            if (bean.getCode() == 10 || bean.getCode() == 51) {
                replaceWithRecallLine(bean.getOldMessageId(), bean);
            } else if (indexOf(bean.getMessageId()) < 0) {
                // 打开界面时已从库里读到的消息不再重复加入
                chatList.add(bean);
            }
        }
        // The list is redrawn, scrolled and marked read once per batch, and only if at least one
        // message belonged to this window.
        if (changed) {
            adapter.notifyDataSetChanged();
            rvChat.scrollToPosition(chatList.size() - 1);
            chatDao.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);
        }
    }

    /**
     * 不进批次的通知（单聊里的领取/收款 code 4 等）同样显示在打开的会话里。
     */
    @Override
    public void onNotifyMessage(ChatBeanRealm chatBean) {
        // Wrapped in a one-element list so single notifications follow the same filtering and
        // duplicate rules as batches.
        onChatBatchReceived(Collections.singletonList(chatBean));
    }

    @Override
    public void onMessageDeleted(ChatBeanRealm chatBean) {
        // Iterates over a copy because removeItem changes chatList. Every row with the deleted
        // messageId is removed.
        for (ChatBeanRealm bean : new ArrayList<>(chatList)) {
            if (StringUtils.isEqual(bean.getMessageId(), chatBean.getMessageId())) {
                adapter.removeItem(bean);
            }
        }
    }

    @Override
    public void onWindowDeleted(ChatBeanRealm chatBean) {
        // The window was deleted elsewhere, so the screen closes. onDestroy then still runs its
        // draft logic.
        if (StringUtils.isEqual(windowId, chatBean.getWindowId())) {
            finish();
        }
    }

    @Override
    public void onMessageStatusChanged(ChatBeanRealm chatBean) {
        // 501 被禁言 / 13 被移出群聊：不能再发送
        if (StringUtils.isEqual(windowId, chatBean.getWindowId()) && (chatBean.getCode() == 501 || chatBean.getCode() == 13)) {
            // The input row is hidden and the message's data is shown in its place. Nothing in
            // this class shows the input again.
            llInput.setVisibility(View.GONE);
            tvBannedSend.setVisibility(View.VISIBLE);
            tvBannedSend.setText(chatBean.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result leaves everything unchanged, which includes the
        // transfer case.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (!photos.isEmpty()) {
                upload(photos.get(0), 2, null);
            }
        } else if (requestCode == REQUEST_CARD) {
            sendMessage(101, cardJson(data.getStringExtra("alias"), data.getStringExtra("nickName"), data.getStringExtra("avatarUrl")), 0, 0, null);
        } else if (requestCode == REQUEST_FORWARD) {
            // A forward result without a code is treated as text (1). A card is rebuilt from
            // card_id, name and avatar.
            int code = data.getIntExtra("code", 1);
            String content = code == 101 ? cardJson(data.getStringExtra("card_id"), data.getStringExtra("name"), data.getStringExtra("avatar")) : data.getStringExtra("content");
            forward(data.getBooleanExtra("is_group", false), data.getStringExtra("id"), data.getStringExtra("nickName"), data.getStringExtra("avatarUrl"),
                    code, content, data.getDoubleExtra("width", 0), data.getDoubleExtra("height", 0));
        } else if (requestCode == REQUEST_COLLECTION) {
            // A collected item is sent into this conversation with the code it was saved with.
            sendMessage(data.getIntExtra("code", 1), data.getStringExtra("content"), 0, 0, null);
        } else if (requestCode == REQUEST_SETTING && data.getBooleanExtra("is_refresh", false)) {
            loadMessages();
        } else if (requestCode == REQUEST_TRANSFER && receivingTransfer != null) {
            // 转账完成 / 已拒收：同 WebSocketClientService 收到结算时，更新这条消息和库里的那一行
            receivingTransfer.setStatus(data.getStringExtra("status"));
            receivingTransfer.setShowType("2");
            chatDao.updateChatStatusByMessageId(UserInfoPrefs.getAlias(), receivingTransfer.getMessageId(), receivingTransfer.getStatus(), "2");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 群红包：先取红包开关（可用的红包种类）和群人数，SendRedPacketActivity 从 chat_bean 和 content 读它们。
     */
    private void openSendRedPacket() {
        // Two requests run one after the other: the red packet switch, then the member count. A
        // failure in either shows a toast, and nothing opens.
        ApiService api = ApiClient.create(ApiService.class);
        ApiClient.execute(api.getRedPacketSwitch(), new ApiClient.ApiCallback<RedPacketSwitchBean>() {
            @Override
            public void onNext(RedPacketSwitchBean bean) {
                ApiClient.execute(api.getGroupMembersSize(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId),
                        new ApiClient.ApiCallback<GroupNumberBean>() {
                            @Override
                            public void onNext(GroupNumberBean size) {
                                startActivity(new Intent(ChatActivity.this, SendRedPacketActivity.class)
                                        .putExtra("group_id", groupId).putExtra("chat_bean", bean).putExtra("content", size.getData()));
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                showToast(getString(R.string.failed));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                showToast(getString(R.string.failed));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 点红包消息：抢红包；抢不到（已领、领完、自己发的）时查看红包详情。两者都打开 GrabRedPacketActivity。
     */
    private void grabRedPacket(ChatBeanRealm chat) {
        ApiService api = ApiClient.create(ApiService.class);
        String alias = UserInfoPrefs.getAlias();
        String token = UserInfoPrefs.getToken();
        ApiClient.execute(api.grabRedPacket(alias, token, chat.getMessageId(), chat.getSerialNumber(), 1, 0, 0, isGroup() ? groupId : ""),
                new ApiClient.ApiCallback<GrabRedPacketBean>() {
                    // Each grab gets its own callback object, so this flag tracks a single tap.
                    private boolean details;

                    @Override
                    public void onNext(GrabRedPacketBean bean) {
                        // Trace: a grab returning code 0 opens the result. Any other code sets
                        // details and reuses this callback for the records request. Records with
                        // code 0 then open the same screen, and a failure from records shows its
                        // message instead of looping.
                        if (bean.getCode() == 0) {
                            showRedPacket(bean);
                        } else if (details) {
                            showToast(bean.getMsg());
                        } else {
                            details = true;
                            ApiClient.execute(api.getRedPacketRecords(alias, token, chat.getSerialNumber()), this);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast(getString(R.string.failed));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showRedPacket(GrabRedPacketBean bean) {
        Intent intent = new Intent(this, GrabRedPacketActivity.class);
        intent.putExtra("content", bean);
        // Only single chats pass the friend id; a group red packet passes an empty one.
        intent.putExtra("friendId", isGroup() ? "" : friendId);
        startActivity(intent);
    }

    /**
     * 取 OSS 临时凭证，上传文件后发送消息：图片 code 2，语音 code 100（带时长 soundSeconds），data = 文件地址。
     */
    private void upload(String path, int code, String soundSeconds) {
        ApiClient.execute(ApiClient.create(ApiService.class).getOssSts(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()),
                new ApiClient.ApiCallback<UpdateFileBean>() {
                    @Override
                    public void onNext(UpdateFileBean bean) {
                        // An empty response or a non-zero code stops before anything is uploaded.
                        if (bean == null || bean.getCode() != 0) {
                            showToast(bean == null ? getString(R.string.upload_fail_desc) : bean.getMsg());
                            return;
                        }
                        UpdateFileBean.DataBean sts = bean.getData();
                        // Example key: chat/, then the alias, a slash, the current millis and .jpg
                        // for pictures or .wav for voice. The millis keep repeated uploads by one
                        // user apart.
                        String objectKey = StringUtils.concat("chat/", UserInfoPrefs.getAlias(), "/", StringUtils.valueOf(System.currentTimeMillis()), code == 2 ? ".jpg" : ".wav");
                        // The upload runs synchronously on the application's executor, off the
                        // main thread, so the screen stays responsive.
                        TanApplication.dbExecutor.submitTask(() -> {
                            OSS client = TransferHelper.createDownloader(getApplicationContext(), sts.getKey(), sts.getSecret(), sts.getToken(), sts.getEndPoint());
                            PutObjectRequest request = TransferHelper.createRequest(sts.getBucketName(), objectKey, Uri.fromFile(new File(path)), code == 2 ? "image/jpeg" : "audio/aac");
                            boolean done = TransferHelper.executeSync(client, request);
                            // The public URL is built from the bucket, the endpoint and the object
                            // key, and becomes the message data.
                            String url = StringUtils.concat("https://", sts.getBucketName(), ".", sts.getEndPoint(), "/", objectKey);
                            // The message is sent back on the UI thread because sendMessage
                            // touches the adapter and views.
                            runOnUiThread(() -> {
                                if (done) {
                                    sendMessage(code, url, 0, 0, soundSeconds);
                                } else {
                                    showToast(getString(R.string.upload_fail_desc));
                                }
                            });
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast(getString(R.string.upload_fail_desc));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 发送结果（单聊 showChatDeleteError / 群聊 showChatSendError，网络失败时 code -1）。
     */
    private void onSendResult(int code, String msg, ChatBeanRealm chat) {
        // Sending ends in every case. Success clears the error text in the store, and failure
        // stores msg, which the row shows next to the resend control.
        chat.setIsSending(false);
        if (code == 0) {
            chat.setIsSendSuccess(true);
            chat.setIsSendError(false);
            chatDao.updateChatSendSuccessByMessageId(UserInfoPrefs.getAlias(), chat.getMessageId(), "");
        } else {
            chat.setIsSendSuccess(false);
            chat.setIsSendError(true);
            chat.setSendErrorText(msg);
            chatDao.updateChatSendFailByMessageId(UserInfoPrefs.getAlias(), chat.getMessageId(), msg);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 撤回结果（ChatPresenter.recallMessage → showChatResendError）：成功时换成撤回提示，否则提示原因。
     */
    private void onRecallResult(ApiResult error, ChatBeanRealm chat) {
        // On failure the original message stays unchanged and only the reason is shown.
        if (error.getCode() != 0) {
            showToast(error.getMsg());
            return;
        }
        // The recall line gets its own new messageId and keeps the recalled id in oldMessageId,
        // the same fields a recall from others carries.
        ChatBeanRealm line = new ChatBeanRealm();
        line.setId(TanApplication.getInstance().generateId());
        line.setAccountId(UserInfoPrefs.getAlias());
        line.setCode(51);
        line.setFrom(UserInfoPrefs.getAlias());
        line.setUserName(UserInfoPrefs.getNickName());
        line.setData(getString(R.string.me_recalled_message));
        line.setOldMessageId(chat.getMessageId());
        line.setMessageId(UUID.randomUUID().toString().replace("-", ""));
        line.setCreateTime(DateUtils.currentTimeString());
        line.setWindowId(windowId);
        line.setPartnerId(chat.getPartnerId());
        line.setGroupId(chat.getGroupId());
        line.setIsRead(true);
        line.setIsSendSuccess(true);
        // The old row is removed from the store inside replaceWithRecallLine first, and only then
        // is the line inserted, so the store ends with the line in place of the message.
        replaceWithRecallLine(chat.getMessageId(), line);
        chatDao.insertOrUpdateChat(line);
    }

    @Override
    protected void onDestroy() {
        // 保存草稿并离开会话；已不在群里（退出、解散或被封）时不再存草稿、不再带回会话行
        String draft = etInput == null || etInput.getText() == null ? "" : etInput.getText().toString();
        // The screen has left the group when the group was cached at opening but is missing now. A
        // friend chat never counts as left.
        boolean left = group != null && TanApplication.getInstance().getMemberMap().get(groupId) == null;
        if (!left && (!chatList.isEmpty() || StringUtils.isNotEmpty(draft))) {
            // With an empty history, a blank bean that carries only the window, partner and group
            // ids stands in for the last message, so a draft can still create a conversation row.
            ChatBeanRealm last = chatList.isEmpty() ? new ChatBeanRealm() : chatList.get(chatList.size() - 1);
            if (chatList.isEmpty()) {
                last.setWindowId(windowId);
                last.setPartnerId(isGroup() ? groupId : friendId);
                last.setGroupId(groupId);
            }
            // Without a draft, the row is only refreshed for a conversation already in the message
            // map, so an empty chat creates no row.
            if (StringUtils.isNotEmpty(draft) || TanApplication.getInstance().getMessageMap().get(windowId) != null) {
                ChatSender.send(window(last, nickName, avatarUrl), draft);
            }
        }
        UserInfoPrefs.setChating(false);
        UserInfoPrefs.setChatPartnerId("");
        if (chatReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        }
        if (ActivityStack.settingsActivities != null) {
            // Removing the activity here matches the add in initContentView, so the shared list
            // holds no closed screens.
            ActivityStack.settingsActivities.remove(this);
        }
        super.onDestroy();
    }
}
