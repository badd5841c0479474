/*
 * Runs a group's management screen: rows that open member, admin, screenshot and red-packet
 * sub-screens, plus five switches whose settings are changed through a GroupPresenter3 request.
 * Each switch tap stores a setting code in pendingSettingId, disables that switch and sends the
 * code. The presenter callback's onInviteFailed then either flips the matching stored boolean when
 * the reply code is 0, or restores the switch from that boolean; refresh also restores it. The
 * stored booleans start from the GroupDetailBean passed in the intent. While alive, the activity
 * sits in the shared ActivityStack.momentsActivities list, and the back row finishes every
 * activity in that list.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import com.norlarix.pinpintan.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.Iterator;
import java.util.LinkedList;

public class GroupManageActivity extends TempMainActivity implements View.OnClickListener {
    /**
     * These five booleans each hold the last state accepted for one switch. A switch is reset to
     * its boolean when a request fails, and the boolean is flipped only on a success reply.
     */
    private boolean advertIntercept;
    private boolean allMemberBanned;
    private boolean audit;
    /**
     * Setting snapshot from the intent's "content" extra; initViews and onClick read its data with
     * no null check.
     */
    private GroupDetailBean groupDetail;
    private String groupId;
    private String groupName;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.ll_banReceiveRedPicker)
    LinearLayout llBanReceiveRedPicker;
    @BindView(R.id.ll_groupAdmin)
    LinearLayout llGroupAdmin;
    @BindView(R.id.ll_groupAssistant)
    LinearLayout llGroupAssistant;
    @BindView(R.id.ll_memberScreenshot)
    LinearLayout llMemberScreenshot;
    @BindView(R.id.ll_screenshotNotification)
    LinearLayout llScreenshotNotification;
    @BindView(R.id.ll_transferGroupLeader)
    LinearLayout llTransferGroupLeader;
    @BindView(R.id.ll_unfinishedRedPicker)
    LinearLayout llUnfinishedRedPicker;
    private boolean memberProtect;
    /**
     * Code of the setting request in flight (4, 5, 6, 8 or 9, one per switch), or 0 when none is
     * pending. The reply handlers use it to pick which switch the reply belongs to.
     */
    private int pendingSettingId;
    private GroupPresenter3 settingPresenter;
    private boolean screenNotice;
    @BindView(R.id.sb_allMemberNoSpeech)
    Switch sbAllMemberNoSpeech;
    @BindView(R.id.sb_invitation)
    Switch sbInvitation;
    @BindView(R.id.sb_protect)
    Switch sbProtect;
    @BindView(R.id.sb_screenshotNotification)
    Switch sbScreenshotNotification;
    @BindView(R.id.sb_stopAd)
    Switch sbStopAd;
    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.tv_screenshotNotification)
    TextView tvScreenshotNotification;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Role from the intent's "user_identity" extra, 0 when the extra is absent; only 1 shows the
     * owner rows and opens the admin screen. onClick reads the role from groupDetail instead, so
     * the two checks depend on different sources.
     */
    private int userIdentity;

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_group_manage);
        // groupId is forwarded to each sub-screen and sent with each setting request; a missing
        // extra leaves it null, and that null is passed on.
        this.groupId = getIntent().getStringExtra("group_id");
        this.groupName = getIntent().getStringExtra("group_name");
        this.userIdentity = getIntent().getIntExtra("user_identity", 0);
        // groupDetail is only read later, so a missing "content" extra fails on the first switch
        // click or in initViews, not here.
        this.groupDetail = (GroupDetailBean) getIntent().getSerializableExtra("content");
        // The shared static list is created on first use; adding this activity lets the back-row
        // loop close it along with the others.
        if (ActivityStack.momentsActivities == null) {
            ActivityStack.momentsActivities = new LinkedList<>();
        }
        ActivityStack.momentsActivities.add(this);
    }

    /**
     * Handles taps on the eleven rows bound by ButterKnife. Every branch except admin and back
     * just starts a sub-screen with group_id. The ll_banSendMembers, ll_banReceiveRedPicker,
     * ll_memberScreenshot and ll_unfinishedRedPicker screens also receive user_identity.
     */
    @OnClick({R.id.ll_back, R.id.ll_nonAuditMembers, R.id.ll_transferGroupLeader, R.id.ll_groupAdmin, R.id.ll_inactiveMembers, R.id.ll_outgroupMember, R.id.ll_banSendMembers, R.id.ll_memberScreenshot, R.id.ll_unfinishedRedPicker, R.id.ll_banReceiveRedPicker, R.id.ll_groupAssistant})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_banSendMembers:
                Intent intent = new Intent(this, BannedMemberActivity.class);
                intent.putExtra("group_id", this.groupId);
                intent.putExtra("user_identity", this.userIdentity);
                startActivity(intent);
                return;
            case R.id.ll_banReceiveRedPicker:
                Intent intent2 = new Intent(this, BannedRedPacketActivity.class);
                intent2.putExtra("group_id", this.groupId);
                intent2.putExtra("user_identity", this.userIdentity);
                startActivity(intent2);
                return;
            case R.id.ll_groupAdmin:
                // Only userIdentity 1 may open the admin screen. Any other value, including the
                // default 0 when the extra is missing, shows a toast and stays here.
                if (this.userIdentity != 1) {
                    showToast(getString(R.string.only_owner_set_admin));
                    return;
                }
                Intent intent3 = new Intent(this, GroupAdminActivity.class);
                intent3.putExtra("group_id", this.groupId);
                // The admin screen is the only one that also receives the group name.
                intent3.putExtra("group_name", this.groupName);
                startActivity(intent3);
                return;
            case R.id.ll_groupAssistant:
                Intent intent4 = new Intent(this, GroupAssistantActivity.class);
                intent4.putExtra("group_id", this.groupId);
                startActivity(intent4);
                return;
            case R.id.ll_inactiveMembers:
                Intent intent5 = new Intent(this, InactiveMembersActivity.class);
                intent5.putExtra("group_id", this.groupId);
                startActivity(intent5);
                return;
            case R.id.ll_outgroupMember:
                Intent intent6 = new Intent(this, MemberLeaveListActivity.class);
                intent6.putExtra("group_id", this.groupId);
                startActivity(intent6);
                return;
            case R.id.ll_memberScreenshot:
                Intent intent7 = new Intent(this, GroupScreenshotActivity.class);
                intent7.putExtra("group_id", this.groupId);
                intent7.putExtra("user_identity", this.userIdentity);
                startActivity(intent7);
                return;
            case R.id.ll_nonAuditMembers:
                Intent intent8 = new Intent(this, NonAuditMembersActivity.class);
                intent8.putExtra("group_id", this.groupId);
                startActivity(intent8);
                return;
            case R.id.ll_transferGroupLeader:
                Intent intent9 = new Intent(this, TransferGroupLeaderActivity.class);
                intent9.putExtra("group_id", this.groupId);
                startActivity(intent9);
                return;
            case R.id.ll_unfinishedRedPicker:
                Intent intent10 = new Intent(this, UnfinishedRedPickerActivity.class);
                intent10.putExtra("group_id", this.groupId);
                intent10.putExtra("user_identity", this.userIdentity);
                startActivity(intent10);
                return;
            case R.id.ll_back:
                // Close every activity opened along with the group management screens
                Iterator<Activity> it = ActivityStack.momentsActivities.iterator();
                while (it.hasNext()) {
                    it.next().finish();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Click listener for the five switches, registered in initViews. A Switch has already flipped
     * its checked state when this runs; the request paths leave that flip showing until the reply
     * confirms it or restores it.
     */
    @Override
    public void onClick(View view) {
        // Role 3 is refused here, and the role is read from groupDetail, not from the intent
        // extra.
        if (this.groupDetail.getData().getUserIdentity() == 3) {
            showToast(getString(R.string.only_owner_or_admin));
            return;
        }
        // Another setting is still waiting for its reply, so the toggle this tap just made is
        // undone and only one request is in flight at a time. Example: with sbProtect pending,
        // tapping sbStopAd from off shows it on, and this sets it back to off.
        if (this.pendingSettingId != 0) {
            Switch other = (Switch) view;
            other.setChecked(!other.isChecked());
            return;
        }
        switch (view.getId()) {
            case R.id.sb_allMemberNoSpeech:
                // The pending code is set before the request so the callback can match it;
                // a second toggle is refused until the reply arrives.
                this.pendingSettingId = 5;
                this.sbAllMemberNoSpeech.setClickable(false);
                this.sbAllMemberNoSpeech.setEnabled(false);
                // Each request sends the switch's own code and the same value "1", whatever the
                // switch now shows. The stored boolean changes only when the reply reports
                // success.
                this.settingPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), this.groupId, 5, "1");
                return;
            case R.id.sb_invitation:
                this.pendingSettingId = 4;
                this.sbInvitation.setClickable(false);
                this.sbInvitation.setEnabled(false);
                this.settingPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), this.groupId, 4, "1");
                return;
            case R.id.sb_protect:
                this.pendingSettingId = 6;
                this.sbProtect.setClickable(false);
                this.sbProtect.setEnabled(false);
                this.settingPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), this.groupId, 6, "1");
                return;
            case R.id.sb_screenshotNotification:
                // Screenshot notification also needs role 1 in groupDetail, which is stricter than
                // the role-3 check above.
                if (this.groupDetail.getData().getUserIdentity() != 1) {
                    showToast(getString(R.string.only_owner_operate));
                    return;
                }
                this.pendingSettingId = 8;
                this.sbScreenshotNotification.setClickable(false);
                this.sbScreenshotNotification.setEnabled(false);
                this.settingPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), this.groupId, 8, "1");
                return;
            case R.id.sb_stopAd:
                this.pendingSettingId = 9;
                this.sbStopAd.setClickable(false);
                this.sbStopAd.setEnabled(false);
                this.settingPresenter.joinGroupByCode(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), this.groupId, 9, "1");
                return;
            default:
                return;
        }
    }

    @Override
    protected void initViews() {
        // Seeds each stored boolean and its switch from the bean, then makes this activity the
        // switch's click listener. The switches have no ButterKnife click binding, so onClick is
        // their only tap handler.
        this.audit = this.groupDetail.getData().isAudit();
        this.sbInvitation.setChecked(this.audit);
        this.sbInvitation.setOnClickListener(this);
        this.memberProtect = this.groupDetail.getData().isMemberProtect();
        this.sbProtect.setChecked(this.memberProtect);
        this.sbProtect.setOnClickListener(this);
        this.allMemberBanned = this.groupDetail.getData().isBanned();
        this.sbAllMemberNoSpeech.setChecked(this.allMemberBanned);
        this.sbAllMemberNoSpeech.setOnClickListener(this);
        this.screenNotice = this.groupDetail.getData().isScreenNotice();
        this.sbScreenshotNotification.setChecked(this.screenNotice);
        this.sbScreenshotNotification.setOnClickListener(this);
        this.advertIntercept = this.groupDetail.getData().isAdvertIntercept();
        this.sbStopAd.setChecked(this.advertIntercept);
        this.sbStopAd.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        this.tv_title.setText(getString(R.string.group_manage));
        // Identity 1 shows the owner-only rows and their captions. Any other value, including the
        // default 0, hides them with GONE so they take no space. The unfinished and banned
        // red-packet rows are left as the layout sets them.
        if (this.userIdentity == 1) {
            this.llTransferGroupLeader.setVisibility(View.VISIBLE);
            this.llGroupAdmin.setVisibility(View.VISIBLE);
            this.llMemberScreenshot.setVisibility(View.VISIBLE);
            this.llGroupAssistant.setVisibility(View.VISIBLE);
            this.llScreenshotNotification.setVisibility(View.VISIBLE);
            this.tvScreenshotNotification.setVisibility(View.VISIBLE);
            this.llAd.setVisibility(View.VISIBLE);
            this.tvAd.setVisibility(View.VISIBLE);
            return;
        }
        this.llTransferGroupLeader.setVisibility(View.GONE);
        this.llGroupAdmin.setVisibility(View.GONE);
        this.llMemberScreenshot.setVisibility(View.GONE);
        this.llGroupAssistant.setVisibility(View.GONE);
        this.llScreenshotNotification.setVisibility(View.GONE);
        this.tvScreenshotNotification.setVisibility(View.GONE);
        this.llAd.setVisibility(View.GONE);
        this.tvAd.setVisibility(View.GONE);
    }

    /**
     * Puts the pending switch back to its stored value and re-enables it after a failed or lost
     * request. Example: audit is false, a tap shows sbInvitation on and sets code 4; on failure
     * this sets the switch back to off.
     */
    private void restorePendingSwitch() {
        Switch pending = null;
        boolean stored = false;
        if (this.pendingSettingId == 4) {
            pending = this.sbInvitation;
            stored = this.audit;
        } else if (this.pendingSettingId == 5) {
            pending = this.sbAllMemberNoSpeech;
            stored = this.allMemberBanned;
        } else if (this.pendingSettingId == 6) {
            pending = this.sbProtect;
            stored = this.memberProtect;
        } else if (this.pendingSettingId == 8) {
            pending = this.sbScreenshotNotification;
            stored = this.screenNotice;
        } else if (this.pendingSettingId == 9) {
            pending = this.sbStopAd;
            stored = this.advertIntercept;
        }
        // Cleared before the switch update, so a code of 0 or an unknown code just leaves nothing
        // pending and touches no switch.
        this.pendingSettingId = 0;
        if (pending != null) {
            pending.setClickable(true);
            pending.setEnabled(true);
            pending.setChecked(stored);
        }
    }

    @Override
    protected void initPresenter() {
        // Only onInviteFailed and refresh do anything; every other callback is empty.
        this.settingPresenter = new GroupPresenter3(new GroupCallback() {
            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean currentGroupSetForUserBean) {
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean friendBookBean) {
            }

            @Override
            public void onGroupAdded(AddGroupBean addGroupBean) {
            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean groupDetailBean) {
            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean groupInfoBean) {
            }

            @Override
            public void onGroupListLoaded(GroupListBean groupListBean) {
            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean groupMemberInfoBean) {
            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean groupNumberBean) {
            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean memberInactiveListBean) {
            }

            @Override
            public void onMembersMuted(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public void onMembersPromoted(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public void onMembersRemoved(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public void onGroupAdminsLoaded(GroupMemberListBean groupMemberListBean) {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onDismissFailed(ApiResult apiResult) {
            }

            // Handles both success (code 0) and failure replies, and uses pendingSettingId to
            // decide which switch the reply is for.
            @Override
            public void onInviteFailed(ApiResult apiResult) {
                // On success, re-enable the switch that sent the request and flip its stored state
                if (apiResult.getCode() == 0) {
                    // Example: audit is false and code 4 is pending. The tap already showed the
                    // switch on; success flips audit to true, and setChecked(true) keeps it on.
                    if (GroupManageActivity.this.pendingSettingId == 4) {
                        GroupManageActivity.this.sbInvitation.setClickable(true);
                        GroupManageActivity.this.sbInvitation.setEnabled(true);
                        GroupManageActivity.this.audit = !GroupManageActivity.this.audit;
                        GroupManageActivity.this.sbInvitation.setChecked(GroupManageActivity.this.audit);
                    } else if (GroupManageActivity.this.pendingSettingId == 5) {
                        GroupManageActivity.this.sbAllMemberNoSpeech.setClickable(true);
                        GroupManageActivity.this.sbAllMemberNoSpeech.setEnabled(true);
                        GroupManageActivity.this.allMemberBanned = !GroupManageActivity.this.allMemberBanned;
                        GroupManageActivity.this.sbAllMemberNoSpeech.setChecked(GroupManageActivity.this.allMemberBanned);
                    } else if (GroupManageActivity.this.pendingSettingId == 6) {
                        GroupManageActivity.this.sbProtect.setClickable(true);
                        GroupManageActivity.this.sbProtect.setEnabled(true);
                        GroupManageActivity.this.memberProtect = !GroupManageActivity.this.memberProtect;
                        GroupManageActivity.this.sbProtect.setChecked(GroupManageActivity.this.memberProtect);
                    } else if (GroupManageActivity.this.pendingSettingId == 8) {
                        GroupManageActivity.this.sbScreenshotNotification.setClickable(true);
                        GroupManageActivity.this.sbScreenshotNotification.setEnabled(true);
                        GroupManageActivity.this.screenNotice = !GroupManageActivity.this.screenNotice;
                        GroupManageActivity.this.sbScreenshotNotification.setChecked(GroupManageActivity.this.screenNotice);
                    } else if (GroupManageActivity.this.pendingSettingId == 9) {
                        GroupManageActivity.this.sbStopAd.setClickable(true);
                        GroupManageActivity.this.sbStopAd.setEnabled(true);
                        GroupManageActivity.this.advertIntercept = !GroupManageActivity.this.advertIntercept;
                        GroupManageActivity.this.sbStopAd.setChecked(GroupManageActivity.this.advertIntercept);
                    }
                    // Cleared after the branches, so a success reply that arrives with no pending
                    // code changes no switch.
                    GroupManageActivity.this.pendingSettingId = 0;
                } else {
                    // Any non-zero code rolls the pending switch back to its stored state.
                    GroupManageActivity.this.restorePendingSwitch();
                }
                // The reply's message is shown for success and failure alike.
                GroupManageActivity.this.showToast(apiResult.getMsg());
            }

            @Override
            public void onJoinFailed(ApiResult apiResult) {
            }

            @Override
            public void onKickFailed(ApiResult apiResult) {
            }

            @Override
            public void onMuteFailed(ApiResult apiResult) {
            }

            @Override
            public void onQuitFailed(ApiResult apiResult) {
            }

            @Override
            public void onRemoveFailed(ApiResult apiResult) {
            }

            @Override
            public void onSaveFailed(ApiResult apiResult) {
            }

            @Override
            public void onSetFailed(ApiResult apiResult) {
            }

            @Override
            public void onTransferFailed(ApiResult apiResult) {
            }

            @Override
            public void onUpdateFailed(ApiResult apiResult) {
            }

            @Override
            public void refresh() {
                // A network failure restores the pending switch the same way as a failure reply,
                // then shows a fixed toast text.
                GroupManageActivity.this.restorePendingSwitch();
                GroupManageActivity.this.showToast("网络异常");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared list so a later back-row loop does not finish it
        // again. The null check covers the case where the list was never created.
        if (ActivityStack.momentsActivities != null) {
            ActivityStack.momentsActivities.remove(this);
        }
        super.onDestroy();
    }
}
