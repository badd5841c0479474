/*
 * Shows one group's members in a searchable list with a letter index, and sends the tapped
 * member's user id to the presenter. initContentView reads the group id from the intent and
 * registers the screen in ActivityStack.momentsActivities. initPresenter builds a GroupPresenter3
 * whose callback acts on only two results, and initViews wires the list and asks for members.
 * Members arrive in onMembersLoaded, are merged with locally cached profile data, sorted, and
 * copied into allMembers and, when they match the keyword, into displayedMembers. Typing
 * re-filters allMembers locally without a new request, and a successful onRemoveMembersLoaded
 * finishes every screen registered in momentsActivities.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.MemberListAdapter2;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.MemberInfoListBean;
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
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.views.SideBar;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements TextWatcher itself so the search box can register the activity directly; only
 * onTextChanged does any work.
 */
public class TransferGroupLeaderActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refresh_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    /**
     * Read from the "group_id" intent extra. It is sent with every member request, stored on each
     * MemberInfoListBean and passed along with the tapped member's id.
     */
    private String groupId;
    private MemberListAdapter2 memberAdapter;
    /**
     * The list the adapter renders. Its instance is handed to the adapter once, so it is only
     * cleared and refilled, never reassigned.
     */
    private List<MemberInfoListBean> displayedMembers;
    //模糊搜索
    private List<MemberInfoListBean> matchedMembers;
    //成员列表
    private List<MemberInfoListBean> allMembers;
    /**
     * Null until the user types, so the first member request in initViews is sent with a null
     * keyword.
     */
    private String keyword;
    /**
     * Created in initPresenter and called from initViews and from the adapter's tap and refresh
     * handlers, so initPresenter must have run before initViews.
     */
    private GroupPresenter3 transferPresenter;

    // Creates the adapter on first call, afterwards only refreshes it
    private void showProgress() {
        // The adapter is built once, when initViews runs; later calls, including the one after
        // members load, only notify it of changed data.
        if (memberAdapter == null) {
            // The adapter holds displayedMembers by reference, which is why the rest of the class
            // mutates that list in place and then only notifies.
            memberAdapter = new MemberListAdapter2(this, R.layout.item_group_list_member, displayedMembers);
            memberAdapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, MemberInfoListBean item, int position) {
                    // Sends the caller's alias and token, the tapped member's user id and this
                    // group's id to the presenter's exitGroup; nothing local changes here.
                    transferPresenter.exitGroup(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),item.getUserId(),groupId );
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberInfoListBean item, int position) {

                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvList.setAdapter(memberAdapter);
            // Pull-to-refresh always asks the server for the full member set; the current search
            // keyword is applied locally when the members arrive.
            rvList.setRefreshListener(() -> transferPresenter.searchGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),  groupId, null));

        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        // Only the back arrow is bound to this handler through the generated binding, so the
        // default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Old matches are cleared first; otherwise the results of successive keystrokes would pile
        // up.
        matchedMembers.clear();
        // Trimming turns whitespace-only input into an empty keyword, which falls to the show-all
        // branch. The stored keyword is also reused by onMembersLoaded on a later load.
        keyword = s.toString().trim();
        displayedMembers.clear();

        // For example, typing "li" keeps each member whose remark, nickname or either pinyin field
        // contains "li"; clearing the box restores the whole of allMembers.
        if (StringUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean item : allMembers) {
                if (matchesKeyword(item, keyword))
                    matchedMembers.add(item);
            }
            // allMembers is already sorted and is scanned in order, so the filtered copy keeps
            // that order without a new sort.
            displayedMembers.addAll(matchedMembers);
        } else
            displayedMembers.addAll(allMembers);
        // memberAdapter is created in initViews before this listener is attached, so it is never
        // null here.
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initViews() {
        // The lists are created only when absent, so a repeated initViews keeps existing data and
        // the list instance the adapter holds.
        if (displayedMembers == null)
            displayedMembers = new ArrayList<>();
        if (matchedMembers == null)
            matchedMembers = new ArrayList<>();
        if (allMembers == null)
            allMembers = new ArrayList<>();
        //右侧字母索引
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            // Scans displayedMembers rather than allMembers so the index equals the adapter
            // position. It jumps to the first member whose first letter equals the picked letter,
            // ignoring case, and does nothing if no member has it.
            for (int i = 0; i < displayedMembers.size(); i++) {
                MemberInfoListBean item = displayedMembers.get(i);
                if (selectStr.equalsIgnoreCase(item.getFirstLetter())) {
                    rvList.scrollToPosition(i);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // A staggered grid with one vertical column lays the items out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Creates the adapter over the still-empty displayedMembers before any data arrives.
        showProgress();
        // The list stays empty until onMembersLoaded fills it.
        transferPresenter.searchGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),  groupId, keyword);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.transfer_group_leader));
    }

    @Override
    protected void initPresenter() {
        // Only onMembersLoaded and onRemoveMembersLoaded have bodies; every other callback does
        // nothing, and getNetworkType returns null.
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public void onGroupLoaded(ApiResult result) {

            }

            @Override
            public void onJoinFailed(ApiResult apiResult) {

            }

            @Override
            public void onQuitFailed(ApiResult apiResult) {

            }

            @Override
            public void onDismissFailed(ApiResult apiResult) {

            }

            @Override
            public void onInviteMembersFailed(ApiResult result) {

            }

            @Override
            public void onKickFailed(ApiResult result) {

            }

            @Override
            public void onMuteFailed(ApiResult result) {

            }

            @Override
            public void onTransferLeaderFailed(ApiResult result) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void load(ResultCode result, String msg) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void stop() {

            }

            @Override
            public void complete() {

            }

            @Override
            public void onMembersLoaded(GroupMemberListBean groupMemberListBean) {
                // Code 0 means success. Any other code leaves both lists untouched and only shows
                // the server message.
                if (groupMemberListBean.getCode() == 0) {
                    // Both lists are cleared before refilling, so a reload replaces the members
                    // instead of appending duplicates.
                    displayedMembers.clear();
                    allMembers.clear();

                    for (MemberBaseBean item : groupMemberListBean.getData().getList()) {
                        // Looks up the member by user id in the application's cached member map.
                        // When it is found, the cached nickname, avatar and friend remark override
                        // the server values before the display bean is built.
                        MemberBeanRealm user = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(item.getUserId());
                        if (user != null) {
                            item.setNickName(user.getNickName());
                            item.setAvatarUrl(user.getAvatarUrl());
                            item.setFriendRemark(user.getFriendRemark());
                        }
                        MemberInfoListBean memberInfoListBean = new MemberInfoListBean(item.getUserId(), item.getAvatarUrl(), groupId, item.getGender(), item.getNickName(), item.getUserIdentity(), item.getFriendRemark(), item.getUserGroupRemark(), item.getFriendId());
                        // A null or empty keyword displays everyone; otherwise only matching
                        // members are displayed. allMembers receives every member either way, so
                        // clearing the search later can show them all.
                        if (!StringUtils.isNotEmpty(keyword) || matchesKeyword(memberInfoListBean, keyword))
                            displayedMembers.add(memberInfoListBean);
                        allMembers.add(memberInfoListBean);
                    }
                    // Both lists use MemberInfoListBean's own ordering, so the side-bar scan and
                    // onTextChanged work on the same order.
                    Collections.sort(displayedMembers);
                    Collections.sort(allMembers);
                    // the screen's own: a bare showProgress() here is GroupCallback's empty one
                    TransferGroupLeaderActivity.this.showProgress();
                } else
                    showToast(groupMemberListBean.getMsg());
            }

            @Override
            public void onGroupCreateFailed(ApiResult apiResult) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean result) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean result) {

            }

            @Override
            public void onNicknameUpdated(ApiResult result) {

            }

            @Override
            public void onSetMembersLoaded(GroupMemberListBean members) {

            }

            @Override
            public void onSetMembersRemoved(GroupMemberListBean result) {

            }

            @Override
            public void onSetMembersPromoted(GroupMemberListBean result) {

            }

            @Override
            public void onRemoveMembersLoaded(ApiResult result) {
                // On success, finishes each screen registered in ActivityStack.momentsActivities,
                // this one included. The server message is shown whatever the code.
                if (result.getCode()==0){
                    for (Activity activity : ActivityStack.momentsActivities) {
                        activity.finish();
                    }
                }
                showToast(result.getMsg());
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean friendBookBean) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean groupNumberBean) {

            }

            @Override
            public void onMemberInfoLoaded(GroupMemberInfoBean info) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean currentGroupSetForUserBean) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean groupDetailBean) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean groupInfoBean) {

            }

            @Override
            public void onSyncGroupNicknames(AddGroupBean addGroupBean) {

            }

            @Override
            public void onInactiveLoaded(MemberInactiveListBean memberInactiveBeanList) {

            }

            @Override
            public void onMyGroupsLoaded(GroupListBean groupListBean) {

            }
        };
        // Sets the field that initViews and the list handlers depend on.
        transferPresenter = new GroupPresenter3(groupCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_group_leader);
        // Null if the extra is absent; the value is passed on unchecked.
        groupId = getIntent().getStringExtra("group_id");
        // The shared list is created here if no screen has created it yet.
        if (ActivityStack.momentsActivities == null) {
            ActivityStack.momentsActivities = new LinkedList<>();
        }
        // Registered so that a successful onRemoveMembersLoaded can finish this screen; onDestroy
        // removes it again.
        ActivityStack.momentsActivities.add(TransferGroupLeaderActivity.this);
    }

    /**
     * True when the keyword is contained in the remark name, the friend-remark pinyin, the
     * nickname or the nickname pinyin. They are checked in that order and the first hit ends the
     * check.
     */
    private boolean matchesKeyword(MemberInfoListBean group, String keyword) {
        return StringUtils.contains(group.getRemarkName(), keyword) ||
                StringUtils.contains(group.getFriendRemarkPinyin(), keyword) ||
                StringUtils.contains(group.getNickName(), keyword) ||
                StringUtils.contains(group.getNickNamePinyin(), keyword);
    }

    @Override
    protected void onDestroy() {
        // Removes this screen before super.onDestroy so the shared list does not keep holding a
        // destroyed activity.
        if (ActivityStack.momentsActivities != null) {
            ActivityStack.momentsActivities.remove(this);
        }
        super.onDestroy();
    }
}
