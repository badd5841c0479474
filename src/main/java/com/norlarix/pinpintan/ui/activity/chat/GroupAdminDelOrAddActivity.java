/*
 * Lets a user pick group members and submit them to be added as group admins or removed from that
 * role, with the type extra from the launching intent choosing which. Member replies from
 * GroupPresenter3 pass through loadMembers, which merges them with the app's cached member details
 * and fills allMembers and the displayList that the adapter draws. Typing in the search box
 * rebuilds displayList from allMembers, and row taps edit selectedMembers, which the adapter also
 * holds. The confirm button joins the selected user ids with commas and sends them to the
 * presenter, and a code 0 reply on the update or transfer callback hands is_refresh back to the
 * caller and closes the screen. initListeners must create the presenter before initData sends the
 * first request.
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
import com.norlarix.pinpintan.adapter.ContactSelectAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.StringUtils;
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
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.views.SideBar;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:
 * <p>
 * 功能：添加或移除群管理员
 * 1、进入页面，初始化控件并请求成员数据
 * 2、点击成员切换选中状态
 * 3、点击确定提交选中的成员
 * <p>
 */

public class GroupAdminDelOrAddActivity extends TempMainActivity implements TextWatcher {

    /**
     * Filled by the generated view binding from the layout ids, so each id must exist in
     * activity_group_admin_add_or_del.
     */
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

    /**
     * displayList and selectedMembers are the same list objects handed to ContactSelectAdapter, so
     * they are only cleared and refilled, never reassigned. allMembers keeps the full sorted
     * result, and filteredList is scratch space for the search.
     */
    private List<MemberInfoListBean> displayList, filteredList, allMembers, selectedMembers;
    private ContactSelectAdapter adapter;
    private GroupPresenter3 presenter;
    /**
     * keyword holds the trimmed search text and is also sent with every member request, including
     * pull-to-refresh. selectedIds is the comma-joined id string built on confirm.
     */
    private String groupId, nickName, keyword, selectedIds;
    /**
     * 1 means add admins and 2 means remove them. A missing extra gives -1, and then no request,
     * title or submit branch runs.
     */
    private int type;
    private Intent resultIntent;
    /**
     * Set to true only just before it is put in the result intent on a code 0 reply.
     */
    private boolean refreshed;

    /**
     * Redraws the list by notifying the adapter, which reads displayList directly, so callers
     * change displayList first.
     */
    private void showProgress() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Handles the back and confirm buttons. Confirm with nothing selected shows a prompt and sends
     * no request.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (selectedMembers.size() == 0) {
                    showToast(getString(R.string.please_select_manager_first));
                    return;
                }

