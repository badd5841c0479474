/*
 * Lets the user edit the remark name and description shown for one chat partner. Starting values
 * come from the launching Intent, or for a non-friend from the local store read through
 * ChatDaoUtil. On confirm, a friend's change is sent to the server through BlacklistPresenter, and
 * the callback FriendViewRemoveOrUpdate applies the local updates. A non-friend's change is
 * applied locally at once. The finishing paths update chat rows, member rows and TanApplication's
 * member map, post a ChangeNameEventMessage (type 1) and a ChatFragmentEventMessage (type 3) on
 * EventBus, return the new values as RESULT_OK extras, and finish. initData reads isFriend and
 * chatDao, which are set in initContentView.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.eventBus.ChangeNameEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 设置备注名界面
 */

public class FriendRemarkActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_remarkName)
    EditText etRemarkName;
    @BindView(R.id.iv_remarkNameDelete)
    ImageView ivRemarkNameDelete;
    @BindView(R.id.et_description)
    EditText etDescription;
    /**
     * nickName comes from the Intent and is never changed; it is the fallback text for an empty
     * remark and goes out as the event's friendRemark. remarkName and friendDesc start from the
     * Intent, are replaced by stored values for non-friends, and are overwritten with the trimmed
     * input on confirm. The presenter callback reads these last values.
     */
    private String nickName, friendId, remarkName, friendDesc;
    /**
     * Read from the "type" extra and false when it is absent. It chooses between the server path
     * and the local-only path, and it is written into chat and member updates.
     */
    private boolean isFriend;
    private BlacklistPresenter presenter;
    private ChatDaoUtil chatDao;
    private Intent resultIntent;

   /**
    * All three views reach this method through the binding class, which wraps each listener in a
    * debouncing click listener.
    */
   @OnClick({R.id.tv_back, R.id.iv_remarkNameDelete, R.id.tv_confirm})//修改备注名  //设置备注名 (修改聊天列表备注名)
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();// 退出备注名编辑
                break;
            case R.id.iv_remarkNameDelete:   //清除输入内容
                // Clearing the text also runs onTextChanged, which hides this delete icon again.
                etRemarkName.setText("");
                break;
            case R.id.tv_confirm:
                //修改备注名完成
                remarkName = etRemarkName.getText().toString().trim();
                friendDesc = etDescription.getText().toString().trim();
                // For a friend this branch only starts the server call. Local updates, the result
                // Intent and finish() all wait for showFriendListError, so the screen stays open
                // until the response arrives.
                if (isFriend) {
                    presenter.updateFriend(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId, remarkName, friendDesc);
                }else{
                    //1.更新列表数据
                    chatDao.updateChatRemarkByPartner(UserInfoPrefs.getAlias(), friendId,isFriend,remarkName);
                    //2.形成朋友列表
                    if(StringUtils.isEmpty(chatDao.queryMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId))){
                        //数据库不存在该成员数据
                        //创建MemberBean并缓存
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        // The current time in milliseconds serves as the row's dataId.
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setIsFriend(isFriend);
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setFriendRemark(remarkName);//存储备注
                        memberBeanRealm.setFriendDesc(friendDesc);//存储描述
                        // For a one-to-one chat the partner id is set equal to friendId.
                        memberBeanRealm.setPartnerId(memberBeanRealm.getFriendId());//窗口ID为friendId
                        //写入DB
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                        //加入缓存
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                    } else {
                        //数据库中存在该数据,更新备注名和描述
                        chatDao.updateMemberFriendRemarkByFriendId(UserInfoPrefs.getAlias(),friendId,remarkName);
                        chatDao.updateFriendDesc(UserInfoPrefs.getAlias(),friendId,friendDesc);
                        // If the map already holds this member, that cached object is changed in
                        // place below.
                        MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(friendId);
                        if(memberBeanRealm != null){
                            //集合中存在该成员,更新名字
                            memberBeanRealm.setFriendRemark(remarkName);
                            memberBeanRealm.setFriendDesc(friendDesc);
                        } else {
                            //集合中缓存的MemberBean是null,重新赋值
                            memberBeanRealm = chatDao.queryOneMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId);
                            TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                        }
                    }
                    //3.更新消息列表的显示记录 好友名变更
                    chatDao.updateFriendRemarkByFriendId(UserInfoPrefs.getAlias(), friendId, remarkName);
                    // name carries the new remark and friendRemark carries the unchanged nickName,
                    // so listeners get both the new and the original name for friendId.
                    ChangeNameEventMessage eventMessage = new ChangeNameEventMessage();
                    eventMessage.setType(1);
                    eventMessage.setName(remarkName);
                    eventMessage.setFriendRemark(nickName);
                    eventMessage.setFriendId(friendId);
                    //发送更新备注消息
                    EventBus.getDefault().post(eventMessage);
                    //4.回传单聊界面  实时修改单聊界面title
                    ChatFragmentEventMessage eventMessage2 = new ChatFragmentEventMessage();
                    eventMessage2.setType(3);
                    eventMessage2.setFriendRemark(remarkName);
                    // The window id is formatted from friendId with the window_id_format string,
                    // which lets the chat screen find the matching conversation.
                    eventMessage2.setWindowId(getString(R.string.window_id_format, friendId));
                    EventBus.getDefault().post(eventMessage2);
                    // The caller can read the new values back under the "friendRemark" and
                    // "friendDesc" keys.
                    resultIntent = new Intent();
                    resultIntent.putExtra("friendRemark", remarkName);
                    resultIntent.putExtra("friendDesc", friendDesc);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
        }
    }

    //修改备注名成功 , 本地更新
    private class FriendViewRemoveOrUpdate implements FriendView {
        @Override
        public void showFriendListError(ApiResult result) {
            // Code 0 updates friend data and finishes. Code 500 runs the same local-only steps as
            // the non-friend branch of OnViewClicked. Any other code only shows the message and
            // leaves the screen open with the typed values kept.
            if (result.getCode() == 0) {
                showToast(result.getMsg());
                // When chatDao is null, the store and cache writes are skipped, but the events
                // below are still posted and the screen still finishes.
                if (chatDao != null) {
                    //1.更新列表数据
                    List<ChatBeanRealm> beans = chatDao.queryChatByAliasAndFriendId(UserInfoPrefs.getAlias(), friendId);
                    // Each chat row for this friend is marked as a friend, given the new remark
                    // and written back one by one.
                    for (ChatBeanRealm bean : beans) {
                        bean.setIsFriend(true);
                        bean.setFriendRemark(remarkName);//存储备注
                        chatDao.insertOrUpdateChatAsync(bean);
                    }
                    //2.形成朋友列表
                    chatDao.updateFriendRemarkByFriendId(UserInfoPrefs.getAlias(), friendId, remarkName);
                    //3.更新消息列表
                    List<MessageBeanRealm> msgBeans = chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), friendId);
                    // Stored messages with this partner get the new remark, so the message list
                    // shows the new name.
                    for (MessageBeanRealm messageBean : msgBeans) {
                        messageBean.setFriendRemark(remarkName);
                        chatDao.insertOrUpdateMessage(messageBean);
                    }
                    //创建MemberBean并缓存
                    if(StringUtils.isEmpty(chatDao.queryMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId))){
                        //数据库不存在该成员数据
                        MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                        // Unlike the non-friend path, a row created here sets no isFriend flag.
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setFriendId(friendId);
                        memberBeanRealm.setFriendRemark(remarkName);//存储备注
                        memberBeanRealm.setFriendDesc(friendDesc);
                        memberBeanRealm.setPartnerId(memberBeanRealm.getFriendId());//窗口ID为friendId
                        //写入DB
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                        //加入缓存
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                    } else {
                        //数据库中存在该数据,更新该默认为原名的姓名为备注名
                        chatDao.updateMemberFriendRemarkByFriendId(UserInfoPrefs.getAlias(),friendId,remarkName);
                        chatDao.updateFriendDesc(UserInfoPrefs.getAlias(),friendId,friendDesc);
                        // Only a member already in the map is updated here; if the map has no
                        // entry, nothing is added to it on this path.
                        MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(friendId);
                        if(memberBeanRealm != null){
                            //集合中存在该成员,更新名字
                            memberBeanRealm.setFriendRemark(remarkName);
                            memberBeanRealm.setFriendDesc(friendDesc);
                        }
                    }
                }
                //4.更新聊天详情界面
                ChangeNameEventMessage eventMessage2 = new ChangeNameEventMessage();
                eventMessage2.setType(1);
                eventMessage2.setName(remarkName);
                eventMessage2.setFriendId(friendId);
                eventMessage2.setFriendRemark(nickName);
                EventBus.getDefault().post(eventMessage2);
                //5.回传单聊界面  实时修改单聊界面title
                ChatFragmentEventMessage eventMessage3 = new ChatFragmentEventMessage();
                eventMessage3.setType(3);
                eventMessage3.setFriendRemark(remarkName);
                eventMessage3.setWindowId(getString(R.string.window_id_format, friendId));
                EventBus.getDefault().post(eventMessage3);
                resultIntent = new Intent();
                resultIntent.putExtra("friendRemark", remarkName);
                resultIntent.putExtra("friendDesc", friendDesc);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if (result.getCode() == 500) {
                //流程同非Friend bean更改备注名字
                //1.更新列表数据
                chatDao.updateChatRemarkByPartner(UserInfoPrefs.getAlias(), friendId,isFriend,remarkName);
                //2.形成朋友列表
                if(StringUtils.isEmpty(chatDao.queryMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId))){
                    //数据库不存在该成员数据
                    //创建MemberBean并缓存
                    MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                    memberBeanRealm.setDataId(System.currentTimeMillis());
                    memberBeanRealm.setIsFriend(isFriend);
                    memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                    memberBeanRealm.setFriendId(friendId);
                    memberBeanRealm.setFriendRemark(remarkName);//存储备注
                    memberBeanRealm.setFriendDesc(friendDesc);//存储描述
                    memberBeanRealm.setPartnerId(memberBeanRealm.getFriendId());//窗口ID为friendId
                    //写入DB
                    chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    //加入缓存
                    TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                } else {
                    //数据库中存在该数据,更新备注名和描述
                    chatDao.updateMemberFriendRemarkByFriendId(UserInfoPrefs.getAlias(),friendId,remarkName);
                    chatDao.updateFriendDesc(UserInfoPrefs.getAlias(),friendId,friendDesc);
                    MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(friendId);
                    if(memberBeanRealm != null){
                        //集合中存在该成员,更新名字
                        memberBeanRealm.setFriendRemark(remarkName);
                        memberBeanRealm.setFriendDesc(friendDesc);
                    } else {
                        //集合中缓存的MemberBean是null,重新赋值
                        memberBeanRealm = chatDao.queryOneMemberByFriendAlias(UserInfoPrefs.getAlias(),friendId);
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                    }
                }
                //3.更新消息列表的显示记录 好友名变更
                chatDao.updateFriendRemarkByFriendId(UserInfoPrefs.getAlias(), friendId, remarkName);
                ChangeNameEventMessage eventMessage = new ChangeNameEventMessage();
                eventMessage.setType(1);
                eventMessage.setName(remarkName);
                eventMessage.setFriendRemark(nickName);
                eventMessage.setFriendId(friendId);
                //发送更新备注消息
                EventBus.getDefault().post(eventMessage);
                //4.回传单聊界面  实时修改单聊界面title
                ChatFragmentEventMessage eventMessage2 = new ChatFragmentEventMessage();
                eventMessage2.setType(3);
                eventMessage2.setFriendRemark(remarkName);
                eventMessage2.setWindowId(getString(R.string.window_id_format, friendId));
                EventBus.getDefault().post(eventMessage2);
                resultIntent = new Intent();
                resultIntent.putExtra("friendRemark", remarkName);
                resultIntent.putExtra("friendDesc", friendDesc);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // The activity stays open, so the user can edit and confirm again, which sends a
                // new request.
                showToast(result.getMsg());
            }
        }

        /**
         * The remaining FriendView callbacks are left empty because this view is only paired with
         * the updateFriend request.
         */
        @Override
        public void showDeleteFriend(ApiResult result) {}

        @Override
        public void showAddBlacklist(ApiResult result) {}

        @Override
        public NetworkType getNetworkType() {
            return null;
        }

        @Override
        public void showBlacklist(BlacklistBean bean) {}

        @Override
        public void showFriendApplyList(FriendApplyListBean bean) {}

        @Override
        public void showFriendBook(FriendBookBean bean) {}

        @Override
        public void showFriendInfo(FriendInfoBean bean) {}

        @Override
        public void onError(ResultCode code, String msg) {}

        @Override
        public void showAddFriend(ApiResult result) {}

        @Override
        public void showHandleFriendApply(ApiResult result, FriendApplyListBean.DataBean.ListBean bean, int position) {}

        @Override
        public void showSearchedFriend(FriendInfoBean bean) {}

        @Override
        public void showProgress() {}

        @Override
        public void showFriendProfile(FriendInfoBean bean) {}

        @Override
        public void hideProgress() {}

        @Override
        public void onTokenExpired() {}

        @Override
        public void showRemoveBlacklist(ApiResult result) {}
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_remarkname);
        // The DAO is created here, before initData queries it, and is released in onDestroy.
        chatDao = new ChatDaoUtil();
        // isFriend must be known before initData, which reads stored values only for non-friends.
        isFriend = getIntent().getBooleanExtra("type", false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.remark_title));
    }

    @Override
    protected void initData() {
        nickName = getIntent().getStringExtra("nickName");
        friendId = getIntent().getStringExtra("friendId");
        // For a friend, the Intent's current remark and description are the starting values.
        remarkName = getIntent().getStringExtra("friendRemark");//当前备注名
        friendDesc = getIntent().getStringExtra("friendDesc");//当前描述
        etRemarkName.addTextChangedListener(this);
        if(!isFriend){
            //如果不是朋友
            remarkName = chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(),friendId);
            friendDesc = chatDao.queryMemberDescByFriendId(UserInfoPrefs.getAlias(),friendId);
        }
        // With an empty remark and nickName "Ann", the field shows "Ann", so confirming without
        // edits saves "Ann" as the remark.
        etRemarkName.setText(StringUtils.isEmpty(remarkName) ? nickName : remarkName);
        etDescription.setText(friendDesc);

    }

    @Override
    protected void initPresenter() {
        // The presenter reports back only through this FriendViewRemoveOrUpdate instance, which
        // reads and writes this activity's fields.
        presenter = new BlacklistPresenter(new FriendViewRemoveOrUpdate());
    }

    @Override
    protected void onDestroy() {
        // The unregister call pairs with the registration in initContentView. EventBus requires at least
        // one @Subscribe method for that registration, which is why the empty onEvent exists.
        EventBus.getDefault().unregister(this);
        // chatDao is checked for null in case onDestroy runs before initContentView created it.
        if (chatDao != null)
            chatDao.destroyUtil();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed before the check, so "   " hides the delete icon and " a" shows it.
        if(StringUtils.isEmpty(s.toString().trim())) {
            ivRemarkNameDelete.setVisibility(View.GONE);
        } else {
            ivRemarkNameDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Runs on the main thread and also receives the ChangeNameEventMessage this activity posts
     * itself; the body does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeNameEventMessage event) {
    }

}
