/*
 * Shows and edits the settings of one group chat: it loads the group detail from the server and
 * fills the header, switches, member grid and grad text from it, and it opens the screens that
 * edit the name, nickname, notice, QR code, management and members. Four presenters report to
 * anonymous callbacks built in initPresenter. Toggles and edits lock their control, send a
 * request, and finish the change in the matching callback, with pendingAction telling that
 * callback which edit an answer confirms. Local chat state lives in ChatDaoUtil and in the
 * application's member and message maps; the topping and do-not-disturb toggles write to both and
 * announce the change on EventBus. A new avatar goes from an ImageEventMessage through a
 * credential request, a background upload and a final update request.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.MemberListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.mvp.contract.InfoCallback;
import com.norlarix.pinpintan.presenter.GroupPresenter;
import com.norlarix.pinpintan.presenter.GroupPresenter2;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.presenter.UpdateFilePresenter;
import com.norlarix.pinpintan.view.ChatListCallback;
import com.norlarix.pinpintan.view.FileUploadCallback;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.view.GroupMemberCallback;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.eventBus.ChatFragmentEventMessage;
import com.norlarix.pinpintan.model.eventBus.ImageEventMessage;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.util.TransferHelper;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.storage2.TempImageFile;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.takePhoto.util.PhotoHelper;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The TempMainActivity hooks share state: initData uses the groupId read in initContentView and
 * the groupPresenter and infoCallback built in initPresenter, so those two hooks must have run
 * before it.
 */
public class GroupInfoActivity extends TempMainActivity {
    @BindView(R.id.tv_seeMoreMember)
    TextView tvSeeMoreMember;
    @BindView(R.id.iv_groupAvatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_myGroupNickname)
    TextView tvMyGroupNickname;
    @BindView(R.id.tv_groupNotice)
    TextView tvGroupNotice;
    @BindView(R.id.tv_groupNum)
    TextView tvGroupNum;

    @BindView(R.id.sw_topping)
    Switch swTopping;
    @BindView(R.id.sw_disturb)
    Switch swDisturb;

