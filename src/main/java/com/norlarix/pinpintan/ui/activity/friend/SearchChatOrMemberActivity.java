/*
 * Search screen that either filters the local chat list by keyword or sends friend searches to the
 * server, chosen by the "type" intent extra. Every edit in the search box runs onTextChanged,
 * which queries the local chat store for chats or calls the friend presenter for friends.
 * Long-pressing a chat row offers three actions. Pinning is applied locally at once, muting goes
 * through a server request and is applied in showMessageResult, and deleting asks for confirmation
 * first. Each action keeps the application-wide member and message caches in step with the
 * database, and EventBus events tell other screens about reads and deletions.
 */
package com.norlarix.pinpintan.ui.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.UserListAdapter;
import com.norlarix.pinpintan.adapter2.MessageListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.MessageActionListener;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.presenter.MessagePresenter2;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.view.MessageView;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;
import com.norlarix.pinpintan.ui.activity.chat.SystemNoticeActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.widget.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索好友或者群
 */

public class SearchChatOrMemberActivity extends TempActivity implements TextWatcher {

    /**
     * Confirmation dialog for deleting a chat; showDeleteDialog sets it and dismissActionDialog
     * closes it and sets it back to null.
     */
    private ActionDialog actionDialog;

    // 0: search chats, 1: search friends
    private int listType;
    /**
     * Backing list of memberAdapter, created only when listType is 1 and null otherwise; it is
     * cleared and refilled in place because the adapter holds this same instance.
     */
    private List<UserListBean> friendList;
    private UserListAdapter memberAdapter;
    private BlacklistPresenter friendPresenter;
    /**
     * Backing list of messageAdapter, created only when listType is 0; it is always mutated in
     * place and never replaced, so the adapter keeps seeing it.
     */
    private List<MessageBeanRealm> messageList;
    private MessageListAdapter messageAdapter;
    /**
     * Sends the mute toggle for a chat; its reply comes back through showMessageResult.
     */
    private MessagePresenter2 disturbPresenter;

    @BindView(R.id.et_text)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * Shared by both click handlers; each path that reaches startActivity assigns it first.
     */
    private Intent intent;

