/*
 * Shows one friend's chat settings and applies each change in three places: the local store
 * through chatDao, the member and message maps cached in TanApplication, and the chat list through
 * EventBus. initContentView reads the friend id, window id, names and avatar from the intent and
 * creates chatDao. initData then seeds the switches and the remark from the stored member record,
 * so it needs those values first. Pinning is written locally at once. The no-bother toggle is sent
 * through GroupPresenter and is only committed when its callback reports code 0. When the screen
 * is left by the back arrow or the back key, resultCode is returned with is_refresh set to true.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.ChatListCallback;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.eventBus.ChangeNameEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendChatSettingActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sw_no_bother)
    Switch swNoBother;
    @BindView(R.id.sw_topping)
    Switch swTopping;
    @BindView(R.id.tv_set_remark_name)
    TextView tvSetRemarkName;

    /**
     * Reused for each outgoing Intent and for the returned result; nothing depends on its previous
     * value.
     */
    private Intent resultIntent;
    private String nickName;
    /**
     * Comes from the friendId extra. It keys the member map, the local queries and the server
     * request, and an empty value stops history clearing.
     */
    private String friendId;
    private String friendRemark;
    /**
     * Comes from the window_id extra and keys the message row and cached message in the no-bother
     * path. Pinning builds its key from the window_id string resource instead.
     */
    private String windowId;
    private String avatarUrl;
    /**
     * Starts at 0, which equals Activity.RESULT_CANCELED, and becomes -1 (RESULT_OK) only after a
     * successful history clear.
     */
    private int resultCode; //返回给上一页的结果码
    /**
     * The last confirmed no-bother state. It is flipped only when the callback reports code 0, so
     * the error branch can reset the switch from it.
     */
    private boolean noBother;
    /**
     * 1 means pinned and 0 means not pinned; it is seeded from the local member record in
     * initData.
     */
    private int toppingState;
    /**
     * Created in initPresenter with the callback that commits or rolls back the no-bother toggle.
     */
    private GroupPresenter disturbRequest;

    /**
     * Created in initContentView and released in onDestroy; every local read and write on this
     * screen goes through it.
     */
    private ChatDaoUtil chatDao;

    /**
     * Non-null only while the clear-history sheet is open; dismissMenuDialog resets it to null.
     */
    private ActionDialog menuDialog;


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ChangeNameEventMessage event) {
    }

    //显示弹窗
    private void showClearChatDialog() {
        // Builds a new action sheet on each call; the two ids passed here are the ones the
        // listener below handles.
        menuDialog = new ActionDialog(this, R.layout.menu_action_sheet_container, new int[]{
                R.id.action_sheet_cancel, R.id.action_clear_msg_chat});
        menuDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.action_clear_msg_chat: //清空聊天记录
                    try{
                        // Deletes this friend's chat rows for the signed-in alias. resultCode
                        // becomes -1 only if this call does not throw, so the caller then receives
                        // RESULT_OK.
                        chatDao.deleteChatByAliasAndFriendId(UserInfoPrefs.getAlias(),friendId);
                        showToast(getResources().getString(R.string.txt_clear_chat_records_success));
                        resultCode = -1;
                    }catch (Exception e){
                        showToast(getResources().getString(R.string.txt_clear_chat_records_fail));
                    }
                    // Runs whether or not the first delete succeeded.
                    chatDao.deleteGroupMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(),friendId);
                    // The type 1 event is posted in both outcomes, so the chat list can reload
                    // after either delete.
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                    dismissMenuDialog();
                    break;
                case R.id.action_sheet_cancel:
                    dismissMenuDialog();
                    break;
            }
        });
        menuDialog.show();
        TextView tv_delete_friend = menuDialog.findViewById(R.id.tv_dialog_tip);
        tv_delete_friend.setText(getResources().getString(R.string.txt_clear_chat_records));
    }


    /**
     * Checks for null and then sets the field to null. The listener, onPause and onDestroy can all
     * call it in turn, and only the first call has any effect.
     */
    private void dismissMenuDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
            menuDialog = null;
        }
    }


    /**
     * A single handler for every clickable view on this screen;
     * FriendChatSettingActivity_ViewBinding routes all seven views here.
     */
    @OnClick({R.id.iv_top_back, R.id.ll_set_remark_name, R.id.tv_report, R.id.tv_search_history,
            R.id.sw_no_bother, R.id.tv_clear_chat_history,R.id.sw_topping})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                // Produces the same result as the back key in onKeyDown: resultCode plus
                // is_refresh=true.
                resultIntent = new Intent();
                resultIntent.putExtra("is_refresh", true);
                setResult(resultCode, resultIntent);
                finish();
                break;
            case R.id.tv_report:
                resultIntent = new Intent(this, ComplainListActivity.class);
                resultIntent.putExtra("friendId", friendId);
                startActivity(resultIntent);
                break;
            case R.id.tv_search_history:
                resultIntent = new Intent(this, SearchGroupChatActivity.class);
                // The search screen receives the friend id under group_id, and is_group=false.
                resultIntent.putExtra("group_id", friendId);
                resultIntent.putExtra("is_group", false);
                startActivity(resultIntent);
                break;
            case R.id.sw_no_bother:
                // The switch stays disabled until the request callback turns it back on. Both
                // branches of onError do that.
                swNoBother.setClickable(false);
                swNoBother.setEnabled(false);
                // Only the friend id is sent, not the switch's new position; the callback flips
                // noBother itself when it sees code 0.
                disturbRequest.loadGroupDetail(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(), friendId,"");
                break;
            case R.id.sw_topping:
                swTopping.setClickable(false);
                swTopping.setEnabled(false);
                // Flipped before any write, e.g. 1 becomes 0 when unpinning, and every store below
                // receives this new value.
                toppingState = toppingState == 1 ? 0: 1;
                try {
                    chatDao.updateIsTopping(UserInfoPrefs.getAlias(),friendId,toppingState);

                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(friendId);
                    // A cached member is changed in place. Otherwise a full record is built from
                    // the intent data, cached, and saved asynchronously.
                    if (memberBeanRealm != null) {
                        memberBeanRealm.setIsTopping(toppingState);
                    } else {
                        memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setIsTopping(toppingState);
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setIsFriend(true);
                        memberBeanRealm.setPartnerId(friendId);
                        memberBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        //存放会员信息到本地
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    }
                    // Also writes the new pin flag to the rows matched by partner id.
                    chatDao.updateIsToppingByPartnerId(UserInfoPrefs.getAlias(),friendId,toppingState);
                    // The cache key is the window_id string resource formatted with friendId, not
                    // the windowId extra.
                    MessageBeanRealm messageBeanRealm = TanApplication.getInstance().getMessageMap().get(getString(R.string.window_id, friendId));
                    if(messageBeanRealm != null){
                        messageBeanRealm.setIsTopping(toppingState);
                    }

                    // Keeps the app-wide pin count in step. Unpinning at a count of 0 gives
                    // max(-1, 0) = 0, so the count never goes below zero.
                    if(toppingState == 1){
                        TanApplication.getInstance().setToppingCount(TanApplication.getInstance().getToppingCount() + 1);
                    }else{
                        TanApplication.getInstance().setToppingCount(Math.max(TanApplication.getInstance().getToppingCount() - 1,0));
                    }
                    showToast(getString(R.string.txt_deal_ok));
                    // The ChatEventMessage is posted only if every write above completed without
                    // an exception.
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    EventBus.getDefault().post(chatEventMessage);
                }catch (Exception e){
                    showToast(getString(R.string.txt_deal_fail));
                }
                // Nothing here waits on the network, so the switch is re-enabled within the same
                // click after either success or failure.
                swTopping.setClickable(true);
                swTopping.setEnabled(true);
                break;
            case R.id.ll_set_remark_name:
                // onActivityResult matches request code 1000 to read the new remark back.
                resultIntent = new Intent(this, FriendRemarkActivity.class);
                resultIntent.putExtra("nickName", nickName);
                resultIntent.putExtra("friendId", friendId);
                resultIntent.putExtra("friendRemark", friendRemark);
                startActivityForResult(resultIntent, 1000);
                break;
            case R.id.tv_clear_chat_history:
                // Without a friend id nothing can be deleted, so a re-login prompt is shown and no
                // dialog opens.
                if (StringUtils.isEmpty(friendId)) {
                    showToast(getString(R.string.txt_re_login_please));
                    return;
                }else{
                    showClearChatDialog();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here resultCode is the child screen's result, and it shadows the field of the same name.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A missing data Intent gives null, which is still shown and written to both the
                // chat rows and the friend record.
                friendRemark = data != null ? data.getStringExtra("friendRemark") : null;
                tvSetRemarkName.setText(friendRemark);
                chatDao.updateChatFriendRemarkByFrom(UserInfoPrefs.getAlias(),friendId,friendRemark);
                //更新好友的备注信息
                chatDao.updateFriendRemarkByFriendId(UserInfoPrefs.getAlias(),friendId,friendRemark);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
        if(chatDao != null){
            chatDao.destroyUtil();
        }
        super.onDestroy();
        dismissMenuDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same result as the back arrow, and super.onKeyDown is not
        // called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultIntent = new Intent();
            resultIntent.putExtra("is_refresh", true);
            setResult(resultCode, resultIntent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sheet closes whenever the screen leaves the foreground, and because the field is
        // nulled it does not come back on return.
        dismissMenuDialog();
    }

    @Override
    protected void initData() {
       // Each matching record overwrites the fields, so the last record wins. With no match,
       // noBother stays false, toppingState stays 0, the switches keep their layout state, and the
       // remark from the intent is kept.
       for (MemberBeanRealm bean : chatDao.queryMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId)){
           noBother = bean.getDisturb();
           swNoBother.setChecked(noBother);
           swNoBother.setClickable(true);
           swNoBother.setEnabled(true);

           toppingState = bean.getIsTopping();
           swTopping.setChecked(toppingState == 1);

           friendRemark = bean.getFriendRemark();
       }
        // An empty remark leaves the label's layout text unchanged.
        if(StringUtils.isNotEmpty(friendRemark)){
            tvSetRemarkName.setText(friendRemark);
        }
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.txt_friend_message_manager));
    }

    @Override
    protected void initPresenter() {
        // Only onError contains logic; getNetworkType returns null and the other methods are
        // empty.
        ChatListCallback chatListCallback = new ChatListCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ApiResult apiResult) {
                // Success is reported through onError with code 0; any other code shows the server
                // message and restores the switch to its previous state.
                if (apiResult.getCode() == 0) {
                    // Flipping here makes noBother match the switch the user just toggled, e.g.
                    // false becomes true when muting.
                    noBother = !noBother;
                    swNoBother.setChecked(noBother);
                    swNoBother.setClickable(true);
                    swNoBother.setEnabled(true);
                    showToast(getString(R.string.txt_deal_ok));
                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(friendId);
                    if(memberBeanRealm == null){
                        memberBeanRealm = new MemberBeanRealm();
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setFriendRemark(friendRemark);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        memberBeanRealm.setDisturb(noBother);
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setIsFriend(true);
                        memberBeanRealm.setPartnerId(friendId);
                        memberBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        //存放会员信息到本地
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    }else{
                        // This is the same cached object found non-null above; requireNonNull
                        // throws if it has been removed from the map since then.
                        Objects.requireNonNull(TanApplication.getInstance().getMemberMap().get(friendId)).setDisturb(noBother);
                    }

                    chatDao.updateFriendDisturb(UserInfoPrefs.getAlias(),friendId, noBother);

                    // Updates the message row and the cached message keyed by the windowId extra.
                    chatDao.updateMessageByMessageIdAndIsDisturb(UserInfoPrefs.getAlias(),windowId, noBother);
                    MessageBeanRealm messageRealm = TanApplication.getInstance().getMessageMap().get(windowId);
                    if (messageRealm != null) {
                        messageRealm.setDisturb(noBother);
                    }
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    EventBus.getDefault().post(chatEventMessage);
                } else {
                    swNoBother.setChecked(noBother);
                    swNoBother.setClickable(true);
                    swNoBother.setEnabled(true);
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onGroupListLoaded(GroupListBean groupListBean) {
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean friendBookBean) {
            }

            @Override
            public void onRequestFailed(ResultCode resultCode, String msg) {

            }
        };

        // Clicks on the no-bother switch call this presenter, so it must exist before the first
        // click.
        disturbRequest = new GroupPresenter(chatListCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; registering works because onEvent supplies
        // a @Subscribe method.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_friend_chat_set);
        // Must exist before initData queries it and before any click handler runs.
        chatDao = new ChatDaoUtil();
        // Any of these five extras may be absent and left null; an empty friendId blocks history
        // clearing.
        friendId = getIntent().getStringExtra("friendId");
        windowId = getIntent().getStringExtra("window_id");
        nickName = getIntent().getStringExtra("nickName");
        friendRemark = getIntent().getStringExtra("friendRemark");
        avatarUrl = getIntent().getStringExtra("avatarUrl");

    }

}
