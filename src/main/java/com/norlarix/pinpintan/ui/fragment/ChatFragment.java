/*
 * Shows the signed-in account's conversation windows as a list, loaded from ChatDaoUtil by alias
 * and kept current by EventBus and LiveEventBus messages. The `messages` list is the adapter's
 * backing data, so each handler either changes it and notifies the adapter or calls the adapter's
 * insert and remove methods. Tapping a row posts a type-500 event that marks the window read, then
 * opens a chat or notice screen. A long press opens an action sheet for pinning, do-not-disturb
 * and deletion. The do-not-disturb request goes through MessagePresenter2, and its reply arrives
 * in showMessageResult. Pin, read and disturb changes are also written into TanApplication's
 * shared message map, member map and topping count, besides the database.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter2.MessageListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.listener.MessageActionListener;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.presenter.MessagePresenter2;
import com.norlarix.pinpintan.view.MessageView;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.SystemNoticeActivity;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ActionDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.widget.dialog.ActionSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Conversation list screen. The list `messages` is shared with the adapter, so mutating it and
 * then calling adapter.notifyDataSetChanged() is how the list gets redrawn.
 */
public class ChatFragment extends BaseDialogFragment {
    /**
     * Filled by ChatFragment_ViewBinding from R.id.rv_chat_list, and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.rv_chat_list)
    TempRefreshRecyclerView rvChatList;

    /**
     * Built once in setupAdapter and kept across view recreations, where it is reattached to the
     * new RecyclerView.
     */
    private MessageListAdapter adapter;
    /**
     * Reused for every row click and overwritten by each branch of onMessageClick before
     * startActivity.
     */
    private Intent intent;
    /**
     * Shared instance used on the main thread. The background task and the delete dialog create
     * their own ChatDaoUtil and destroy it when they finish.
     */
    private ChatDaoUtil chatDaoUtil;
    /**
     * The same instance is passed to the adapter, so it is only cleared and refilled, never
     * replaced, once the adapter exists.
     */
    private List<MessageBeanRealm> messages;
    /**
     * Created in initData; results of its syncMessage calls come back through the MessageView's
     * showMessageResult.
     */
    private MessagePresenter2 presenter;
    /**
     * The delete confirmation dialog, held so onPause and onDestroy can close it.
     */
    private ActionDialog menuDialog;

