/*
 * Lets the user pick friends and create a group chat with them. The friend book is fetched through
 * GroupPresenter3 on start and on pull-to-refresh. loadFriends copies the result into a sorted
 * master list and a sorted display list, onTextChanged filters the master list locally into the
 * display list, and item clicks toggle entries in a selection list shared with the adapter. The
 * right-hand button joins the selected friend ids into a comma list and asks the presenter to
 * create the group. On success, onGroupAdded stores a local member record, finishes every activity
 * registered in ActivityStack.walletActivities (this one included) and opens ChatActivity for the
 * new group.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.UserSelectAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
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
 * Acts as its own TextWatcher for the search box, and only onTextChanged does any work.
 */
public class BuildGroupActivity extends TempMainActivity implements TextWatcher {
    private GroupPresenter3 presenter;
    private UserSelectAdapter adapter;
    /**
     * Backing list of the adapter. It is cleared and refilled in place and never reassigned after
     * creation, because the adapter holds this same reference.
     */
    private List<UserListBean> displayList;
    /**
     * Scratch list for search hits, rebuilt on every text change and then copied into displayList.
     */
    private List<UserListBean> filteredList;
    /**
     * Unfiltered, sorted copy of the friend book, and the source for every search.
     */
    private List<UserListBean> allFriends;    // 所有好友
    /**
     * Shared with the adapter. The click listener adds and removes items, and remove matches
     * entries through UserListBean equality.
     */
    private List<UserListBean> selectedList;    // 已选列表
    /**
     * keyword stays null until the first text change, and memberIds is rebuilt on each create
     * click.
     */
    private String keyword, memberIds;
    private ChatDaoUtil chatDao;
    private Intent chatIntent;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_book_list)
    TempRefreshRecyclerView rvBookList;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    @OnClick({R.id.iv_back, R.id.tv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // An empty selection only shows a toast, and no request is sent.
                if (selectedList.size() == 0) {
                    showToast(getString(R.string.group_create_over_one));
                } else {
                    // Joins friend ids in selection order; for example, ids a1, b2 and c3 give
                    // "a1,b2,c3". The first element is assigned rather than appended, so ids from
                    // an earlier click are not carried over.
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (i == 0) memberIds = StringUtils.concat(new Object[]{selectedList.get(i).getFriendId()});
                        else {
                            memberIds = StringUtils.concat(memberIds, ",", selectedList.get(i).getFriendId());
                        }
                    }
                    String groupName = getString(R.string.common_group_name);
                    // The group is created under the default group-name string, and onGroupAdded
                    // uses the same string for the local record.
                    presenter.createGroup(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), memberIds, groupName);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the DAO created in initContentView and drops this activity from the shared
        // list, so a later onGroupAdded sweep no longer reaches it.
        if (chatDao != null) chatDao.destroyUtil();
        if (ActivityStack.walletActivities != null) {
            ActivityStack.walletActivities.remove(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_build_group);
        chatDao = new ChatDaoUtil();
        // Registering here puts this activity among those that onGroupAdded finishes after a
        // successful create.
        if (ActivityStack.walletActivities == null) {
            ActivityStack.walletActivities = new LinkedList<>();
        }
        ActivityStack.walletActivities.add(this);
    }

    @Override
    protected void initPresenter() {
        // Only the friend-book, group-added and refresh-end callbacks act; every other callback is
        // empty.
        GroupCallback callback = new GroupCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onResultError(ResultCode result, String msg) {

            }

            @Override
            public void onLoadEnd() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onFriendBookLoaded(FriendBookBean result) {
                // A non-zero code is ignored, which leaves the current lists unchanged.
                if (result.getCode() == 0) loadFriends(result);
            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean result) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean result) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean result) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean result) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean result) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean result) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean result) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean result) {

            }

            @Override
            public void onGroupAdded(AddGroupBean result) {
                // result.getData() is the new group id. It keys the in-memory member map and is
                // sent as "group_id", while an int conversion of it is stored on the record.
                if (result.getCode() == 0) {
                    MemberBeanRealm member = new MemberBeanRealm();
                    // The current time in milliseconds serves as the record's data id.
                    member.setDataId(System.currentTimeMillis());
                    member.setAccountId(UserInfoPrefs.getAlias());
                    member.setDisturb(false);
                    member.setCreateTime(DateUtils.currentTimeString());
                    member.setGroupId(StringUtils.toInt((Object) result.getData()));
                    member.setGroupName(getString(R.string.common_group_name));
                    member.setGroupPic(AppConstants.defaultAvatarUrl);
                    member.setStatus(true);
                    // The record becomes visible through the in-memory map before the asynchronous
                    // database write below.
                    TanApplication.getInstance().getMemberMap().put(result.getData(), member);
                    chatDao.insertOrUpdateMemberAsync(member);
                    // 关闭列表中记录的activity
                    if (ActivityStack.walletActivities != null) {
                        // Finishes every registered activity, this one included, before the chat
                        // screen is opened.
                        for (Activity activity : ActivityStack.walletActivities) {
                            activity.finish();
                        }
                    }
                    // The chat screen is launched with the group id plus the record's avatar value
                    // and group name as display extras.
                    chatIntent = new Intent(BuildGroupActivity.this, ChatActivity.class);
                    chatIntent.putExtra("group_id", result.getData());
                    chatIntent.putExtra("avatarUrl", member.getAvatarUrl());
                    chatIntent.putExtra("nickName", member.getGroupName());
                    startActivity(chatIntent);
                } else {
                    // On failure the server message is shown and the screen stays open with the
                    // selection intact.
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onGroupDismissed(ApiResult result) {

            }

            @Override
            public void onGroupJoined(ApiResult result) {

            }

            @Override
            public void onGroupQuit(ApiResult result) {

            }

            @Override
            public void onMembersInvited(GroupMemberListBean result) {

            }

            @Override
            public void onMembersKicked(GroupMemberListBean result) {

            }

            @Override
            public void onOwnerTransferred(GroupMemberListBean result) {

            }

            @Override
            public void onRemoveFailed(ApiResult result) {

            }

            @Override
            public void onSetFailed(ApiResult result) {

            }

            @Override
            public void onSaveFailed(ApiResult result) {

            }

            @Override
            public void onQuitFailed(ApiResult result) {

            }

            @Override
            public void onInviteFailed(ApiResult result) {

            }

            @Override
            public void onKickFailed(ApiResult result) {

            }

            @Override
            public void onJoinFailed(ApiResult result) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean result) {

            }

            @Override
            public void onUpdateFailed(ApiResult result) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean result) {

            }

            @Override
            public void onRefreshEnd() {
                // Stops the pull-to-refresh indicator when the presenter signals that a refresh
                // has ended.
                rvBookList.setRefreshing(false);
            }
        };
        presenter = new GroupPresenter3(callback);
    }

    @Override
    protected void initViews() {
        // The lists are created only if missing, so a repeated initViews keeps the existing data
        // and the references the adapter holds.
        if (displayList == null) displayList = new ArrayList<>();
        if (filteredList == null) filteredList = new ArrayList<>();
        if (allFriends == null) allFriends = new ArrayList<>();
        if (selectedList == null) selectedList = new ArrayList<>();
        // A one-column staggered grid lays the items out as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (adapter == null) {
            // The adapter gets the display and selection lists by reference, so in-place changes
            // to either show up after notifyDataSetChanged.
            adapter = new UserSelectAdapter(this, R.layout.item_group_create, displayList, selectedList);
            adapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean bean, int position) {
                    // Assumes the item's root view is a ConstraintLayout containing the checkbox.
                    // The checkbox is flipped by hand here, and the selection list is updated to
                    // match.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    CheckBox cb_select = layout.findViewById(R.id.checkbox);
                    if (cb_select.isChecked()) {
                        cb_select.setChecked(false);
                        selectedList.remove(bean);
                    } else {
                        cb_select.setChecked(true);
                        selectedList.add(bean);
                    }
                    // The create button text and colour follow the selection size. For example,
                    // three selected friends put "3" into the create-with string and turn the text
                    // blue, while zero restores the plain gray label.
                    if (selectedList.size() == 0) {
                        tv_right.setText(getString(R.string.common_create));
                        tv_right.setTextColor(getResources().getColor(R.color.text_gray_2));
                    } else {
                        tv_right.setText(getString(R.string.common_create_with, StringUtils.valueOf(selectedList.size())));
                        tv_right.setTextColor(getResources().getColor(R.color.common_bg_blue_main));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean bean, int position) {
                    return false;
                }
            });
            rvBookList.setAdapter(adapter);
        }
        // Pull-to-refresh reloads with the current keyword as it is, which is null before any
        // typing.
        rvBookList.setRefreshListener(() -> presenter.loadFriendBook(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), keyword));
        // Scrolls to the first displayed item whose first letter equals the tapped letter,
        // ignoring case; with no match the list stays where it is.
        sideBar.setOnStrSelectCallBack((s, strValue) -> {
            for (int i = 0; i < displayList.size(); i++) {
                if (strValue.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                    rvBookList.scrollToPosition(i);
                    break;
                }
            }
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // The first load passes an empty string when no keyword has been set.
        presenter.loadFriendBook(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), StringUtils.isEmpty(keyword) ? "" : keyword);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(R.string.group_create_title);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.common_create));
        tv_right.setTextColor(getResources().getColor(R.color.text_gray_2));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Search runs only over the friends already loaded. The selection list is not touched, so
        // choices survive filtering.
        filteredList.clear();
        keyword = s.toString().trim();
        displayList.clear();
        // Input that is blank or only whitespace trims to empty and restores the full list, which
        // loadFriends has already sorted.
        if (StringUtils.isNotEmpty(keyword)) {
            for (UserListBean bean : allFriends) {
                if (matchesKeyword(bean, keyword)) filteredList.add(bean);
            }
            // Hits are re-sorted by UserListBean's natural ordering before display.
            Collections.sort(filteredList);
            displayList.addAll(filteredList);
        } else displayList.addAll(allFriends);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 装载好友
     *
     * @param bean bean
     */
    private void loadFriends(FriendBookBean bean) {
        // Both lists are cleared first so that a load replaces the data rather than appending to
        // it. Entries whose friend id equals "CHKFF" are skipped.
        displayList.clear();
        allFriends.clear();
        for (FriendInfoBaseBean friendBook : bean.getData().getList()) {
            if (!StringUtils.isEqual(friendBook.getFriendId(), "CHKFF")) {
                UserListBean userListBean = new UserListBean(friendBook.getId(), friendBook.getUserId(),
                        friendBook.getFriendId(), friendBook.getFriendRemark(), friendBook.getFriendDesc(),
                        friendBook.getNickName(), friendBook.getAvatarUrl(), friendBook.getGender());
                displayList.add(userListBean);
                allFriends.add(userListBean);
            }
        }
        Collections.sort(displayList);
        Collections.sort(allFriends);
        // Refreshing the adapter and stopping the spinner here closes a pull-to-refresh cycle.
        adapter.notifyDataSetChanged();
        rvBookList.setRefreshing(false);
    }

    /**
     * 判断是否匹配关键字
     *
     * @param bean    bean
     * @param keyword keyword
     * @return boolean
     */
    private boolean matchesKeyword(UserListBean bean, String keyword) {
        // A friend matches if the keyword occurs in the remark, the nickname, or the pinyin form
        // of either; for example, "li" matches a nickname pinyin of "lilei".
        return StringUtils.contains(bean.getFriendRemark(), keyword) || StringUtils.contains(bean.getFriendRemarkPinyin(), keyword) ||
                StringUtils.contains(bean.getNickName(), keyword) || StringUtils.contains(bean.getNickNamePinyin(), keyword);
    }
}