                // Builds the id string in selection order: selecting users with ids "12" then "34"
                // gives "12" after the first pass and "12,34" after the second.
                if (type == 1) {
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        if (i == 0) {
                            selectedIds = StringUtils.concat(selectedMembers.get(i).getUserId());
                        } else {
                            selectedIds = StringUtils.concat(selectedIds, ",", selectedMembers.get(i).getUserId());
                        }
                    }
                    presenter.addGroupAdmins(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, selectedIds);
                } else if (type == 2) {
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        if (i == 0) {
                            selectedIds = StringUtils.concat(selectedMembers.get(i).getUserId());
                        } else {
                            selectedIds = StringUtils.concat(selectedIds, ",", selectedMembers.get(i).getUserId());
                        }
                    }
                    presenter.removeGroupAdmins(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, selectedIds);
                }
                break;
        }
    }


    /**
     * 编辑框的输入监听
     *
     * @param s 输入框的内容
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //搜索框的变化实时改变显示的数据
        filteredList.clear();
        // Trimming means input made only of spaces counts as empty and restores the full list.
        keyword = s.toString().trim();
        displayList.clear();
        // A non-empty keyword keeps the members for which matchesKeyword is true and sorts them.
        // An empty one copies allMembers back, which loadMembers has already sorted.
        if (StringUtils.isNotEmpty(keyword)) {
            for (MemberInfoListBean bean : allMembers) {
                if (matchesKeyword(bean, keyword)) {
                    filteredList.add(bean);
                }
            }
            Collections.sort(filteredList);
            displayList.addAll(filteredList);
        } else {
            displayList.addAll(allMembers);
        }

        // Runs on both paths, because displayList was cleared either way.
        showProgress();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Creates the shared lists only if they are absent, sets up the adapter once, and issues the
     * first member request. It uses presenter, so initListeners must already have run.
     */
    @Override
    protected void initData() {
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        if (filteredList == null) {
            filteredList = new ArrayList<>();
        }
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        // A one-column vertical staggered grid lays the items out as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (adapter == null) {
            adapter = new ContactSelectAdapter(this, R.layout.item_contact_select, displayList, selectedMembers);
            // Tapping a row toggles its check box by hand and mirrors the change into
            // selectedMembers. The box is made non-clickable so that the row tap is its only
            // toggle.
            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, MemberInfoListBean s, int pos) {
                    ConstraintLayout item = (ConstraintLayout) itemView;
                    CheckBox textView = item.findViewById(R.id.check_view);
                    textView.setClickable(false);
                    if (textView.isChecked()) {
                        textView.setChecked(false);
                        // remove relies on MemberInfoListBean equality. The tapped object comes
                        // from displayList or filteredList, both of which hold the same instances
                        // as allMembers.
                        selectedMembers.remove(s);
                    } else {
                        textView.setChecked(true);
                        selectedMembers.add(s);
                    }
                    adapter.setSelected(selectedMembers);
                    // The button reflects the count. With two selected it shows confirm_with_num
                    // filled with "2" in colorAccent, and with none it returns to plain confirm in
                    // colorSolitude.
                    if (selectedMembers.size() == 0) {
                        tv_right.setTextColor(getResources().getColor(R.color.colorSolitude));
                        tv_right.setText(getString(R.string.confirm));
                    } else {
                        tv_right.setTextColor(getResources().getColor(R.color.colorAccent));
                        tv_right.setText(getString(R.string.confirm_with_num,
                                StringUtils.valueOf(selectedMembers.size())));

                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View itemView, MemberInfoListBean s, int pos) {
                    return false;
                }
            });

            rvBookList.setAdapter(adapter);
        }
        // Pull-to-refresh repeats the initial request with the current keyword, passing 3 as the
        // last argument for type 1 and 2 for type 2.
        rvBookList.setRefreshListener(() -> {
            if (type == 1) {
                presenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, keyword, 3);
            } else if (type == 2) {
                presenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, keyword, 2);
            }

        });
