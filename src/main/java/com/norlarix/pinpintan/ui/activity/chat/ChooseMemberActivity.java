/*
 * Shows the members of one group as a sorted, letter-indexed, searchable list and lets the user
 * pick one, with the outcome chosen by the "type" extra. initContentView reads the group id, page
 * type and user identity, and initPresenter builds a GroupPresenter3 whose callback handles only
 * the member-list result. initViews then wires the side bar and search box and requests that list.
 * When the list arrives, members are enriched from the application's member map and sorted into
 * allMembers, the adapter is created over groupList, and the current search text is applied.
 * groupList is the one list the adapter was given, and searching refills it in place from
 * allMembers.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.GroupCallback;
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
import com.norlarix.pinpintan.views.SideBar;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 选择成员页面
 * */
public class ChooseMemberActivity extends TempMainActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.sidebar)
    SideBar sideBar;

    private String groupId;
    private int pageType;
    private int userIdentity;
    /**
     * Members gathered from member-list responses, in sorted order; searching reads this list but
     * does not modify it.
     */
    private List<MemberInfoListBean> allMembers;

    /**
     * The list the adapter was built with and currently displays; it is cleared and refilled
     * rather than reassigned, so it stays the same object that was handed to the adapter.
     */
    private List<MemberInfoListBean> groupList;
    /**
     * Scratch list for search matches, rebuilt on every text change before being copied into
     * groupList.
     */
    private List<MemberInfoListBean> filteredMembers;
    private List<MemberInfoListBean> memberCache;
    private BaseRecyclerAdapter<MemberInfoListBean> adapter;

    // GroupPresenter
    private GroupPresenter3 presenter;

    /**
     * Only the back image is handled here, and it closes the page without setting a result.
     */
    @OnClick({R.id.img_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Creates the adapter and attaches it to the list on the first call, and on later calls only
     * refreshes it; it runs after each successful member load. Header and click handling are set
     * up only at creation, so pageType and userIdentity must already be read by then.
     */
    private void initToolbar() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<MemberInfoListBean>(this, R.layout.item_choose_member, groupList) {
                @Override
                public void convert(RecyclerViewHolder holder, MemberInfoListBean model) {
                    // Avatar corners are rounded with an 8 dp radius converted to pixels for the
                    // screen density.
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), model.getAvatarUrl(), holder.getView(R.id.img_avatar));
                    holder.setText(R.id.tv_name, model.getNickName());
                    // Visibility is set in both branches because rows are reused, so a member
                    // without a remark must not keep the previous member's remark line.
                    if (StringUtils.isEmpty(model.getRemarkName())) {
                        holder.setVisible(R.id.tv_remark, false);
                    } else {
                        holder.setVisible(R.id.tv_remark, true);
                        holder.setText(R.id.tv_remark, model.getRemarkName());
                    }
                    // show the letter header only on the first item of each letter group
                    int position = holder.getLayoutPosition() - adapter.getHeaderCount();
                    // The header count subtracted above turns the layout position into a groupList
                    // index. With one header, layout position 3 is index 2, and that row gets the
                    // letter label only when findLetterIndex returns 2 for its letter. A null
                    // first letter would throw.
                    if (position == findLetterIndex(model.getFirstLetter(), groupList)) {
                        holder.setVisible(R.id.tv_index, true);
                        holder.setText(R.id.tv_index, model.getFirstLetter().toUpperCase());
                    } else {
                        holder.setVisible(R.id.tv_index, false);
                    }
                }
            };
            // The header row is added only when userIdentity is 1 or 2 and pageType is 1016; in
            // every other case no header is added here.
            if (userIdentity == 1 || userIdentity == 2) {
                if (pageType == 1016) {
                    adapter.addHeader(new RecyclerHeaderCreator() {
                        @Override
                        public View createHeader(ViewGroup parent) {
                            // The header is inflated without a parent, and the suppression
                            // silences the lint warning about that.
                            @SuppressLint("InflateParams") View headerView = getLayoutInflater().inflate(R.layout.item_header_remove_inactive_member, null);
                            LinearLayout inactive = headerView.findViewById(R.id.ll_inactive);
                            // Tapping the header returns RESULT_OK with a fixed id string and the
                            // localized inactive-member label as nickName instead of a real
                            // member, then closes the page.
                            inactive.setOnClickListener(v -> {
                                Intent intent = new Intent();
                                intent.putExtra("id", "3268F0F6C8EE40A4A8CFCEEBB79A1B50");
                                intent.putExtra("nickName", getString(R.string.TEM_INACTIVE_MEMBER_ACCOUNT_NAME));
                                setResult(RESULT_OK, intent);
                                finish();
                            });
                            return headerView;
                        }

                        // The header shows fixed content, so there is nothing to bind.
                        @Override
                        public void bindHeader(View view) {

                        }
                    });
                }
            }
            // pageType decides what a tap does. Every branch, and any other pageType, ends with
            // finish(), so an unlisted type just closes the page without a result.
            adapter.setOnItemClickListener(new OnItemClickListener<MemberInfoListBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, MemberInfoListBean model, int position) {
                    // 1012 hands the member to TransferActivity together with the group id instead
                    // of returning a result.
                    if (pageType == 1012) {
                        Intent intent = new Intent(ChooseMemberActivity.this, TransferActivity.class);
                        intent.putExtra("type", 1012);
                        intent.putExtra("group_id", groupId);
                        intent.putExtra("id", model.getUserId());
                        intent.putExtra("avatarUrl", model.getAvatarUrl());
                        intent.putExtra("nickName", model.getNickName());
                        // friendRemark falls back to the nickname when there is no remark name. A
                        // member with nickname Ann and an empty remark sends Ann, while one with
                        // remark Boss sends Boss.
                        if (StringUtils.isEmpty(model.getRemarkName()))
                            intent.putExtra("friendRemark", StringUtils.isEmpty(model.getRemarkName()) ? model.getNickName() : model.getRemarkName());
                        else
                            intent.putExtra("friendRemark", model.getRemarkName());
                        startActivity(intent);
                    } else if (pageType == 1011) {
                        // 1011 returns the same member fields to the caller as the activity
                        // result.
                        Intent intent = new Intent();
                        intent.putExtra("id", model.getUserId());
                        intent.putExtra("avatarUrl", model.getAvatarUrl());
                        intent.putExtra("nickName", model.getNickName());
                        if (StringUtils.isEmpty(model.getRemarkName()))
                            intent.putExtra("friendRemark", StringUtils.isEmpty(model.getRemarkName()) ? model.getNickName() : model.getRemarkName());
                        else
                            intent.putExtra("friendRemark", model.getRemarkName());
                        setResult(RESULT_OK, intent);
                    } else if (pageType == 1016) {
                        // 1016 returns only the user id and nickname.
                        Intent intent = new Intent();
                        intent.putExtra("id", model.getUserId());
                        intent.putExtra("nickName", model.getNickName());
                        setResult(RESULT_OK, intent);
                    }

                    finish();
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, MemberInfoListBean model, int position) {
                    // Long presses are not consumed.
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite the name, this only refreshes the adapter; it does nothing until initToolbar has
     * created the adapter.
     */
    private void showProgress() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Each list is created only if still null, so a repeated call keeps the existing contents.
        if (groupList == null) groupList = new ArrayList<>();
        if (allMembers == null) allMembers = new ArrayList<>();
        if (filteredMembers == null) filteredMembers = new ArrayList<>();
        if (memberCache == null) memberCache = new ArrayList<>();

        // A side-bar letter scrolls to the first displayed member whose first letter matches it,
        // ignoring case, shifted by the header count; if no member has that letter, the list stays
        // put. For example, selecting B with members A, A, B and one header scrolls to position 3.
        sideBar.setOnStrSelectCallBack((index, text) -> {
            for (int i = 0; i < groupList.size(); i++) {
                if (text.equalsIgnoreCase(groupList.get(i).getFirstLetter())) {
                    rvList.scrollToPosition(i + adapter.getHeaderCount());
                    break;
                }
            }
        });
        sideBar.setScaleItemCount(0);
        etSearch.addTextChangedListener(this);
        // A one-span vertical staggered grid lays the members out as a single column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // presenter must already exist here, so initPresenter has to run first; the reply arrives
        // in onGroupMembersLoaded.
        presenter.getGroupMemberList(UserInfoPrefs.getAlias()
                , UserInfoPrefs.getToken()
                , groupId
                , "");
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.choose_person));
    }

    @Override
    protected void initPresenter() {
        // Only onGroupMembersLoaded acts, and the loading and failure callbacks are empty, so
        // those change nothing on screen.
        GroupCallback groupCallback = new GroupCallback() {
            @Override
            public void onGroupListLoaded(GroupListBean groups) {

            }

            @Override
            public void onJoinFailed(ApiResult failedBean) {

            }

            @Override
            public void onQuitFailed(ApiResult failedBean) {

            }

            @Override
            public void onDismissFailed(ApiResult failedBean) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean list) {

            }

            @Override
            public void onGroupAdded(AddGroupBean groupBean) {

            }

            @Override
            public void onInviteFailed(ApiResult failedBean) {

            }

            @Override
            public void onKickFailed(ApiResult failedBean) {

            }

            @Override
            public void onMuteFailed(ApiResult failedBean) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onSetFailed(ApiResult failedBean) {

            }

            @Override
            public void onTransferFailed(ApiResult failedBean) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean currentGroup) {

            }

            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean group) {

            }

            @Override
            public void onUpdateFailed(ApiResult failedBean) {

            }

            @Override
            public void onSaveFailed(ApiResult failedBean) {

            }

            @Override
            public void onGroupInfoLoaded(GroupInfoBean group) {

            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean memberInfo) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean members) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onRemoveFailed(ApiResult failedBean) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean group) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean group) {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean group) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean group) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestResult(ResultCode code, String source) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean members) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean group) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean list) {
                // Any response code other than 0 is ignored and leaves the current list unchanged.
                if (list.getCode() == 0) {

                    List<MemberBaseBean> lisMemberBaseBean = list.getData().getList();


                    // groupList is emptied before it is rebuilt, and the onTextChanged call below
                    // then refills it from allMembers.
                    groupList.clear();
                    for (MemberBaseBean model : lisMemberBaseBean) {
                        // Member data held locally in the application's member map, looked up by
                        // user id, overrides the remark, avatar and nickname from the response;
                        // members missing from the map keep the server values.
                        MemberBeanRealm memberRealm = TanApplication.getInstance().getMemberMap().get(model.getUserId());
                        if (memberRealm != null) {
                            model.setFriendRemark(memberRealm.getFriendRemark());
                            model.setAvatarUrl(memberRealm.getAvatarUrl());
                            model.setNickName(memberRealm.getNickName());
                        }

                        MemberInfoListBean personBean = new MemberInfoListBean(model.getUserId(), model.getAvatarUrl(), groupId, model.getGender(), model.getNickName(), model.getUserIdentity(), model.getFriendRemark(), model.getUserGroupRemark(), model.getFriendId());
                        groupList.add(personBean);
                    }



                    // Sorting uses MemberInfoListBean's natural ordering. The letter labels and
                    // side bar jump use each letter's first occurrence, so they rely on members
                    // with the same first letter sitting together.
                    Collections.sort(groupList);
                    allMembers.addAll(groupList);

                    // The adapter must exist before onTextChanged refreshes it, because
                    // showProgress does nothing without one.
                    initToolbar();
                    // Replaying the current search text with dummy offsets re-applies any filter
                    // the user typed before the data arrived.
                    onTextChanged(etSearch.getText(), 0, 0, 0);
                }
            }
        };
        presenter = new GroupPresenter3(groupCallback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member);
        // group_id names the group whose members are listed, type picks the tap behaviour and
        // user_identity gates the header. Missing ints default to 0, which adds no header and
        // makes taps only close the page.
        groupId = getIntent().getStringExtra("group_id");
        pageType = getIntent().getIntExtra("type", 0);
        userIdentity = getIntent().getIntExtra("user_identity", 0);
    }

    /**
     * Rebuilds groupList on every keystroke. A key that is empty after trimming restores all
     * members; otherwise the matches from allMembers are sorted and shown. For example, typing "
     * an " searches for "an".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filteredMembers.clear();
        String key = s.toString().trim();

        groupList.clear();
        if (StringUtils.isNotEmpty(key)) {
            for (MemberInfoListBean model : allMembers) {
                if (matchesKeyword(model, key)) {
                    filteredMembers.add(model);
                }
            }
            Collections.sort(filteredMembers);
            groupList.addAll(filteredMembers);
        } else {
            groupList.addAll(allMembers);
        }
        showProgress();
    }

    /**
     * A member matches when the key occurs in its remark name, friend-remark pinyin, nickname or
     * nickname pinyin; how null fields are treated is left to StringUtils.contains.
     */
    private boolean matchesKeyword(MemberInfoListBean model, String key) {
        return StringUtils.contains(model.getRemarkName(), key) || StringUtils.contains(model.getFriendRemarkPinyin(), key)
                || StringUtils.contains(model.getNickName(), key) || StringUtils.contains(model.getNickNamePinyin(), key);
    }


    /**
     * A linear scan that returns the first index in arr whose first letter equals className
     * ignoring case, or -1 if none does. For example, with letters a, a, b, className "B" gives 2.
     * className must be non-null, since equalsIgnoreCase is called on it.
     */
    public int findLetterIndex(String className, List<MemberInfoListBean> arr) {
        int data_length = arr.size();
        for (int i = 0; i < data_length; i++) {
            if (className.equalsIgnoreCase(arr.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Filtering is driven by onTextChanged alone; this method and afterTextChanged are required by
     * TextWatcher and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
