/*
 * Shows the settings for one chat partner: whether they are a friend, which shows a delete button,
 * and whether they are blacklisted, which sets a switch. initContentView reads the partner from
 * the intent, initPresenter builds the callback view and presenter, and initViews locks the
 * controls and starts the friend-book and blacklist loads. The anonymous FriendView callbacks fill
 * the shared flags and unlock the controls. A successful delete updates the local database and the
 * application member map, and sets isDeleted so that leaving the screen reports RESULT_OK (-1)
 * instead of RESULT_CANCELED (0).
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.List;

/**
 * 类的介绍：聊天界面好友资料设置页
 */
public class FriendInfoSettingActivity extends TempMainActivity {

    /**
     * Sends all network requests, and reports back through the anonymous FriendView built in
     * initPresenter.
     */
    private BlacklistPresenter friendPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sb_blacklist)
    Switch sbBlacklist;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * Partner id taken from the intent, matched against every list the server returns, and sent
     * with each update and delete.
     */
    private String friendId;
    private String avatarUrl;
    private String nickName;
    /**
     * Set only to true, when friendId appears in the friend book; nothing resets it, so later
     * loads cannot clear it.
     */
    private boolean isFriend;
    private boolean isBlacklisted;
    /**
     * Always the opposite of isBlacklisted once the blacklist has loaded; it stays 0 until then,
     * which is why the switch starts disabled.
     */
    private int blacklistOperation; //1拉黑，2取消拉黑
    /**
     * Read only when leaving the screen, to choose the activity result.
     */
    private boolean isDeleted; //是否删除了好友
    private ChatDaoUtil chatDaoUtil;


    @OnClick({R.id.iv_back, R.id.btn_delete})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // -1 equals RESULT_OK and 0 equals RESULT_CANCELED, so the caller can tell whether
                // the friend was deleted.
                setResult(isDeleted ? -1 : 0);
                finish();
                break;
            case R.id.btn_delete:
                // isFriend is true only after the friend-book callback found friendId, so a tap
                // cannot send a delete before that check.
                if (isFriend) {
                    friendPresenter.deleteFriend(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // chatDaoUtil is created in initContentView, so the null check covers an activity destroyed
        // before that ran.
        if (chatDaoUtil != null) {
            chatDaoUtil.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key takes the same exit as iv_back; the result must be set before
            // super finishes the activity.
            setResult(isDeleted ? -1 : 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        // Both controls stay locked until their load succeeds: the button until the friend book
        // shows a match, the switch until the blacklist returns.
        btnDelete.setVisibility(View.GONE);
        sbBlacklist.setClickable(false);
        sbBlacklist.setEnabled(false);

        // The two loads run independently and their callbacks may arrive in either order; each
        // touches only its own control.
        friendPresenter.getFriendBook(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
        friendPresenter.loadBlacklist(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
        // Locks the switch while the request runs, so a second tap cannot send a stale operation;
        // showFriendActionError unlocks it.
        sbBlacklist.setOnClickListener(v -> {
            sbBlacklist.setClickable(false);
            sbBlacklist.setEnabled(false);
            friendPresenter.updateBlacklist(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), friendId, blacklistOperation);
        });
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.tanfriend_friendinfosetting));
    }

    @Override
    protected void initPresenter() {
        FriendView friendView = new FriendView() {

            @Override
            public void showFriendBookList(FriendBookBean friendBookBean) {
                // On a non-zero code the button stays hidden, so the friend cannot be deleted from
                // this screen.
                if (friendBookBean.getCode() == 0) {
                    List<FriendInfoBaseBean> list = friendBookBean.getData().getList();
                    for (FriendInfoBaseBean friend : list) {
                        if (StringUtils.isEqual(friend.getFriendId(), friendId)) {
                            isFriend = true;
                            break;
                        }
                    }

                    if (isFriend) {
                        btnDelete.setVisibility(View.VISIBLE);
                    } else {
                        btnDelete.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void showBlacklist(BlacklistBean bean) {
                // Example: if friendId is in the list, the operation becomes 2 and the switch is
                // checked; if not, it becomes 1 and is unchecked. On a non-zero code the switch
                // stays disabled for good.
                if (bean.getCode() == 0) {
                    List<FriendInfoBaseBean> list = bean.getData().getList();
                    for (FriendInfoBaseBean friend : list) {
                        if (StringUtils.isEqual(friend.getFriendId(), friendId)) {
                            isBlacklisted = true;
                            break;
                        }
                    }

                    //1拉黑，2取消拉黑
                    if (isBlacklisted) {
                        blacklistOperation = 2;
                    } else {
                        blacklistOperation = 1;
                    }
                    sbBlacklist.setClickable(true);
                    sbBlacklist.setEnabled(true);
                    sbBlacklist.setChecked(isBlacklisted);
                }
            }

            @Override
            public void showBlacklistError(ApiResult result) {

            }

            @Override
            public void showFriendActionError(ApiResult result) {
                // This callback handles both success and failure of the blacklist update. Code 0
                // flips the local state; any other code leaves it and only shows the message. In
                // both cases the switch, which the tap already toggled, shows the state again and
                // is enabled again.
                if (result.getCode() == 0) {
                    // Example: not blacklisted with operation 1, the server accepts, so
                    // isBlacklisted becomes true and the next tap sends 2.
                    isBlacklisted = !isBlacklisted;
                    //下一次操作与当前状态相反
                    blacklistOperation = isBlacklisted ? 2 : 1;
                }
                sbBlacklist.setChecked(isBlacklisted);
                showToast(result.getMsg());
                sbBlacklist.setClickable(true);
                sbBlacklist.setEnabled(true);
            }

            @Override
            public void showFriendRemoveError(ApiResult result) {
                // Code 0 means the server removed the friend; the local member records and the
                // in-memory map are then brought in line.
                if (result.getCode() == 0) {
                    showToast(getString(R.string.tanfriend_delete_success));
                    btnDelete.setVisibility(View.GONE);
                    //设置删除好友标志，返回时据此设置结果
                    isDeleted = true;
                    //处理本地数据库
                    List<MemberBeanRealm> memberBeanRealms = chatDaoUtil.queryMemberByFriendAlias(UserInfoPrefs.getAlias(), friendId);
                    //清空已读
                    chatDaoUtil.updateChatIsReadByPartnerIdAndCode(UserInfoPrefs.getAlias(), friendId, 11, true);
                    // Existing local records for this partner lose the friend mark; if there are
                    // none, a new record is stored so the partner stays known as a non-friend.
                    if (StringUtils.isNotEmpty(memberBeanRealms)) {
                        for (MemberBeanRealm beanRealm : memberBeanRealms) {
                            if (beanRealm.getIsFriend()) {
                                beanRealm.setIsFriend(false);
                                chatDaoUtil.insertOrUpdateMemberAsync(beanRealm);
                            }
                        }
                    } else {
                        //保存到数据库
                        MemberBeanRealm beanRealm = new MemberBeanRealm();
                        // The current time in milliseconds serves as the new record's dataId.
                        beanRealm.setDataId(System.currentTimeMillis());
                        beanRealm.setAccountId(UserInfoPrefs.getAlias());
                        beanRealm.setNickName(nickName);
                        beanRealm.setAvatarUrl(avatarUrl);
                        beanRealm.setFriendId(friendId);
                        beanRealm.setIsFriend(false);
                        beanRealm.setPartnerId(friendId);
                        chatDaoUtil.insertOrUpdateMemberAsync(beanRealm);
                        TanApplication.getInstance().getMemberMap().put(friendId, beanRealm);
                    }

                    // Runs after both branches, so the map entry, whether stored before or just
                    // added, ends with isFriend false and the name and avatar passed in the
                    // intent.
                    MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(friendId);
                    if (memberBeanRealm != null) {
                        memberBeanRealm.setIsFriend(false);
                        memberBeanRealm.setNickName(nickName);
                        memberBeanRealm.setAvatarUrl(avatarUrl);
                        TanApplication.getInstance().getMemberMap().put(friendId, memberBeanRealm);
                    }
                } else {
                    // On failure the button stays visible and isDeleted stays false, so the delete
                    // can be retried.
                    showToast(result.getMsg());
                }
            }

            @Override
            public void showError(ResultCode resultCode, String errorMsg) {

            }

            @Override
            public void showFriendSaved(FriendInfoBean bean) {

            }

            @Override
            public void showFriendUpdate(FriendInfoBean bean) {

            }

            @Override
            public void showFriendInfo(FriendInfoBean bean) {

            }

            @Override
            public void showFriendListError(ApiResult result) {

            }

            @Override
            public void showFriendApplies(FriendApplyListBean applyListBean) {

            }

            @Override
            public void showFriendRequestError(ApiResult result) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onLoadComplete() {

            }

            @Override
            public NetworkType getNetworkType() {
                // Returns null; the callback supplies no network type.
                return null;
            }

            @Override
            public void showApplyAction(ApiResult result, FriendApplyListBean.DataBean.ListBean listBean, int position) {

            }
        };
        // The presenter is created here, after the anonymous view is built, and it must exist
        // before initViews starts any requests.
        friendPresenter = new BlacklistPresenter(friendView);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_info_setting);
        // Made here, before any callback can run, because only showFriendRemoveError uses it;
        // onDestroy releases it.
        chatDaoUtil = new ChatDaoUtil();
        // The three extras are read once; nickName and avatarUrl are used only when the delete
        // succeeds.
        friendId = getIntent().getStringExtra("friendId");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("nickName");
    }
}
