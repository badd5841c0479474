/*
 * Shows a group's chat messages chosen by the fragment's arguments, opens a chat at a tapped
 * message and marks that chat window read. initData copies searchMode, code, scope and partnerId
 * from the arguments. initViews then loads matching chats from ChatDaoUtil into allChats, copies
 * them into filteredChats and hands that list to ChatMessageAdapter2 through setupAdapter. Mode 1
 * queries with scope, modes 2 and 3 query without it, and any other mode leaves both lists empty.
 * Only mode 2 adds a search header, and pull to refresh reloads both lists; the fragment stays
 * registered on EventBus from initViews until onDestroy.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ChatMessageAdapter2;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.SearchChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatFragment extends BaseDialogFragment {
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Created once in initViews and released in onDestroy; every query and read-state update in
     * this fragment goes through it.
     */
    private ChatDaoUtil chatDao;
    private ChatMessageAdapter2 chatAdapter;
    /**
     * Set by newInstance or initData: 1 selects the scoped query, 2 and 3 the unscoped one, and 2
     * alone adds the search header.
     */
    private int searchMode;
    private int code;
    private String partnerId;
    /**
     * Only the four-argument newInstance stores it; otherwise it stays 0.
     */
    private int scope;

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy(); a repeated initViews does not register
        // again while the earlier registration is still held.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The lists are created once and then cleared, so a repeated initViews reuses the same
        // list objects.
        if (chatDao == null) chatDao = new ChatDaoUtil();
        if (allChats == null) {
            allChats = new ArrayList<>();
        }
        if (filteredChats == null) {
            filteredChats = new ArrayList<>();
        }
        // Clearing before the query keeps a repeated initViews from appending a second copy of the
        // results.
        allChats.clear();
        filteredChats.clear();
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // The query runs synchronously between show and dismiss, so the dialog covers only the
        // database load.
        showLoadingDialog(false, getActivity().getString(R.string.str_loading));
        if (searchMode == 1) {
            allChats.addAll(chatDao.queryChatDescByPartnerIdAndCode
                    (UserInfoPrefs.getAlias(), partnerId, code, scope));
        } else if (searchMode == 2 || searchMode == 3) {
            allChats.addAll(chatDao.queryChatDescByAliasAndPartnerIdCode
                    (UserInfoPrefs.getAlias(), partnerId, code));
        }
        // filteredChats starts as a full copy; the search watcher and refresh listener rebuild it
        // from allChats, which keeps the unfiltered set.
        filteredChats.addAll(allChats);
        dismissLoading();

        setupAdapter();
    }

    /**
     * All rows loaded for the current mode; it is never filtered, so clearing the search text can
     * bring every row back.
     */
    private List<ChatBeanRealm> allChats;
    /**
     * Rows currently shown and the list handed to the adapter; the code clears and refills it but
     * never replaces it.
     */
    private List<ChatBeanRealm> filteredChats;
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rebuilds the shown rows from allChats on every keystroke, so both narrowing and
            // widening the query work. Example: with "hello" and "bye" loaded, typing " he " trims
            // to "he" and keeps only "hello"; deleting all the text shows both again.
            filteredChats.clear();
            chatAdapter.setData(null);
            // 处理全为空格的情况
            if (StringUtils.isNotEmpty(s.toString().trim())) {
                for (ChatBeanRealm chat : allChats) {
                    if (StringUtils.contains(chat.getData(), s.toString().trim())) {
                        filteredChats.add(chat);
                    }
                }
            } else {
                filteredChats.addAll(allChats);
            }
            chatAdapter.setData(filteredChats);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void setupAdapter() {
        // Maps each chat to a view type in getItemViewType and each view type to a layout in
        // getLayoutId.
        MultiItemTypeSupport<ChatBeanRealm> multiItemTypeSupport = new MultiItemTypeSupport<ChatBeanRealm>() {

            /**
             * 1 文本消息
             * 2 图片
             * 3 视频
             * 5 文件
             * 6 其他
             * 100 添加成员（邀请） Head
             * 101 踢出某人 Head
             * 1001 文本消息 Other
             * 1002 图片 Other
             * 1003 视频 Other
             * 1005 文件 Other
             * 1006 其他 Other
             * 1100 添加成员（邀请） Other
             * 1101 踢出某人 Other
             */
            @Override
            public int getItemViewType(int position, ChatBeanRealm model) {
                // A message whose sender equals the signed-in alias keeps its code as the view
                // type, and a message from anyone else adds 1000 to it. For example, code 2 from
                // another member gives 1002. Code 30 is recognised only from others and stays 30;
                // any unlisted code becomes 1500.
                if (StringUtils.isEqual(UserInfoPrefs.getAlias(), model.getFrom())) {
                    if (1 == model.getCode()) {
                        return 1;
                    } else if (2 == model.getCode()) {
                        return 2;
                    } else if (3 == model.getCode()) {
                        return 3;
                    } else if (5 == model.getCode()) {
                        return 5;
                    } else if (6 == model.getCode()) {
                        return 6;
                    } else if (100 == model.getCode()) {
                        return 100;
                    } else if (101 == model.getCode()) {
                        return 101;
                    } else {
                        return 1500;
                    }
                } else {
                    if (1 == model.getCode()) {
                        return 1001;
                    } else if (2 == model.getCode()) {
                        return 1002;
                    } else if (3 == model.getCode()) {
                        return 1003;
                    } else if (5 == model.getCode()) {
                        return 1005;
                    } else if (6 == model.getCode()) {
                        return 1006;
                    } else if (100 == model.getCode()) {
                        return 1100;
                    } else if (101 == model.getCode()) {
                        return 1101;
                    } else if (30 == model.getCode()) {
                        return 30;
                    } else {
                        return 1500;
                    }
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Types 3 and 6 share the self video layout, and 1003 and 1006 share the other
                // video layout. Types 5, 1005 and 1500 have no branch of their own and fall
                // through to item_new_chat_default.
                if (viewType == 1) {
                    return R.layout.item_new_chat_self_text;
                } else if (viewType == 2) {
                    return R.layout.item_new_chat_self_image;
                } else if (viewType == 3) {
                    return R.layout.item_new_chat_self_video;
                } else if (viewType == 6) {
                    return R.layout.item_new_chat_self_video;
                } else if (viewType == 100) {
                    return R.layout.item_new_chat_self_activity_add_change;
                } else if (viewType == 101) {
                    return R.layout.item_new_chat_self_activity_remove_change;
                } else if (viewType == 1001) {
                    return R.layout.item_new_chat_other_text;
                } else if (viewType == 1002) {
                    return R.layout.item_new_chat_other_image;
                } else if (viewType == 1003) {
                    return R.layout.item_new_chat_other_video;
                } else if (viewType == 1006) {
                    return R.layout.item_new_chat_other_video;
                } else if (viewType == 1100) {
                    return R.layout.item_new_chat_other_activity;
                } else if (viewType == 1101) {
                    return R.layout.item_new_chat_other_activity_remove;
                } else if (viewType == 30) {
                    return R.layout.item_new_chat_in_emotion;
                }
                return R.layout.item_new_chat_default;
            }
        };

        chatAdapter = new ChatMessageAdapter2(getContext(), filteredChats, multiItemTypeSupport, true);
        // Only item taps act; the resend, avatar and long-press callbacks have empty bodies.
        chatAdapter.setListener(new ChatMessageAdapter2.ChatMessageListener() {
            @Override
            public void onResendClick(View view, ChatBeanRealm chat, int position) {
            }

            @Override
            public void onAvatarClick(View view, ChatBeanRealm chat, int position) {

            }

            @Override
            public void onAvatarLongClick(View view, ChatBeanRealm chat, int position) {

            }

            @Override
            public void onItemClick(View view, ChatBeanRealm chat, int position) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("group_id", chat.getGroupId());
                // The unread count for this window is read before markChatRead below marks it
                // read, so ChatActivity receives the number that was unread at the moment of the
                // tap.
                intent.putExtra("count", chatDao.queryChatCountByWindowIdAndIsRead(
                        UserInfoPrefs.getAlias(), chat.getWindowId(), false));
                intent.putExtra("nickName", chat.getGroupName());
                intent.putExtra("avatarUrl", chat.getGroupAvatarUrl());
                intent.putExtra("friendId", chat.getPartnerId());
                // The position is looked up with the fragment's partnerId argument rather than the
                // chat's own partner id, and the same lookup is repeated for the event below.
                intent.putExtra("scroll_position", chatDao.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), partnerId, chat));
                // Updates the stored and cached read state and posts a ChatEventMessage before the
                // activity is started.
                markChatRead(chat.getWindowId());
                startActivity(intent);

                // The type 1001 event carries the tapped message's index to bus subscribers.
                SearchChatEventMessage message = new SearchChatEventMessage();
                message.setType(1001);
                message.setPosition(chatDao.queryChatIndexByFriendId(UserInfoPrefs.getAlias(), partnerId, chat));
                EventBus.getDefault().post(message);
            }

            @Override
            public void onItemLongClick(View view, ChatBeanRealm chat, int position) {

            }
        });

        // Only mode 2 gets the search box, so only there does the watcher filter filteredChats.
        if (searchMode == 2) {
            chatAdapter.addHeader(new RecyclerHeaderCreator() {
                @Override
                public View createHeader(ViewGroup parent) {
                    View headerView = getLayoutInflater().inflate(R.layout.item_search_header, null);
                    EditText searchEdit = headerView.findViewById(R.id.searchEdit);
                    searchEdit.addTextChangedListener(searchWatcher);
                    return headerView;
                }

                @Override
                public void bindHeader(View view) {

                }
            });
        }

        // Pull to refresh reloads with queryChatBy… rather than the queryChatDesc… methods that
        // initViews uses. It then shows the full list again, dropping any current text filter, and
        // setRefreshing(false) ends the refresh indicator.
        rvList.setRefreshListener(() -> {
            allChats.clear();
            filteredChats.clear();
            if (searchMode == 1) {
                List<ChatBeanRealm> newChats = chatDao.queryChatByPartnerIdAndCode(
                        UserInfoPrefs.getAlias(), partnerId, code, scope);
                allChats.addAll(newChats);
            } else if (searchMode == 2 || searchMode == 3) {
                List<ChatBeanRealm> newChats = chatDao.queryChatByAliasAndPartnerIdCode(
                        UserInfoPrefs.getAlias(), partnerId, code);
                allChats.addAll(newChats);
            }
            filteredChats.addAll(allChats);
            chatAdapter.notifyDataSetChanged();
            rvList.setRefreshing(false);
        });
        rvList.setAdapter(chatAdapter);
    }

    @Override
    protected void initData() {
        // With no arguments the fields keep the values newInstance set. Bundle.getInt returns 0
        // and getString returns null for a missing key, so the three-argument newInstance leaves
        // scope at 0.
        if (getArguments() != null) {
            searchMode = getArguments().getInt("searchMode");
            code = getArguments().getInt("code");
            scope = getArguments().getInt("scope");
            partnerId = getArguments().getString("partnerId");
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
        // chatDao is still null if initViews never ran.
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
    }

    /**
     * Fields are set directly and also kept in the arguments, so they survive if the system
     * recreates the fragment. This overload is the one that supplies scope, which mode 1 needs.
     */
    public static GroupChatFragment newInstance(int searchMode, int code, int scope, String partnerId) {
        GroupChatFragment fragment = new GroupChatFragment();
        fragment.searchMode = searchMode;
        fragment.code = code;
        fragment.scope = scope;
        fragment.partnerId = partnerId;
        Bundle args = new Bundle();
        args.putInt("searchMode", searchMode);
        args.putInt("code", code);
        args.putInt("scope", scope);
        args.putString("partnerId", partnerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the overload above but without scope, which stays 0; this suits modes 2 and 3, whose
     * query does not take scope.
     */
    public static GroupChatFragment newInstance(int searchMode, int code, String partnerId) {
        GroupChatFragment fragment = new GroupChatFragment();
        fragment.searchMode = searchMode;
        fragment.code = code;
        fragment.partnerId = partnerId;
        Bundle args = new Bundle();
        args.putInt("searchMode", searchMode);
        args.putInt("code", code);
        args.putString("partnerId", partnerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The layout must contain a TempRefreshRecyclerView with id rvList, which the view binding
        // requires.
        return layoutInflater.inflate(R.layout.fragment_single_chat, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point event) {
    }

    /**
     * Marks one chat window read in three places, in this order: the stored message, the
     * application's message map and the stored chats. It then posts a type 1 ChatEventMessage
     * carrying the window id.
     */
    private void markChatRead(String windowId) {
        chatDao.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
        MessageBeanRealm tmpMessage = (MessageBeanRealm) TanApplication.getInstance().getMessageMap().get(windowId);
        // A cached message is edited in place to match the stored update: seen, read and zero
        // unread. Without a cache entry, the freshly updated stored message is loaded into the map
        // instead.
        if (tmpMessage != null) {
            tmpMessage.setIsSeeAt(true);
            tmpMessage.setIsRead(true);
            tmpMessage.setUnreadCount(0);
        } else {
            TanApplication.getInstance().getMessageMap().put(windowId,
                    chatDao.queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId));
        }
        chatDao.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);

        ChatEventMessage message = new ChatEventMessage();
        message.setType(1);
        message.setWindowId(windowId);
        EventBus.getDefault().post(message);
    }
}