    @BindView(R.id.rv_member)
    TempRefreshRecyclerView rvMember;
    @BindView(R.id.ll_groupManagement)
    LinearLayout llGroupManagement;
    @BindView(R.id.btn_quitOrDisbandGroup)
    Button btnQuitOrDisbandGroup;
    @BindView(R.id.ll_groupClear)
    LinearLayout llGroupClear;
    @BindView(R.id.tv_groupClear)
    TextView tvGroupClear;
    @BindView(R.id.ll_groupClearNow)
    LinearLayout llGroupClearNow;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_setGrad)
    FrameLayout flSetGrad;
    @BindView(R.id.rl_setGrad)
    RelativeLayout rlSetGrad;
    @BindView(R.id.ll_setGrad)
    LinearLayout llSetGrad;
    @BindView(R.id.ll_setGradOne)
    LinearLayout llSetGradOne;
    @BindView(R.id.sw_banRedPacket)
    Switch swBanRedPacket;
    @BindView(R.id.tv_setGrad)
    TextView tvSetGrad;

    /**
     * Group id from the launching intent's group_id extra. It keys the member map, every request
     * and the DB queries, and it is parsed to an int whenever a new MemberBeanRealm is created
     * here.
     */
    private String groupId;

    /**
     * Starts as the intent's group_name extra and is replaced by each loaded detail. It is passed
     * on to the name, QR code, management and member add or remove screens.
     */
    private String groupName;
    private String groupRemark;
    private String groupNotice;
    private String groupAvatar;
    /**
     * Clear-setting text from the detail's clear string, shown in tvGroupClear and shown again
     * when an edit with pendingAction 7 is confirmed.
     */
    private String clearText;
    private boolean isBanned;
    /**
     * Passed to the QR code screen as isAudit; isBanned and isMemberProtect are stored from the
     * same detail next to it.
     */
    private boolean isAudit;
    private boolean isMemberProtect;
    /**
     * Mirrors swBanRedPacket. It is set from each detail, flipped when the switch is tapped, and
     * flipped back when the request fails or ends through refresh while the switch is still
     * locked.
     */
    private boolean gradAll;
    /**
     * Role from the detail. Value 1 gets the disband button text and confirm type 3; values 1 and
     * 2 get the management rows and a second trailing grid tile; every other value is handled as a
     * plain member.
     */
    private int userIdentity;

    /**
     * Object-key prefix formatted from a string resource with groupId in initData; uploadImage
     * appends the current time and the file extension to it.
     */
    private String ossFilePrefix;

    /**
     * Created in initContentView and released at the start of onDestroy. All local chat, message
     * and member rows this screen touches go through it.
     */
    private ChatDaoUtil chatDao;
    /**
     * Sent back as the is_refresh extra when leaving through img_back or the back key. It is set
     * after local chat records are deleted through either confirm dialog.
     */
    private boolean refreshNeeded;

    private MemberListAdapter memberAdapter;
    /**
     * Items bound to the member grid: at most eight members followed by one or two empty
     * MemberBaseBean placeholders for the add and remove tiles.
     */
    private List<MemberBaseBean> previewMembers;
    /**
     * Full member list from the last detail; its size is the member count shown in tvGroupNum.
     */
    private List<MemberBaseBean> allMembers;
    /**
     * Option columns for the grad picker, filled by onGradInfoLoaded; gradTimes is the first wheel
     * and gradCounts the second.
     */
    private List<String> gradCounts;
    private List<String> gradTimes;

    private UpdateFilePresenter uploadPresenter;
    /**
     * GroupPresenter3 for detail loads, member info, group edits, deletion and leaving; its
     * answers all arrive in groupCallback.
     */
    private GroupPresenter3 groupPresenter;
    /**
     * GroupPresenter used only for the do-not-disturb toggle; its answers arrive in
     * chatListCallback.onError and stop.
     */
    private GroupPresenter groupDetailPresenter;
    /**
     * Holds the GroupPresenter2 built in initPresenter; its answers arrive in memberCallback.
     */
    private InfoCallback infoCallback;
    /**
     * The confirm dialog that is open, or null once dismissActionDialog has run.
     */
    private ActionDialog actionDialog;
    /**
     * One Intent field is reused for every launch and result, so each case overwrites the previous
     * one before use.
     */
    private Intent intent;
    private com.rey.material.app.Dialog loadingDialog;
    /**
     * Built on the first call of showGradPicker and reused by every later call.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView gradPicker;

    private TempImageFile tempImageFile;

    /**
     * Temporary storage credentials from onFileUploaded. ossClient is built from them and used by
     * uploadImage for the transfer.
     */
    private String ossKey;
    private String ossSecret;
    private String ossToken;
    private String ossBucket;
    private String ossEndPoint;
    private String ossExpiration;
    private OSS ossClient;
    /**
     * Set after a successful upload and sent with the update request; applied to the avatar view
     * and the stored rows once that request returns code 0.
     */
    private String newAvatarUrl;
    private String pendingName;
    /**
     * Tells onInviteFailed which edit a code-0 answer confirms: 0 nickname, 1 avatar, 2 name, 7
     * clear setting, 10 grad-all switch. pendingName carries the new text for 0 and 2 and is
     * emptied after every success.
     */
    private int pendingAction;
    /**
     * Last detail that came back with code 0. It stays null until one arrives, which keeps
     * tv_seeMoreMember from opening, and it is passed whole to GroupManageActivity.
     */
    private GroupDetailBean groupDetail;

    /**
     * Local do-not-disturb flag, seeded from the cached member entry and flipped only when the
     * server answers with code 0.
     */
    private boolean disturbEnabled;
    /**
     * Topping flag as 0 or 1, seeded from the cached member entry and flipped locally on each tap
     * without any server request.
     */
    private int toppingState;
    /**
     * Conversation key from the window_id extra, used for the do-not-disturb update of stored
     * messages and of the cached message.
     */
    private String windowId;
    private List<BannedListBean.DataBean.ListBean> bannedList;

    /**
     * Closes the confirm dialog if it is showing and drops the reference, so the next prompt
     * builds a fresh dialog; with no dialog it returns at once.
     */
    private void dismissActionDialog() {
        if (this.actionDialog == null) return;
        if (this.actionDialog.isShowing()) {
            this.actionDialog.dismiss();
        }
        this.actionDialog = null;
    }

    /**
     * Shows the grad picker inside flSetGrad and builds it only on the first call. rlSetGrad is
     * made visible as its backdrop and is hidden again by either button or by the picker's dismiss
     * listener.
     */
    private void showGradPicker() {
        if (this.gradPicker == null) {
            this.rlSetGrad.setVisibility(View.VISIBLE);
            com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
                // The picker reports wheel indexes into the two lists, so an empty or shrunken
                // list makes them out of range and such a pick sends nothing. Example: with three
                // entries in gradTimes, option1 equal to 3 returns here.
                if (option1 >= gradTimes.size() || option2 >= gradCounts.size()) return;
                String count = gradCounts.get(option2);
                String time = gradTimes.get(option1);
                // Sends the chosen count and time for this group; the answer arrives in
                // memberCallback.onGroupActionResult, which rewrites tvSetGrad.
                infoCallback.onSubmit(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, count, time);
            });
            builder.setLayoutRes(R.layout.grad_select_count, v -> {
                TextView titleTv = v.findViewById(R.id.tv_title);
                TextView showMsgCount = v.findViewById(R.id.show_msg_count);
                TextView showGradPrice = v.findViewById(R.id.show_grad_price);
                TextView tvFinish = v.findViewById(R.id.tv_confirm);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                titleTv.setText(getString(R.string.select_grad_count));
                showMsgCount.setText(getString(R.string.grad_message_count));
                showGradPrice.setText(getString(R.string.per_grad_count));
                tvCancel.setOnClickListener(v1 -> {
                    gradPicker.dismiss();
                    this.rlSetGrad.setVisibility(View.INVISIBLE);
                });
                tvFinish.setOnClickListener(v12 -> {
                    // returnData runs the select listener above with the current wheel positions
                    // before the picker closes.
                    gradPicker.returnData();
                    gradPicker.dismiss();
                    this.rlSetGrad.setVisibility(View.INVISIBLE);
                });
            });
            // Drawn inline in flSetGrad instead of as a dialog. Outside taps are ignored here and
            // the back key further down, so only the cancel and confirm buttons close it.
            builder.isDialog(false);
            builder.setOutSideCancelable(false);
            builder.setDecorView(this.flSetGrad);

            builder.setBgColor(getResources().getColor(R.color.white_2));
            builder.setDividerColor(getResources().getColor(R.color.gray));
            builder.setTextColorCenter(getResources().getColor(R.color.font));
            builder.setTextColorOut(getResources().getColor(R.color.inter_number));
            gradPicker = builder.build();
            gradPicker.setOnDismissListener(dialog -> {
                this.rlSetGrad.setVisibility(View.INVISIBLE);
            });
            gradPicker.setKeyBackCancelable(false);
            // Times fill the first wheel and counts the second, matching option1 and option2 in
            // the select listener; there is no third wheel.
            gradPicker.setNPicker(this.gradTimes, this.gradCounts, null);
            if (!gradPicker.isShowing()) {
                gradPicker.show();
            }
        } else {
            this.rlSetGrad.setVisibility(View.VISIBLE);
            if (!gradPicker.isShowing()) {
                gradPicker.show();
            }
        }
    }

    /**
     * Confirm dialog for clearing this group's chat. On confirm it removes the local chat entry
     * and the group's messages, marks refreshNeeded and sends deleteGroup for the group.
     */
    private void showDeleteChatDialog() {
        this.actionDialog = new ActionDialog(this, R.layout.dialog_confirm, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        this.actionDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissActionDialog();
                    break;
                case R.id.tv_confirm:
                    // The try covers only the chat-row delete, so the toast reports the outcome of
                    // that step alone.
                    try {
                        chatDao.deleteChatByAliasAndGroupId(UserInfoPrefs.getAlias(), groupId);
                        showToast(getString(R.string.success_delete_chat));
                    } catch (Exception e) {
                        showToast(getString(R.string.failed_delete_chat));
                    }
                    chatDao.deleteGroupMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), groupId);
                    refreshNeeded = true;
                    groupPresenter.deleteGroup(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
                    dismissActionDialog();
                    break;
            }
        });
        actionDialog.show();
        TextView msg = actionDialog.findViewById(R.id.tv_msg);
        msg.setText(getString(R.string.delete_group_chat));
    }

    /**
     * Closes the loading dialog if it is showing and drops the reference; with no dialog it
     * returns at once.
     */
    private void dismissLoadingDialog() {
        if (this.loadingDialog == null) return;
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }

    /**
     * Dispatches every bound click by view id. Switches lock themselves while their change is in
     * flight, and the rows open the editing screens with the extras those need, four of them for a
     * result.
     */
    @OnClick({R.id.img_back, R.id.tv_seeMoreMember, R.id.iv_groupAvatar, R.id.rl_group_avatar, R.id.rl_group_my_name,
            R.id.rl_group_notice, R.id.ll_qr_code, R.id.ll_groupManagement, R.id.ll_complain, R.id.btn_cancel, R.id.btn_quitOrDisbandGroup,
            R.id.ll_groupClear, R.id.ll_groupClearNow, R.id.sw_disturb, R.id.rl_search_group_chat, R.id.sw_topping, R.id.ll_setGrad, R.id.sw_banRedPacket})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sw_banRedPacket:
                // Stays unclickable until the detail's value has been applied and the answer for
                // this request has arrived.
                swBanRedPacket.setClickable(false);
                // The local flag is flipped before the request; the switch stays unclickable until
                // the answer for pendingAction 10 arrives, and a failed answer reverts the flag.
                gradAll = !gradAll;
                pendingAction = 10;
                groupPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                        groupId, pendingAction, "1");
                break;
           case  R.id.ll_setGrad:
                showGradPicker();
                break;
            // Returns refreshNeeded to the caller in the same way as the back key in onKeyDown,
            // then closes the screen.
            case R.id.img_back:
                this.intent = new Intent();
                this.intent.putExtra("is_refresh", this.refreshNeeded);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The switch is locked until the request answers; disturbEnabled is flipped only when
            // onError reports code 0, and a failed call resets and unlocks the switch.
            case R.id.sw_disturb:
                swDisturb.setEnabled(false);
                swDisturb.setClickable(false);
                // Sends an empty string as the third argument together with the groupId; the
                // answer reaches chatListCallback, whose onError applies a confirmed change and
                // whose stop unlocks the switch.
                groupDetailPresenter.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", groupId);
                break;
            // Topping is purely local: the flag is flipped, written to the DB and to both caches,
            // and the application's topping count is adjusted; no request goes to the server.
            case R.id.sw_topping:
                swTopping.setClickable(false);
                swTopping.setEnabled(false);
                toppingState = toppingState == 1 ? 0 : 1;
                try {
                    chatDao.updateIsTopping(UserInfoPrefs.getAlias(), groupId, toppingState);
                    // Updates the cached member entry in place, or creates, caches and stores one
                    // when the group has none yet, so later reads of the map see the new flag.
                    MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(groupId);
                    if (memberBeanRealm != null) {
                        memberBeanRealm.setIsTopping(toppingState);
                    } else {
                        memberBeanRealm = new MemberBeanRealm();
                        // The current time in milliseconds serves as the new row's data id.
                        memberBeanRealm.setDataId(System.currentTimeMillis());
                        memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                        memberBeanRealm.setIsTopping(toppingState);
                        memberBeanRealm.setCreateTime(DateUtils.currentTimeString());
                        memberBeanRealm.setGroupId(StringUtils.toInt(groupId));
                        memberBeanRealm.setGroupName(groupName);
                        memberBeanRealm.setGroupPic(groupAvatar);
                        memberBeanRealm.setStatus(true);
                        TanApplication.getInstance().getMemberMap().put(groupId, memberBeanRealm);
                        chatDao.insertOrUpdateMemberAsync(memberBeanRealm);
                    }
                    chatDao.updateIsToppingByPartnerId(UserInfoPrefs.getAlias(), groupId, toppingState);
                    // The message map is looked up by the window_id string formatted with groupId,
                    // not by the windowId extra that the do-not-disturb update uses.
                    MessageBeanRealm messageBeanRealm = (MessageBeanRealm) TanApplication.getInstance().getMessageMap().get(getString(R.string.window_id, groupId));
                    if (messageBeanRealm != null) {
                        messageBeanRealm.setIsTopping(toppingState);
                    }
                    if (toppingState == 1) {
                        TanApplication.getInstance().setToppingCount(TanApplication.getInstance().getToppingCount() + 1);
                    } else {
                        // Clamped at zero: with a count of 0, un-topping stores max(-1, 0) = 0.
                        TanApplication.getInstance().setToppingCount(Math.max(TanApplication.getInstance().getToppingCount() - 1, 0));
                    }
                    showToast(getString(R.string.success_set));
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    // Posts a type-1 ChatEventMessage so subscribers see the new topping state.
                    chatEventMessage.setType(1);
                    EventBus.getDefault().post(chatEventMessage);
                } catch (Exception e) {
                    showToast(getString(R.string.failed_set_up_top));
                }
                // The switch is unlocked again whether the writes succeeded or threw.
                swTopping.setClickable(true);
                swTopping.setEnabled(true);
                break;
            case R.id.ll_groupClearNow:
                showDeleteChatDialog();
                break;
            case R.id.btn_cancel:
                showConfirmDialog(1);
                break;
            // Role 1 is asked with confirm type 3 and every other role with type 2;
            // showConfirmDialog decides which request each type sends.
            case R.id.btn_quitOrDisbandGroup:
                if (this.userIdentity == 1) {
                    showConfirmDialog(3);
                } else {
                    showConfirmDialog(2);
                }
                break;
            case R.id.tv_seeMoreMember:
                // Does nothing until a group detail has loaded.
                if (groupDetail == null) return;
                intent = new Intent(this, GroupMemberListActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            case R.id.rl_search_group_chat:
                intent = new Intent(this, SearchGroupChatActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("is_group", true);
                startActivity(intent);
                break;
            case R.id.iv_groupAvatar:
                intent = new Intent(this, SingleImagePreviewActivity.class);
                intent.putExtra("avatarUrl", groupAvatar);
                intent.putExtra("isDeal", true);
                intent.putExtra("content", getString(R.string.update_group_avatar));
                startActivity(intent);
                break;
            case R.id.rl_group_avatar:
                intent = new Intent(this, ChangeGroupChatNameActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_avatar", groupAvatar);
                intent.putExtra("group_id", groupId);
                // Request codes 10001, 10002 and 10003 are matched in onActivityResult to refresh
                // the edited text when the editor returns RESULT_OK.
                startActivityForResult(intent, 10001);
                break;
            case R.id.rl_group_my_name:
                intent = new Intent(this, ChangeGroupChatNameActivity.class);
                intent.putExtra("type", 0);
                // The nickname editor gets the user's remark for this group under the group_name
                // extra, with type 0 instead of the type 2 used for the group name.
                intent.putExtra("group_name", groupRemark);
                intent.putExtra("group_id", groupId);
                startActivityForResult(intent, 10002);
                break;
            case R.id.rl_group_notice:
                intent = new Intent(this, GroupNoticeActivity.class);
                intent.putExtra("user_identity", userIdentity);
                intent.putExtra("content", groupNotice);
                intent.putExtra("group_id", groupId);
                startActivityForResult(intent, 10003);
                break;
            case R.id.ll_qr_code:
                intent = new Intent(this, GroupQRCodeActivity.class);
                intent.putExtra("group_name", groupName);
                intent.putExtra("group_avatar", groupAvatar);
                intent.putExtra("group_id", groupId);
                intent.putExtra("isAudit", isAudit);
                startActivity(intent);
                break;
            case R.id.ll_groupManagement:
                intent = new Intent(this, GroupManageActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("group_name", groupName);
                intent.putExtra("user_identity", userIdentity);
                // The whole GroupDetailBean goes into the Intent as an extra, which requires it to
                // be Serializable or Parcelable.
                intent.putExtra("content", groupDetail);
                startActivity(intent);
                break;
            case R.id.ll_complain:
                intent = new Intent(this, ComplainListActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK. Code 1006 reloads the detail when the member screen reports
     * is_refresh; 10001 and 10002 copy the returned text into the name and nickname views; 10003
     * shows whether the returned notice is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1006) {
            boolean refresh = data.getBooleanExtra("is_refresh", false);
            if (!refresh) {
                return;
            }
            groupPresenter.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
        } else if (requestCode == 10001) {
            // Only the view changes here; the groupName field is replaced by the next detail load,
            // which onResume requests after this result is delivered.
            tvGroupName.setText(data.getStringExtra("group_name"));
        } else if (requestCode == 10002) {
            tvMyGroupNickname.setText(data.getStringExtra("group_name"));
        } else if (requestCode == 10003) {
            String notice = data.getStringExtra("content");
            tvGroupNotice.setText(StringUtils.isEmpty(notice) ? getString(R.string.group_info_not_set) : getString(R.string.group_info_set));
        }
    }

    /**
     * chatDao is released before super.onDestroy; then both dialogs close, the EventBus
     * registration made in initData is undone and the activity leaves
     * ActivityStack.settingsActivities.
     */
    @Override
    protected void onDestroy() {
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        dismissActionDialog();
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        if (ActivityStack.settingsActivities != null) {
            ActivityStack.settingsActivities.remove(this);
        }
    }

    /**
     * Runs on an EventBus background thread. A type-1 message starts the avatar chain by
     * requesting storage credentials with the message's URL; onFileUploaded continues it and
     * uploadImage finishes it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ImageEventMessage message) {
        if (message.getType() == 1) {
            uploadPresenter.uploadFile(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), message.getUrl(), null);
        }
    }

    /**
     * On the first back press, without repeats, it returns the same is_refresh result as img_back
     * and finishes. It returns false for every key, so no key is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.intent = new Intent();
            this.intent.putExtra("is_refresh", this.refreshNeeded);
            setResult(RESULT_OK, intent);
            finish();
        }
        return false;
    }

    /**
     * Closes both dialogs whenever the activity is paused; each is created anew the next time it
     * is needed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissActionDialog();
        dismissLoadingDialog();
    }

    /**
     * Reloads the detail every time the screen returns to the foreground, so edits made on other
     * screens appear. The null check skips the reload while groupPresenter has not been created
     * yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (groupPresenter != null) {
            groupPresenter.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
        }
    }

    /**
     * Registers for events, creates the lists once, seeds the disturb and topping switches from
     * the cached member entry, prepares the upload prefix and the member grid, and then requests
     * the group detail and the grad options.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        if (this.allMembers == null) {
            this.allMembers = new ArrayList<>();
        }
        if (this.previewMembers == null) {
            this.previewMembers = new ArrayList<>(2);
        }
        if (this.bannedList == null) {
            this.bannedList = new ArrayList<>();
        }
        if (this.gradCounts == null) {
            this.gradCounts = new ArrayList<>();
        }
        if (this.gradTimes == null) {
            this.gradTimes = new ArrayList<>();
        }
        // Without a cached entry both switches keep their layout state and the disturb and topping
        // flags keep their defaults of false and 0.
        MemberBeanRealm realm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(groupId);
        if (realm != null) {
            swDisturb.setEnabled(true);
            swDisturb.setClickable(true);
            disturbEnabled = realm.getDisturb();
            swDisturb.setChecked(disturbEnabled);
            toppingState = realm.getIsTopping();
            swTopping.setChecked(toppingState == 1);
        }
        // Locked until onGroupDetailLoaded has applied gradAll from the server, so a tap can't
        // flip a value that is not yet known.
        swBanRedPacket.setClickable(false);

        File imageDir = new File(AppConstants.imageDir);
        new PhotoHelper(imageDir);
        this.tempImageFile = new TempImageFile();
        // Example: if the resource formats to a prefix P, a later upload of a png at time 123 gets
        // the key P123.png.
        this.ossFilePrefix = getString(R.string.group_update_avatar, this.groupId);
        // Five columns: eight shown members plus two tiles fill exactly two rows.
        rvMember.setLayoutManager(new GridLayoutManager(this, 5));
        // Binds the adapter to the still-empty previewMembers before any data arrives; each detail
        // later refills that same list in place.
        setupMemberAdapter(this.userIdentity);
        groupPresenter.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
        // Goes through GroupPresenter2, whose answers reach memberCallback; onGradInfoLoaded there
        // fills the picker lists.
        infoCallback.onUpdate(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    @Override
    protected void initTitle() {
        this.tv_title.setText(getString(R.string.group_info_activity));
    }

    /**
     * Builds four presenters, each with an anonymous callback that captures this activity: group
     * actions, file upload credentials, grad settings and the do-not-disturb request. Callback
     * methods with empty bodies ignore results this screen doesn't act on.
     */
    @Override
    protected void initPresenter() {
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public void onGroupListLoaded(GroupListBean bean) {
            }

            @Override
            public void onGroupAdded(AddGroupBean bean) {
            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean bean) {
            }

            // On code 0, rebuilds both member lists and every field shown from the detail; any
            // other code shows the server message and keeps the previous state.
            @Override
            public void onGroupDetailLoaded(GroupDetailBean bean) {
                if (bean.getCode() == 0) {
                    groupDetail = bean;
                    // Both lists are cleared and refilled rather than replaced, because the
                    // adapter was constructed with previewMembers itself.
                    allMembers.clear();
                    previewMembers.clear();
                    allMembers.addAll(bean.getData().getMembers());
                    // With more than eight members only the first eight go to the grid and
                    // see-more appears. Example: 12 members give indexes 0 to 7 in the preview,
                    // and the loop stops at index 8.
                    if (allMembers.size() > 8) {
                        tvSeeMoreMember.setVisibility(View.VISIBLE);
                        for (int i = 0; i < allMembers.size(); i++) {
                            if (i > 7) {
                                break;
                            }
                            MemberBaseBean baseBean = allMembers.get(i);
                            // A cached member entry overrides the server's remark, avatar and
                            // nickname. The bean in allMembers changes too, since the preview
                            // holds the same object.
                            MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(baseBean.getUserId());
                            if (member != null) {
                                baseBean.setFriendRemark(member.getFriendRemark());
                                baseBean.setAvatarUrl(member.getAvatarUrl());
                                baseBean.setNickName(member.getNickName());
                            }
                            previewMembers.add(baseBean);
                        }
                    } else {
                        tvSeeMoreMember.setVisibility(View.GONE);
                        for (int i = 0; i < allMembers.size(); i++) {
                            MemberBaseBean baseBean = allMembers.get(i);
                            MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(baseBean.getUserId());
                            if (member != null) {
                                baseBean.setFriendRemark(member.getFriendRemark());
                                baseBean.setAvatarUrl(member.getAvatarUrl());
                                baseBean.setNickName(member.getNickName());
                            }
                            previewMembers.add(baseBean);
                        }
                    }

                    groupName = bean.getData().getName();
                    groupRemark = bean.getData().getUserGroupRemark();
                    groupNotice = bean.getData().getNotice();
                    groupAvatar = bean.getData().getPic();
                    userIdentity = bean.getData().getUserIdentity();
                    isAudit = bean.getData().isAudit();
                    isBanned = bean.getData().isBanned();
                    isMemberProtect = bean.getData().isMemberProtect();
                    clearText = bean.getData().getClearSetStr();
                    gradAll = bean.getData().isGradAll();
                    // A value of 0 for either count or time means no grad rule is set; otherwise
                    // the text is formatted from the time first and then the count.
                    if (bean.getData().getGradCount() == 0 || bean.getData().getGradTime() == 0) {
                        tvSetGrad.setText(getString(R.string.no_set_grad));
                    } else {
                        tvSetGrad.setText(getString(R.string.get_grad_message,
                                StringUtils.valueOf(bean.getData().getGradTime()),
                                StringUtils.valueOf(bean.getData().getGradCount())));
                    }
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F),
                            groupAvatar, ivGroupAvatar);
                    tvGroupNum.setText(getString(R.string.group_member_num, StringUtils.valueOf(allMembers.size())));
                    tvGroupName.setText(groupName);
                    tvMyGroupNickname.setText(groupRemark);
                    tvGroupNotice.setText(StringUtils.isEmpty(groupNotice) ? getString(R.string.group_info_not_set) : getString(R.string.group_info_set));
                    tvGroupClear.setText(clearText);
                    // The server value is applied to the switch before it is unlocked.
                    swBanRedPacket.setChecked(gradAll);
                    swBanRedPacket.setClickable(true);
                    if (userIdentity == 1) {
                        btnQuitOrDisbandGroup.setText(getString(R.string.disband_group));
                    } else {
                        btnQuitOrDisbandGroup.setText(getString(R.string.quit_group_chat));
                    }
                    // Roles 1 and 2 get the management rows and one extra placeholder for the
                    // remove tile; every role gets the final add tile below. Example: an admin
                    // with 5 members gets 7 grid items.
                    if (userIdentity == 1 || userIdentity == 2) {
                        llGroupManagement.setVisibility(View.VISIBLE);
                        llGroupClear.setVisibility(View.GONE);
                        llGroupClearNow.setVisibility(View.VISIBLE);
                        llSetGrad.setVisibility(View.VISIBLE);
                        llSetGradOne.setVisibility(View.VISIBLE);
                        previewMembers.add(new MemberBaseBean());
                    } else {
                        llGroupManagement.setVisibility(View.GONE);
                        llGroupClear.setVisibility(View.GONE);
                        llGroupClearNow.setVisibility(View.GONE);
                        llSetGrad.setVisibility(View.GONE);
                        llSetGradOne.setVisibility(View.GONE);
                    }
                    previewMembers.add(new MemberBaseBean());
                    // The adapter's mode follows the role for the trailing tiles; after the first
                    // call only the mode is updated and the grid redrawn.
                    setupMemberAdapter(userIdentity);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean bean) {
            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean bean) {
            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean) {
            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean bean) {
            }

            // Answer to loadGroupMemberInfo from a grid tap; on code 0 it opens the member's
            // profile with the inviter data and this group's id.
            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean bean) {
                if (bean.getCode() == 0) {
                    GroupInfoActivity.this.intent = new Intent(GroupInfoActivity.this, GroupMemberInfoActivity.class);
                    GroupInfoActivity.this.intent.putExtra("nickName", bean.getData().getNickName());
                    GroupInfoActivity.this.intent.putExtra("friendId", bean.getData().getUserId());
                    GroupInfoActivity.this.intent.putExtra("name", bean.getData().getInvitedInfo());
                    GroupInfoActivity.this.intent.putExtra("id", bean.getData().getInviteId());
                    GroupInfoActivity.this.intent.putExtra("group_id", GroupInfoActivity.this.groupId);
                    GroupInfoActivity.this.intent.putExtra("avatarUrl", bean.getData().getAvatarUrl());
                    GroupInfoActivity.this.intent.putExtra("where_from", "chat_activity");
                    startActivityForResult(GroupInfoActivity.this.intent, 1019);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean bean) {
            }

            @Override
            public void onMembersDemoted(GroupMemberListBean bean) {
            }

            @Override
            public void onMembersPromoted(GroupMemberListBean bean) {
            }

            @Override
            public void onMembersMuted(GroupMemberListBean bean) {
            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean bean) {
            }

            @Override
            public void onMembersRemoved(GroupMemberListBean bean) {

            }

            // Code 0 leads to removal of the group on this device: its chat and messages are
            // deleted, the cached member entry dropped and every screen in settingsActivities
            // finished, this one included.
            @Override
            public void onMuteFailed(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    chatDao.deleteChatByAliasAndGroupId(UserInfoPrefs.getAlias(), groupId);
                    chatDao.deleteMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), groupId);
                    TanApplication.getInstance().getMemberMap().remove(groupId);
                    if (ActivityStack.settingsActivities != null) {
                        Iterator<Activity> it = ActivityStack.settingsActivities.iterator();
                        while (it.hasNext()) {
                            it.next().finish();
                        }
                    }
                    showToast(getString(R.string.group_is_banned));
                }
            }

            @Override
            public void onQuitFailed(ApiResult apiResult) {

            }

            @Override
            public void onDismissFailed(ApiResult apiResult) {

            }

            // Code 0 clears the group locally in the same way as onMuteFailed, and additionally
            // drops the cached message for the conversation and posts a type-1 ChatEventMessage
            // before every registered screen is finished.
            @Override
            public void onKickFailed(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    chatDao.deleteChatByAliasAndGroupId(UserInfoPrefs.getAlias(), groupId);
                    chatDao.deleteMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), groupId);
                    TanApplication.getInstance().getMessageMap().remove(getString(R.string.window_id, groupId));
                    TanApplication.getInstance().getMemberMap().remove(groupId);
                    // 会话列表随之去掉该群
                    ChatEventMessage chatEventMessage = new ChatEventMessage();
                    chatEventMessage.setType(1);
                    EventBus.getDefault().post(chatEventMessage);
                    if (ActivityStack.settingsActivities != null) {
                        Iterator<Activity> it = ActivityStack.settingsActivities.iterator();
                        while (it.hasNext()) {
                            it.next().finish();
                        }
                    }
                    showToast(getString(R.string.no_more_group));
                }
            }

            @Override
            public void onUpdateFailed(ApiResult apiResult) {

            }

            @Override
            public void onTransferFailed(ApiResult apiResult) {

            }

            @Override
            public void onSaveFailed(ApiResult apiResult) {

            }

            @Override
            public void onSetFailed(ApiResult apiResult) {

            }

            @Override
            public void onClearFailed(ApiResult apiResult) {

            }

            // Answer to joinGroupByCode, which this screen uses for group edits; pendingAction
            // says which edit it was. Code 0 applies the edit; any other code shows the server
            // message and, for the grad-all switch, undoes the local flip.
            @Override
            public void onInviteFailed(ApiResult apiResult) {
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.success_set));
                    if (pendingAction == 0) {
                        groupRemark = pendingName;
                        tvMyGroupNickname.setText(groupRemark);
                    } else if (pendingAction == 1) {
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F),
                                newAvatarUrl, ivGroupAvatar);
                        // Every stored message of this group gets the new avatar URL, and then the
                        // chat row is updated as well.
                        List<MessageBeanRealm> messages = chatDao.queryMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), groupId);
                        for (MessageBeanRealm realm : messages) {
                            realm.setGroupAvatarUrl(newAvatarUrl);
                            chatDao.insertOrUpdateMessage(realm);
                        }
                        chatDao.updateGroupAvatarAndGroupId(UserInfoPrefs.getAlias(), groupId, newAvatarUrl);
                        ImageEventMessage imageEventMessage = new ImageEventMessage();
                        imageEventMessage.setType(2);
                        imageEventMessage.setAvatar(newAvatarUrl);
                        // A type-2 ImageEventMessage carrying the new avatar and a type-1
                        // ChatFragmentEventMessage tell subscribers about the change.
                        EventBus.getDefault().post(imageEventMessage);
                        ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                        chatFragmentEventMessage.setType(1);
                        EventBus.getDefault().post(chatFragmentEventMessage);
                    } else if (pendingAction == 2) {
                        groupName = pendingName;
                        tvGroupName.setText(groupName);
                        chatDao.updateGroupNameByGroupId(UserInfoPrefs.getAlias(), groupId, groupName);
                    } else if (pendingAction == 7) {
                        tvGroupClear.setText(clearText);
                    } else if (pendingAction == 10) {
                        // Leaves the switch clickable again; its checked state already matches
                        // gradAll from the tap.
                        swBanRedPacket.setClickable(gradAll);
                        swBanRedPacket.setClickable(true);
                    }
                    // Emptied after every confirmed edit, so a later answer can't apply a stale
                    // name.
                    pendingName = "";
                } else {
                    if (pendingAction == 10) {
                        gradAll = !gradAll;
                        swBanRedPacket.setChecked(gradAll);
                        swBanRedPacket.setClickable(true);
                    }
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onGroupActionFailed(ApiResult apiResult) {

            }

            @Override
            public void stop() {

            }

            // If the grad-all request ends here while the switch is still locked, the flip is
            // undone and the switch unlocked, as in the failure branch of onInviteFailed.
            @Override
            public void refresh() {
                if (pendingAction == 10 && !swBanRedPacket.isClickable()) {
                    gradAll = !gradAll;
                    swBanRedPacket.setChecked(gradAll);
                    swBanRedPacket.setClickable(true);
                }
            }

            @Override
            public void release() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onResultError(ResultCode resultCode, String message) {

            }
        };
        groupPresenter = new GroupPresenter3(groupCallback);
        FileUploadCallback uploadCallback = new FileUploadCallback() {
            // Code 0 brings temporary storage credentials. They are stored, a client is built from
            // them, and uploadImage starts the transfer for the uri reported with this answer.
            @Override
            public void onFileUploaded(UpdateFileBean bean, Uri uri, String filePath) {
                if (bean.getCode() == 0) {
                    ossKey = bean.getData().getKey();
                    ossSecret = bean.getData().getSecret();
                    ossToken = bean.getData().getToken();
                    ossExpiration = bean.getData().getExpiration();
                    ossBucket = bean.getData().getBucketName();
                    ossEndPoint = bean.getData().getEndPoint();
                    ossClient = TransferHelper.createDownloader(getApplicationContext(), ossKey, ossSecret, ossToken, ossEndPoint);
                    uploadImage(uri);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onResultError(ResultCode resultCode, String message) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void stop() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void release() {

            }
        };
        uploadPresenter = new UpdateFilePresenter(uploadCallback);
        GroupMemberCallback memberCallback = new GroupMemberCallback() {
            // Refills the picker lists in place; on a non-zero code they keep their previous
            // contents.
            @Override
            public void onGradInfoLoaded(GradInfoBean bean) {
                if (bean.getCode() == 0) {
                    gradCounts.clear();
                    gradTimes.clear();
                    gradCounts.addAll(bean.getData().getCount());
                    gradTimes.addAll(bean.getData().getTime());
                }
            }

            // Answer to onSubmit from the picker. Code 0 rewrites the grad text from the two
            // strings sent back, with gradPrice in the slot the detail fills with the time; the
            // server message is shown for every answer.
            @Override
            public void onGroupActionResult(ApiResult apiResult, String gradCount, String gradPrice) {
                if (apiResult.getCode() == 0) {
                    if (StringUtils.toInt(gradCount) == 0 || StringUtils.toInt(gradPrice) == 0) {
                        tvSetGrad.setText(getString(R.string.no_set_grad));
                    } else {
                        tvSetGrad.setText(getString(R.string.get_grad_message,
                                gradPrice,
                                gradCount));
                    }
                }
                showToast(apiResult.getMsg());
            }

            @Override
            public void onGroupSettingFailed(ApiResult apiResult) {

            }

            @Override
            public void onMembersFailed(ApiResult apiResult) {

            }

            @Override
            public void onBannedFailed(ApiResult apiResult) {

            }

            @Override
            public void onGroupScreenLoaded(GroupScreenListBean bean) {

            }

            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean bean) {

            }

            @Override
            public void onBanGradMembersLoaded(BanGradMembersListBean bean) {

            }

            @Override
            public void onBannedListLoaded(BannedListBean bean) {

            }

            @Override
            public void onGroupActionFailed(ApiResult apiResult) {

            }

            @Override
            public void stop() {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void release() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onResultError(ResultCode resultCode, String message) {

            }
        };
        infoCallback = new GroupPresenter2(memberCallback);

        ChatListCallback chatListCallback = new ChatListCallback() {
            @Override
            public void onFriendBookLoaded(FriendBookBean bean) {
            }

            @Override
            public void onGroupListLoaded(GroupListBean bean) {
            }

            @Override
            public void onError(ApiResult apiResult) {
                // Code 0 confirms the do-not-disturb toggle; only then does the local state flip.
                // stop() unlocks the switch after any answer.
                if (apiResult.getCode() == 0) {
                    disturbEnabled = !disturbEnabled;
                    swDisturb.setChecked(disturbEnabled);
                    swDisturb.setClickable(true);
                    swDisturb.setEnabled(true);
                    showToast(getString(R.string.success_set));
                    // As with topping, a missing member entry is created, cached and stored so the
                    // flag can be read later.
                    MemberBeanRealm realm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(groupId);
                    if (realm == null) {
                        realm = new MemberBeanRealm();
                        realm.setDataId(System.currentTimeMillis());
                        realm.setAccountId(UserInfoPrefs.getAlias());
                        realm.setDisturb(disturbEnabled);
                        realm.setCreateTime(DateUtils.currentTimeString());
                        realm.setGroupId(StringUtils.toInt(groupId));
                        realm.setGroupName(groupName);
                        realm.setGroupPic(groupAvatar);
                        realm.setStatus(true);
                        TanApplication.getInstance().getMemberMap().put(groupId, realm);
                        chatDao.insertOrUpdateMemberAsync(realm);
                    } else {
                        realm.setDisturb(disturbEnabled);
                    }
                    // Updates the partner row for this group first, then the stored messages under
                    // windowId, then the cached message, and posts a type-1
                    // ChatFragmentEventMessage last.
                    chatDao.updatePartnerDisturb(UserInfoPrefs.getAlias(), groupId, disturbEnabled);
                    //将当前会话的消息设置为免打扰
                    chatDao.updateMessageByMessageIdAndIsDisturb(UserInfoPrefs.getAlias(), windowId, disturbEnabled);
                    MessageBeanRealm messageBeanRealm = (MessageBeanRealm) TanApplication.getInstance().getMessageMap().get(windowId);
                    if (messageBeanRealm != null) {
                        messageBeanRealm.setDisturb(disturbEnabled);
                    }
                    ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                    chatFragmentEventMessage.setType(1);
                    EventBus.getDefault().post(chatFragmentEventMessage);
                }
            }

            // Setting checked from disturbEnabled undoes the flip the Switch made when tapped
            // whenever no code-0 answer changed the flag.
            @Override
            public void stop() {
                swDisturb.setChecked(disturbEnabled);
                swDisturb.setClickable(true);
                swDisturb.setEnabled(true);
            }

            @Override
            public void refresh() {

            }

            @Override
            public void release() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onResultError(ResultCode resultCode, String message) {

            }
        };
        groupDetailPresenter = new GroupPresenter(chatListCallback);
    }

    /**
     * Creates the grid adapter with its click handling on the first call; later calls only update
     * the mode and redraw. The click handler reads userIdentity and previewMembers at tap time,
     * and both are updated together by each detail.
     */
    private void setupMemberAdapter(int mode) {
        if (this.memberAdapter == null) {
            this.memberAdapter = new MemberListAdapter(this, R.layout.item_member_list_for_group_info, this.previewMembers);
            this.memberAdapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberBaseBean data, int position) {
                    // Owners and admins get two trailing placeholder items (add, remove); others get only "add"
                    if (userIdentity != 1 && userIdentity != 2) {
                        // For plain members the last item is the add tile. Example: 5 members give
                        // 6 items, and position 5 opens the add screen with type 1.
                        if (position == previewMembers.size() - 1) {
                            intent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        } else {
                            // Tapping one's own tile shows a toast instead of loading a profile.
                            if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getUserId())) {
                                showToast(getString(R.string.cant_chat_with_myself));
                                return;
                            }
                            groupPresenter.loadGroupMemberInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, data.getUserId());
                        }
                    } else {
                        // For roles 1 and 2 the second-to-last item opens the screen with type 1
                        // and the last with type 2. Example: 8 shown members plus 2 tiles give 10
                        // items; position 8 uses type 1 and position 9 uses type 2.
                        if (position == previewMembers.size() - 2) {
                            intent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        } else if (position == previewMembers.size() - 1) {
                            intent = new Intent(GroupInfoActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        } else {
                            if (StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getUserId())) {
                                showToast(getString(R.string.cant_chat_with_myself));
                                return;
                            }
                            groupPresenter.loadGroupMemberInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, data.getUserId());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean data, int position) {
                    return false;
                }
            });
            this.memberAdapter.setMode(mode);
            this.rvMember.setAdapter(memberAdapter);
        } else {
            this.memberAdapter.setMode(mode);
            this.memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirm dialog for one of three actions: type 1 deletes the local chat and messages and
     * posts a type-1 ChatFragmentEventMessage, type 2 sends dismissGroup, and type 3 sends
     * updateGroupName. The prompt text is chosen by the same type.
     */
    private void showConfirmDialog(int type) {
        this.actionDialog = new ActionDialog(this, R.layout.dialog_confirm, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        this.actionDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissActionDialog();
                    break;
                case R.id.tv_confirm:
                    if (type == 1) {
                        try {
                            chatDao.deleteChatByAliasAndGroupId(UserInfoPrefs.getAlias(), groupId);
                            chatDao.deleteGroupMessageByAliasAndPartnerId(UserInfoPrefs.getAlias(), groupId);
                            showToast(getString(R.string.success_delete_chat));
                        } catch (Exception e) {
                            showToast(getString(R.string.failed_delete_chat));
                        }
                        ChatFragmentEventMessage chatFragmentEventMessage = new ChatFragmentEventMessage();
                        chatFragmentEventMessage.setType(1);
                        EventBus.getDefault().post(chatFragmentEventMessage);
                        // refreshNeeded is set even when the delete threw.
                        refreshNeeded = true;
                    } else if (type == 2) {
                        groupPresenter.dismissGroup(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
                    } else if (type == 3) {
                        groupPresenter.updateGroupName(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
                    }
                    dismissActionDialog();
                    break;
            }
        });
        actionDialog.show();
        TextView msg = actionDialog.findViewById(R.id.tv_msg);
        if (type == 1) {
            msg.setText(getString(R.string.delete_group_chat));
        } else if (type == 2) {
            msg.setText(getString(R.string.confirm_quit_group));
        } else if (type == 3) {
            msg.setText(getString(R.string.confirm_disband_group));
        }
    }

    /**
     * Sets the layout, opens chatDao, reads group_id, group_name and window_id from the intent,
     * and adds this activity to the shared settingsActivities list, creating the list on first
     * use.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_group_info);
        this.chatDao = new ChatDaoUtil();
        this.groupId = getIntent().getStringExtra("group_id");
        this.groupName = getIntent().getStringExtra("group_name");
        this.windowId = getIntent().getStringExtra("window_id");
        if (ActivityStack.settingsActivities == null) {
            ActivityStack.settingsActivities = new LinkedList<>();
        }
        ActivityStack.settingsActivities.add(this);
    }

    /**
     * Uploads the picture at uri under a fresh object key, then asks the server to make it the
     * group avatar with pendingAction 1; onInviteFailed applies the result.
     */
    private void uploadImage(Uri uri) {
        pendingAction = 1;
        // The extension is the text after the last dot of the path: a path ending in a.png gives
        // png, and a path with no dot gives the whole path.
        String[] strings = uri.getPath().split("\\.");
        String suffix = strings[strings.length - 1];
        // Object key: per-group prefix + current time + original file extension
        PutObjectRequest requestAvatar = TransferHelper.createRequest(this.ossBucket,
                StringUtils.concat(this.ossFilePrefix, StringUtils.valueOf(DateUtils.currentMillis()), ".", suffix), uri, "image/jpeg");
        // The content type is always sent as image/jpeg whatever the extension is. The upload waits
        // for the file store, so it runs off the main thread and its result is handled back on it.
        TanApplication.dbExecutor.submitTask(() -> {
            // executeSync blocks this worker until the upload has ended; only a success flag comes
            // back.
            boolean success = TransferHelper.executeSync(this.ossClient, requestAvatar);
            runOnUiThread(() -> {
                if (success) {
                    // The address is a fixed base joined with the object key read back from the
                    // request.
                    this.newAvatarUrl = StringUtils.concat("https://cdn.storage.example/", requestAvatar.getObjectKey());
                    groupPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                            groupId, pendingAction, newAvatarUrl);
                } else {
                    showToast(getString(R.string.failed_upload_avatar));
                }
            });
        });
    }
}
