/*
 * Shows another user's profile (avatar, nickname, remark, invite code and a strip of recent moment
 * photos) and lets the user message them, add them, or edit the remark. initData picks one of the
 * presenter's profile requests from the intent extras. The FriendView callbacks built in
 * initPresenter then fill the views, choose whether the send or the add button is shown, and copy
 * the fetched name, avatar and remark into the local chat, message and member stores and into the
 * application's member map. Click handlers open the remark, settings, chat, add-friend and moments
 * screens using the resolved ids. The callbacks use chatDao from initContentView and initData uses
 * the presenter from initPresenter, so both of those must run first.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.util.ChatSender;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.ui.activity.mine.UserMomentsActivity;
import com.norlarix.pinpintan.views.IconButton;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single profile screen driven by two ids. friendId comes from the intent and is later replaced
 * by whichever id the response carries. alternateFriendId is a fallback filled only by
 * showFriendInfo, and every outgoing extra prefers friendId when it is non-empty.
 */
public class FriendInfoActivity extends TempMainActivity {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;

    /**
     * Despite the name, every profile callback writes the nickname into this view. The remark is
     * shown in tvSetRemarkName instead.
     */
    @BindView(R.id.tvRemarkName)
    TextView tvRemarkName;

    @BindView(R.id.tv_setRemarkName)
    TextView tvSetRemarkName;

    @BindView(R.id.tv_inviteCode)
    TextView tvInviteCode;
    /**
     * initData disables this button, and only a successful profile callback for someone other than
     * the current user turns it back on.
     */
    @BindView(R.id.btn_sendMsg)
    IconButton btnSendMsg;

    /**
     * Visible only when the screen was opened from NewFriendActivity with a non-empty friendRemark
     * extra. In that case it shows the text that came with the request; otherwise it is hidden.
     */
    @BindView(R.id.tvRemind)
    TextView tvremind;
    @BindView(R.id.ll_moments)
    LinearLayout llMoments;

    /**
     * Filled by showMoments, and only when the response carries at least one picture; otherwise
     * llMoments is hidden.
     */
    @BindView(R.id.rv_moments)
    TempRefreshRecyclerView rvMoments;

    /**
     * Built in initPresenter around the anonymous FriendView. Every profile request and the
     * friend-apply agreement go through it, so it must exist before initData runs.
     */
    private BlacklistPresenter friendInfoPresenter;

