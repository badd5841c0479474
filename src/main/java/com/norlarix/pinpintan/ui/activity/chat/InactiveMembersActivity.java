/*
 * Shows a group's inactive members split across three tabs, each backed by its own
 * InactiveMembersFragment for the same group id. The methods must run in order: initPresenter
 * creates the presenter, then initData creates the shared lists and calls initToolbar. initToolbar
 * adds the three titles and fragments and ties them to the pager and tab strip, and only then is
 * the inactive-member request sent. The callback refills one list each from the response's
 * primary, general and serious buckets and overlays cached profile data. It then hands each list
 * to its matching fragment. The back button finishes the activity.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.MemberBaseBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.ui.fragment.InactiveMembersFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

public class InactiveMembersActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    TempSideSlipViewPager viewPager;

    private String groupId;
    /**
     * These lists are created in initData and must exist before initToolbar or the
     * inactive-members callback touches them.
     */
    private List<String> titles;
    /**
     * Fragments are stored in the same order as titles, so tab i shows fragments.get(i).
     */
    private List<Fragment> fragments;
    private List<MemberBaseBean> primaryMembers;
    private List<MemberBaseBean> generalMembers;
    private List<MemberBaseBean> seriousMembers;
    /**
     * Each fragment is also kept in its own field, so the callback can give it its list directly
     * instead of going through the pager.
     */
    private InactiveMembersFragment primaryFragment;
    private InactiveMembersFragment generalFragment;
    private InactiveMembersFragment seriousFragment;
    private GroupPresenter3 presenter;

    /**
     * Appends to titles and fragments without clearing them, so it expects to run once, from
     * initData, after both lists exist.
     */
    private void initToolbar() {
        titles.add(getString(R.string.group_quiet));
        titles.add(getString(R.string.group_general));
        titles.add(getString(R.string.group_serious));
        primaryFragment = InactiveMembersFragment.newInstance(groupId);
        generalFragment = InactiveMembersFragment.newInstance(groupId);
        seriousFragment = InactiveMembersFragment.newInstance(groupId);
        fragments.add(primaryFragment);
        fragments.add(generalFragment);
        fragments.add(seriousFragment);
        // The adapter object is not stored; it is built here, before setViewPager, so the pager
        // already has the three fragments when the tab strip is tied to it.
        new FragmentPageAdapter(getSupportFragmentManager(), viewPager, fragments);
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void initPresenter() {
        // Only onInactiveMembersLoaded does any work. The failure callbacks and onError are empty,
        // so a failed request leaves every tab with whatever it already showed.
        GroupCallback callback = new GroupCallback() {
            @Override
            public void onGroupListLoaded(GroupListBean bean) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean bean) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean bean) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean bean) {

            }

            @Override
            public void onGroupAdded(AddGroupBean bean) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean bean) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean bean) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean bean) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean bean) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean bean) {
                // A non-zero code skips everything, so the lists and fragments are left as they
                // were.
                if (bean.getCode() == 0) {
                    // All three lists are cleared first, so a repeated load replaces their
                    // contents instead of appending to them.
                    primaryMembers.clear();
                    generalMembers.clear();
                    seriousMembers.clear();
                    for (MemberBaseBean memberBaseBean : bean.getData().getPrimary()) {
                        // Every bucket gets the same overlay: a member found by userId in the
                        // application-wide map supplies the nickname, avatar and friend remark,
                        // and otherwise the server's values stay.
                        MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(memberBaseBean.getUserId());
                        if (member != null) {
                            memberBaseBean.setNickName(member.getNickName());
                            memberBaseBean.setAvatarUrl(member.getAvatarUrl());
                            memberBaseBean.setFriendRemark(member.getFriendRemark());
                        }
                        primaryMembers.add(memberBaseBean);
                    }
                    // The general bucket is processed like the primary one, but fills
                    // generalMembers.
                    for (MemberBaseBean memberBaseBean : bean.getData().getGeneral()) {
                        MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(memberBaseBean.getUserId());
                        if (member != null) {
                            memberBaseBean.setNickName(member.getNickName());
                            memberBaseBean.setAvatarUrl(member.getAvatarUrl());
                            memberBaseBean.setFriendRemark(member.getFriendRemark());
                        }
                        generalMembers.add(memberBaseBean);
                    }
                    // The serious bucket is processed like the primary one, but fills
                    // seriousMembers.
                    for (MemberBaseBean memberBaseBean : bean.getData().getSerious()) {
                        MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(memberBaseBean.getUserId());
                        if (member != null) {
                            memberBaseBean.setNickName(member.getNickName());
                            memberBaseBean.setAvatarUrl(member.getAvatarUrl());
                            memberBaseBean.setFriendRemark(member.getFriendRemark());
                        }
                        seriousMembers.add(memberBaseBean);
                    }
                    // The lists are handed over only after all three buckets are filled, so each
                    // fragment gets a complete list in one call.
                    primaryFragment.setMembers(primaryMembers);
                    generalFragment.setMembers(generalMembers);
                    seriousFragment.setMembers(seriousMembers);
                }
            }

            @Override
            public void onMembersPagesLoaded(GroupMemberListBean bean) {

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

            @Override
            public void onMembersPromoted(GroupMemberListBean bean) {

            }

            @Override
            public void onInactiveMembersFailed(ApiResult errorMessage) {

            }

            @Override
            public void onJoinFailed(ApiResult errorMessage) {

            }

            @Override
            public void onPartFailed(ApiResult errorMessage) {

            }

            @Override
            public void onQuitFailed(ApiResult errorMessage) {

            }

            @Override
            public void onDismissFailed(ApiResult errorMessage) {

            }

            @Override
            public void onInviteFailed(ApiResult errorMessage) {

            }

            @Override
            public void onKickFailed(ApiResult errorMessage) {

            }

            @Override
            public void onMuteFailed(ApiResult errorMessage) {

            }

            @Override
            public void onTransferFailed(ApiResult errorMessage) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onRemoveFailed(ApiResult errorMessage) {

            }

            @Override
            public void onSetFailed(ApiResult errorMessage) {

            }

            @Override
            public void onError(ResultCode code, String errorMessage) {

            }
        };
        presenter = new GroupPresenter3(callback);
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inactive_members);
        // A missing extra leaves groupId null, and that null then reaches all three fragments and
        // the request.
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.group_summary_clear_quiet));
    }

    @Override
    protected void initData() {
        // Each list is created only if it is null, so a second initData keeps the existing lists
        // and initToolbar appends to them.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (primaryMembers == null) {
            primaryMembers = new ArrayList<>();
        }
        if (generalMembers == null) {
            generalMembers = new ArrayList<>();
        }
        if (seriousMembers == null) {
            seriousMembers = new ArrayList<>();
        }

        // The tabs are built before the request, so all three fragments exist by the time the
        // callback calls setMembers on them.
        initToolbar();

        // The request uses the stored alias and token; the result arrives in
        // onInactiveMembersLoaded.
        presenter.loadInactiveMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
    }
}