    @Override
    protected void initViews() {
        // A staggered grid with one column acts as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        etSearch.addTextChangedListener(this);
        // Any listType other than 0 or 1 creates neither list nor adapter, and onTextChanged then
        // does nothing for either branch.
        switch (listType) {
            case 0:
                messageList = new ArrayList<>();
                setupMessageList();
                break;
            case 1:
                friendList = new ArrayList<>();
                // Passing null only builds the adapter around the empty list; items arrive later
                // through showFriendBookList.
                showFriends(null);
                break;
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Only showFriendBookList reacts to results; every other callback is left empty.
        FriendView friendView = new FriendView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestError(ResultCode resultCode, String message) {

            }

            @Override
            public void showFriendInfo(FriendInfoBean response) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void showDeleteFriendResult(ApiResult response) {

            }

            @Override
            public void showAddFriendResult(ApiResult response) {

            }

            @Override
            public void showSearchFriendResult(FriendInfoBean response) {

            }

            @Override
            public void showBlacklistAddResult(ApiResult response) {

            }

            @Override
            public void showBlacklistRemoveResult(ApiResult response) {

            }

            @Override
            public void showBlacklist(BlacklistBean response) {
            }

            @Override
            public void showFriendApplyList(FriendApplyListBean response) {

            }

            @Override
            public void showHandleApplyResult(ApiResult response, FriendApplyListBean.DataBean.ListBean apply, int agree) {

            }

            @Override
            public void showFriendDetail(FriendInfoBean response) {

            }

            @Override
            public void showFriendBookList(FriendBookBean response) {
                // Only code 0 replaces the list; the clear is needed because showFriends appends
                // to whatever friendList already holds.
                if (response.getCode() == 0) {
                    friendList.clear();
                    showFriends(response);
                }

            }

            @Override
            public void showRemarkResult(ApiResult response) {

            }

        };
        friendPresenter = new BlacklistPresenter(friendView);

        MessageView messageView = new MessageView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestError(ResultCode resultCode, String message) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestEnd() {

            }

            // Applies a finished mute toggle to the member cache, the database, the message cache
            // and the visible rows, in that order.
            @Override
            public void showMessageResult(ApiResult response, MessageBeanRealm message) {
                if (response.getCode() == 0) {
                    ChatDaoUtil chatDaoUtil = new ChatDaoUtil();

                    showToast(getString(R.string.setting_success));

                    // The new state is the inverse of the flag the message carried when the
                    // request was sent, so a muted chat (true) becomes unmuted (false).
                    boolean isDisturb = !message.getDisturb();

                    // The member cache is keyed by partner id; a missing entry is built from the
                    // message's fields, cached and saved asynchronously.
                    MemberBeanRealm member = TanApplication.getInstance().getMemberMap().get(message.getPartnerId());
                    if (member == null) {
                        member = new MemberBeanRealm();
                        member.setDataId(System.currentTimeMillis());
                        member.setAccountId(UserInfoPrefs.getAlias());

                        member.setDisturb(isDisturb);
                        member.setPartnerId(message.getPartnerId());

                        member.setCreateTime(DateUtils.currentTimeString());
                        // An empty group id marks a one-to-one chat, which copies friend fields;
                        // otherwise group fields are copied.
                        if (StringUtils.isEmpty(message.getGroupId())) {
                            member.setFriendRemark(message.getFriendRemark());
                            member.setAvatarUrl(message.getAvatarUrl());
                            member.setFriendId(message.getPartnerId());
                            member.setNickName(message.getNickName());
                        } else {
                            member.setGroupId(StringUtils.toInt((Object) message.getGroupId()));
                            member.setGroupName(message.getGroupName());
                            member.setGroupPic(message.getGroupPic());

                            member.setStatus(true);
                        }
                        TanApplication.getInstance().getMemberMap().put(message.getPartnerId(), member);
                        chatDaoUtil.insertOrUpdateMemberAsync(member);
                    } else {
                        // An existing cached member is only changed in memory here; the stored
                        // partner record is updated just below.
                        member.setDisturb(isDisturb);
                    }

                    // Persists the flag on the partner record and then on the messages of this
                    // chat window.
                    chatDaoUtil.updatePartnerDisturb(UserInfoPrefs.getAlias(), message.getPartnerId(), isDisturb);

                    chatDaoUtil.updateMessageByMessageIdAndIsDisturb(UserInfoPrefs.getAlias(), message.getWindowId(), isDisturb);

                    // The cached message for the window is changed in place so other screens
                    // reading the cache see the new state.
                    MessageBeanRealm msg = TanApplication.getInstance().getMessageMap().get(message.getWindowId());
                    if (msg != null) {
                        msg.setDisturb(isDisturb);
                    }

                    // The row is found by window id, as typing may have refilled the list with new
                    // copies before the reply came.
                    for (MessageBeanRealm listMessage : messageList) {
                        if (StringUtils.isEqual(listMessage.getWindowId(), message.getWindowId())) {
                            listMessage.setDisturb(isDisturb);
                        }
                    }

                    messageAdapter.notifyDataSetChanged();
                    chatDaoUtil.destroyUtil();
                } else {
                    // On a non-zero code the server's message is shown and nothing is changed
                    // locally.
                    showToast(response.getMsg());
                }
            }
        };
        disturbPresenter = new MessagePresenter2(messageView);

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // EventBus rejects a subscriber with no @Subscribe method, so onEvent below lets this
        // registration succeed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_group);