//        侧边栏按首字母定位成员
        sideBar.setOnStrSelectCallBack((index, s) -> {
            // Scrolls to the first displayed member whose first letter equals the chosen side-bar
            // letter, ignoring case. If none matches, the list stays where it is. Because it
            // searches displayList, only filtered members are found during a search.
            for (int i = 0; i < displayList.size(); i++) {
                if (s.equalsIgnoreCase(displayList.get(i).getFirstLetter())) {
                    rvBookList.scrollToPosition(i);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);
        // Registers the watcher before any data has arrived, so early typing filters an empty
        // allMembers.
        etSearch.addTextChangedListener(this);
        if (type == 1) {
//            添加群管理员
            presenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, keyword, 3);
        } else if (type == 2) {
//            移除群管理员，请求的数据是管理员
            presenter.getGroupMembers(UserInfoPrefs.getToken(), UserInfoPrefs.getAlias(), groupId, keyword, 2);
        }
    }

    /**
     * Sets the title by type and starts the confirm button in colorSolitude, the same color the
     * row tap uses when nothing is selected.
     */
    @Override
    protected void initTitle() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.confirm));
        if (type == 1) {
            tv_title.setText(StringUtils.concat(getString(R.string.add_group_admin), getString(R.string.point_dialog)));
        } else if (type == 2) {
            tv_title.setText(StringUtils.concat(getString(R.string.mngmnt_grp_admin), getString(R.string.point_dialog)));
        }
        tv_right.setTextColor(getResources().getColor(R.color.colorSolitude));
    }

    /**
     * Builds the callback for GroupPresenter3. Apart from getNetworkType returning null, only the
     * group-added, transfer, update and unmuted replies do any work here.
     */
    @Override
    protected void initListeners() {
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showError(ResultCode resultCode, String s) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean response) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean response) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean response) {

            }

            @Override
            public void onSetFailed(ApiResult response) {

            }

            @Override
            public void onGroupAdded(AddGroupBean bean) {
                // On code 0, finishes every activity listed in ActivityStack.walletActivities,
                // then opens ChatActivity with the returned data as group_id plus nickName. Any
                // other code shows the server message.
                if (bean.getCode() == 0) {
                    List<Activity> activities = ActivityStack.walletActivities;
                    if (activities != null) {
                        for (Activity activity : activities) {
                            activity.finish();
                        }
                    }
                    resultIntent = new Intent(GroupAdminDelOrAddActivity.this, ChatActivity.class);
                    resultIntent.putExtra("group_id", bean.getData());
                    resultIntent.putExtra("nickName", nickName);
                    startActivity(resultIntent);
                } else {
                    showToast(bean.getMsg());

                }
            }

            @Override
            public void onJoinFailed(ApiResult response) {

            }

            @Override
            public void onQuitFailed(ApiResult response) {

            }

            @Override
            public void onSaveFailed(ApiResult response) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean response) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean response) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean response) {

            }

            @Override
            public void onDismissFailed(ApiResult response) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean response) {

            }

            @Override
            public void onInviteFailed(ApiResult response) {

            }

            @Override
            public void onRemoveFailed(ApiResult response) {

            }

            @Override
            public void onTransferFailed(ApiResult response) {
                // On code 0, returns RESULT_OK with is_refresh true and finishes. The server
                // message is shown whether or not the code is 0.
                if (response.getCode() == 0) {
                    refreshed = true;
                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", refreshed);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                showToast(response.getMsg());
            }

            @Override
            public void onUpdateFailed(ApiResult response) {
                // Handled the same way as onTransferFailed: code 0 hands is_refresh back to the
                // caller and closes the screen.
                if (response.getCode() == 0) {
                    refreshed = true;
                    resultIntent = new Intent();
                    resultIntent.putExtra("is_refresh", refreshed);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                showToast(response.getMsg());
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onKickFailed(ApiResult response) {

            }

            @Override
            public void onMuteFailed(ApiResult response) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean response) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean response) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean response) {
                // Only a code 0 reply replaces the member lists; other codes leave the shown list
                // unchanged.
                if (response.getCode() == 0) {
                    loadMembers(response);
                }
            }

            @Override
            public void onMembersPromoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean response) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean response) {

            }
        };
        // presenter is created here and used by initData, the refresh listener and the click
        // handler.
        presenter = new GroupPresenter3(groupCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_admin_add_or_del);
        // Reads the type and group id, which the title, requests and submits all depend on.
        type = getIntent().getIntExtra("type", -1);
        groupId = getIntent().getStringExtra("group_id");
    }

    /**
     * Rebuilds both lists from a reply. For members found by user id in the application's member
     * map, it prefers the locally cached remark, avatar and nickname. Each bean goes into both
     * lists as one shared object, both lists are sorted in MemberInfoListBean's natural order, and
     * the refresh spinner is stopped. A pending search keyword is not reapplied, so displayList
     * shows all members after a reload.
     */
    private void loadMembers(GroupMemberListBean response) {
        displayList.clear();
        allMembers.clear();
        MemberInfoListBean bean;
        for (MemberBaseBean member : response.getData().getList()) {
            // A member missing from the map keeps the values from the server reply.
            MemberBeanRealm memberBean = TanApplication.getInstance().getMemberMap().get(member.getUserId());
            if (memberBean != null) {
                member.setFriendRemark(memberBean.getFriendRemark());
                member.setAvatarUrl(memberBean.getAvatarUrl());
                member.setNickName(memberBean.getNickName());
            }
            bean = new MemberInfoListBean(member.getUserId(), member.getAvatarUrl(),
                    groupId, member.getGender(), member.getNickName(), member.getUserIdentity(),
                    member.getFriendRemark(), member.getUserGroupRemark(), member.getFriendId());
            displayList.add(bean);
            allMembers.add(bean);
        }
        Collections.sort(displayList);
        Collections.sort(allMembers);
        showProgress();
        rvBookList.setRefreshing(false);
    }

    /**
     * A member matches if the keyword is contained in any of the remark name, remark pinyin,
     * nickname or nickname pinyin. StringUtils.contains decides how null fields and letter case
     * are treated.
     */
    private boolean matchesKeyword(MemberInfoListBean bean, String keyword) {
        return StringUtils.contains(bean.getRemarkName(), keyword)
                || StringUtils.contains(bean.getFriendRemarkPinyin(), keyword)
                || StringUtils.contains(bean.getNickName(), keyword)
                || StringUtils.contains(bean.getNickNamePinyin(), keyword);
    }


}