    /**
     * Despite its name this only closes the dialog: if one exists it is dismissed when showing,
     * and the reference is dropped. It does nothing when menuDialog is null.
     */
    private void showDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing())
                menuDialog.dismiss();
            menuDialog = null;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the guarded register in initViews, so the subscriber stays
        // registered across view recreations until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
        if (chatDaoUtil != null)
            chatDaoUtil.destroyUtil();
        super.onDestroy();
        // Closes any open delete dialog so it does not outlive the fragment.
        showDialog();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always closes a pending delete confirmation.
        showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFragmentEventMessage message) {
        switch (message.getType()) {
            // Moves one window's row to reflect its cached state in TanApplication's message map,
            // keyed by window id.
            case 4:
                // Stops any fling before the data under the RecyclerView changes.
                rvChatList.stopScroll();
                MessageBeanRealm cumMessageBeanRealm = TanApplication.getInstance().getMessageMap().get(message.getWindowId());


                // With no cached entry for the window, the whole list is reloaded from the
                // database instead of being patched.
                if (cumMessageBeanRealm == null) {
                    messages.clear();
                    messages.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));
                    adapter.notifyDataSetChanged();
                    return;
                }

                MessageBeanRealm updateMessageBeanRealm = null;
                // Linear scan over the adapter data; if several rows share the window id, the last
                // one wins.
                for (int i = 0; i < adapter.getDataCount(); i++) {
                    if (StringUtils.isEqual(adapter.getData().get(i).getWindowId(), message.getWindowId())) {
                        updateMessageBeanRealm = adapter.getData().get(i);
                    }
                }

                //刷新窗口
                if (adapter.getDataCount() == 0) {
                    // An empty list takes the window at the top, whatever its pin state.
                    adapter.insertFirst(cumMessageBeanRealm);
                    return;
                }
                // For a window not yet in the list, pinned windows go to index 0 and others go at
                // index toppingCount, just below the pinned block. For example, with 2 pinned
                // windows a new unpinned one lands at index 2.
                if (updateMessageBeanRealm == null) {
                    //列表中没有该窗口,按是否置顶插入
                    if (cumMessageBeanRealm.getIsTopping() == 1) {
                        messages.add(0, cumMessageBeanRealm);
                    } else {
                        messages.add(TanApplication.getInstance().getToppingCount(), cumMessageBeanRealm);
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }

                //删除重新刷新
                adapter.removeItem(updateMessageBeanRealm);
                if (cumMessageBeanRealm.getIsTopping() == 1) {
                    //置顶
                    adapter.insertFirst(cumMessageBeanRealm);
                } else {
                    //未置顶消息
                    adapter.insert(cumMessageBeanRealm, TanApplication.getInstance().getToppingCount());
                }
                break;
            // Full reload of all windows for the current alias from the database.
            case 1:
                rvChatList.stopScroll();
                messages.clear();
                messages.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
            case 3:
                //更新对应窗口的备注
                for (int i = 0; i < messages.size(); i++) {
                    if (StringUtils.isEqual(messages.get(i).getWindowId(), message.getWindowId())) {
                        messages.get(i).setFriendRemark(message.getFriendRemark());
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            case 2:
                // Only redraws the row at the posted position; no data is changed here.
                adapter.notifyItemChanged(message.getPosition());
                break;
            case 500:
                //点击聊天列表更新消息未读数量
                markMessageRead(message.getWindowId(), message.getPosition());
                break;
            default:
                break;
        }

    }


    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (chatDaoUtil == null)
            chatDaoUtil = new ChatDaoUtil();
        if (messages == null)
            messages = new ArrayList<>();
        messages.clear();
        messages.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));

        // A one-column vertical staggered grid, which lays out like a plain list.
        rvChatList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is built only once. On later view creations it is refreshed and attached to
        // the new RecyclerView.
        if (adapter == null) {
            adapter = new MessageListAdapter(getActivity(), R.layout.item_message, messages);
            adapter.setActionHandler(new MessageActionListener() {
                @Override
                public void onMessageClick(MessageBeanRealm messageBeanRealm, int position) {
                    // The system notice screen receives the chat ids from queryChatIds for alias,
                    // code 500 and false.
                    if (messageBeanRealm.getCode() == 500) {//系统未读消息
                        intent = new Intent(getActivity(), SystemNoticeActivity.class);
                        intent.putExtra("friendId", messageBeanRealm.getPartnerId());
                        intent.putExtra("window_id", messageBeanRealm.getWindowId());
                        intent.putExtra("id", chatDaoUtil.queryChatIds(UserInfoPrefs.getAlias(), 500, false));
                    } else if (messageBeanRealm.getCode() == 503) {
                        //端口登录,提示无法打开
                        showToast(getString(R.string.the_mobile_end_cannot_open));
                        return;
                    } else if (messageBeanRealm.getCode() == 13) {
                        //被群管理员踢出群聊的消息
                        showToast(messageBeanRealm.getData());
                        return;
                    } else {
                        intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("group_id", messageBeanRealm.getGroupId());
                        // The chat screen receives the count returned by
                        // queryChatCountByWindowIdAndIsRead for this window with false, plus any
                        // saved draft text.
                        intent.putExtra("count", chatDaoUtil.queryChatCountByWindowIdAndIsRead(UserInfoPrefs.getAlias(), messageBeanRealm.getWindowId(), false));
                        intent.putExtra("friendId", messageBeanRealm.getPartnerId());
                        intent.putExtra("content", messageBeanRealm.getDraftContent());
                        // An empty group id means a one-to-one window, shown with the user's name
                        // and avatar. A group uses its name and avatar URL, falling back to the
                        // group picture when the URL is empty.
                        if (StringUtils.isEmpty(messageBeanRealm.getGroupId())) {
                            intent.putExtra("nickName", messageBeanRealm.getUserName());
                            intent.putExtra("avatarUrl", messageBeanRealm.getAvatarUrl());
                        } else {
                            intent.putExtra("nickName", messageBeanRealm.getGroupName());
                            intent.putExtra("avatarUrl", StringUtils.isEmpty(messageBeanRealm.getGroupAvatarUrl()) ? messageBeanRealm.getGroupPic() : messageBeanRealm.getGroupAvatarUrl());
                        }
                    }
                    // The 503 and 13 codes return before this point, so only rows that actually
                    // open a screen get marked read. With ThreadMode.MAIN and a post from the main
                    // thread, onEvent's type-500 branch runs before startActivity.
                    ChatFragmentEventMessage eventMessage = new ChatFragmentEventMessage();
                    eventMessage.setType(500);
                    eventMessage.setWindowId(messageBeanRealm.getWindowId());
                    eventMessage.setPosition(position);
                    EventBus.getDefault().post(eventMessage);
                    startActivity(intent);

                }

                @Override
                public void onMessageClickWithResult(MessageBeanRealm messageBeanRealm, int position, ActionSheet.ActionSheetBuilder actionSheetBuilder) {
                    if (messageBeanRealm.getCode() == 500) {//系统未读消息
                        return;
                    }
                    // Labels follow the row's current state: pin or unpin, mute or unmute, then
                    // delete. Sheet indexes 0, 1 and 2 map to the switch cases below.
                    String[] strings = new String[]{messageBeanRealm.getIsTopping() == 1 ? "取消置顶" : "置顶", messageBeanRealm.getDisturb() ? "取消免打扰" : "免打扰", "删除"};
                    actionSheetBuilder.setCancelable(true);
                    actionSheetBuilder.setItems(strings, null, (index, text) -> {
                        switch (index) {
                            case 0:
                                // Toggle: 1 becomes 0, and any other value becomes 1.
                                int topping = messageBeanRealm.getIsTopping() == 1 ? 0 : 1;
                                //先更新会话表
                                chatDaoUtil.updateIsTopping(UserInfoPrefs.getAlias(), messageBeanRealm.getPartnerId(), topping);

                                //更新用户表数据
                                try {
                                    // Updates the cached member record, or creates, caches and
                                    // persists one when the partner has no member entry. Friend or
                                    // group fields are filled depending on whether the group id is
                                    // empty.
                                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(messageBeanRealm.getPartnerId());
                                    if (memberBeanRealm != null) {
                                        memberBeanRealm.setIsTopping(topping);
                                    } else {
                                        memberBeanRealm = new MemberBeanRealm();
                                        // The current time in milliseconds is used as the new
                                        // record's data id.
                                        memberBeanRealm.setDataId(System.currentTimeMillis());
                                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                        memberBeanRealm.setIsTopping(topping);
                                        memberBeanRealm.setCreateTime(DateUtils.currentTimeString());
                                        memberBeanRealm.setPartnerId(messageBeanRealm.getPartnerId());

                                        if (StringUtils.isEmpty(messageBeanRealm.getGroupId())) {
                                            memberBeanRealm.setFriendRemark(messageBeanRealm.getFriendRemark());
                                            memberBeanRealm.setAvatarUrl(messageBeanRealm.getAvatarUrl());
                                            memberBeanRealm.setFriendId(messageBeanRealm.getPartnerId());
                                            memberBeanRealm.setNickName(messageBeanRealm.getNickName());
                                            memberBeanRealm.setIsFriend(true);
                                        } else {
                                            // The string group id is parsed to the int the member
                                            // record stores.
                                            memberBeanRealm.setGroupId(StringUtils.toInt((Object) messageBeanRealm.getGroupId()));
                                            memberBeanRealm.setGroupName(messageBeanRealm.getGroupName());
                                            memberBeanRealm.setGroupPic(messageBeanRealm.getGroupPic());
                                            memberBeanRealm.setStatus(true);
                                        }
                                        TanApplication.getInstance().getMemberMap().put(messageBeanRealm.getPartnerId(), memberBeanRealm);
                                        chatDaoUtil.insertOrUpdateMember(memberBeanRealm);
                                    }
                                    chatDaoUtil.updateIsToppingByPartnerId(UserInfoPrefs.getAlias(), messageBeanRealm.getPartnerId(), topping);

                                    //更新全局变量
                                    String windowId = StringUtils.isEmpty(messageBeanRealm.getGroupId()) ? getString(R.string.window_id, new Object[]{messageBeanRealm.getPartnerId()}) : getString(R.string.group_window_id, new Object[]{messageBeanRealm.getPartnerId()});
                                    MessageBeanRealm messageBean = TanApplication.getInstance().getMessageMap().get(windowId);
                                    if (messageBean != null)
                                        messageBean.setIsTopping(topping);

                                    //更新置顶数量
                                    if (topping == 1) {
                                        TanApplication.getInstance().setToppingCount(TanApplication.getInstance().getToppingCount() + 1);
                                    } else
                                        TanApplication.getInstance().setToppingCount(Math.max(TanApplication.getInstance().getToppingCount() - 1, 0));


                                    //更新数据源
                                    showToast(getString(R.string.success));
                                    // After a pin change the whole list is reloaded from the
                                    // database rather than moving the row by hand.
                                    rvChatList.stopScroll();
                                    messages.clear();
                                    messages.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    showToast(getString(R.string.failed));
                                }
                                break;
                            case 1:
                                // The partner id is passed as the friend id, with the group id
                                // set only for groups. The result arrives in showMessageResult.
                                presenter.syncMessage(messageBeanRealm.getPartnerId(), messageBeanRealm.getGroupId(), messageBeanRealm);
                                break;
                            case 2:
                                //删除数据库相关内容和窗口列表
                                showDeleteDialog(messageBeanRealm.getWindowId(), position);
                                break;
                            default:
                                break;
                        }

                    }).show();
                }
            });
            rvChatList.setAdapter(adapter);
        } else {
            // On a recreated view the existing adapter, still holding the refilled list, is
            // redrawn and attached to the new RecyclerView.
            adapter.notifyDataSetChanged();
            rvChatList.setAdapter(adapter);
        }
        // Releases the shared chatDaoUtil after setup.
        chatDaoUtil.destroyUtil();
    }

    @Override
    protected void initData() {
        // Observed with this fragment as lifecycle owner, so updates are delivered only while it
        // is active. Only type 1 triggers a full reload.
        LiveEventBus
                .get("refresh_chat", ChatFragmentEventMessage.class).observe(this, refreshChat -> {
            if (refreshChat.getType() == 1) {
                if (messages == null)
                    return;
                rvChatList.stopScroll();
                // Rebuilds TanApplication's message cache before the list is requeried, so later
                // type-4 events read fresh cached entries.
                TanApplication.getInstance().loadMessageCache();
                messages.clear();
                // A local ChatDaoUtil, distinct from the field, used for this one query and
                // destroyed right after.
                ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                messages.addAll(chatDaoUtil.queryMemberByAliasAndKeyword(UserInfoPrefs.getAlias(), ""));
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                chatDaoUtil.destroyUtil();
            }
        });

        // Only showMessageResult does work; the loading, error and finish callbacks are empty, and
        // getNetworkType returns null.
        MessageView messageViews = new MessageView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestError(ResultCode resultCode, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showMessageResult(ApiResult result, MessageBeanRealm messageBeanRealm) {
                // A result code of 0 means success. The new flag is the inverse of the row's
                // current disturb value, so true becomes false.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.success));
                    boolean disturbFlag = !messageBeanRealm.getDisturb();
                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(messageBeanRealm.getPartnerId());
                    // A missing member record is created and cached, then inserted asynchronously.
                    // An existing one just has its flag flipped in memory.
                    if (memberBeanRealm == null) {
                        memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setDisturb(disturbFlag);
                        memberBeanRealm.setPartnerId(messageBeanRealm.getPartnerId());
                        memberBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        if (StringUtils.isEmpty(messageBeanRealm.getGroupId())) {
                            memberBeanRealm.setFriendRemark(messageBeanRealm.getFriendRemark());
                            memberBeanRealm.setAvatarUrl(messageBeanRealm.getAvatarUrl());
                            memberBeanRealm.setFriendId(messageBeanRealm.getPartnerId());
                            memberBeanRealm.setNickName(messageBeanRealm.getNickName());
                        } else {
                            memberBeanRealm.setGroupId(StringUtils.toInt((Object) messageBeanRealm.getGroupId()));
                            memberBeanRealm.setGroupName(messageBeanRealm.getGroupName());
                            memberBeanRealm.setGroupPic(messageBeanRealm.getGroupPic());
                            memberBeanRealm.setStatus(true);
                        }
                        TanApplication.getInstance().getMemberMap().put(messageBeanRealm.getPartnerId(), memberBeanRealm);
                        chatDaoUtil.insertOrUpdateMemberAsync(memberBeanRealm);
                    } else
                        memberBeanRealm.setDisturb(disturbFlag);
                    // Persists the new flag both for the partner and for the window, then mirrors
                    // it in the cached window entry.
                    chatDaoUtil.updatePartnerDisturb(UserInfoPrefs.getAlias(), messageBeanRealm.getPartnerId(), disturbFlag);
                    chatDaoUtil.updateMessageByMessageIdAndIsDisturb(UserInfoPrefs.getAlias(), messageBeanRealm.getWindowId(), disturbFlag);

                    MessageBeanRealm realm = TanApplication.getInstance().getMessageMap().get(messageBeanRealm.getWindowId());
                    if (realm != null)
                        realm.setDisturb(disturbFlag);

                    //刷新列表
                    for (MessageBeanRealm row : messages)
                        if (StringUtils.isEqual(row.getWindowId(), messageBeanRealm.getWindowId()))
                            row.setDisturb(disturbFlag);
                    adapter.notifyDataSetChanged();
                } else {
                    //提示后台返回,提示修改失败
                    showToast(result.getMsg());
                }
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestFinish() {

            }
        };
        // Created here, so the do-not-disturb action needs initData to have run first.
        presenter = new MessagePresenter2(messageViews);
    }


    /**
     * The database writes and cache update run on TanApplication.executor with their own
     * ChatDaoUtil. The visible row is updated at once on the caller's thread, without waiting for
     * the background task.
     */
    private void markMessageRead(String windowId, int position) {
        TanApplication.executor.execute(() -> {
            ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
            //更新会话表
            chatDaoUtil.updateMessageInfo(UserInfoPrefs.getAlias(), windowId, false, true, 0);
            //更新全局变量
            MessageBeanRealm realm = TanApplication.getInstance().getMessageMap().get(windowId);
            // A cached window has its flags set directly. Otherwise the window is read back from
            // the database after the update and cached.
            if (realm != null) {
                realm.setIsSeeAt(true);
                realm.setIsRead(true);
                realm.setUnreadCount(0);
            } else {
                realm = chatDaoUtil.queryOneMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                TanApplication.getInstance().getMessageMap().put(windowId, realm);
            }
            //更新当前聊天表是否已读
            chatDaoUtil.updateChatIsReadByWindowId(UserInfoPrefs.getAlias(), windowId, false, true);
            chatDaoUtil.destroyUtil();
        });
        // The row is found by position, not by window id, so the list must not have shifted since
        // the click that supplied the position.
        messages.get(position).setUnreadCount(0);
        messages.get(position).setIsSeeAt(true);
        messages.get(position).setIsRead(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from container are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_title_barr, null);
        return view;
    }

    /**
     * Builds a confirm and cancel dialog for deleting one window. Confirming removes the window's
     * rows from both tables, the cached entry and the adapter row at position, then tells other
     * screens through a type-1000 ChatEventMessage.
     */
    private void showDeleteDialog(String windowId, int position) {
        menuDialog = new ActionDialog(getActivity(), R.layout.dialog_view_address, new int[]{R.id.tv_cancel, R.id.onsure});
        menuDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                // This case has no break and falls through into tv_cancel, so the dialog is closed
                // after a confirm as well as after a cancel.
                case R.id.onsure:
                    ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                    try {
                        chatDaoUtil.deleteChatByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                        chatDaoUtil.deleteMessageByAliasAndWindowId(UserInfoPrefs.getAlias(), windowId);
                        TanApplication.getInstance().getMessageMap().remove(windowId);
                        adapter.removeItem(position);
                        //通知其他页面该窗口已删除
                        ChatEventMessage eventMessage = new ChatEventMessage();
                        eventMessage.setType(1000);
                        eventMessage.setWindowId(windowId);
                        EventBus.getDefault().post(eventMessage);
                        showToast(getResources().getString(R.string.delete_success));
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.delete_fail));
                    } finally {
                        // The local ChatDaoUtil is destroyed whether the delete succeeded or
                        // threw.
                        chatDaoUtil.destroyUtil();
                    }
                case R.id.tv_cancel:
                    showDialog();
                    break;
                default:
                    break;
            }
        });
        menuDialog.show();
        TextView tvTitle = menuDialog.findViewById(R.id.tv_title);
        // Reuses the dialog layout's title view for the delete prompt text.
        tvTitle.setText(getResources().getString(R.string.slide_delete_message));
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i == 16061) {
            if (EasyPermissions.hasPermissions(getContext(), AppConstants.cameraReadPermissions)) {
                ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
            } else {
                showToast(getString(R.string.permissions_fail));
            }

        }

    }
}
