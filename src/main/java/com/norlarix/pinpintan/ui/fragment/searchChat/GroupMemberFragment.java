/*
 * Lists one group's members with a search box, letter headings and a side bar that jumps to a
 * letter, and opens a member chat on tap. initData builds GroupPresenter3 with a callback and
 * reads group_id; initViews needs both, because it calls loadGroupDetail straight away. When the
 * detail arrives with code 0, each member is overlaid with the cached name, avatar and remark from
 * the application's member map. Each member is then turned into a UserListBean, sorted into
 * allMembers and copied into filteredMembers. The adapter shows filteredMembers below a header
 * that holds the search box, and both the search watcher and the side bar work on that list.
 */
package com.norlarix.pinpintan.ui.fragment.searchChat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter3;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.UserListBean;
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
import com.norlarix.pinpintan.ui.activity.chat.MemberChatActivity;
import com.norlarix.pinpintan.view.GroupCallback;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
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

public class GroupMemberFragment extends BaseDialogFragment {
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.side_bar)
    SideBar sideBar;

    /**
     * Created in initData; it must exist before initViews, which uses it at once.
     */
    private GroupPresenter3 memberPresenter;
    private BaseRecyclerAdapter<UserListBean> memberAdapter;

    private String groupId;

    /**
     * Every member from the last successful load, kept sorted; the search watcher refills
     * filteredMembers from it.
     */
    private List<UserListBean> allMembers;
    /**
     * The list handed to the adapter; the code clears and refills it in place but never replaces
     * it.
     */
    private List<UserListBean> filteredMembers;

    @Override
    protected void initViews() {
        if (allMembers == null) {
            allMembers = new ArrayList<>();
        }
        if (filteredMembers == null) {
            filteredMembers = new ArrayList<>();
        }
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // The adapter and header are built before any data arrives, so the list first shows empty.
        // onGroupDetailLoaded fills it and calls showDialog again.
        showDialog();
        memberPresenter.loadGroupDetail(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);

        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // Scrolls to the first member in the currently filtered list with that letter. If
                // no member has it, the list stays where it is. The index adds 1 for the header.
                for (int i = 0; i < filteredMembers.size(); i++) {
                    // The comparison ignores case, so a side bar "a" also finds a member whose
                    // first letter is "A".
                    if (selectStr.equalsIgnoreCase(filteredMembers.get(i).getFirstLetter())) {
                        rvList.scrollToPosition(i + 1);
                        return;
                    }
                }
            }
        });
        sideBar.setScaleItemCount(0);
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Rebuilds the shown members from allMembers on every keystroke, so deleting text
            // widens the list again.
            filteredMembers.clear();
            // 处理全为空格的情况
            if (StringUtils.isNotEmpty(s.toString().trim())) {
                for (UserListBean res : allMembers) {
                    // The keyword is trimmed first, so " ab " is matched as "ab".
                    if (matchesKeyword(res, s.toString().trim())) {
                        filteredMembers.add(res);
                    }
                }
                // Sorting keeps members with the same first letter together, which the letter
                // headings in convert rely on. An empty or all-blank query restores allMembers,
                // which was already sorted at load.
                Collections.sort(filteredMembers);
            } else {
                filteredMembers.addAll(allMembers);
            }
            memberAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * The adapter, click listener and header are built on the first call only; later calls just
     * refresh the existing adapter.
     */
    private void showDialog() {
        if (memberAdapter == null) {
            memberAdapter = new BaseRecyclerAdapter<UserListBean>(getActivity(), R.layout.item_gmfa_rv, filteredMembers) {
                @Override
                public void convert(final RecyclerViewHolder holder, final UserListBean item) {
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), item.getAvatarUrl(),
                            holder.getView(R.id.cvIcon));

                    // A non-empty friend remark is shown in place of the nickname.
                    holder.setText(R.id.tvItemName, StringUtils.isEmpty(item.getFriendRemark()) ? item.getNickName() : item.getFriendRemark());

                    // Shows the letter heading only on the first member with that letter, and
                    // getLayoutPosition counts the header, hence the minus 1. Example: data Anna,
                    // Andy, Bob puts Bob at layout position 3, and 3 - 1 = 2 equals
                    // positionOfLetter("B"), so "B" is shown. Andy at position 2 gives 1, not 0,
                    // so its heading stays hidden.
                    if (holder.getLayoutPosition() - 1 == positionOfLetter(item.getFirstLetter())) {
                        holder.setVisible(R.id.tvLetter, true);
                        holder.setText(R.id.tvLetter, item.getFirstLetter().toUpperCase());
                    } else {
                        holder.setVisible(R.id.tvLetter, false);
                    }
                }
            };
            memberAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean obj, int position) {
                    // Opens MemberChatActivity for this group with the tapped member's userId as
                    // friendId.
                    Intent intent = new Intent(getActivity(), MemberChatActivity.class);
                    intent.putExtra("group_id", groupId);
                    intent.putExtra("friendId", obj.getUserId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean obj, int position) {
                    return false;
                }
            });

            memberAdapter.addHeader(new RecyclerHeaderCreator() {
                @Override
                public View createHeader(ViewGroup parent) {
                    // The header's search box feeds searchWatcher, which filters filteredMembers.
                    View headerView = getLayoutInflater().inflate(R.layout.item_search_header_member, null);
                    EditText searchEdit = headerView.findViewById(R.id.searchEdit);
                    searchEdit.addTextChangedListener(searchWatcher);
                    return headerView;
                }

                @Override
                public void bindHeader(View view) {

                }
            });

            rvList.setAdapter(memberAdapter);
        } else {
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        GroupCallback memberCallback = new GroupCallback() {
            @Override
            public void onGroupInfoLoaded(GroupInfoBean resp) {

            }

            @Override
            public void onGroupDetailLoaded(GroupDetailBean resp) {
                // A non-zero code leaves both lists and the view unchanged.
                if (resp.getCode() == 0) {
                    allMembers.clear();
                    // Text already in the search box is not reapplied: filteredMembers is reset to
                    // every member below.
                    filteredMembers.clear();
                    List<MemberBaseBean> members = resp.getData().getMembers();
                    for (MemberBaseBean member : members) {
                        // The map is keyed by user id. A cached entry overrides the server's
                        // nickname, avatar and remark before the UserListBean is built.
                        MemberBeanRealm memberCache = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(member.getUserId());
                        if (memberCache != null) {
                            member.setNickName(memberCache.getNickName());
                            member.setAvatarUrl(memberCache.getAvatarUrl());
                            member.setFriendRemark(memberCache.getFriendRemark());
                        }
                        UserListBean userListBean = new UserListBean(member.getId(),
                                member.getUserId(), member.getFriendId(), member.getFriendRemark(),
                                member.getFriendDesc(), member.getNickName(),
                                member.getAvatarUrl(), member.getGender());
                        allMembers.add(userListBean);
                    }
                    // Sorts by UserListBean's own ordering, which the letter headings and the side
                    // bar jump depend on.
                    Collections.sort(allMembers);
                    filteredMembers.addAll(allMembers);
                    // initViews normally built the adapter already, so this call usually just
                    // refreshes it.
                    showDialog();
                }
            }

            @Override
            public void onGroupMemberInfoLoaded(GroupMemberInfoBean resp) {

            }

            @Override
            public void onGroupListLoaded(GroupListBean resp) {

            }

            @Override
            public void onFriendBookLoaded(FriendBookBean resp) {

            }

            @Override
            public void onGroupNumberLoaded(GroupNumberBean resp) {

            }

            @Override
            public void onCurrentGroupSetLoaded(CurrentGroupSetForUserBean set) {

            }

            @Override
            public void onGroupMembersLoaded(GroupMemberListBean resp) {

            }

            @Override
            public void onInactiveMembersLoaded(MemberInactiveListBean resp) {

            }

            @Override
            public void onMembersPromoted(GroupMemberListBean resp) {

            }

            @Override
            public void onMembersDemoted(GroupMemberListBean resp) {

            }

            @Override
            public void onMembersRemoved(GroupMemberListBean resp) {

            }

            @Override
            public void onMembersMuted(GroupMemberListBean resp) {

            }

            @Override
            public void onMembersUnmuted(GroupMemberListBean resp) {

            }

            @Override
            public void onGroupAdded(AddGroupBean resp) {

            }

            @Override
            public void onJoinFailed(ApiResult result) {

            }

            @Override
            public void onQuitFailed(ApiResult result) {

            }

            @Override
            public void onDismissFailed(ApiResult result) {

            }

            @Override
            public void onInviteFailed(ApiResult result) {

            }

            @Override
            public void onKickFailed(ApiResult result) {

            }

            @Override
            public void onMuteFailed(ApiResult result) {

            }

            @Override
            public void onTransferFailed(ApiResult result) {

            }

            @Override
            public void onUpdateFailed(ApiResult result) {

            }

            @Override
            public void onSetFailed(ApiResult result) {

            }

            @Override
            public void onRemoveFailed(ApiResult result) {

            }

            @Override
            public void onSaveFailed(ApiResult result) {

            }

            @Override
            public void onError(ResultCode statue, String msg) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRelease() {

            }
        };

        // Only onGroupDetailLoaded acts; every other callback has an empty body or returns null.
        memberPresenter = new GroupPresenter3(memberCallback);
        // A missing or null group_id leaves the value that newInstance set.
        if (getArguments() != null && getArguments().getString("group_id") != null) {
            groupId = getArguments().getString("group_id");
        }
    }

    /**
     * groupId is set directly and also kept in the arguments, so it survives if the system
     * recreates the fragment.
     */
    public static GroupMemberFragment newInstance(String groupId) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.groupId = groupId;
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The layout must contain rvList and side_bar, which the view binding requires.
        return layoutInflater.inflate(R.layout.fragment_group_member, null);
    }

    /**
     * Returns the first index in the adapter's data whose first letter matches, ignoring case, or
     * -1 if none does. The index excludes the header offset, and letter must not be null.
     */
    public int positionOfLetter(String letter) {
        for (int i = 0; i < memberAdapter.getItemCount(); i++) {
            if (letter.equalsIgnoreCase(memberAdapter.getData().get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A member matches when the keyword occurs in its friend remark, nickname or pinyin, and any
     * field that fails isNotEmpty is skipped. contains is case sensitive, so "li" matches pinyin
     * "lisi" but "Li" does not.
     */
    private boolean matchesKeyword(UserListBean result, String keyword) {
        return (StringUtils.isNotEmpty(result.getFriendRemark()) && result.getFriendRemark().contains(keyword))
                || (StringUtils.isNotEmpty(result.getNickName()) && result.getNickName().contains(keyword))
                || (StringUtils.isNotEmpty(result.getPinyin()) && result.getPinyin().contains(keyword));
    }
}
