/*
 * Lets the user tick several contacts and then either add them to a group (type 1, listing friends
 * that can be added) or remove them (type 2, listing current members). The launching intent
 * supplies the type, group id and group name. initPresenter builds the GroupPresenter3 whose
 * callback passes fetched lists to fillMembers. fillMembers keeps the full sorted list and a
 * displayed copy that the search box filters and the side bar scrolls. Confirming joins the ticked
 * ids into one comma-separated string and sends it; on success the activity returns RESULT_OK with
 * "is_refresh" set and closes.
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
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.adapter.ContactSelectAdapter;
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
 * Implements TextWatcher so that the activity itself receives edits of the search box; initViews
 * registers it.
 */
public class GroupMemberDelOrAddActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_book_list)
    TempRefreshRecyclerView rvBookList;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Holds the same dataBeans and checkedData list instances, so edits to those lists show up
     * once notifyDataSetChanged runs.
     */
    private ContactSelectAdapter memberListAdapter;
    /**
     * dataBeans holds the rows shown, memberInfoListBeans holds every fetched row,
     * searchMemberInfoListBeans collects search matches, and checkedData holds the ticked rows;
     * filtering never clears checkedData.
     */
    private List<MemberInfoListBean> dataBeans, searchMemberInfoListBeans, memberInfoListBeans, checkedData;
    private String groupId, groupName;
    /**
     * 1 means add and 2 means delete; the default -1, or any other value, makes refresh and
     * confirm send no request.
     */
    private int type;
    private boolean isRefresh;
    private GroupPresenter3 groupMemberPresenter;
    /**
     * Rebuilt on every confirm, because index 0 overwrites whatever an earlier confirm left here.
     */
    private String ids;
    private Intent intent;

    @OnClick({R.id.iv_back, R.id.tv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Rejects an empty selection before the button is disabled, so the user can still
                // try again.
                if (checkedData.size() == 0) {
                    showToast(getString(R.string.please_select_at_least_one_contact));
                    return;
                }
                //如果选中列表不为空
                tv_right.setClickable(false);
                if (type == 1) { //添加群成员
                    // Joins friend ids with commas; for example, ticked ids 7, 9 and 12 become
                    // "7,9,12".
                    for (int i = 0; i < checkedData.size(); i++) {
                        if (i == 0) {
                            ids = StringUtils.concat(checkedData.get(i).getFriendId());
                        } else {
                            ids = StringUtils.concat(ids, ",", checkedData.get(i).getFriendId());
                        }
                    }
                    groupMemberPresenter.addGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(),
                            groupId, ids);
                } else if (type == 2) { //删人
                    // Deletion sends user ids instead of friend ids, matching the key that
                    // fillMembers uses for type 2.
                    for (int i = 0; i < checkedData.size(); i++) {
                        if (i == 0) {
                            ids = StringUtils.concat(checkedData.get(i).getUserId());
                        } else {
                            ids = StringUtils.concat(ids, ",", checkedData.get(i).getUserId());
                        }
                    }
                    groupMemberPresenter.deleteGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(),
                            groupId, ids);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the list from dataBeans and checkedData; every path that changes the shown rows
     * calls this.
     */
    private void showProgress(){
        memberListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // The lists are created only once, so the adapter built below keeps pointing at the same
        // instances.
        if (dataBeans == null) {  //显示的数据
            dataBeans = new ArrayList<>();
        }
        if (searchMemberInfoListBeans == null) {
            searchMemberInfoListBeans = new ArrayList<>();
        }
        if (memberInfoListBeans == null) {
            memberInfoListBeans = new ArrayList<>();
        }
        if (checkedData == null) {
            checkedData = new ArrayList<>();
        }
        // A staggered grid with one span behaves as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (memberListAdapter == null) {
            memberListAdapter = new ContactSelectAdapter(this, R.layout.item_contact, dataBeans, checkedData);
            memberListAdapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, MemberInfoListBean member, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View itemView, MemberInfoListBean member, int position) {
                    // This assumes every item root is a ConstraintLayout that holds R.id.check_view;
                    // another item layout would throw a ClassCastException.
                    CheckBox check = ((ConstraintLayout) itemView).findViewById(R.id.check_view);
                    // The box cannot be toggled directly, so every change goes through this
                    // handler and the box stays in step with checkedData.
                    check.setClickable(false);
                    if (check.isChecked()) {
                        check.setChecked(false);
                        // List.remove uses MemberInfoListBean.equals to find the row to drop.
                        checkedData.remove(member);
                    } else {
                        check.setChecked(true);
                        checkedData.add(member);
                    }
                    memberListAdapter.setSelected(checkedData);
                    // The button label shows the count; with two rows ticked, the add case formats
                    // group_member_add_start with "2".
                    if (checkedData.size() == 0) {
                        tv_right.setTextColor(getColor(R.color.textNormal));
                        if (type == 1) {
                            tv_right.setText(getString(R.string.group_member_add_do_nothing));
                        } else if (type == 2) {
                            tv_right.setText(getString(R.string.group_member_del_do_nothing));
                        }
                    } else {
                        tv_right.setTextColor(getColor(R.color.colorPrimary));
                        if (type == 1) {
                            tv_right.setText(getString(R.string.group_member_add_start, StringUtils.valueOf(checkedData.size())));
                        } else if (type == 2) {
                            tv_right.setText(getString(R.string.group_member_del_start, StringUtils.valueOf(checkedData.size())));
                        }
                    }
                }
            });
            rvBookList.setAdapter(memberListAdapter);
        }
        // Pull-to-refresh repeats the same fetch as the first load, and fillMembers stops the
        // spinner.
        rvBookList.setRefreshListener(() -> {
            if (type == 1) {  //添加群成员
                groupMemberPresenter.getAddableFriends(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
            } else if (type == 2) {
                groupMemberPresenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
            }
        });
        sideBar.setOnStrSelectCallBack((index, selectStr) -> {
            // Scrolls to the first shown row whose first letter matches, ignoring case; if no row
            // matches, nothing moves.
            for (int i = 0; i < dataBeans.size(); i++) {
                if (selectStr.equalsIgnoreCase(dataBeans.get(i).getFirstLetter())) {
                    rvBookList.scrollToPosition(i);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // Calls groupMemberPresenter, so initPresenter must have run before this method.
        if (type == 1) {
            groupMemberPresenter.getAddableFriends(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
        } else if (type == 2) {
            groupMemberPresenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId);
        }
    }

    @Override
    protected void initTitle() {
        tv_title.setText(groupName);
        tv_right.setVisibility(View.VISIBLE);
        if (type == 1) {
            tv_right.setText(getString(R.string.group_member_add_do_nothing));
        } else if (type == 2) {
            tv_right.setText(getString(R.string.group_member_del_do_nothing));
        }
        //预先设置tvRight的字体颜色
        tv_right.setTextColor(getResources().getColor(R.color.textNormal));
    }

    @Override
    protected void initPresenter() {
        // Only the list, add, delete, stop and onAddGroup callbacks act; the rest are left empty.
        GroupCallback groupMemberCallback = new GroupCallback() {
            @Override
            public void onTransferGroupOwner(ApiResult result) {

            }

            @Override
            public void onRemovableMemberList(GroupMemberListBean groupMemberListBean) {
                //获取成员列表成功
                if (groupMemberListBean.getCode() == 0) {
                    fillMembers(groupMemberListBean);
                }
            }

            @Override
            public void onAddableFriendList(GroupMemberListBean groupMemberListBean) {
                //获取成员列表成功
                if (groupMemberListBean.getCode() == 0) {
                    fillMembers(groupMemberListBean);
                }
            }

            @Override
            public void onSetGroupMute(ApiResult result) {

            }

            @Override
            public void onGroupManagerList(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onDeleteGroupMembers(ApiResult result) {
                //删除群成员成功
                if (result.getCode() == 0) {
                    //清空之间选中的
                    checkedData.clear();
                    isRefresh = true;
                    // The caller reads "is_refresh" to learn that the group changed.
                    intent = new Intent();
                    intent.putExtra("is_refresh", isRefresh);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // On failure the activity stays open and shows the server message.
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onRequestCancel() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void stop() {
                tv_right.setClickable(true);
            }

            @Override
            public void onSetGroupTop(ApiResult result) {

            }

            @Override
            public void onUpdateGroupNotice(ApiResult result) {

            }

            @Override
            public void onGroupMemberList(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onDismissGroup(ApiResult result) {

            }

            @Override
            public void onQuitGroup(ApiResult result) {

            }

            @Override
            public void onMutedMemberList(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onSelectableMemberList(GroupMemberListBean groupMemberListBean) {

            }

            @Override
            public void onAddGroupMembers(ApiResult result) {
                if (result.getCode() == 0) {
                    //需要刷新页面
                    isRefresh = true;
                    intent = new Intent();
                    intent.putExtra("is_refresh", isRefresh);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onUpdateGroupNickName(ApiResult result) {

            }

            @Override
            public void onUpdateGroupName(ApiResult result) {

            }

            @Override
            public void onGroupList(GroupListBean groupListBean) {

            }

            @Override
            public void onGroupDetail(GroupDetailBean groupDetailBean) {

            }

            @Override
            public void onFriendBook(FriendBookBean friendBookBean) {

            }

            @Override
            public void onCurrentGroupSetForUser(CurrentGroupSetForUserBean currentGroupSetForUserBean) {

            }

            @Override
            public void onGroupMemberInfo(GroupMemberInfoBean groupMemberInfoBean) {

            }

            @Override
            public void onGroupInfo(GroupInfoBean groupInfoBean) {

            }

            @Override
            public void onGroupNumber(GroupNumberBean groupNumberBean) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onMemberInactiveList(MemberInactiveListBean memberInactiveListBean) {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void onSetGroupManager(ApiResult result) {

            }

            @Override
            public void onAddGroup(AddGroupBean addGroupBean) {
                // On success, finishes every activity in ActivityStack.walletActivities, including
                // this one, then opens ChatActivity for the new group id; the toast shows on
                // success and on failure.
                if (addGroupBean.getCode() == 0) {
                    //清楚之前所有的contact界面
                    if (ActivityStack.walletActivities != null) {
                        for (Activity fin : ActivityStack.walletActivities) {
                            fin.finish();
                        }
                    }
                    intent = new Intent(GroupMemberDelOrAddActivity.this, ChatActivity.class);
                    //跳转聊天界面
                    intent.putExtra("group_id", addGroupBean.getData());
                    intent.putExtra("nickName", groupName);
                    startActivity(intent);
                }
                showToast(addGroupBean.getMsg());
            }
        };
        groupMemberPresenter = new GroupPresenter3(groupMemberCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_select);
        // Falls back to -1 when the extra is missing, which leaves the screen without a fetch or
        // title action.
        type = getIntent().getIntExtra("type", -1);
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        //add activity into stack
        if (null == ActivityStack.walletActivities) {
            ActivityStack.walletActivities = new LinkedList<>();
        }
        ActivityStack.walletActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        if (ActivityStack.walletActivities != null) {
            ActivityStack.walletActivities.remove(this);
        }
        super.onDestroy();
    }

    private void fillMembers(GroupMemberListBean groupMemberListBean) {
        // Both lists are cleared so that a refresh replaces rows instead of appending them.
        dataBeans.clear();
        memberInfoListBeans.clear();
        for (MemberBaseBean memberBaseBean : groupMemberListBean.getData().getList()) {
            //昵称和备注都为空时跳过
            if (StringUtils.isEmpty(memberBaseBean.getNickName())) {
                if (StringUtils.isEmpty(memberBaseBean.getFriendRemark())) {
                    continue;
                }
            }
            // A cached entry, keyed by friend id when adding and by user id when deleting,
            // overrides the nickname, avatar and remark from the server.
            if (type == 1) {
                MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(memberBaseBean.getFriendId());
                if (null != memberBeanRealm) {
                    memberBaseBean.setNickName(memberBeanRealm.getNickName());
                    memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                    memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                }
            } else if (type == 2) { //删人
                MemberBeanRealm memberBeanRealm = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(memberBaseBean.getUserId());
                if (null != memberBeanRealm) {
                    memberBaseBean.setNickName(memberBeanRealm.getNickName());
                    memberBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                    memberBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                }
            }
            // The same object goes into both lists, so search results and the full list share
            // instances with checkedData.
            MemberInfoListBean mB = new MemberInfoListBean(
                    memberBaseBean.getUserId(),
                    memberBaseBean.getAvatarUrl(),
                    groupId,
                    memberBaseBean.getGender(),
                    memberBaseBean.getNickName(),
                    memberBaseBean.getUserIdentity(),
                    memberBaseBean.getFriendRemark(),
                    memberBaseBean.getUserGroupRemark(),
                    memberBaseBean.getFriendId()
            );
            dataBeans.add(mB);
            memberInfoListBeans.add(mB);
        }
        // Both lists are sorted by the natural ordering of MemberInfoListBean, which the side bar
        // lookup scans in order.
        Collections.sort(dataBeans);
        Collections.sort(memberInfoListBeans);
        showProgress();
        // Ends the pull-to-refresh spinner that the refresh listener started.
        rvBookList.setRefreshing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Rebuilds the shown rows from the full list on every edit, so deleting characters widens
        // the results again.
        searchMemberInfoListBeans.clear();
        String str = charSequence.toString().trim();
        dataBeans.clear();
        //若输入为空
        if (!StringUtils.isNotEmpty(str)) {
            dataBeans.addAll(memberInfoListBeans);
        } else {
            //若组名中下至少有个名字是符合
            for (MemberInfoListBean mB : memberInfoListBeans) {
                // A row stays when the text is found in its remark, its nickname or the pinyin of
                // either.
                if (matchesKeyword(mB, str)) {
                    searchMemberInfoListBeans.add(mB);
                }
            }
            Collections.sort(searchMemberInfoListBeans);
            dataBeans.addAll(searchMemberInfoListBeans);
        }
        showProgress();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns true when any one of the four fields contains the keyword.
     */
    private boolean matchesKeyword(MemberInfoListBean mB, String str) {
        return StringUtils.contains(mB.getRemarkName(), str)
                || StringUtils.contains(mB.getFriendRemarkPinyin(), str)
                || StringUtils.contains(mB.getNickName(), str)
                || StringUtils.contains(mB.getNickNamePinyin(), str);
    }
}
