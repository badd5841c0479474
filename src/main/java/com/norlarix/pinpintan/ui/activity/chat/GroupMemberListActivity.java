/*
 * Shows a group's members in a five-column grid, filters them by nickname or friend remark, and
 * opens either a member's profile or the add/remove-member screen. initPresenter builds a
 * GroupPresenter3 whose callback fills displayMembers from the group-detail response, merging in
 * cached contact data. initData then requests that detail using the groupId read in initTitle.
 * displayMembers is the list the adapter shows, and allMembers keeps the full loaded copy that the
 * search rebuilds from. Both end with one or two empty placeholder entries, which the click
 * handler treats as action tiles by their position from the end.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.MemberListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.StringUtils;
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
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends TempMainActivity implements TextWatcher{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * Reused for every screen this activity launches; only the most recently built Intent is held.
     */
    private Intent intent;

    private GroupPresenter3 requestHelper;

    private MemberListAdapter memberAdapter;

    private String groupId;

    /**
     * Role in the group taken from the detail response. A value of 1 or 2 gets both an add tile
     * and a remove tile, and any other value gets only the add tile. It stays 0 until the first
     * successful detail response.
     */
    private int userIdentity;

    private boolean memberProtect;

    /**
     * The adapter is created with this same list, so it is cleared and refilled in place and the
     * adapter sees the new contents after notifyDataSetChanged.
     */
    private List<MemberBaseBean> displayMembers;

    /**
     * Snapshot of the last successful detail load, placeholders included; the search filter always
     * rebuilds displayMembers from this list.
     */
    private List<MemberBaseBean> allMembers;

    private String groupName;

    @OnClick({R.id.iv_close})
    protected void OnViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1006 belongs to the add/remove member screen launched from the grid. The
        // member list is reloaded only when that screen returns is_refresh true; otherwise the
        // current list is kept.
        if(resultCode == RESULT_OK && requestCode == 1006){
            boolean isRefresh = data.getBooleanExtra("is_refresh", false);
            if(!isRefresh) return;
            requestHelper.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member_list);
    }

    @Override
    protected void initData() {
        // Existing lists are kept rather than replaced, because the adapter holds a reference to
        // displayMembers.
        if(displayMembers == null) displayMembers = new ArrayList<>();
        if(allMembers == null) allMembers = new ArrayList<>();
        rvList.setLayoutManager(new GridLayoutManager(this, 5));
        // Creates the adapter over a still-empty list; once data arrives, later setupAdapter calls
        // only update the mode and refresh.
        setupAdapter(userIdentity);
        etSearch.addTextChangedListener(this);
        // Needs requestHelper from initPresenter and groupId from initTitle to already be set when
        // this runs.
        requestHelper.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.group_member));
        // The group id from the launching intent is sent with every request and passed to each
        // screen opened from here.
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initPresenter() {
        // Only the group-detail and member-info callbacks act; every other callback is left empty.
        GroupCallback callback = new GroupCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadEmpty() {

            }

            @Override
            public void onFailure(ResultCode resultCode, String method) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean response) {

            }

            @Override
            public void onGroupAdded(AddGroupBean response) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean response) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean response) {
                // Code 0 means success. Any other code shows the server message and leaves the
                // current list untouched.
                if(response.getCode() == 0){
                    displayMembers.clear();
                    for(MemberBaseBean baseBean: response.getData().getMembers()){
                        // Looks up the cached member by user id in the application's member map.
                        // For anyone other than the current user, the cached remark, avatar and
                        // nickname replace the server values, so the user's own entry keeps what
                        // the server sent.
                        MemberBeanRealm realm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(baseBean.getUserId());
                        if(realm != null && !StringUtils.isEqual(UserInfoPrefs.getAlias(), baseBean.getUserId())){
                            baseBean.setFriendRemark(realm.getFriendRemark());
                            baseBean.setAvatarUrl(realm.getAvatarUrl());
                            baseBean.setNickName(realm.getNickName());
                        }
                        displayMembers.add(baseBean);
                    }
                    // The role is read before the placeholders are appended, because it decides
                    // how many placeholders to add.
                    userIdentity = response.getData().getUserIdentity();
                    memberProtect = response.getData().isMemberProtect();
                    groupName = response.getData().getName();
                    //末尾追加占位项，作为添加/删除成员的入口
                    if (userIdentity == 1 || userIdentity == 2) {
                        displayMembers.add(new MemberBaseBean());
                    }
                    // Example: with 3 members and identity 1 the list has 5 items, where position
                    // 3 is the add tile and position 4 is the remove tile. With identity 0 it has
                    // 4 items, and position 3 is the add tile.
                    displayMembers.add(new MemberBaseBean());
                    // Copied after the placeholders are added, so clearing the search brings the
                    // action tiles back as well.
                    allMembers.clear();
                    allMembers.addAll(displayMembers);
                    setupAdapter(userIdentity);
                }else{
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean response) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean response) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean response) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean response) {
                if(response.getCode() == 0){
                    // Opens the member profile screen with request code 1019; onActivityResult
                    // reacts only to 1006, so nothing reloads when that screen returns.
                    intent = new Intent(GroupMemberListActivity.this, GroupMemberInfoActivity.class);
                    intent.putExtra("nickName", response.getData().getNickName());
                    intent.putExtra("friendId", response.getData().getUserId());
                    intent.putExtra("name", response.getData().getInvitedInfo());
                    intent.putExtra("id", response.getData().getInviteId());
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("avatarUrl", response.getData().getAvatarUrl());
                    intent.putExtra("where_from", "chat_activity");
                    startActivityForResult(intent, 1019);
                }else{
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean response) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean response) {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean response) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onJoinFailed(ApiResult bean) {

            }

            @Override
            public void onQuitFailed(ApiResult bean) {

            }

            @Override
            public void onDismissFailed(ApiResult bean) {

            }

            @Override
            public void onInviteFailed(ApiResult bean) {

            }

            @Override
            public void onRemoveFailed(ApiResult bean) {

            }

            @Override
            public void onSetFailed(ApiResult bean) {

            }

            @Override
            public void onUpdateFailed(ApiResult bean) {

            }

            @Override
            public void onTransferFailed(ApiResult bean) {

            }

            @Override
            public void onKickFailed(ApiResult bean) {

            }

            @Override
            public void onMuteFailed(ApiResult bean) {

            }

            @Override
            public void onSaveFailed(ApiResult bean) {

            }
        };
        requestHelper = new GroupPresenter3(callback);
    }

    /**
     * The first call creates the adapter over displayMembers, attaches the click handler and
     * installs it on the RecyclerView. Later calls only pass the role to setMode and refresh. The
     * parameter shadows the field, but the click handler reads the field, so later role changes
     * apply to taps.
     */
    private void setupAdapter(int userIdentity){
        if(memberAdapter == null){
            memberAdapter = new MemberListAdapter(this, R.layout.item_group_member_list, displayMembers);
            memberAdapter.setOnItemClickListener(new OnItemClickListener<MemberBaseBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberBaseBean data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, MemberBaseBean data, int position) {
                    // Action tiles are found by counting from the end of displayMembers rather
                    // than by any marker on the bean.
                    if (GroupMemberListActivity.this.userIdentity != 1 && GroupMemberListActivity.this.userIdentity != 2) {
                        //点击添加成员
                        if(position == displayMembers.size() - 1){
                            intent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        }else{
                            // Tapping your own entry shows a toast instead of requesting a
                            // profile.
                            if(StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getUserId())){
                                showToast(getString(R.string.cannot_open_your_own_card));
                                return;
                            }
                            // The profile screen opens only after this request answers through
                            // onGroupMemberInfoLoaded.
                            requestHelper.loadGroupMemberInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                                    groupId, data.getUserId());
                        }

                    } else {
                        //倒数第二项为添加成员，最后一项为删除成员
                        if(position == displayMembers.size() - 2){
                            // Type 1 asks the add/remove screen for adding; type 2, used for the
                            // last tile, asks for removing.
                            intent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        }else if(position == displayMembers.size() - 1){
                            intent = new Intent(GroupMemberListActivity.this, GroupMemberDelOrAddActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("group_id", groupId);
                            intent.putExtra("group_name", groupName);
                            startActivityForResult(intent, 1006);
                        }else{
                            if(StringUtils.isEqual(UserInfoPrefs.getAlias(), data.getUserId())){
                                showToast(getString(R.string.cannot_open_your_own_card));
                                return;
                            }
                            requestHelper.loadGroupMemberInfo(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(),
                                    groupId, data.getUserId());
                        }

                    }
                }
            });
            memberAdapter.setMode(userIdentity);
            rvList.setAdapter(memberAdapter);
        }else{
            memberAdapter.setMode(userIdentity);
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty query rebuilds displayMembers from the members in allMembers whose nickname
        // or remark contains the text, then appends placeholders by role. Example: query "an"
        // matching 2 members with identity 2 gives 4 items.
        if(StringUtils.isNotEmpty(s.toString())){
            displayMembers.clear();
            for(MemberBaseBean bean: allMembers){
                if(StringUtils.contains(bean.getNickName(), s.toString())
                        || StringUtils.contains(bean.getFriendRemark(), s.toString())){
                    displayMembers.add(bean);
                }
            }
            if (userIdentity == 1 || userIdentity == 2) {
                displayMembers.add(new MemberBaseBean());
            }
            displayMembers.add(new MemberBaseBean());
            memberAdapter.notifyDataSetChanged();
        }else{
            // An empty query hands allMembers to the adapter through setData instead of refilling
            // displayMembers.
            memberAdapter.setData(allMembers);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
