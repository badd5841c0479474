/*
 * Screen where the user writes a verification message and sends a friend request through
 * BlacklistPresenter, using the target's details passed in the intent. The send button is enabled
 * only while there is non-blank text. It is also disabled during a request and enabled again when
 * the request finishes. On success, if no member record for this pair exists locally, a chat
 * record is stored and passed to ChatSender. Then every activity in ActivityStack.chatActivities
 * is finished. The activity joins both the chat and settings lists when created and leaves them
 * when destroyed.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.util.ChatSender;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 添加备注
 */
public class AddFriendRemarkActivity extends TempActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_remind)
    EditText etRemind;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * These five fields are copied from intent extras in initContentView. Any extra that is
     * missing leaves its field null.
     */
    private String friendId;
    private String groupId;
    private String avatarUrl;
    private String nickName;
    private String friendRemark;
    /**
     * Created in initPresenter. The send click depends on it existing.
     */
    private BlacklistPresenter presenter;
    private ChatDaoUtil chatDao;
    @OnClick({R.id.go_back, R.id.btn_send})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            //返回键
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_send:
                // The button is disabled before the request goes out, so it cannot send duplicates
                // until onRequestFinished enables it again.
                btnSend.setEnabled(false);
                // Sends the trimmed message text along with the stored alias and token, friendId
                // and groupId.
                presenter.sendFriendRequest(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),
                        friendId,groupId,etRemind.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
       // chatDao is created in initContentView; the null check covers an activity that is destroyed
       // before that point.
       if(chatDao!=null){
           chatDao.destroyUtil();
       }
        // Leaves both shared lists, since initContentView adds the activity to each of them.
        if (ActivityStack.chatActivities != null)
            ActivityStack.chatActivities.remove(this);
        if (ActivityStack.settingsActivities != null)
            ActivityStack.settingsActivities.remove(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read rather than s, and the text is trimmed, so content that is only spaces
        // keeps the button disabled.
        boolean hasText = StringUtils.isNotEmpty(etRemind.getText().toString().trim());
        btnSend.setEnabled(hasText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initListeners() {
        // The listener is added before setText, so the pre-filled text passes through
        // onTextChanged and enables the button at once.
        etRemind.addTextChangedListener(this);
        etRemind.setText(getString(R.string.i_am, UserInfoPrefs.getNickName()));
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getResources().getString(R.string.add_friend_remark));
    }

    @Override
    protected void initPresenter() {
        // Of all these callbacks, only onRequestFinished and showFriendRequestError do anything.
        // The rest are empty.
        FriendView view = new FriendView() {

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showFriendActionError(ApiResult apiResult) {

            }

            @Override
            public void showFriendRemoveError(ApiResult apiResult) {

            }

            @Override
            public void showFriendBookList(FriendBookBean friendBookBean) {

            }

            @Override
            public void showErrorView(ResultCode resultCode, String message) {

            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void showFriendInfo(FriendInfoBean friendInfoBean) {

            }

            @Override
            public void showFriendListError(ApiResult apiResult) {

            }

            @Override
            public void onRequestFinished() {
                // Enables the button whatever the current text is, even if the field was cleared
                // during the request.
                btnSend.setEnabled(true);
            }

            @Override
            public void showFriendApplies(FriendApplyListBean friendApplyListBean) {

            }

            @Override
            public void showApplyAction(ApiResult target, FriendApplyListBean.DataBean.ListBean listBean, int action) {

            }

            @Override
            public void showFriendSaved(FriendInfoBean friendInfoBean) {

            }

            @Override
            public void showFriendUpdate(FriendInfoBean friendInfoBean) {

            }

            @Override
            public void showBlacklist(BlacklistBean blacklist) {

            }

            @Override
            public void showBlacklistError(ApiResult error) {

            }

            @Override
            public void showFriendRequestError(ApiResult result) {
                //加友申请成功
                if (result.getCode() == 0) {
                    // A result code of 0 counts as success. The local message is written only when
                    // the DAO finds no member rows for this account and friendId, which avoids a
                    // duplicate for an existing conversation.
                    List<MemberBeanRealm> chatBeanRealm = chatDao.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendId);
                    if (StringUtils.isEmpty(chatBeanRealm)) {
                        //促发一条消息给对方
                        String newMessageId = StringUtils.concat(System.currentTimeMillis(), UserInfoPrefs.getAlias());
                        ChatBeanRealm bean = new ChatBeanRealm();
                        // The local record id comes from the application, separately from
                        // messageId.
                        bean.setId(TanApplication.getInstance().generateId());
                        bean.setMessageId(newMessageId);
                        bean.setCode(10);
                        bean.setData(getString(R.string.add_friend_message, nickName));
                        bean.setFrom(UserInfoPrefs.getAlias());
                        bean.setAvatarUrl(avatarUrl);
                        bean.setUserName(nickName);
                        bean.setFriendRemark(friendRemark);
                        bean.setTo(friendId);
                        // The window id is built by formatting the group_id string resource with
                        // friendId, tying this record to the one-to-one conversation with that
                        // friend.
                        bean.setWindowId(getString(R.string.group_id, friendId));
                        bean.setCreateTime(DateUtils.currentTimeString());
                        bean.setIsRead(true);
                        bean.setIsLast(true);
                        bean.setAccountId(UserInfoPrefs.getAlias());
                        bean.setPartnerId(friendId);
                        bean.setAccountAvatar(UserInfoPrefs.getAvatar());
                        bean.setAccountName(UserInfoPrefs.getNickName());
                        // The record starts as not sent and not sending.
                        bean.setIsSendSuccess(false);
                        bean.setIsSending(false);
                        bean.setSoundSeconds("");
                        bean.setIsListen(true);
                        // The insert runs asynchronously, and ChatSender.send is called right away
                        // without waiting for it to finish.
                        chatDao.insertOrUpdateChatAsync(bean);
                        ChatSender.send(bean, "");
                    }
                    // Shown on success whether or not a new message was written.
                    showToast(getString(R.string.request_send_successfully));
                    // This closes every tracked chat screen, including this one, which is also in
                    // the list from initContentView; null entries are skipped.
                    List<Activity> chatActivities = ActivityStack.chatActivities;
                    if (chatActivities != null) {
                        for (Activity activity : chatActivities) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                } else {
                    // On failure the server's message is shown and the screen stays open.
                    showToast(result.getMsg());
                }

            }
        };
        presenter = new BlacklistPresenter(view);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_friend_remark);
        // The DAO is created before any request can run, because showFriendRequestError uses it.
        // It is released in onDestroy.
        chatDao=new ChatDaoUtil();

        friendId = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("group_id");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
        friendRemark = getIntent().getStringExtra("friendRemark");
        // Here too the adds run whether or not a list was just created. The activity lands in both
        // lists on every creation.
        if (ActivityStack.chatActivities == null)
            ActivityStack.chatActivities = new LinkedList<>();
            ActivityStack.chatActivities.add(this);
        if (ActivityStack.settingsActivities == null)
            ActivityStack.settingsActivities = new LinkedList<>();
            ActivityStack.settingsActivities.add(this);
    }
}