    /**
     * Tag naming the calling screen. The value "NewFriendActivity" also makes the add button
     * accept the pending request directly instead of opening AddFriendRemarkActivity.
     */
    private String whereFrom;
    /**
     * Created in initContentView and released in onDestroy. All local chat, message and member
     * reads and writes on this screen go through this one instance.
     */
    private ChatDaoUtil chatDao;
    private String userId;
    private String friendId;
    /**
     * Set only in showFriendInfo, from the response's userId. It is the id used whenever friendId
     * is empty.
     */
    private String alternateFriendId;
    /**
     * Current remark for the friend. The callbacks refresh it from the response or from local
     * storage, and onActivityResult refreshes it from the remark editor's result.
     */
    private String friendRemark;
    private String friendDesc;
    private String nickName;
    private String avatarUrl;
    private int gender;
    private String groupId;
    /**
     * The error dialog currently shown, if any. dismissTipDialog clears it back to null.
     */
    private ActionDialog tipDialog;
    /**
     * Set to true at the start of each profile callback, whether the response code is success or
     * not.
     */
    private boolean infoFetched;
    /**
     * True once a successful response has shown either the send or the add button for someone
     * other than the current user. It is passed as the "type" extra to the remark and add-friend
     * screens.
     */
    private boolean infoLoaded;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_addFriend)
    IconButton btnAddFriend;

    /**
     * Shared by every click handler and the moments item listener; each case builds a new Intent
     * into it before starting the next screen.
     */
    private Intent intent;


    /**
     * Reads the launch extras and sends exactly one profile request; the response arrives later
     * through one of the FriendView callbacks. The settings icon is shown in the toolbar before
     * anything is fetched.
     */
    @Override
    protected void initData() {
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.settings);

        // Only whereFrom, friendId, nickName, avatarUrl, group_id and the local friendRemark extra
        // affect what follows. The other extras read here are not used later in this method.
        whereFrom = getIntent().getStringExtra("where_from");
        boolean isDeal = getIntent().getBooleanExtra("isDeal", false);
        friendId = getIntent().getStringExtra("friendId");
        getIntent().getStringExtra("userId");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        groupId = getIntent().getStringExtra("group_id");
        int type = getIntent().getIntExtra("key_type", -2);
        String friendReMark = getIntent().getStringExtra("friendRemark");
        // A friendId that StringUtils treats as a phone number is looked up with getUserInfo,
        // whatever the caller. Otherwise the caller tag decides: a new-friend entry with a remark
        // requests stranger info, the contact book or chat requests friend info, and any other
        // caller requests stranger info.
        if (StringUtils.isPhoneNumber(friendId)) {
            friendInfoPresenter.getUserInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
        } else if (!StringUtils.isPhoneNumber(friendId)) {
            // Both conditions are needed for the remind line. For example, arriving from
            // NewFriendActivity without a remark extra falls through to the final else branch,
            // which hides tvremind and still requests stranger info.
            if (StringUtils.isEqual(whereFrom, "NewFriendActivity") && StringUtils.isNotEmpty(friendReMark)) {
                tvremind.setVisibility(View.VISIBLE);
                tvremind.setText(friendReMark);
                friendInfoPresenter.getStrangerInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
            } else if (StringUtils.isEqual(whereFrom, "bookFragment") || StringUtils.isEqual(whereFrom, "chat_activity")) {
                tvremind.setVisibility(View.GONE);
                friendInfoPresenter.getFriendInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
            } else {
                tvremind.setVisibility(View.GONE);
                friendInfoPresenter.getStrangerInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
            }
        }

        // Starts disabled, so the send button stays off until a successful response enables it.
        // Because onRequestFailed does nothing, a failed request leaves it off.
        btnSendMsg.setEnabled(false);
    }

    /**
     * One handler for every clickable view in the toolbar and profile. Each case resolves the
     * friend's id with the friendId-then-alternateFriendId rule before handing it to the next
     * screen.
     */
    @OnClick({R.id.toolbar_back,R.id.iv_right, R.id.ll_setRemark, R.id.btn_sendMsg, R.id.btn_addFriend, R.id.iv_avatar, R.id.rv_moments,R.id.ll_moments})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:

                // Opens a full-size preview of the avatar. isDeal is fixed to false here,
                // regardless of the extra this screen was launched with.
                intent = new Intent(this, SingleImagePreviewActivity.class);
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("isDeal", false);
                intent.putExtra("content", getString(R.string.personal_monents_intros));
                startActivity(intent);
                break;

            case R.id.ll_setRemark:

                // Opens the remark editor for request code 1000. onActivityResult picks up the
                // edited remark and description from its result.
                intent = new Intent(this, FriendRemarkActivity.class);
                intent.putExtra("type", infoLoaded);
                intent.putExtra("nickName", nickName);
                // The id rule used throughout: friendId if non-empty, else alternateFriendId. For
                // example, if a response left friendId empty and showFriendInfo had stored userId
                // "u7" as alternateFriendId, the extra carries "u7".
                intent.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                intent.putExtra("friendRemark", friendRemark);
                intent.putExtra("friendDesc", friendDesc);
                startActivityForResult(intent, 1000);
                break;

            case R.id.iv_right:
                // Opens the per-friend settings for request code 1014. A RESULT_OK from that
                // screen switches this profile to the add-friend state.
                intent = new Intent(this, FriendInfoSettingActivity.class);
                intent.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatarUrl", avatarUrl);
                startActivityForResult(intent, 1014);
                break;
            case R.id.toolbar_back:
                // Mirrors the back-key path in onKeyDown. The caller receives the refreshed name,
                // id, avatar and remark only if a callback found local rows that differed from the
                // response.
                if (remarkChanged) {
                    intent = new Intent();
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                    intent.putExtra("avatarUrl", avatarUrl);
                    intent.putExtra("friendRemark", friendRemark);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.btn_sendMsg:
                // Two guards come before anything opens. Messaging your own alias shows a toast,
                // and when both ids are empty nothing happens at all.
                if (StringUtils.isEqual(friendId, UserInfoPrefs.getAlias()) || StringUtils.isEqual(alternateFriendId, UserInfoPrefs.getAlias())) {
                    showToast("不能给自己发信息");
                } else if (StringUtils.isEmpty(friendId) && StringUtils.isEmpty(alternateFriendId)) {
                } else {
                    // settingsActivities includes this activity, which initContentView adds. This
                    // loop therefore finishes this screen too before ChatActivity opens.
                    for (Activity activity : ActivityStack.settingsActivities) {
                        activity.finish();
                    }
                    // For each message row stored under friendId, marks that partner's
                    // conversation as read: unread count 0 and the read and seen-at flags set. It
                    // then posts a type-1 ChatEventMessage so listeners can refresh. This loop
                    // queries by friendId only, not by the fallback id.
                    for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), friendId)) {
                        chatDao.updateMessageByPartnerIdAndUnreadCount(UserInfoPrefs.getAlias(), messageBean.getPartnerId(), 0);
                        chatDao.updateMessageByPartnerIdAndIsRead(UserInfoPrefs.getAlias(), messageBean.getPartnerId(), true);
                        chatDao.updateMessageByPartnerIdAndIsSeeAt(UserInfoPrefs.getAlias(), messageBean.getPartnerId(), true);
                        chatDao.updateChatIsReadByPartnerId(UserInfoPrefs.getAlias(), messageBean.getPartnerId(), false, true);
                        ChatEventMessage chatEvent = new ChatEventMessage();
                        chatEvent.setType(1);
                        // The window id is formatted from friendId with the partner_id_format
                        // resource, the same key format used for the draft lookup below.
                        chatEvent.setWindowId(getString(R.string.partner_id_format, friendId));
                        EventBus.getDefault().post(chatEvent);
                    }
                    // Looks up any unsent draft for this partner in the application's message map.
                    // When one exists, its text is passed to ChatActivity as the "content" extra.
                    MessageBeanRealm messageBean = TanApplication.getInstance().getMessageMap().get((StringUtils.isEmpty(friendId) ? getString(R.string.partner_id_format, alternateFriendId) :
                            getString(R.string.partner_id_format, friendId)));
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                    // The chat title prefers the remark and falls back to the nickname. For
                    // example, with remark "Bob" and nickname "bob_92" the chat opens titled
                    // "Bob".
                    intent.putExtra("nickName", StringUtils.isEmpty(friendRemark) ? nickName : friendRemark);
                    intent.putExtra("avatarUrl", avatarUrl);
                    if (messageBean != null)
                        intent.putExtra("content", messageBean.getDraftContent());
                    startActivity(intent);
                }
                break;
            case R.id.btn_addFriend:
                // Adding your own alias hides and disables both buttons and shows a toast, so the
                // action cannot be repeated on this screen.
                if (StringUtils.isEqual(friendId, UserInfoPrefs.getAlias())
                        || StringUtils.isEqual(alternateFriendId, UserInfoPrefs.getAlias())) {
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                    showToast("不能加自己为好友");
                } else {
                    if (StringUtils.isEmpty(friendId) && StringUtils.isEmpty(alternateFriendId)) {
                    } else {
                        // From the new-friend list, the add button accepts the incoming request at
                        // once, and the result returns through showApplyAction. From anywhere else
                        // it opens AddFriendRemarkActivity, which receives the group id and
                        // current profile.
                        if (StringUtils.isEqual(whereFrom, "NewFriendActivity")) {
                            friendInfoPresenter.agreeFriendApply(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId, null, 0);
                        } else {
                            intent = new Intent(this, AddFriendRemarkActivity.class);
                            intent.putExtra("type", infoLoaded);
                            intent.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("avatarUrl", avatarUrl);
                            intent.putExtra("friendRemark", friendRemark);
                            intent.putExtra("nickName", nickName);
                            startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.ll_moments:
            case R.id.rv_moments:
                // The moments list and its header open the same screen. The alias passed is
                // friendId only, and the title follows the remark-else-nickname rule.
                intent = new Intent(this, UserMomentsActivity.class);
                intent.putExtra("alias", friendId);
                intent.putExtra("nickName", StringUtils.isEmpty(friendRemark) ? nickName : friendRemark);
                intent.putExtra("avatarUrl", avatarUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Set by the profile callbacks when any local chat or message row held a different name,
     * avatar or remark than the response. It is read only on the two back paths, to decide whether
     * to return RESULT_OK.
     */
    private boolean remarkChanged;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so cancelling either child screen leaves this profile
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A null data Intent clears both the remark and the description rather than
                // keeping the old values. remarkChanged is not set here.
                friendRemark = data != null ? data.getStringExtra("friendRemark") : null;
                friendDesc = data != null ? data.getStringExtra("friendDesc") : null;
                tvSetRemarkName.setText(friendRemark);
                // Writes the new remark to both the chat rows and the member row keyed by
                // friendId, so lists that read from local storage show it.
                chatDao.updateChatFriendRemarkByFrom(UserInfoPrefs.getAlias(), friendId, friendRemark);
                chatDao.updateFriendRemarkByFriendId(UserInfoPrefs.getAlias(), friendId, friendRemark);

            } else if (requestCode == 1014) {

                // A RESULT_OK from settings flips the buttons to the add-friend state without
                // fetching the profile again.
                btnSendMsg.setVisibility(View.GONE);
                btnAddFriend.setVisibility(View.VISIBLE);
                btnSendMsg.setEnabled(false);
                btnAddFriend.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initContentView. chatDao is created there too, hence
        // the null guard before releasing it.
        EventBus.getDefault().unregister(this);

        if (chatDao != null) {
            chatDao.destroyUtil();

        }
        // Removes this instance from both static lists, so loops in other screens that finish
        // everything in those lists no longer reach it.
        if (ActivityStack.chatActivities != null) {
            ActivityStack.chatActivities.remove(this);
        }
        if (ActivityStack.settingsActivities != null) {
            ActivityStack.settingsActivities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches finish(), and it also attaches the refreshed profile as
        // RESULT_OK when remarkChanged is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (remarkChanged) {
                Intent result = new Intent();
                result.putExtra("nickName", nickName);
                result.putExtra("friendId", StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                result.putExtra("avatarUrl", avatarUrl);
                result.putExtra("friendRemark", friendRemark);
                setResult(RESULT_OK, result);
            }

            finish();
            // finish() has already been called, and the default key handling still runs
            // afterwards.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismissing the dialog here also fires the dismiss listener set in showErrorDialog, which
     * finishes the screen. So leaving the screen while an error is shown ends it.
     */
    @Override
    protected void onPause() {
        dismissTipDialog();
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChatFragmentEventMessage event) {
    }


    /**
     * Sets the toolbar title from a string resource.
     */
    @Override
    protected void initTitle() {
        tv_title.setText(getResources().getString(R.string.friend_info));
    }

    /**
     * Nulls the field even when the dialog was no longer showing, so the next showErrorDialog
     * always starts from a fresh instance.
     */
    private void dismissTipDialog() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * Builds the view interface that BlacklistPresenter reports back to. Only the profile,
     * friend-request and apply-action callbacks do work; the rest are empty.
     */
    @Override
    protected void initPresenter() {
        FriendView birdyFriendView = new FriendView() {
            @Override
            public NetworkType getNetworkType() {
                // Returns no network type to the presenter.
                return null;
            }

            // Handles one profile response. It takes friendId from the data's friendId and stores
            // the data's userId both as userId and as the fallback alternateFriendId. It then
            // fills the views, picks the button state and syncs the chat, message and member
            // stores. A non-zero code shows the error dialog and hides both buttons.
            @Override
            public void showFriendInfo(FriendInfoBean friendInfoBean) {
                infoFetched = true;
                if (friendInfoBean.getCode() == 0) {
                    userId = friendInfoBean.getData().getUserId();
                    alternateFriendId = userId;

                    friendId = friendInfoBean.getData().getFriendId();
                    // An empty remark in the response falls back to the remark stored for that
                    // friend in local member data. For example, response remark empty and stored
                    // remark "Bob" gives "Bob"; response remark "Robert" wins over any stored one.
                    friendRemark = StringUtils.isEmpty(friendInfoBean.getData().getFriendRemark()) ? chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), friendInfoBean.getData().getFriendId()) : friendInfoBean.getData().getFriendRemark();
                    friendDesc = friendInfoBean.getData().getFriendDesc();
                    nickName = friendInfoBean.getData().getNickName();
                    avatarUrl = friendInfoBean.getData().getAvatarUrl();
                    gender = friendInfoBean.getData().getGender();

                    // Rounds the avatar with an 8 dp radius converted to pixels. showMoments
                    // passes a raw 8 instead.
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl,
                            ivAvatar);
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    // A missing invite code is formatted as an empty value rather than passed
                    // through as is.
                    tvInviteCode.setText(getString(R.string.invite_code, (StringUtils.isEmpty(friendInfoBean.getData().getInviteCode()) ? "" : friendInfoBean.getData().getInviteCode())));

                    // The moments strip is shown only when the response has a dynamic entry with
                    // at least one picture URL.
                    if (friendInfoBean.getData().getDynamic() == null || friendInfoBean.getData().getDynamic().getPicArr().size() == 0) {
                        llMoments.setVisibility(View.GONE);
                    } else {
                        llMoments.setVisibility(View.VISIBLE);
                        showMoments(friendInfoBean.getData().getDynamic().getPicArr());
                    }

                    // A non-empty friendId in the response means an existing friendship. If that
                    // id is the current user's own alias, both buttons are hidden; otherwise send
                    // is shown. An empty friendId means no friendship yet, so add is shown
                    // instead.
                    if (StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId())) {
                        if (StringUtils.isEqual(friendId, UserInfoPrefs.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            infoLoaded = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        infoLoaded = true;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }
                    //修改好友
                    for (ChatBeanRealm chatBean : chatDao.queryChatByAliasAndFrom(UserInfoPrefs.getAlias(), friendId)) {
                        // Every local chat row from this friend is marked as a friend and saved
                        // again, even when its name, avatar and remark already match.
                        chatBean.setIsFriend(true);
                        // Any one of the three fields differing rewrites all three on the row and
                        // sets remarkChanged, which makes the back press return the new profile.
                        if (!StringUtils.isEqual(nickName, chatBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, chatBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, chatBean.getFriendRemark())) {
                            chatBean.setUserName(nickName);
                            chatBean.setAvatarUrl(avatarUrl);
                            chatBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                        }
                        chatDao.insertOrUpdateChatAsync(chatBean);
                    }

                    for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndFrom(UserInfoPrefs.getAlias(), friendId)) {
                        if (!StringUtils.isEqual(nickName, messageBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, messageBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, messageBean.getFriendRemark())) {
                            messageBean.setUserName(nickName);
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                            // Posts one type-1 ChatFragmentEventMessage for each message row that
                            // changed, so a list with several stale rows receives several events.
                            ChatFragmentEventMessage eventBusMessage = new ChatFragmentEventMessage();
                            eventBusMessage.setType(1);
                            EventBus.getDefault().post(eventBusMessage);
                        }
                    }

                    // Upserts the member record for the resolved id. If none exists, a new one is
                    // built with a millisecond timestamp as dataId and its partner id equal to its
                    // friend id. Each saved record is also put into the application's member map
                    // under that partner id.
                    if (StringUtils.isEmpty(chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), StringUtils.isEmpty(friendId) ? alternateFriendId : friendId))) {
                        MemberBeanRealm friendBean = new MemberBeanRealm();
                        friendBean.setDataId(System.currentTimeMillis());
                        friendBean.setNickName(nickName);
                        friendBean.setAvatarUrl(avatarUrl);
                        friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                        friendBean.setAccountId(UserInfoPrefs.getAlias());
                        friendBean.setFriendId(StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                        friendBean.setFriendRemark(friendRemark);
                        friendBean.setFriendDesc(friendDesc);
                        friendBean.setPartnerId(friendBean.getFriendId());
                        chatDao.insertOrUpdateMemberAsync(friendBean);
                        TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                    } else {
                        for (MemberBeanRealm friendBean : chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), StringUtils.isEmpty(friendId) ? alternateFriendId : friendId)) {
                            friendBean.setNickName(nickName);
                            friendBean.setAvatarUrl(avatarUrl);
                            friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                            // An existing record's remark and description are overwritten only
                            // when the new remark is non-empty, so a response without a remark
                            // does not erase one kept locally.
                            if (StringUtils.isNotEmpty(friendRemark)) {
                                friendBean.setFriendRemark(friendRemark);
                                friendBean.setFriendDesc(friendDesc);
                            }

                            chatDao.insertOrUpdateMemberAsync(friendBean);
                            TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                        }
                    }

                    // The emptiness check skips the loop when there are no message rows for this
                    // partner. The loop itself sets the avatar, nickname, user name and remark on
                    // each row.
                    if (StringUtils.isNotEmpty(chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), friendId))) {
                        for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), friendId)) {
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setNickName(nickName);
                            messageBean.setUserName(nickName);
                            messageBean.setFriendRemark(friendRemark);
                        }
                    }
                } else {
                    // Shows the server message in the error dialog. Closing it finishes the
                    // screen, and both buttons stay hidden meanwhile.
                    showErrorDialog(friendInfoBean.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            // Same flow as showFriendInfo, with these differences. friendId comes from the data's
            // id rather than its friendId, and the fallback id is not touched. The remark starts
            // from the in-memory member map. Chat rows get an isFriend flag that follows the
            // response instead of always true.
            @Override
            public void showFriendUpdate(FriendInfoBean friendInfoBean) {
                infoFetched = true;
                if (friendInfoBean.getCode() == 0) {
                    // The member map is keyed by the data's id. When no entry exists, friendRemark
                    // keeps whatever value it already had.
                    MemberBeanRealm member = TanApplication.getInstance().getMemberMap().get(friendInfoBean.getData().getId());

                    if (member != null)
                        friendRemark = member.getFriendRemark();
                    friendId = friendInfoBean.getData().getId();
                    userId = friendInfoBean.getData().getUserId();
                    // The response remark wins only when non-empty. For example, map remark "Ann"
                    // with an empty response remark gives "Ann", while a response remark "Annie"
                    // gives "Annie".
                    friendRemark = StringUtils.isEmpty(friendInfoBean.getData().getFriendRemark()) ? friendRemark : friendInfoBean.getData().getFriendRemark();
                    friendDesc = friendInfoBean.getData().getFriendDesc();
                    nickName = friendInfoBean.getData().getNickName();
                    avatarUrl = friendInfoBean.getData().getAvatarUrl();
                    gender = friendInfoBean.getData().getGender();

                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl,
                            ivAvatar);
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    // Unlike the other two callbacks, the invite code is passed to the format
                    // string without replacing an empty value.
                    tvInviteCode.setText(getString(R.string.invite_code, friendInfoBean.getData().getInviteCode()));

                    if (friendInfoBean.getData().getDynamic() == null || friendInfoBean.getData().getDynamic().getPicArr().size() == 0) {
                        llMoments.setVisibility(View.GONE);
                    } else {
                        llMoments.setVisibility(View.VISIBLE);
                        showMoments(friendInfoBean.getData().getDynamic().getPicArr());
                    }

                    if (StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId())) {
                        if (StringUtils.isEqual(friendId, UserInfoPrefs.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            infoLoaded = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        infoLoaded = true;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }

                    //修改之前的好友
                    for (ChatBeanRealm chatBean : chatDao.queryChatByAliasAndFrom(UserInfoPrefs.getAlias(), StringUtils.isEmpty(friendId) ? alternateFriendId : friendId)) {
                        // isFriend follows the response here, so a friendship removed on the
                        // server is reflected in the local chat rows.
                        chatBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                        if (!StringUtils.isEqual(nickName, chatBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, chatBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, chatBean.getFriendRemark())) {
                            chatBean.setUserName(nickName);
                            chatBean.setAvatarUrl(avatarUrl);
                            chatBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                        }
                        chatDao.insertOrUpdateChatAsync(chatBean);
                    }

                    for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndFrom(UserInfoPrefs.getAlias(), friendId)) {
                        if (!StringUtils.isEqual(nickName, messageBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, messageBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, messageBean.getFriendRemark())) {
                            messageBean.setUserName(nickName);
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                            ChatFragmentEventMessage eventBusMessage = new ChatFragmentEventMessage();
                            eventBusMessage.setType(1);
                            EventBus.getDefault().post(eventBusMessage);
                        }
                    }

                    // Member upsert keyed by the resolved id, with the same rule that an empty
                    // remark leaves an existing record's remark and description alone.
                    if (StringUtils.isEmpty(chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), StringUtils.isEmpty(friendId) ? alternateFriendId : friendId))) {
                        MemberBeanRealm friendBean = new MemberBeanRealm();
                        friendBean.setDataId(System.currentTimeMillis());
                        friendBean.setNickName(nickName);
                        friendBean.setAvatarUrl(avatarUrl);
                        friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                        friendBean.setAccountId(UserInfoPrefs.getAlias());
                        friendBean.setFriendId(StringUtils.isEmpty(friendId) ? alternateFriendId : friendId);
                        friendBean.setFriendRemark(friendRemark);
                        friendBean.setFriendDesc(friendDesc);
                        friendBean.setPartnerId(friendBean.getFriendId());
                        chatDao.insertOrUpdateMemberAsync(friendBean);
                        TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                    } else {
                        for (MemberBeanRealm friendBean : chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), StringUtils.isEmpty(friendId) ? alternateFriendId : friendId)) {
                            friendBean.setNickName(nickName);
                            friendBean.setAvatarUrl(avatarUrl);
                            friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                            if (StringUtils.isNotEmpty(friendRemark)) {
                                friendBean.setFriendRemark(friendRemark);
                                friendBean.setFriendDesc(friendDesc);
                            }

                            chatDao.insertOrUpdateMemberAsync(friendBean);
                            TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                        }
                    }

                    if (StringUtils.isNotEmpty(chatDao.queryMessageByAliasAndFrom(UserInfoPrefs.getAlias(), friendId))) {
                        for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(),
                                friendId)) {
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setNickName(nickName);
                            messageBean.setUserName(nickName);
                            messageBean.setFriendRemark(friendRemark);
                        }
                    }
                } else {
                    showErrorDialog(friendInfoBean.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            // Result of sending a friend request. Code 0 shows the waiting toast and finishes
            // every activity in chatActivities, this one included; any other code shows the server
            // message.
            @Override
            public void showFriendRequestError(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.send_firend_waiting));
                    // The list may be null if no chat-flow screen has been created yet, and it may
                    // hold null entries, so both are checked.
                    if (ActivityStack.chatActivities != null) {
                        for (Activity activity : ActivityStack.chatActivities) {
                            if (activity != null) activity.finish();
                        }
                    }
                } else {
                    showToast(apiResult.getMsg());
                }
            }

            // Third variant of the profile flow. friendId comes from the data's id, and neither
            // userId nor the fallback id is updated. friendDesc keeps its earlier value. The local
            // remark lookup still uses the data's friendId.
            @Override
            public void showFriendSaved(FriendInfoBean friendInfoBean) {
                infoFetched = true;
                if (friendInfoBean.getCode() == 0) {
                    friendId = friendInfoBean.getData().getId();
                    nickName = friendInfoBean.getData().getNickName();
                    avatarUrl = friendInfoBean.getData().getAvatarUrl();
                    gender = friendInfoBean.getData().getGender();
                    // Empty response remark falls back to the stored member remark, the same rule
                    // as in showFriendInfo.
                    friendRemark = StringUtils.isEmpty(friendInfoBean.getData().getFriendRemark()) ? chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), friendInfoBean.getData().getFriendId()) : friendInfoBean.getData().getFriendRemark();

                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl,
                            ivAvatar);
                    tvRemarkName.setText(nickName);
                    tvNickName.setText(getString(R.string.nick_name, nickName));
                    tvSetRemarkName.setText(friendRemark);
                    tvInviteCode.setText(getString(R.string.invite_code, (StringUtils.isEmpty(friendInfoBean.getData().getInviteCode()) ? "" : friendInfoBean.getData().getInviteCode())));
                    if (friendInfoBean.getData().getDynamic() == null || friendInfoBean.getData().getDynamic().getPicArr().size() == 0) {
                        llMoments.setVisibility(View.GONE);
                    } else {
                        llMoments.setVisibility(View.VISIBLE);
                        showMoments(friendInfoBean.getData().getDynamic().getPicArr());
                    }

                    if (StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId())) {
                        if (StringUtils.isEqual(friendId, UserInfoPrefs.getAlias())) {
                            btnSendMsg.setVisibility(View.GONE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(false);
                            btnAddFriend.setEnabled(false);
                        } else {
                            infoLoaded = true;
                            btnSendMsg.setVisibility(View.VISIBLE);
                            btnAddFriend.setVisibility(View.GONE);
                            btnSendMsg.setEnabled(true);
                        }
                    } else {
                        infoLoaded = true;
                        btnSendMsg.setVisibility(View.GONE);
                        btnAddFriend.setVisibility(View.VISIBLE);
                        btnSendMsg.setEnabled(false);
                        btnAddFriend.setEnabled(true);
                    }

                    //修改好友
                    for (ChatBeanRealm chatBean : chatDao.queryChatByAliasAndFrom(UserInfoPrefs.getAlias(), friendId)) {
                        chatBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                        if (!StringUtils.isEqual(nickName, chatBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, chatBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, chatBean.getFriendRemark())) {
                            chatBean.setUserName(nickName);
                            chatBean.setAvatarUrl(avatarUrl);
                            chatBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                            // In this variant the refresh event is posted when a chat row changes,
                            // and the message-row loop below posts none.
                            ChatFragmentEventMessage eventBusMessage = new ChatFragmentEventMessage();
                            eventBusMessage.setType(1);
                            EventBus.getDefault().post(eventBusMessage);
                        }
                        chatDao.insertOrUpdateChatAsync(chatBean);
                    }

                    for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndFrom(UserInfoPrefs.getAlias(), friendId)) {
                        if (!StringUtils.isEqual(nickName, messageBean.getUserName()) ||
                                !StringUtils.isEqual(avatarUrl, messageBean.getAvatarUrl()) ||
                                !StringUtils.isEqual(friendRemark, messageBean.getFriendRemark())) {
                            messageBean.setUserName(nickName);
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setFriendRemark(friendRemark);
                            remarkChanged = true;
                        }
                    }

                    // Member lookup and creation here use friendId directly, with no fallback to
                    // alternateFriendId.
                    if (StringUtils.isEmpty(chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendId))) {
                        MemberBeanRealm friendBean = new MemberBeanRealm();
                        friendBean.setDataId(System.currentTimeMillis());
                        friendBean.setNickName(nickName);
                        friendBean.setAvatarUrl(avatarUrl);
                        friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                        friendBean.setAccountId(UserInfoPrefs.getAlias());
                        friendBean.setFriendId(friendId);
                        friendBean.setFriendRemark(friendRemark);
                        friendBean.setFriendDesc(friendDesc);
                        friendBean.setPartnerId(friendBean.getFriendId());
                        chatDao.insertOrUpdateMemberAsync(friendBean);
                        TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                    } else {
                        for (MemberBeanRealm friendBean : chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendId)) {
                            friendBean.setNickName(nickName);
                            friendBean.setAvatarUrl(avatarUrl);
                            friendBean.setIsFriend(StringUtils.isNotEmpty(friendInfoBean.getData().getFriendId()));
                            if (StringUtils.isNotEmpty(friendRemark)) {
                                friendBean.setFriendRemark(friendRemark);
                                friendBean.setFriendDesc(friendDesc);
                            }

                            chatDao.insertOrUpdateMemberAsync(friendBean);
                            TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                        }
                    }

                    if (StringUtils.isNotEmpty(chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), friendId))) {
                        for (MessageBeanRealm messageBean : chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(),
                                friendId)) {
                            messageBean.setAvatarUrl(avatarUrl);
                            messageBean.setNickName(nickName);
                            messageBean.setUserName(nickName);
                            messageBean.setFriendRemark(friendRemark);
                        }
                    }
                } else {
                    showErrorDialog(friendInfoBean.getMsg());
                    btnSendMsg.setVisibility(View.GONE);
                    btnAddFriend.setVisibility(View.GONE);
                    btnSendMsg.setEnabled(false);
                    btnAddFriend.setEnabled(false);
                }
            }

            // Friend removal, list and contact-book results are not used by this screen.
            @Override
            public void showFriendRemoveError(ApiResult apiResult) {

            }

            @Override
            public void showFriendListError(ApiResult result) {

            }

            @Override
            public void showFriendBookList(FriendBookBean friendBookBean) {

            }

            // Failures are ignored, so the buttons keep the state initData set: send disabled.
            @Override
            public void onRequestFailed(ResultCode code, String msg) {

            }

            // No progress indicator is shown for these requests.
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void showFriendApplies(FriendApplyListBean friendApplyListBean) {

            }

            // Result of accepting a pending request from the new-friend list. On success it
            // records a local notice in the chat, sends it, marks pending rows read, upserts the
            // member as a friend, then closes every chat-flow screen. A non-zero code only shows
            // the server message.
            @Override
            public void showApplyAction(ApiResult apiResult, FriendApplyListBean.DataBean.ListBean listBean, int position) {
                if (apiResult.getCode() == 0) {
                    // The message id combines the current time in milliseconds with the user's
                    // alias via StringUtils.concat. The row id comes from the application's
                    // generateId.
                    String window_id = StringUtils.concat(System.currentTimeMillis(), UserInfoPrefs.getAlias());
                    ChatBeanRealm chatBean = new ChatBeanRealm();
                    chatBean.setId(TanApplication.getInstance().generateId());
                    chatBean.setMessageId(window_id);
                    // The notice is stored with code 10 and the friend_makeup_success text
                    // formatted with the nickname. It is marked unread with one unread message and
                    // flagged as the last entry of the conversation.
                    chatBean.setCode(10);
                    chatBean.setData(getString(R.string.friend_makeup_success, nickName));
                    chatBean.setFrom(UserInfoPrefs.getAlias());
                    chatBean.setAvatarUrl(avatarUrl);
                    chatBean.setUserName(nickName);
                    chatBean.setFriendRemark(friendRemark);
                    chatBean.setTo(friendId);
                    chatBean.setWindowId(getString(R.string.partner_id_format, friendId));
                    chatBean.setCreateTime(DateUtils.currentTimeString());
                    chatBean.setIsRead(false);
                    chatBean.setIsLast(true);
                    chatBean.setAccountId(UserInfoPrefs.getAlias());
                    chatBean.setPartnerId(friendId);
                    chatBean.setAccountAvatar(UserInfoPrefs.getAvatar());
                    chatBean.setAccountName(UserInfoPrefs.getNickName());
                    chatBean.setIsSendSuccess(false);
                    chatBean.setIsSending(false);
                    chatBean.setSoundSeconds("");
                    chatBean.setIsListen(true);
                    chatBean.setUnreadCount(1);
                    chatDao.insertOrUpdateChatAsync(chatBean);
                    ChatSender.send(chatBean, "");
                    // Marks as read this partner's chat rows that have code 11.
                    chatDao.updateChatIsReadByPartnerIdAndCode(UserInfoPrefs.getAlias(),
                            friendId, 11, true);

                    // Creates or refreshes the member record with isFriend forced to true. An
                    // existing remark is kept when the current one is empty.
                    if (StringUtils.isEmpty(chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendId))) {
                        MemberBeanRealm friendBean = new MemberBeanRealm();
                        friendBean.setDataId(System.currentTimeMillis());
                        friendBean.setNickName(nickName);
                        friendBean.setAvatarUrl(avatarUrl);
                        friendBean.setIsFriend(true);
                        friendBean.setAccountId(UserInfoPrefs.getAlias());
                        friendBean.setFriendId(friendId);
                        friendBean.setFriendRemark(friendRemark);
                        friendBean.setFriendDesc(friendDesc);
                        friendBean.setPartnerId(listBean.getFriendId());
                        chatDao.insertOrUpdateMemberAsync(friendBean);
                        TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                    } else {
                        for (MemberBeanRealm friendBean : chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendId)) {
                            friendBean.setNickName(nickName);
                            friendBean.setAvatarUrl(avatarUrl);
                            friendBean.setIsFriend(true);
                            if (StringUtils.isNotEmpty(friendRemark)) {
                                friendBean.setFriendRemark(friendRemark);
                                friendBean.setFriendDesc(friendDesc);
                            }
                            chatDao.insertOrUpdateMemberAsync(friendBean);
                            TanApplication.getInstance().getMemberMap().put(friendBean.getPartnerId(), friendBean);
                        }
                    }

                    // After success, every chat-flow activity is closed, including this screen,
                    // which initContentView registered in chatActivities.
                    showToast(getString(R.string.add_friend_success));

                    if (ActivityStack.chatActivities != null) {
                        for (Activity activity : ActivityStack.chatActivities) {
                            if (activity != null) activity.finish();
                        }
                    }
                } else {
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void showBlacklist(BlacklistBean blacklistsBean) {

            }

            @Override
            public void showBlacklistError(ApiResult apiResult) {

            }

            @Override
            public void showFriendActionError(ApiResult apiResult) {

            }
        };
        // The presenter keeps this view for every callback above; initData depends on it being
        // assigned here.
        friendInfoPresenter = new BlacklistPresenter(birdyFriendView);
    }

    /**
     * Any way the dialog closes finishes the screen: the OK button calls finish(), and so does the
     * dismiss listener.
     */
    private void showErrorDialog(String str) {
        tipDialog = new ActionDialog(this, R.layout.dialog_tip,
                new int[]{R.id.btn_ok});
        tipDialog.setOnViewClickListener((dialog, view) -> {

            if (view.getId() == R.id.btn_ok) {
                finish();
            }
        });
        tipDialog.setOnDismissListener(dialog -> {
            finish();
        });
        tipDialog.show();
        // Touches outside the dialog are disabled, so it closes only through its button or an
        // explicit dismiss.
        tipDialog.setCanceledOnTouchOutside(false);
        // The content view is looked up after show(), once the dialog's layout has been created.
        TextView err_msg = tipDialog.findViewById(R.id.tv_dialog_content);
        err_msg.setText(str);
    }

    /**
     * Builds a new one-row horizontal adapter over the picture URLs each time a profile response
     * has pictures. Any previous adapter is replaced.
     */
    private void showMoments(List<String> list) {
        rvMoments.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        BaseRecyclerAdapter<String> baseRecyclerAdapter = new BaseRecyclerAdapter<String>(this,
                R.layout.item_friend_moments, list) {
            @Override
            public void convert(RecyclerViewHolder holder, String item) {
                // Each picture loads with a corner radius of a raw 8, not converted from dp as the
                // avatar's is.
                ImageLoader.loadRoundImage(8, item,
                        holder.getView(R.id.iv_moment));
            }
        };

        baseRecyclerAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(ViewGroup group, View view, String item, int position) {
                // Tapping any picture opens the friend's full moments list, not the tapped item.
                intent = new Intent(FriendInfoActivity.this, UserMomentsActivity.class);
                intent.putExtra("alias", friendId);
                intent.putExtra("nickName", StringUtils.isEmpty(friendRemark) ? nickName : friendRemark);
                intent.putExtra("avatarUrl", avatarUrl);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup group, View view, String item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rvMoments.setAdapter(baseRecyclerAdapter);
    }


    /**
     * Runs before the data callbacks need its state. It registers for events (undone in
     * onDestroy), sets the layout, creates chatDao and adds this screen to both static
     * ActivityStack lists.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_friend_info);
        chatDao = new ChatDaoUtil();
        // The static lists are created lazily on first use and shared by every screen that adds
        // itself. The send and apply-success paths finish everything in them.
        if (ActivityStack.chatActivities == null) {
            ActivityStack.chatActivities = new LinkedList<>();
        }
        ActivityStack.chatActivities.add(this);

        if (ActivityStack.settingsActivities == null) {
            ActivityStack.settingsActivities = new LinkedList<>();
        }
        ActivityStack.settingsActivities.add(this);

    }


}
