/*
 * Keeps a chat WebSocket open as a sticky Android service and turns each incoming JSON array of
 * chat records into stored rows, conversation summaries, acknowledgements and notification sounds.
 * onStartCommand builds the client once through connect(), which opens it on a background thread;
 * onOpen then starts a 10-second heartbeat and a 500 ms flush timer. onMessage runs on the socket
 * thread. It enriches each record from the application's member and message maps and posts
 * SocketEventMessage events, which onEvent applies to the database on the main thread. It then
 * saves and acknowledges the batch and queues it in pendingChats, which the flush timer broadcasts
 * locally and clears.
 */
package com.norlarix.pinpintan.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.broadcast.ScreenReceiver;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.net.ChatSocketClient;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.ChatListBean;
import com.norlarix.pinpintan.model.GroupNoticeBean;
import com.norlarix.pinpintan.model.chat.RedPacketReceiveBean;
import com.norlarix.pinpintan.model.chat.ReplyServerBean;
import com.norlarix.pinpintan.model.chat.ResellGoodsReceiveBean;
import com.norlarix.pinpintan.model.eventBus.SocketEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebSocketClientService extends Service {
    /**
     * LocalBinder declares no members, so a bound client gets no accessor from it; getInstance()
     * is the static route to the running service.
     */
    private final LocalBinder binder = new LocalBinder();
    /**
     * Created with no Looper argument while the service is built on the main thread, so
     * heartbeatRunnable always runs on the main thread, even when reconnect() posts it from a
     * worker thread.
     */
    private final Handler handler = new Handler();
    /**
     * Assigned only in connect() and set to null only in reconnect() when the signed-in alias
     * changed; it is read from the socket thread, worker threads and the main thread without a
     * common lock.
     */
    public ChatSocketClient webSocketClient;
    /**
     * Created on the first onStartCommand and used by onEvent for every database write that
     * onMessage requests through EventBus; release() destroys it.
     */
    private ChatDaoUtil chatDao;
    /**
     * Filled by onMessage on the socket thread and emptied by the flush timer; both sides lock on
     * the list itself so a batch is never lost between copy and clear.
     */
    private List<ChatBeanRealm> pendingChats;
    /**
     * Built once by initFlushTimer, started on every onOpen and cancelled on every onClose, so
     * queued records are only broadcast while the socket is open.
     */
    private CountDownTimer flushTimer;
    /** 亮屏/灭屏时重连或断开 (ScreenReceiver) */
    private ScreenReceiver screenReceiver;

    /**
     * Set in onCreate and never cleared, so getInstance() returns null only before the first
     * onCreate.
     */
    private static WebSocketClientService instance;

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "WebSocketClientService : onCreate");
        // Published before anything else so getInstance() works as soon as the service exists.
        instance = WebSocketClientService.this;
        pendingChats = new ArrayList<>();
        // Registration must precede any post from onMessage, or the type 1 to 5 events that write
        // to the database would be dropped; onDestroy unregisters.
        EventBus.getDefault().register(this);
        screenReceiver = new ScreenReceiver();
        // Screen on/off broadcasts reach only receivers registered at runtime, which is why the
        // receiver is registered here and not in the manifest.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, screenFilter);

    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before release() so no screen event can act on a client
        // that is being closed.
        unregisterReceiver(screenReceiver);
        release();
        super.onDestroy();
        Log.e("TAG", "service_onDestroy");
        stopSelf();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies, on the main thread, the database writes requested by onMessage: type 1 stores a new
     * group member (code 23), 2 deletes a group's messages by window id (code 52), 3 stores a
     * conversation summary, 4 updates a chat's status with show type "2" (red-packet codes), 5
     * deletes a chat by message id (code 32) and 7 goes through insertOrUpdateMessageDelete. Type
     * 6 and any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketEventMessage event) {
        switch (event.getType()) {
            case 1:
                chatDao.insertOrUpdateMemberAsync(event.getMemberBeanRealm());
                break;
            case 2:
                chatDao.deleteGroupMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), event.getWindowId());
                break;
            case 3:
                chatDao.insertOrUpdateMessage(event.getMessageBeanRealm());
                break;
            case 4:
                chatDao.updateChatStatusByMessageId(UserInfoPrefs.getAlias(), event.getMessageId(), event.getStatus(), "2");
                break;
            case 5:
                chatDao.deleteChatByMessageId(UserInfoPrefs.getAlias(), event.getMessageId());
                break;
            case 7:
                chatDao.insertOrUpdateMessageDelete(event.getMessageBeanRealm());
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first start creates the DAO and the client; later starts leave an existing
        // client alone, and START_STICKY asks the system to recreate the service after it is
        // killed.
        if (webSocketClient == null) {
            chatDao = new ChatDaoUtil();
            connect();
        }
        return START_STICKY;
    }

    /**
     * 已登录时，在后台线程中建立连接或重新创建客户端
     */
    private void checkConnection() {
        // The work runs on a new thread because connectBlocking waits for the handshake. Since
        // connect() assigns webSocketClient before calling this, the thread normally takes the
        // connectBlocking branch rather than calling connect() again.
        Thread t = new Thread() {
            @Override
            public void run() {
                try {

                    // A logged-out user gets no connection; the client object still exists and can
                    // be opened later by reconnect().
                    if (!UserInfoPrefs.isLoginType()) {
                        return;
                    }

                    if (webSocketClient != null) {
                        // An already open client is left as is, so calling this twice does not
                        // start a second handshake.
                        if (!webSocketClient.isOpen()) {
                            webSocketClient.connectBlocking();
                        }
                    } else {
                        connect();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    /**
     * Synchronized on the service so two callers cannot build two clients at once. Without an
     * alias it returns before creating anything, leaving webSocketClient null, which the heartbeat
     * and reconnect() treat as "connect again".
     */
    private synchronized void connect() {
        if (StringUtils.isEmpty(UserInfoPrefs.getAlias())) {
            return;
        }

        // The timer must exist before the client can open, because onOpen starts it and skips it
        // when it is null.
        initFlushTimer();

        String titleId = JPushInterface.getRegistrationID(this);
        // The system property pinpintan.server (host:port) points the socket at another server, same path.
        String server = System.getProperty("pinpintan.server");
        // The path ends with alias, "_android", "_" and the push registration id, so alias u1 and
        // registration id r9 give a path ending in u1_android_r9; reconnect() later searches this
        // URI for the current alias to decide whether the client can be reused.
        URI uri = URI.create(StringUtils.concat(StringUtils.isEmpty(server) ? "ws://203.0.113.10:8081/chat/" : "ws://" + server + "/chat/", UserInfoPrefs.getAlias(), "_android", "_", titleId));
        webSocketClient = new ChatSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                // One frame holds a JSON array and every element is decoded into its own
                // ChatBeanRealm; the per-element outcome decides whether it is dropped, acted on,
                // or saved.
                JsonArray chats = new JsonParser().parse(message).getAsJsonArray();
                // Collects the records of this frame that will be saved, acknowledged and queued
                // for broadcast. Code 52 records, and code 11 records when a code 11 chat for that
                // partner is already stored, are handled but never added.
                List<ChatBeanRealm> chatBeanRealms = new ArrayList<>();
                Gson gsonParse = new Gson();
                for (int i = 0; i < chats.size(); i++) {

                    ChatBeanRealm chatBeanRealm = gsonParse.fromJson(chats.get(i), ChatBeanRealm.class);

                    // Codes 1000, 9 and 0 are control frames and never stored: 1000 is answered
                    // with the handshake reply, 9 is ignored, and 0 cuts the socket and logs the
                    // user out.
                    if (chatBeanRealm.getCode() == 1000) {

                        //连接成功
                        sendHandshakeReply();

                    } else if (chatBeanRealm.getCode() == 9) {

                    } else if (chatBeanRealm.getCode() == 0) {

                        // closeConnection() also stops the heartbeat, so after a code 0 frame the
                        // client is not revived by the heartbeat.
                        WebSocketClientService.this.closeConnection();
                        TanApplication.getInstance().chatApi.logout(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");

                    } else if (chatBeanRealm.getCode() != 32 && hasMessage(chatBeanRealm.getMessageId())) {
                        continue;
                    } else {
                        Log.i("TAG111111", "onMessage: " + chats.get(i));

                        // Each saved record gets a fresh local id, and the alias as account id so
                        // rows stay scoped to the signed-in user.
                        chatBeanRealm.setId(TanApplication.getInstance().generateId());
                        chatBeanRealm.setAccountId(UserInfoPrefs.getAlias());

                        //如果通讯录有,则获取聊天后没有的数据
                        MemberBeanRealm memberBean = TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getFrom());
                        // Contact-book values replace the server's avatar, nickname and remark. An
                        // unknown sender keeps the server values and only gets the default avatar
                        // when none was sent.
                        if (memberBean != null) {
                            chatBeanRealm.setAvatarUrl(memberBean.getAvatarUrl());
                            chatBeanRealm.setNickName(memberBean.getNickName());
                            chatBeanRealm.setFriendRemark(memberBean.getFriendRemark());
                        } else {
                            if (StringUtils.isEmpty(chatBeanRealm.getAvatarUrl())) {
                                chatBeanRealm.setAvatarUrl(AppConstants.defaultAvatarUrl);
                            }
                        }

                        if (chatBeanRealm.getCode() == 6 || chatBeanRealm.getCode() == 3
                                || chatBeanRealm.getCode() == 4 || chatBeanRealm.getCode() == 8
                                || chatBeanRealm.getCode() == 7) {
                            // Codes 3, 4, 6, 7 and 8 carry a RedPacketReceiveBean as JSON in data;
                            // its fields are copied onto the record, and its nickname replaces any
                            // nickname taken from the contact book.
                            RedPacketReceiveBean redPacketReceiveBean = gsonParse.fromJson(chatBeanRealm.getData(), RedPacketReceiveBean.class);
                            chatBeanRealm.setAmount(redPacketReceiveBean.getAmount());
                            chatBeanRealm.setSerialNumber(redPacketReceiveBean.getSerialNumber());
                            chatBeanRealm.setStatus(redPacketReceiveBean.getStatus());
                            chatBeanRealm.setShowType(redPacketReceiveBean.getShowType());
                            chatBeanRealm.setToId(redPacketReceiveBean.getToId());
                            chatBeanRealm.setReceiveIds(redPacketReceiveBean.getReceiveIds());
                            chatBeanRealm.setOldMessageId(redPacketReceiveBean.getMessageId());
                            chatBeanRealm.setRemark(redPacketReceiveBean.getRemark());
                            chatBeanRealm.setNickName(redPacketReceiveBean.getNickName());
                            chatBeanRealm.setPayCode(redPacketReceiveBean.getPayCode());
                            // For code 7, code 8, or code 4 with receive ids or a group id, the
                            // stored record whose id equals the payload's message id has its
                            // status updated through a type 4 event. This record takes the same
                            // status and show type "2", matching what onEvent writes.
                            if (chatBeanRealm.getCode() == 7 || (chatBeanRealm.getCode() == 4 && (StringUtils.isNotEmpty(chatBeanRealm.getReceiveIds()) || StringUtils.isNotEmpty(chatBeanRealm.getGroupId()))) || chatBeanRealm.getCode() == 8) {
                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(4);
                                socketEventMessage.setMessageId(redPacketReceiveBean.getMessageId());
                                socketEventMessage.setStatus(redPacketReceiveBean.getStatus());
                                EventBus.getDefault().post(socketEventMessage);
                                chatBeanRealm.setStatus(redPacketReceiveBean.getStatus());
                                chatBeanRealm.setShowType("2");
                            }

                        } else if (chatBeanRealm.getCode() == 30) {
                            // Code 30 folds groupId and groupName into the data JSON, with data's
                            // own keys put afterwards so they win a clash. A data object {"k":"v"}
                            // in group g1 named N thus becomes an object with groupId g1,
                            // groupName N and k v, stored as a conversation with the sender.
                            Map<String, String> data = new HashMap<>();
                            data.put("groupId", chatBeanRealm.getGroupId());
                            data.put("groupName", chatBeanRealm.getGroupName());
                            data.putAll(gsonParse.fromJson(chatBeanRealm.getData(), Map.class));
                            String adminStr = gsonParse.toJson(data);
                            chatBeanRealm.setData(adminStr);
                            chatBeanRealm.setPartnerId(chatBeanRealm.getFrom());
                            // Clearing the group id makes the partner rule below treat the record
                            // as a one-to-one chat, so the partner set just before is recomputed
                            // from from and to.
                            chatBeanRealm.setGroupId("");

                        } else if (chatBeanRealm.getCode() == 33) {
                            // Code 33 records are flagged as screen notices when their data
                            // contains the sign_screen string resource.
                            chatBeanRealm.setIsScreenNotice(StringUtils.contains(chatBeanRealm.getData(), getString(R.string.sign_screen)));
                        } else if (chatBeanRealm.getCode() == 32) {
                            // Code 32 first asks onEvent to delete the stored chat with this
                            // message id, then gets a fresh timestamp so the replacement is stored
                            // as received now.
                            SocketEventMessage socketEventMessage = new SocketEventMessage();
                            socketEventMessage.setType(5);
                            socketEventMessage.setMessageId(chatBeanRealm.getMessageId());
                            EventBus.getDefault().post(socketEventMessage);
                            chatBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        } else if (chatBeanRealm.getCode() == 19) {
                            // Code 19 data is a GroupNoticeBean: its tip becomes the shown data
                            // and its content the notice, which is also written into the in-memory
                            // group entry when that group is known.
                            GroupNoticeBean messageGroupNoticeBean = gsonParse.fromJson(chatBeanRealm.getData(), GroupNoticeBean.class);

                            chatBeanRealm.setData(messageGroupNoticeBean.getTip());
                            chatBeanRealm.setNotice(messageGroupNoticeBean.getContent());
                            // 群组里的公告随之更新，清空聊天记录后公告栏仍显示当前公告
                            MemberBeanRealm noticeGroup = TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getGroupId());
                            if (noticeGroup != null) {
                                noticeGroup.setNotice(messageGroupNoticeBean.getContent());
                            }

                            // A new notice starts unseen, whatever the server sent.
                            chatBeanRealm.setIsSeeNotice(false);
                        } else if (chatBeanRealm.getCode() == 101) {
                            // Code 101 reuses general fields: remark gets the payload nickname,
                            // status its avatar URL and show type its alias.
                            RedPacketReceiveBean redPacketReceiveBean = gsonParse.fromJson(chatBeanRealm.getData(), RedPacketReceiveBean.class);
                            chatBeanRealm.setRemark(redPacketReceiveBean.getNickName());
                            chatBeanRealm.setStatus(redPacketReceiveBean.getAvatarUrl());
                            chatBeanRealm.setShowType(redPacketReceiveBean.getAlias());

                        } else if (chatBeanRealm.getCode() == 23) {
                            MemberBeanRealm groupBean = TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getGroupId());
                            // Code 23 for an unknown group builds a member entry from the record
                            // and puts it in the map at once, so later records of the same frame
                            // find the group. A type 1 event persists it.
                            if (groupBean == null) {
                                groupBean = new MemberBeanRealm();
                                // The current time in milliseconds serves as the data id; the
                                // group id string is converted with StringUtils.toInt.
                                groupBean.setDataId(System.currentTimeMillis());
                                groupBean.setAccountId(UserInfoPrefs.getAlias());
                                groupBean.setDisturb(false);
                                groupBean.setCreateTime(chatBeanRealm.getCreateTime());
                                groupBean.setGroupId(StringUtils.toInt((Object) chatBeanRealm.getGroupId()));
                                groupBean.setGroupName(chatBeanRealm.getGroupName());
                                groupBean.setGroupPic(chatBeanRealm.getGroupAvatarUrl());
                                groupBean.setStatus(true);

                                TanApplication.getInstance().getMemberMap().put(chatBeanRealm.getGroupId(), groupBean);

                                //如果通讯录没有 插入通讯录数据
                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(1);
                                socketEventMessage.setMemberBeanRealm(groupBean);
                                EventBus.getDefault().post(socketEventMessage);

                            }
                        } else if (chatBeanRealm.getCode() == 102 || chatBeanRealm.getCode() == 103) {
                            // Codes 102 and 103 carry a ResellGoodsReceiveBean in data whose goods
                            // fields are copied onto the record.
                            ResellGoodsReceiveBean resellGoodsReceiveBean = gsonParse.fromJson(chatBeanRealm.getData(), ResellGoodsReceiveBean.class);
                            chatBeanRealm.setGoodsName(resellGoodsReceiveBean.getGoodsName());
                            chatBeanRealm.setGoodsPrice(resellGoodsReceiveBean.getGoodsPrice());
                            chatBeanRealm.setGoodsUnits(resellGoodsReceiveBean.getGoodsUnits());
                            chatBeanRealm.setOrderSn(resellGoodsReceiveBean.getOrderSn());
                            chatBeanRealm.setGoodsUrl(resellGoodsReceiveBean.getGoodsUrl());
                            chatBeanRealm.setSellMoney(resellGoodsReceiveBean.getSellMoney());
                        }

                        // A record with no create time is stamped now; the millisecond value is
                        // always derived from the string, so any millisecond value the server sent
                        // is replaced.
                        if (StringUtils.isEmpty(chatBeanRealm.getCreateTime())) {
                            chatBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        }
                        chatBeanRealm.setCreateTimeMillis(DateUtils.parseMillis(chatBeanRealm.getCreateTime()));

                        // The partner is the group for group chats. In a one-to-one chat it is the
                        // other side: for alias A, a record from A to B, or from A with an empty
                        // to and toId B, gives B, and a record from B gives B.
                        if (StringUtils.isNotEmpty(chatBeanRealm.getGroupId())) {
                            chatBeanRealm.setPartnerId(chatBeanRealm.getGroupId());
                        } else {
                            chatBeanRealm.setPartnerId(StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom()) ? (StringUtils.isEmpty(chatBeanRealm.getTo()) ? chatBeanRealm.getToId() : chatBeanRealm.getTo()) : chatBeanRealm.getFrom());
                        }

                        // 如果正聊天的联系人与消息列表的一致设置为已读
                        if (UserInfoPrefs.isChating() && StringUtils.isEqual(UserInfoPrefs.getChatPartnerId(), chatBeanRealm.getPartnerId())) {
                            chatBeanRealm.setIsRead(true);
                            chatBeanRealm.setIsSeeAt(StringUtils.contains(chatBeanRealm.getToMembers(), UserInfoPrefs.getAlias()));
                        }

                        // Unknown partners default to not muted and not topped; both values are
                        // copied onto the conversation summary below.
                        boolean disturb = false;
                        int isTopping = 0;
                        if (StringUtils.isNotEmpty(chatBeanRealm.getPartnerId()) && TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()) != null) {
                            disturb = TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()).getDisturb();
                            isTopping = TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()).getIsTopping();
                        }
                        // 自己发出的单聊消息（转账、红包的回执）：会话行显示对方，名字、头像和备注取通讯录里的对方
                        MemberBeanRealm partner = StringUtils.isEmpty(chatBeanRealm.getGroupId()) && StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom())
                                ? TanApplication.getInstance().getMemberMap().get(chatBeanRealm.getPartnerId()) : null;

                        // Code 52 asks onEvent to delete the group's messages, drops earlier
                        // records of this frame for the same partner, and broadcasts the record
                        // alone right away instead of waiting for the flush timer. It is not added
                        // to the batch, so it is neither saved nor acknowledged.
                        if (chatBeanRealm.getCode() == 52) {

                            //删除群聊
                            SocketEventMessage socketEventMessage = new SocketEventMessage();
                            socketEventMessage.setType(2);
                            socketEventMessage.setWindowId(chatBeanRealm.getWindowId());
                            EventBus.getDefault().post(socketEventMessage);

                            //如果最新一条消息是踢出群聊的消息，直接删除
                            Iterator<ChatBeanRealm> iterator = chatBeanRealms.iterator();
                            while (iterator.hasNext()) {
                                if (StringUtils.isEqual(chatBeanRealm.getPartnerId(), iterator.next().getPartnerId())) {
                                    iterator.remove();
                                }
                            }

                            List<ChatBeanRealm> singleList = new ArrayList<>();
                            ChatListBean chatListBean = new ChatListBean();
                            singleList.add(chatBeanRealm);
                            chatListBean.setData(singleList);
                            Intent intent = new Intent();
                            intent.setAction("com.norlarix.pinpintan");
                            intent.putExtra("chat_bean", chatListBean);
                            LocalBroadcastManager.getInstance(TanApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

                        } else if (chatBeanRealm.getCode() == 11) {
                            chatBeanRealm.setIsSendSuccess(true);
                            chatBeanRealm.setIsSending(false);

                            // This query uses its own DAO instance, destroyed as soon as the check
                            // is done.
                            ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                            if (StringUtils.isEmpty(chatDaoUtil.queryChatByAliasAndPartnerIdCode(UserInfoPrefs.getAlias(), chatBeanRealm.getPartnerId(), 11))) {
                                chatBeanRealms.add(chatBeanRealm);
                            } else {
                                chatBeanRealm.setIsRead(true);
                            }
                            chatDaoUtil.destroyUtil();
                        } else if (chatBeanRealm.getCode() == 501 || chatBeanRealm.getCode() == 504 || chatBeanRealm.getCode() == 39 || chatBeanRealm.getCode() == 33) {
                            chatBeanRealm.setIsSendSuccess(true);
                            chatBeanRealm.setIsSending(false);
                            chatBeanRealms.add(chatBeanRealm);
                        } else {
                            // Every other code refreshes the conversation summary keyed by window
                            // id: an existing summary is updated in place, otherwise a new one is
                            // built, and either way a type 3 event persists it.
                            MessageBeanRealm message1 = TanApplication.getInstance().getMessageMap().get(chatBeanRealm.getWindowId());
                            if (message1 != null) {
                                // For my own one-to-one records the summary shows the partner's
                                // contact name, avatar and remark; in every other case it shows
                                // the sender values from the record.
                                message1.setUserName(partner == null ? chatBeanRealm.getUserName() : partner.getNickName());
                                message1.setAvatarUrl(partner == null ? chatBeanRealm.getAvatarUrl() : partner.getAvatarUrl());
                                message1.setFriendRemark(partner == null ? chatBeanRealm.getFriendRemark() : partner.getFriendRemark());
                                message1.setCode(chatBeanRealm.getCode());
                                message1.setFrom(chatBeanRealm.getFrom());
                                message1.setData(chatBeanRealm.getData());
                                message1.setCreateTime(chatBeanRealm.getCreateTime());
                                message1.setCreateTimeMillis(DateUtils.parseMillis(chatBeanRealm.getCreateTime()));
                                message1.setIsRead(chatBeanRealm.getIsRead());
                                message1.setMessageId(chatBeanRealm.getMessageId());
                                // The unread count is taken from the server record as is, not
                                // counted up locally.
                                message1.setUnreadCount(chatBeanRealm.getUnreadCount());
                                message1.setNickName(chatBeanRealm.getNickName());
                                message1.setGroupAvatarUrl(chatBeanRealm.getGroupAvatarUrl());
                                message1.setGroupPic(chatBeanRealm.getGroupPic());
                                message1.setGroupName(chatBeanRealm.getGroupName());
                                message1.setGroupId(chatBeanRealm.getGroupId());
                                message1.setRemark(chatBeanRealm.getRemark());
                                message1.setDisturb(disturb);
                                message1.setIsTopping(isTopping);

                                // toMembers and the mention flag are kept only when toMembers
                                // names the alias or contains the fixed id string
                                // 3268F0F6C8EE40A4A8CFCEEBB79A1B50; the mention flag is true only
                                // if this conversation is the one open on screen.
                                if (StringUtils.isNotEmpty(chatBeanRealm.getToMembers())) {
                                    if (StringUtils.contains(chatBeanRealm.getToMembers(), UserInfoPrefs.getAlias()) || StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50")) {
                                        message1.setToMembers(chatBeanRealm.getToMembers());
                                        message1.setIsSeeAt(StringUtils.isEqual(chatBeanRealm.getPartnerId(), UserInfoPrefs.getChatPartnerId()));
                                    }
                                }

                                // The summary is stored again under its window id before the
                                // event, so the map and the database receive the same object.
                                TanApplication.getInstance().getMessageMap().put(message1.getWindowId(), message1);
                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(3);
                                socketEventMessage.setMessageBeanRealm(message1);
                                EventBus.getDefault().post(socketEventMessage);

                                chatBeanRealm.setIsSendSuccess(true);
                                chatBeanRealm.setIsSending(false);
                                chatBeanRealms.add(chatBeanRealm);


                            } else {
                                MessageBeanRealm messageBeanRealm = new MessageBeanRealm();
                                // A new summary shares the generated id of the record that created
                                // it and carries the signed-in account's own name and avatar.
                                messageBeanRealm.setId(chatBeanRealm.getId());
                                messageBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                messageBeanRealm.setAccountAvatar(UserInfoPrefs.getAvatar());
                                messageBeanRealm.setAccountName(UserInfoPrefs.getNickName());
                                messageBeanRealm.setPartnerId(chatBeanRealm.getPartnerId());
                                messageBeanRealm.setCode(chatBeanRealm.getCode());
                                messageBeanRealm.setFrom(chatBeanRealm.getFrom());
                                messageBeanRealm.setUserName(partner == null ? chatBeanRealm.getUserName() : partner.getNickName());
                                messageBeanRealm.setAvatarUrl(partner == null ? chatBeanRealm.getAvatarUrl() : partner.getAvatarUrl());
                                messageBeanRealm.setFriendRemark(partner == null ? chatBeanRealm.getFriendRemark() : partner.getFriendRemark());
                                messageBeanRealm.setData(chatBeanRealm.getData());
                                messageBeanRealm.setCreateTime(chatBeanRealm.getCreateTime());
                                messageBeanRealm.setCreateTimeMillis(DateUtils.parseMillis(chatBeanRealm.getCreateTime()));
                                messageBeanRealm.setWindowId(chatBeanRealm.getWindowId());
                                messageBeanRealm.setIsRead(chatBeanRealm.getIsRead());
                                messageBeanRealm.setMessageId(chatBeanRealm.getMessageId());
                                messageBeanRealm.setUnreadCount(chatBeanRealm.getUnreadCount());
                                messageBeanRealm.setNickName(chatBeanRealm.getNickName());
                                messageBeanRealm.setGroupAvatarUrl(chatBeanRealm.getGroupAvatarUrl());
                                messageBeanRealm.setGroupPic(chatBeanRealm.getGroupPic());
                                messageBeanRealm.setGroupName(chatBeanRealm.getGroupName());
                                messageBeanRealm.setGroupId(chatBeanRealm.getGroupId());
                                messageBeanRealm.setRemark(chatBeanRealm.getRemark());
                                messageBeanRealm.setDisturb(disturb);
                                messageBeanRealm.setIsTopping(isTopping);

                                if (StringUtils.isNotEmpty(chatBeanRealm.getToMembers())) {
                                    if (StringUtils.contains(chatBeanRealm.getToMembers(), UserInfoPrefs.getAlias()) || StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50")) {
                                        messageBeanRealm.setToMembers(chatBeanRealm.getToMembers());
                                        messageBeanRealm.setIsSeeAt(StringUtils.isEqual(chatBeanRealm.getPartnerId(), UserInfoPrefs.getChatPartnerId()));
                                    }
                                }

                                TanApplication.getInstance().getMessageMap().put(messageBeanRealm.getWindowId(), messageBeanRealm);

                                // The topping count grows only when a new summary is created for a
                                // topped partner; updating an existing summary leaves it
                                // unchanged.
                                if (isTopping == 1) {
                                    TanApplication.getInstance().setToppingCount(TanApplication.getInstance().getToppingCount() + 1);
                                }

                                SocketEventMessage socketEventMessage = new SocketEventMessage();
                                socketEventMessage.setType(3);
                                socketEventMessage.setMessageBeanRealm(messageBeanRealm);
                                EventBus.getDefault().post(socketEventMessage);

                                chatBeanRealm.setIsSendSuccess(true);
                                chatBeanRealm.setIsSending(false);
                                chatBeanRealms.add(chatBeanRealm);
                            }

                        }

                        // For codes 1, 2, 3, 6, 100 and 101 a message id seen earlier in this
                        // process is taken out of the batch, so it is neither saved nor
                        // acknowledged. Its summary update above has already been posted by then.
                        if (chatBeanRealm.getCode() == 1 || chatBeanRealm.getCode() == 2
                                || chatBeanRealm.getCode() == 3 || chatBeanRealm.getCode() == 6
                                || chatBeanRealm.getCode() == 100 || chatBeanRealm.getCode() == 101) {

                            // 避免相同消息重复提示
                            if (TanApplication.getInstance().getReceivedMessageIds().contains(chatBeanRealm.getMessageId())) {
                                chatBeanRealms.remove(chatBeanRealm);
                            } else {
                                TanApplication.getInstance().getReceivedMessageIds().add(chatBeanRealm.getMessageId());
                            }
                        }

                        // 一次收到的消息不超过5条，且不是自己发送、不是当前正在聊天的对象时才提示
                        if (chats.size() <= 5 && !StringUtils.isEqual(UserInfoPrefs.getAlias(), chatBeanRealm.getFrom()) &&
                                chatBeanRealm.getCode() != 52 && chatBeanRealm.getCode() != 33 && chatBeanRealm.getCode() != 39 &&
                                !StringUtils.isEqual(StringUtils.isEmpty(chatBeanRealm.getGroupId()) ? chatBeanRealm.getFrom() : chatBeanRealm.getGroupId(), UserInfoPrefs.getChatPartnerId())) {
                            // Code 30 always goes through the mute and setting checks of
                            // notifyNewMessage. A group code 1 record that mentions me or the
                            // fixed id plays the sound directly, skipping those checks, and any
                            // other record sounds only while unread.
                            if (chatBeanRealm.getCode() == 30) {
                                notifyNewMessage(chatBeanRealm.getPartnerId());
                            } else if (StringUtils.isNotEmpty(chatBeanRealm.getGroupId()) && chatBeanRealm.getCode() == 1
                                    && (StringUtils.contains(chatBeanRealm.getToMembers(), UserInfoPrefs.getAlias()) || StringUtils.contains(chatBeanRealm.getToMembers(), "3268F0F6C8EE40A4A8CFCEEBB79A1B50"))) {
                                playNotificationSound();
                            } else if (!chatBeanRealm.getIsRead()) {
                                notifyNewMessage(chatBeanRealm.getPartnerId());
                            }
                        }
                    }
                }

                // The whole batch is saved in one call, and only a successful save is
                // acknowledged. Each record gets a 1001 receipt, and the last one also a 1002
                // reply with its message id, so an empty batch sends nothing.
                if (new ChatDaoUtil().insertOrUpdateChatSocket(chatBeanRealms)) {
                    for (int i = 0; i < chatBeanRealms.size(); i++) {
                        sendReadReceipt(UserInfoPrefs.getAlias(), chatBeanRealms.get(i).getMessageId());
                        if (i == chatBeanRealms.size() - 1) {
                            ReplyServerBean replyServerBean = new ReplyServerBean();
                            replyServerBean.setCode(1002);
                            replyServerBean.setFrom(UserInfoPrefs.getAlias());
                            replyServerBean.setMessageId(chatBeanRealms.get(i).getMessageId());
                            WebSocketClient client = webSocketClient;
                            client.send(gsonParse.toJson(replyServerBean));
                        }
                    }
                }
                // The flush timer reads and clears the list on the main thread.
                synchronized (pendingChats) {
                    // The batch is queued for the flush timer even when the save failed.
                    pendingChats.addAll(chatBeanRealms);
                }
            }

            @Override
            public void onOpen(ServerHandshake handshake) {
                super.onOpen(handshake);

                Log.i("TAG111", "onOpen");
                // 开启心跳
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, 10000);

                // 开启定时ui刷新
                if (null != flushTimer) {
                    // start() restarts the 50 s countdown from the beginning, so repeated opens do
                    // not stack timers.
                    flushTimer.start();
                }

                TanApplication.getInstance().onSocketOpen();

                if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias()) && StringUtils.isNotEmpty(UserInfoPrefs.getToken())){
                    // The cleanup interval is 120 * 1000 = 120000 ms, started only when both alias
                    // and token are present.
                    TanApplication.getInstance().startPeriodicCleanup(120*1000);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);

                // The heartbeat is not stopped here, so its next beat finds the client not open
                // and calls reconnect(); this is how a dropped socket gets reopened.
                TanApplication.getInstance().onSocketClose();

                if (null != flushTimer)

                    flushTimer.cancel();

                Log.i("TAG1111", "Socket : onClose, code = " + code
                        + ", remote = " + remote
                        + (webSocketClient == null ? ", client != null" : ", client == null"));
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged; recovery is left to the heartbeat and to onClose.
                super.onError(e);
                Log.i("TAG1111", "Socket : onError: " + e.getMessage());
            }
        };
        checkConnection();
    }

    /**
     * Static access for other components; returns null until the service's first onCreate.
     */
    public static WebSocketClientService getInstance() {
        return instance;
    }

    private void playNotificationSound() {
        // Each sound gets its own player, released when playback completes, so sounds that overlap
        // do not share or cut each other.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), TanApplication.getInstance().getNoticeSoundRes());
        player.setOnCompletionListener(mp -> player.release());
        player.start();
    }

    /**
     * 在后台线程中重连
     */
    private synchronized void reconnect() {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    if (webSocketClient != null) {
                        if (webSocketClient.getReadyState() == ReadyState.CLOSED
                                || webSocketClient.getReadyState() == ReadyState.CLOSING) {

                            // If the client's URI still contains the current alias it is reopened
                            // in place; otherwise a different user has signed in, so the client is
                            // discarded and connect() builds a new URI.
                            if (StringUtils.contains(webSocketClient.getURI().toString(), UserInfoPrefs.getAlias())) {
                                webSocketClient.reconnectBlocking();
                            } else {
                                webSocketClient = null;
                                connect();
                            }

                            Log.e("TAG11111", "重连成功");
                        }
                    } else {
                        connect();
                    }
                    // 开启心跳
                    handler.removeCallbacks(heartbeatRunnable);
                    handler.postDelayed(heartbeatRunnable, 10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    private void sendHandshakeReply() {

        ReplyServerBean replyServerBean = new ReplyServerBean();
        // Code 1000 echoes the server's handshake with the alias; nothing is sent once the user
        // has logged out.
        replyServerBean.setCode(1000);
        replyServerBean.setFrom(UserInfoPrefs.getAlias());

        Gson gsonParser = new Gson();
        String readReceipt = gsonParser.toJson(replyServerBean);
        if (UserInfoPrefs.isLoginType()) {
            webSocketClient.send(readReceipt);
        }
    }

    private void initFlushTimer() {
        if (null == flushTimer) {
            // 50 s countdowns of 500 ms ticks, restarted by onFinish, give an unending 500 ms
            // flush loop that only cancel() in onClose stops.
            flushTimer = new CountDownTimer(50000, 500) {
                @Override
                public void onFinish() {
                    flushTimer.start();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // A quick check without the lock skips empty ticks; a record added just after
                    // it is sent on the next tick.
                    if (StringUtils.isEmpty(pendingChats))
                        return;


                    // Locked against the socket thread's addAll, so a message added between the
                    // copy and the clear is not cleared unsent.
                    synchronized (pendingChats) {
                        // The broadcast gets a copy because the list is cleared right after;
                        // receivers listen for the same action and chat_bean extra that the code
                        // 52 path uses.
                        List<ChatBeanRealm> items = new ArrayList<>(pendingChats);
                        ChatListBean chatListBean = new ChatListBean();
                        chatListBean.setData(items);
                        Intent intent = new Intent();
                        intent.setAction("com.norlarix.pinpintan");
                        intent.putExtra("chat_bean", chatListBean);
                        LocalBroadcastManager.getInstance(TanApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

                        pendingChats.clear();
                    }
                }
            };
        }
    }

    /**
     * Records without a message id are never counted as duplicates; otherwise any stored chat with
     * that id under the current alias counts.
     */
    private boolean hasMessage(String messageId) {
        if (StringUtils.isEmpty(messageId)) {
            return false;
        }

        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        int exist = chatDaoUtil.queryChatCountByMessageId(UserInfoPrefs.getAlias(), messageId);
        if (exist != 0) {
            return true;
        }
        return false;
    }

    /**
     * 重连或断开接收推送服务
     *
     * @param isCloseConnection 是否断开连接
     */
    public void onNetworkStateChanged(boolean isCloseConnection) {
        // true cuts the socket and stops the heartbeat; false reopens on a background thread and
        // restarts the heartbeat.
        if (isCloseConnection) {
            closeConnection();
        } else {
            reconnect();
        }
    }

    /**
     * Every 10 s: a logged-out user stops the loop and closes an open socket, a missing or closed
     * client triggers reconnect(), and an open client gets a code 9 ping.
     */
    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            //每隔10s发送一次心跳
            handler.postDelayed(this, 10 * 1000);
            if (!UserInfoPrefs.isLoginType()) {
                handler.removeCallbacks(this);
                if (webSocketClient != null && webSocketClient.isOpen()) {
                    webSocketClient.close();
                }
                return;
            }

            if (webSocketClient == null) {
                reconnect();
            } else if (webSocketClient.isOpen()) {
                Gson gsonParse = new Gson();
                ReplyServerBean replyServerBean = new ReplyServerBean();
                replyServerBean.setCode(9);
                replyServerBean.setFrom(UserInfoPrefs.getAlias());
                String readReceipt = gsonParse.toJson(replyServerBean);

                if (UserInfoPrefs.isLoginType()) {
                    webSocketClient.send(readReceipt);
                }
            } else {
                reconnect();
            }
        }
    };

    /**
     * Code 1001 acknowledges one stored message id; onMessage sends one per saved record from the
     * socket thread.
     */
    private void sendReadReceipt(String alias, String messageId) {

        ReplyServerBean replyServerBean = new ReplyServerBean();
        replyServerBean.setCode(1001);
        replyServerBean.setFrom(alias);
        replyServerBean.setMessageId(messageId);

        Gson gsonParse = new Gson();
        String readReceipt = gsonParse.toJson(replyServerBean);
        webSocketClient.send(readReceipt);
    }

    private synchronized void closeConnection() {

        try {
            // The raw TCP socket is shut down and closed without a WebSocket close frame, while
            // webSocketClient stays set, so reconnect() can later reopen the same client.
            if (webSocketClient != null && webSocketClient.getSocket() != null) {
                webSocketClient.getSocket().shutdownInput();
                webSocketClient.getSocket().shutdownOutput();
                webSocketClient.getSocket().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            new ChatDaoUtil().destroyUtil();
            // The heartbeat is stopped even when closing fails, so nothing reconnects until
            // reconnect() is called directly.
            handler.removeCallbacks(heartbeatRunnable);
        }
    }

    @SuppressLint("WakelockTimeout")
    private void notifyNewMessage(String partnerId) {
        // A partner marked as muted in the member map suppresses the sound; an unknown partner
        // counts as not muted.
        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(partnerId);
        boolean disturb = false;
        if (null != memberBeanRealm) {
            disturb = memberBeanRealm.getDisturb();
        }

        if (TanApplication.getInstance().privacyLoaded){
            if (UserInfoPrefs.isMessageNotice() && !disturb) {
                playNotificationSound();
            }
        }else {
            // Before the privacy settings are loaded, the result of loadPrivacySetting replaces
            // the message-notice preference, and it runs on the calling thread, which for
            // onMessage is the socket thread.
            if (TanApplication.getInstance().chatApi.loadPrivacySetting(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken()) && !disturb) {
                playNotificationSound();
            }
        }
    }

    /**
     * Closes the socket with a normal WebSocket close, then destroys the DAO and stops the
     * heartbeat even if closing throws; onDestroy calls it after the screen receiver is
     * unregistered.
     */
    public void release() {
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (chatDao != null) {
                chatDao.destroyUtil();
            }
            handler.removeCallbacks(heartbeatRunnable);
        }
    }

}
