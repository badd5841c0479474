/*
 * Lists incoming friend requests, lets the user accept or delete each one, and keeps the local
 * Realm chat store in step with those actions. On creation it registers with EventBus, updates the
 * stored code-11 chats and posts a type-1000 ChatEventMessage. The request list is fetched through
 * BlacklistPresenter on initData, on each resume and on pull-to-refresh. Results come back through
 * the anonymous FriendView built in initPresenter, which rewrites the shared friendApplies list
 * and notifies the adapter. initData uses presenter without a null check, so initPresenter must
 * run before it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FriendApplyAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.listener.FriendApplyListener;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.util.ChatSender;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的朋友
 */
public class NewFriendActivity extends TempMainActivity implements FriendApplyListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_new_friend)
    TempRefreshRecyclerView rvNewFriend;

    private BlacklistPresenter presenter;
    private ChatDaoUtil chatDao;
    private List<FriendApplyListBean.DataBean.ListBean> friendApplies;//新的好友申请列表
    private FriendApplyAdapter adapter;

    /**
     * Stays -1 until a delete is confirmed in showActionDialog, and onDeleteFriendApply indexes
     * the list with it, so it must hold a valid position by the time that reply arrives.
     */
    private int selectedPosition = -1;//点击的Item角标
    /**
     * Holds only the most recently created action dialog.
     */
    private ActionDialog dialog;

    /**
     * Dismisses the current action dialog if it is showing and clears the field; with no dialog,
     * or on a second call, it does nothing and shows nothing.
     */
    private void showProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    @OnClick({R.id.back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Undoes the EventBus registration from initContentView and the in-new-friend flag set in
     * onResume. chatDao is null-checked because it is created only in initContentView.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        UserInfoPrefs.setInNewFriend(false);
        if (chatDao != null)
            chatDao.destroyUtil();
        super.onDestroy();
    }

    /**
     * Sets the flag and refetches requests every time the screen returns to the front; the null
     * check skips the fetch if the presenter does not exist yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfoPrefs.setInNewFriend(true);
        if (presenter != null)
            presenter.getFriendApplyList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());//查询新的好友申请
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_new_friend);
        chatDao = new ChatDaoUtil();
        chatDao.updateChatIsReadByCode(UserInfoPrefs.getAlias(), 11, false, true);//更新到已读
        // Posted to every EventBus subscriber, including this activity's own onEvent, since the
        // activity registered just above.
        ChatEventMessage eventMessage = new ChatEventMessage();
        eventMessage.setType(1000);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    protected void initData() {
        // The adapter is given this same list instance, so each later change to friendApplies
        // shows only after a notify call.
        friendApplies = new ArrayList<>();
        // A one-column vertical staggered grid lays the items out as a plain vertical list.
        rvNewFriend.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new FriendApplyAdapter(this, R.layout.item_friend_apply, friendApplies, this);
        adapter.setOnItemClickListener(new OnItemClickListener<FriendApplyListBean.DataBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, FriendApplyListBean.DataBean.ListBean data, int position) {
                // A long press opens the same delete confirmation as the item's delete action.
                showActionDialog(data.getId(), data.getNickName(), position);
                return true;
            }

            @Override
            public void onItemClick(ViewGroup viewGroup, View view, FriendApplyListBean.DataBean.ListBean data, int position) {

            }
        });
        rvNewFriend.setAdapter(adapter);
        // Pull-to-refresh repeats the fetch. The spinner stops only in showFriendApplies, and only
        // when the result code is 0.
        rvNewFriend.setRefreshListener(() -> {
            presenter.getFriendApplyList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
        });
        presenter.getFriendApplyList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getResources().getString(R.string.new_friend));
    }

    @Override
    protected void initPresenter() {
        FriendView friendView = new FriendView() {
            @Override
            public void onSubmitResult(ApiResult item) {

            }

            @Override
            public void onOperateResult(ApiResult item) {

            }

            @Override
            public void onStartLoading() {

            }

            @Override
            public void onStopLoading() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            // Handles the reply to an accept request. On code 0 it creates or refreshes the local
            // member record for the friend and stores and sends a local code-10 chat entry
            // announcing the friendship. It then marks that user's code-11 chats read and shows
            // the item as dealt with. Any other code only toasts the server message.
            @Override
            public void showApplyAction(ApiResult item, FriendApplyListBean.DataBean.ListBean data, int position) {
                int resultCode = item.getCode();
                int messageCode = 11;
                if (resultCode == 0) {
                    String friendRemark = "";
                    // A new member record is built only when none exists for this account and
                    // friend; otherwise every matching record is updated in place.
                    if (StringUtils.isEmpty(chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), data.getFriendId()))) {
                        MemberBeanRealm member = new MemberBeanRealm();
                        member.setDataId(System.currentTimeMillis());
                        member.setNickName(data.getNickName());
                        member.setAvatarUrl(data.getAvatarUrl());
                        member.setIsFriend(true);
                        member.setAccountId(UserInfoPrefs.getAlias());
                        member.setFriendId(data.getFriendId());
                        member.setPartnerId(data.getFriendId());
                        chatDao.insertOrUpdateMemberAsync(member);
                    } else {
                        List<MemberBeanRealm> members = chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), data.getFriendId());
                        // When several records match, friendRemark ends up holding the remark of
                        // the last one.
                        for (MemberBeanRealm member : members) {
                            member.setNickName(data.getNickName());
                            member.setAvatarUrl(data.getAvatarUrl());
                            member.setIsFriend(true);
                            friendRemark = member.getFriendRemark();
                            chatDao.insertOrUpdateMemberAsync(member);
                        }
                    }
                    // The message id is built from the current time and the account alias, so ids
                    // from different accounts differ even within the same millisecond.
                    String messageId = StringUtils.concat(System.currentTimeMillis(), UserInfoPrefs.getAlias());
                    ChatBeanRealm bean = new ChatBeanRealm();
                    bean.setId(TanApplication.getInstance().generateId());
                    bean.setMessageId(messageId);
                    bean.setCode(10);
                    bean.setData(getString(R.string.now_friend_chat, data.getNickName()));
                    bean.setFrom(UserInfoPrefs.getAlias());
                    bean.setAvatarUrl(data.getAvatarUrl());
                    bean.setUserName(data.getNickName());
                    bean.setFriendRemark(friendRemark);
                    bean.setTo(data.getFriendId());
                    bean.setWindowId(getString(R.string.single_chat_id, data.getFriendId()));
                    bean.setCreateTime(DateUtils.currentTimeString());
                    bean.setIsRead(true);
                    bean.setIsLast(true);
                    bean.setAccountId(UserInfoPrefs.getAlias());
                    bean.setPartnerId(data.getFriendId());
                    bean.setAccountAvatar(UserInfoPrefs.getAvatar());
                    bean.setAccountName(UserInfoPrefs.getNickName());
                    // The bean is stored as neither sent nor sending before being handed to
                    // ChatSender.send.
                    bean.setIsSendSuccess(false);
                    bean.setIsSending(false);
                    bean.setSoundSeconds("");
                    bean.setIsListen(true);
                    bean.setUnreadCount(1);
                    chatDao.insertOrUpdateChatAsync(bean);
                    ChatSender.send(bean, "");
                    chatDao.updateChatIsReadByPartnerIdAndCode(UserInfoPrefs.getAlias(), data.getUserId(), messageCode, true);
                    showToast(getString(R.string.friend_request_already_agree));
                    // Removing and re-adding data at position keeps the updated item at the same
                    // index, which assumes position still matches the list after any refresh.
                    data.setDeal(true);
                    friendApplies.remove(position);
                    friendApplies.add(position, data);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(item.getMsg());
                }
            }

            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onFriendDetail(FriendInfoBean item) {

            }

            @Override
            public void onFriendInfo(FriendInfoBean item) {

            }

            @Override
            public void onFriendSearch(FriendInfoBean item) {

            }

            @Override
            public void onUpdateResult(ApiResult item) {

            }

            @Override
            public void onResult(ApiResult item) {

            }

            @Override
            public void onBlacklist(BlacklistBean item) {
            }

            // The whole list is replaced only on code 0; on any other code the old items and the
            // refresh spinner stay as they are.
            @Override
            public void showFriendApplies(FriendApplyListBean item) {
                if (item.getCode() == 0) {
                    friendApplies.clear();
                    friendApplies.addAll(item.getData().getList());
                    adapter.notifyDataSetChanged();
                    rvNewFriend.setRefreshing(false);
                    chatDao.updateIsReadByCodeAndPartnerId(UserInfoPrefs.getAlias(), 11, true);
                }
            }

            @Override
            public void onFriendBook(FriendBookBean item) {

            }

            @Override
            public void onDeleteFriendApply(ApiResult item) {
                // Relies on selectedPosition having been set by the confirm button. The friend id
                // is read before removeItem, because after removal that index points at the next
                // item.
                if (item.getCode() == 0) {
                    showToast(getString(R.string.delete_success));
                    //删除本地聊天记录
                    chatDao.deleteChatByAliasAndPartnerIdCode(UserInfoPrefs.getAlias(), friendApplies.get(selectedPosition).getFriendId(), 11);
                    adapter.removeItem(selectedPosition);
                } else {
                    showToast(item.getMsg());
                }
            }

            @Override
            public void onError(ResultCode resultCode, String errorCode) {

            }
        };
        presenter = new BlacklistPresenter(friendView);
    }

    /**
     * Sends an accept request only for items not yet dealt with, so tapping again after success
     * does nothing. The item and its position travel with the request and return in
     * showApplyAction.
     */
    @Override
    public void onRefuse(FriendApplyListBean.DataBean.ListBean data, int position) {
        if (!data.isDeal())
            presenter.agreeFriendApply(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), data.getFriendId(), data, position);//同意新的好友申请
    }

    //好友申请:删除
    @Override
    public void onDelete(FriendApplyListBean.DataBean.ListBean data, int position) {
        showActionDialog(data.getId(), data.getNickName(), position);
    }

    /**
     * Each call creates a new dialog and overwrites the field. The id and position are captured by
     * the click lambda, so confirm acts on the row that opened this dialog.
     */
    private void showActionDialog(String id, String name, int position) {
        dialog = new ActionDialog(this, R.layout.dialog_action_common, new int[]{R.id.confirm, R.id.cancel});
        dialog.setOnViewClickListener((dialog, v) -> {
            switch (v.getId()) {
                case R.id.cancel:
                    showProgress();
                    break;
                case R.id.confirm:
                    // The position is stored before the request so onDeleteFriendApply knows which
                    // row to drop.
                    selectedPosition = position;
                    presenter.deleteFriendApply(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), id);//删除新的好友申请
                    showProgress();
                    break;
            }
        });
        dialog.show();
        // The message view is looked up after show(), once the dialog's content view exists.
        TextView title = dialog.findViewById(R.id.context);
        title.setText(getString(R.string.delete_new_friend, name));
    }

    //好友申请:查看详情
    @Override
    public void onAccept(FriendApplyListBean.DataBean.ListBean data, int position) {
        // Opens the friend detail screen with the request's fields. friendRemark is sent empty
        // once the request is dealt with, and otherwise carries the request's remark.
        Intent intent = new Intent(this, FriendInfoActivity.class);
        intent.putExtra("where_from", "NewFriendActivity");
        intent.putExtra("userId", data.getUserId());
        intent.putExtra("friendId", data.getFriendId());
        // nickName and avatarUrl are filled from the request's nickname and avatar.
        intent.putExtra("nickName", data.getNickName());
        intent.putExtra("avatarUrl", data.getAvatarUrl());
        intent.putExtra("gender", data.getGender());
        intent.putExtra("isDeal", data.isDeal());
        intent.putExtra("friendRemark", data.isDeal() ? "" : data.getRemark());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEventMessage message) {

    }
}