        // A missing extra gives 0, so the screen defaults to chat search.
        listType = getIntent().getIntExtra("type", 0);
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        dismissActionDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives ChatFragmentEventMessage posts on a background thread, including the type 500 ones
     * this screen posts itself, and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChatFragmentEventMessage event) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit. Empty text clears the current list; any other text is trimmed and used
     * as the keyword.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text is not empty here, so it goes on to the search with the trimmed
        // keyword.
        if (StringUtils.isEmpty(s.toString())) {
            if (listType == 0) {
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
            } else if (listType == 1) {
                friendList.clear();
                memberAdapter.notifyDataSetChanged();
            }
        } else {

            if (listType == 0) {
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                messageList.clear();
                // The local query runs again on each keystroke; the utility is destroyed right
                // after, and the adapter is notified afterwards.
                messageList.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), s.toString().trim()));
                chatDaoUtil.destroyUtil();

                messageAdapter.notifyDataSetChanged();
            } else if (listType == 1) {
                // Friend search uses the stored alias and token, and its reply is handled through
                // the presenter's view callbacks.
                friendPresenter.searchFriends(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), s.toString().trim());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the chat adapter and its click and long-press handlers once; later calls only refresh
     * the existing adapter.
     */
    private void setupMessageList() {
        if (messageAdapter == null) {
            messageAdapter = new MessageListAdapter(this, R.layout.item_message, messageList);
            messageAdapter.setActionHandler(new MessageActionListener() {
                @Override
                public void onMessageClick(MessageBeanRealm message, int position) {
                    ChatDaoUtil chatDaoUtil = new ChatDaoUtil();

                    // Code 500 opens SystemNoticeActivity, codes 503 and 13 show a toast and
                    // return without navigating or posting an event, and any other code opens
                    // ChatActivity.
                    if (message.getCode() == 500) {
                        intent = new Intent(SearchChatOrMemberActivity.this, SystemNoticeActivity.class);

                        intent.putExtra("friendId", message.getPartnerId());

                        intent.putExtra("window_id", message.getWindowId());
                        // Passes the ids the DAO returns for code 500 with a false flag for this
                        // alias.
                        intent.putExtra("id", chatDaoUtil.queryChatIds(UserInfoPrefs.getAlias(), 500, false));
                    } else if (message.getCode() == 503) {
                        showToast(getString(R.string.contact_body_empty));

                        chatDaoUtil.destroyUtil();
                        return;
                    } else if (message.getCode() == 13) {
                        showToast(message.getData());

                        chatDaoUtil.destroyUtil();
                        return;
                    } else {
                        intent = new Intent(SearchChatOrMemberActivity.this, ChatActivity.class);

                        intent.putExtra("group_id", message.getGroupId());

                        // Passes the count the DAO returns for this window with the read flag
                        // false.
                        intent.putExtra("count", chatDaoUtil.queryChatCountByWindowIdAndIsRead(UserInfoPrefs.getAlias(), message.getWindowId(), false));
                        intent.putExtra("friendId", message.getPartnerId());

                        intent.putExtra("content", message.getDraftContent());
                        if (StringUtils.isEmpty(message.getGroupId())) {
                            intent.putExtra("nickName", message.getUserName());
                            intent.putExtra("avatarUrl", message.getAvatarUrl());
                        } else {
                            intent.putExtra("nickName", message.getGroupName());
                            // For groups, an empty group avatar URL falls back to the group
                            // picture.
                            intent.putExtra("avatarUrl", StringUtils.isEmpty(message.getGroupAvatarUrl()) ? message.getGroupPic() : message.getGroupAvatarUrl());
                        }
                    }
                    chatDaoUtil.destroyUtil();

                    // The type 500 event carrying the window id and row position is posted before
                    // the chat screen starts.
                    ChatFragmentEventMessage event = new ChatFragmentEventMessage();
                    event.setType(500);
                    event.setWindowId(message.getWindowId());
                    event.setPosition(position);
                    EventBus.getDefault().post(event);
                    startActivity(intent);
                }

                @Override
                public void onMessageClickWithResult(final MessageBeanRealm message, final int position, ActionSheet.ActionSheetBuilder builder) {
                    // Three labels whose indexes 0, 1 and 2 match the switch below; the first two
                    // are chosen from the chat's current pin and mute state.
                    String[] actionSheetItems = new String[]{
                            message.getIsTopping() == 1 ? "\u53d6\u6d88\u7f6e\u9876" : "\u7f6e\u9876",
                            message.getDisturb() ? "\u53d6\u6d88\u514d\u6253\u6270" : "\u514d\u6253\u6270",
                            "\u5220\u9664"};
                    builder.setCancelable(true);
                    builder.setItems(actionSheetItems, null, (index, title) -> {
                        // One DAO utility serves all three actions and is destroyed after the
                        // switch.
                        ChatDaoUtil daoUtil = new ChatDaoUtil();

                        int isTopping = 0;
                        switch (index) {
                            case 0:
                                // Flips the pin state, where 1 becomes 0 and any other value
                                // becomes 1.
                                isTopping = message.getIsTopping() == 1 ? 0 : 1;

                                daoUtil.updateIsTopping(UserInfoPrefs.getAlias(), message.getPartnerId(), isTopping);

                                try {
                                    // A missing member is created with the chat's friend or group
                                    // fields and stored synchronously, unlike the asynchronous
                                    // save in showMessageResult.
                                    MemberBeanRealm member = TanApplication.getInstance().getMemberMap().get(message.getPartnerId());
                                    if (member != null) {
                                        member.setIsTopping(isTopping);
                                    } else {
                                        member = new MemberBeanRealm();
                                        member.setDataId(System.currentTimeMillis());
                                        member.setAccountId(UserInfoPrefs.getAlias());

                                        member.setIsTopping(isTopping);

                                        member.setCreateTime(DateUtils.currentTimeString());
                                        member.setPartnerId(message.getPartnerId());

                                        if (StringUtils.isEmpty(message.getGroupId())) {
                                            member.setFriendRemark(message.getFriendRemark());
                                            member.setAvatarUrl(message.getAvatarUrl());
                                            member.setFriendId(message.getPartnerId());
                                            member.setNickName(message.getNickName());

                                            member.setIsFriend(true);
                                        } else {
                                            member.setGroupId(StringUtils.toInt((Object) message.getGroupId()));
                                            member.setGroupName(message.getGroupName());
                                            member.setGroupPic(message.getGroupPic());

                                            member.setStatus(true);
                                        }
                                        TanApplication.getInstance().getMemberMap().put(message.getPartnerId(), member);
                                        daoUtil.insertOrUpdateMember(member);
                                    }

                                    daoUtil.updateIsToppingByPartnerId(UserInfoPrefs.getAlias(), message.getPartnerId(), isTopping);

                                    // The message cache key is built from a string resource with
                                    // the partner id, using different resources for friends and
                                    // for groups.
                                    MessageBeanRealm msg = TanApplication.getInstance().getMessageMap().get(StringUtils.isEmpty(message.getGroupId()) ? getString(R.string.window_friend_, message.getPartnerId()) : getString(R.string.window_id_, message.getPartnerId()));
                                    if (msg != null) {
                                        msg.setIsTopping(isTopping);
                                    }

                                    if (isTopping == 1) {
                                        TanApplication.getInstance().setToppingCount(TanApplication.getInstance().getToppingCount() + 1);
                                    } else {
                                        // The pinned count is clamped at zero, so unpinning when
                                        // it is 0 gives max(-1, 0) = 0.
                                        TanApplication.getInstance().setToppingCount(Math.max(TanApplication.getInstance().getToppingCount() - 1, 0));
                                    }

                                    showToast(getString(R.string.setting_success));

                                    rvList.refreshComplete();
                                    messageList.clear();
                                    // After pinning, the list is refilled from a query with an
                                    // empty keyword rather than the text in the search box.
                                    messageList.addAll(daoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));
                                    messageAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    showToast(getString(R.string.setting_fail));
                                }
                                break;

                            case 1:
                                // The partner id is passed as the friend id, with the group id
                                // set only for groups. The result arrives in showMessageResult.
                                disturbPresenter.syncMessage(message.getPartnerId(), message.getGroupId(), message);
                                // Deleting always asks for confirmation first; the row position is
                                // passed along for removal from the adapter.
                                break;

                            case 2:
                                showDeleteDialog(message.getWindowId(), position);
                                break;
                        }
                        daoUtil.destroyUtil();
                    }).show();
                }
            });

            rvList.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a friend book reply into UserListBean rows appended to friendList, or with null only
     * sets up the adapter.
     */
    private void showFriends(final FriendBookBean items) {
        if (items != null) {
            for (FriendInfoBaseBean item : items.getData().getList()) {
                UserListBean bean = new UserListBean(
                        item.getId(),
                        item.getUserId(),
                        item.getFriendId(),
                        item.getFriendRemark(),
                        item.getFriendDesc(),
                        item.getNickName(),
                        item.getAvatarUrl(),
                        item.getGender());
                friendList.add(bean);
            }

            // Sorting uses UserListBean's natural ordering, which Collections.sort requires it to
            // define.
            Collections.sort(friendList);
        }

        if (memberAdapter == null) {
            memberAdapter = new UserListAdapter(this, R.layout.item_friend, friendList);
            memberAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, final UserListBean item, int position) {
                    ChatDaoUtil daoUtil = new ChatDaoUtil();
                    // Friend ids containing this marker open a chat directly; others open the
                    // friend's profile.
                    if (StringUtils.contains(item.getFriendId(), "CHKFF")) {
                        List<MessageBeanRealm> messages = daoUtil.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), item.getFriendId());
                        for (MessageBeanRealm message : messages) {
                            // Every stored chat window with this partner is marked read before the
                            // chat opens.
                            markMessageRead(message.getWindowId());
                        }

                        intent = new Intent(SearchChatOrMemberActivity.this, ChatActivity.class);

                        intent.putExtra("avatarUrl", item.getAvatarUrl());
                        intent.putExtra("nickName", item.getNickName());
                    } else {
                        intent = new Intent(SearchChatOrMemberActivity.this, FriendInfoActivity.class);

                        intent.putExtra("where_from", "bookFragment");
                    }
                    // Both targets receive the friend id.
                    intent.putExtra("friendId", item.getFriendId());

                    startActivity(intent);
                    daoUtil.destroyUtil();
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, UserListBean item, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvList.setAdapter(memberAdapter);
        } else {
            memberAdapter.notifyDataSetChanged();
        }
        // Stops any refresh indicator once the list has been shown.
        rvList.setRefreshing(false);
    }

    /**
     * Shows a confirmation that, on the sure button, deletes the chat and its messages for the
     * given window and removes the row at the given position.
     */
    private void showDeleteDialog(final String windowId, final int position) {
        actionDialog = new ActionDialog(this, R.layout.dialog_temp_delete, new int[]{R.id.tv_cancel, R.id.tv_sure});
        actionDialog.setOnViewClickListener((dialog, v) -> {
            switch (v.getId()) {
                case R.id.tv_sure:
                    ChatDaoUtil daoUtil = new ChatDaoUtil();
                    try {
                        // Chat rows are deleted before message rows; then the cache entry and the
                        // adapter row go. Any exception shows the failure toast, and the utility
                        // is destroyed either way.
                        daoUtil.deleteChatByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                        daoUtil.deleteMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                        TanApplication.getInstance().getMessageMap().remove(windowId);
                        messageAdapter.removeItem(position);

                        ChatEventMessage eventMessage = new ChatEventMessage();
                        // The type 1000 event tells subscribers which window was deleted.
                        eventMessage.setType(1000);
                        eventMessage.setWindowId(windowId);

                        EventBus.getDefault().post(eventMessage);
                        showToast(getResources().getString(R.string.hint_delete_success));
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.hint_delete_fail));
                    } finally {
                        daoUtil.destroyUtil();
                    }
                    // falls through: the dialog is dismissed after deleting as well
                case R.id.tv_cancel:
                    dismissActionDialog();
                    break;
            }
        });
        actionDialog.show();

        // The dialog's prompt text is replaced after it is shown.
        TextView textView = actionDialog.findViewById(R.id.tv_context);
        textView.setText(getResources().getString(R.string.hint_delete_friend_friendship));
    }

    /**
     * Safe to call when no dialog exists; clearing the field lets the next showDeleteDialog start
     * fresh.
     */
    private void dismissActionDialog() {
        if (actionDialog != null) {
            if (actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
            actionDialog = null;
        }
    }

    /**
     * Marks one chat window read in the store, in the message cache and for EventBus subscribers.
     */
    private void markMessageRead(String windowId) {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();

        chatDaoUtil.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
        // A cached message is updated in place; if none is cached, the stored one is loaded and
        // put in the cache.
        MessageBeanRealm message = TanApplication.getInstance().getMessageMap().get(windowId);
        if (message != null) {
            message.setIsSeeAt(true);
            message.setIsRead(true);
            message.setUnreadCount(0);
        } else {
            message = chatDaoUtil.queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
            TanApplication.getInstance().getMessageMap().put(windowId, message);
        }

        chatDaoUtil.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);

        ChatEventMessage eventMessage = new ChatEventMessage();
        // The type 4 event tells subscribers which window was read.
        eventMessage.setType(4);
        eventMessage.setWindowId(windowId);

        EventBus.getDefault().post(eventMessage);
        chatDaoUtil.destroyUtil();
    }

}
