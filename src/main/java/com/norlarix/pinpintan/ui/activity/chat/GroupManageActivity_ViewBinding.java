/*
 * Connects GroupManageActivity's fields and row clicks to views found under the given root view,
 * and unbind undoes both. The title, the five switches, and the screenshot-notification and ad
 * views are bound as fields only. Six rows are bound as fields and also forward clicks to
 * OnViewClicked, and five more rows, back among them, only forward clicks. Each click goes through
 * ButterKnife's DebouncingOnClickListener, and each lookup goes through Utils, so a missing or
 * wrongly typed view throws at construction with the field or method named in its message.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupManageActivity_ViewBinding implements Unbinder {
    private GroupManageActivity target;
    /**
     * One reference per row that got a click listener, eleven in all, kept only so unbind can
     * detach the listeners. Names follow the target screen: bannedMemberView holds
     * ll_banSendMembers, and memberLeaveListView holds ll_outgroupMember.
     */
    private View bannedMemberView;
    private View backView;
    private View banReceiveRedPickerView;
    private View groupAdminView;
    private View groupAssistantView;
    private View inactiveMembersView;
    private View memberScreenshotView;
    private View nonAuditMembersView;
    private View memberLeaveListView;
    private View transferGroupLeaderView;
    private View unfinishedRedPickerView;

    public GroupManageActivity_ViewBinding(final GroupManageActivity groupManageActivity, View view) {
        this.target = groupManageActivity;
        groupManageActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Switches get no click listener here; GroupManageActivity registers itself on them in
        // initViews.
        groupManageActivity.sbInvitation = Utils.findRequiredViewAsType(view, R.id.sb_invitation, "field 'sbInvitation'", Switch.class);
        groupManageActivity.sbProtect = Utils.findRequiredViewAsType(view, R.id.sb_protect, "field 'sbProtect'", Switch.class);
        groupManageActivity.sbAllMemberNoSpeech = Utils.findRequiredViewAsType(view, R.id.sb_allMemberNoSpeech, "field 'sbAllMemberNoSpeech'", Switch.class);
        groupManageActivity.sbScreenshotNotification = Utils.findRequiredViewAsType(view, R.id.sb_screenshotNotification, "field 'sbScreenshotNotification'", Switch.class);
        groupManageActivity.sbStopAd = Utils.findRequiredViewAsType(view, R.id.sb_stopAd, "field 'sbStopAd'", Switch.class);
        // The description names both the field and the handler because one lookup feeds both; it
        // appears only in the error thrown when the view is missing or has the wrong type.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_transferGroupLeader, "field 'llTransferGroupLeader' and method 'OnViewClicked'");
        groupManageActivity.llTransferGroupLeader = Utils.castView(findRequiredView, R.id.ll_transferGroupLeader, "field 'llTransferGroupLeader'", LinearLayout.class);
        this.transferGroupLeaderView = findRequiredView;
        // Each listener here calls the same OnViewClicked, which tells rows apart by view id.
        // Debouncing drops a second click that arrives before the listener's posted re-enable
        // runs, so a double tap opens one sub-screen.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_groupAdmin, "field 'llGroupAdmin' and method 'OnViewClicked'");
        groupManageActivity.llGroupAdmin = Utils.castView(findRequiredView2, R.id.ll_groupAdmin, "field 'llGroupAdmin'", LinearLayout.class);
        this.groupAdminView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_memberScreenshot, "field 'llMemberScreenshot' and method 'OnViewClicked'");
        groupManageActivity.llMemberScreenshot = Utils.castView(findRequiredView3, R.id.ll_memberScreenshot, "field 'llMemberScreenshot'", LinearLayout.class);
        this.memberScreenshotView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_unfinishedRedPicker, "field 'llUnfinishedRedPicker' and method 'OnViewClicked'");
        groupManageActivity.llUnfinishedRedPicker = Utils.castView(findRequiredView4, R.id.ll_unfinishedRedPicker, "field 'llUnfinishedRedPicker'", LinearLayout.class);
        this.unfinishedRedPickerView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_banReceiveRedPicker, "field 'llBanReceiveRedPicker' and method 'OnViewClicked'");
        groupManageActivity.llBanReceiveRedPicker = Utils.castView(findRequiredView5, R.id.ll_banReceiveRedPicker, "field 'llBanReceiveRedPicker'", LinearLayout.class);
        this.banReceiveRedPickerView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_groupAssistant, "field 'llGroupAssistant' and method 'OnViewClicked'");
        groupManageActivity.llGroupAssistant = Utils.castView(findRequiredView6, R.id.ll_groupAssistant, "field 'llGroupAssistant'", LinearLayout.class);
        this.groupAssistantView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        // These four views are only shown or hidden by initTitle, so they need no listener.
        groupManageActivity.llScreenshotNotification = Utils.findRequiredViewAsType(view, R.id.ll_screenshotNotification, "field 'llScreenshotNotification'", LinearLayout.class);
        groupManageActivity.tvScreenshotNotification = Utils.findRequiredViewAsType(view, R.id.tv_screenshotNotification, "field 'tvScreenshotNotification'", TextView.class);
        groupManageActivity.llAd = Utils.findRequiredViewAsType(view, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
        groupManageActivity.tvAd = Utils.findRequiredViewAsType(view, R.id.tv_ad, "field 'tvAd'", TextView.class);
        // Back and the four rows below have no field in the activity; only the listener and this
        // reference are kept, for unbind.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.ll_back, "method 'OnViewClicked'");
        this.backView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ll_nonAuditMembers, "method 'OnViewClicked'");
        this.nonAuditMembersView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.ll_inactiveMembers, "method 'OnViewClicked'");
        this.inactiveMembersView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.ll_outgroupMember, "method 'OnViewClicked'");
        this.memberLeaveListView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.ll_banSendMembers, "method 'OnViewClicked'");
        this.bannedMemberView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                groupManageActivity.OnViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        GroupManageActivity groupManageActivity = this.target;
        // Calling unbind a second time throws because target is already null.
        if (groupManageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, any of these fields read from the activity is null, so activity code that
        // touches views after unbind sees null.
        this.target = null;
        groupManageActivity.tv_title = null;
        groupManageActivity.sbInvitation = null;
        groupManageActivity.sbProtect = null;
        groupManageActivity.sbAllMemberNoSpeech = null;
        groupManageActivity.sbScreenshotNotification = null;
        groupManageActivity.sbStopAd = null;
        groupManageActivity.llTransferGroupLeader = null;
        groupManageActivity.llGroupAdmin = null;
        groupManageActivity.llMemberScreenshot = null;
        groupManageActivity.llUnfinishedRedPicker = null;
        groupManageActivity.llBanReceiveRedPicker = null;
        groupManageActivity.llGroupAssistant = null;
        groupManageActivity.llScreenshotNotification = null;
        groupManageActivity.tvScreenshotNotification = null;
        groupManageActivity.llAd = null;
        groupManageActivity.tvAd = null;
        // Each listener is removed before its reference is dropped, so the rows stop calling into
        // the activity after unbind.
        this.transferGroupLeaderView.setOnClickListener(null);
        this.transferGroupLeaderView = null;
        this.groupAdminView.setOnClickListener(null);
        this.groupAdminView = null;
        this.memberScreenshotView.setOnClickListener(null);
        this.memberScreenshotView = null;
        this.unfinishedRedPickerView.setOnClickListener(null);
        this.unfinishedRedPickerView = null;
        this.banReceiveRedPickerView.setOnClickListener(null);
        this.banReceiveRedPickerView = null;
        this.groupAssistantView.setOnClickListener(null);
        this.groupAssistantView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.nonAuditMembersView.setOnClickListener(null);
        this.nonAuditMembersView = null;
        this.inactiveMembersView.setOnClickListener(null);
        this.inactiveMembersView = null;
        this.memberLeaveListView.setOnClickListener(null);
        this.memberLeaveListView = null;
        this.bannedMemberView.setOnClickListener(null);
        this.bannedMemberView = null;
    }
}
