/*
 * Shows the signed-in user's friends as a single-column list. initViews builds the adapter over
 * the fragment's own friends list and starts a load. The presenter's callback either refills that
 * same list in place or toasts the server message, and its stop callback ends the refresh spinner.
 * Before sorting, each friend takes the remark, avatar and nickname cached in the application's
 * member map. The side bar scrolls to the first row for a letter, a row tap opens a chat or a
 * profile, and the header entries open friend requests or the group list.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.UserListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.presenter.FriendBookPresenter;
import com.norlarix.pinpintan.ui.activity.chat.ChatActivity;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoActivity;
import com.norlarix.pinpintan.ui.activity.chat.GroupListActivity;
import com.norlarix.pinpintan.ui.activity.chat.NewFriendActivity;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.FriendBookListView;
import com.norlarix.pinpintan.views.SideBar;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录页 Contacts page of ConnectFragment (page 1, beside ChatFragment)
 * 好友列表从服务器加载，按首字母排序，右侧字母条跳转；顶部"新的朋友"打开好友申请，"群聊"打开群聊列表。
 * Friends come from the server (getFriendsList), sorted by first letter; the side bar scrolls to a
 * letter; tapping a friend opens the profile (where_from "bookFragment").
 */
public class BookFragment extends BaseDialogFragment {
    @BindView(R.id.rv_book_list)
    TempRefreshRecyclerView rvBookList;
    @BindView(R.id.sb)
    SideBar sideBar;

    /**
     * Created in initData and used by initViews for the first load and every pull-to-refresh, so
     * it must be set before initViews runs.
     */
    private FriendBookPresenter presenter;
    /**
     * Built once per view over friends; showFriends changes that list in place and then notifies
     * this adapter.
     */
    private UserListAdapter adapter;
    /* 展示列表 friends shown, shared with the adapter */
    private List<UserListBean> friends;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book, null);
    }

    @Override
    protected void initData() {
        presenter = new FriendBookPresenter(new FriendBookListView() {
            @Override
            public void onGetFriendBook(FriendBookBean bean) {
                // Code 0 means the list came back; any other code keeps the current rows unchanged
                // and only shows the message.
                if (bean.getCode() == 0) {
                    showFriends(bean);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onUpdateFriendBook(ApiResult error) {
            }

            @Override
            public void stop() {
                // The callback can arrive after unbind has cleared the bound list field, so a null
                // check is needed before touching it.
                if (rvBookList != null) {
                    rvBookList.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // The list is kept across view re-creation, and the new adapter below wraps the rows
        // already loaded.
        if (friends == null) {
            friends = new ArrayList<>();
        }
        // A staggered grid with one span lays the rows out as a plain vertical list.
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new UserListAdapter(getActivity(), R.layout.item_friend_book_list, friends);
        adapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UserListBean item, int position) {
                Intent intent;
                // 客服等系统账号直接进入聊天 system accounts ("CHKFF") open the chat directly
                if (StringUtils.contains(item.getFriendId(), "CHKFF")) {
                    // The chat screen gets the avatar and nickname straight from the row, with no
                    // profile screen in between.
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("avatarUrl", item.getAvatarUrl());
                    intent.putExtra("nickName", item.getNickName());
                } else {
                    intent = new Intent(getActivity(), FriendInfoActivity.class);
                    intent.putExtra("where_from", "bookFragment");
                }
                // Both destinations receive friendId, so the chat or profile opens for the tapped
                // account.
                intent.putExtra("friendId", item.getFriendId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UserListBean item, int position) {
                return false;
            }
        });
        rvBookList.setAdapter(adapter);
        // Pull-to-refresh repeats the same empty-argument load that initViews starts with.
        rvBookList.setRefreshListener(() -> presenter.loadFriendBook(""));
        sideBar.setOnStrSelectCallBack((index, letter) -> {
            // 该字母首次出现的位置 first row with this letter
            int position = adapter.getPositionForLetter(letter);
            // A negative position means no row starts with that letter, so the list stays where it
            // is.
            if (position >= 0) {
                rvBookList.scrollToPosition(position);
            }
        });
        presenter.loadFriendBook("");
    }

    @OnClick({R.id.tv_new_friend, R.id.tv_group_chat})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.tv_new_friend) {
            startActivity(new Intent(getActivity(), NewFriendActivity.class));
        } else if (view.getId() == R.id.tv_group_chat) {
            // 我的群聊列表 the user's groups; a group opens its chat
            startActivity(new Intent(getActivity(), GroupListActivity.class));
        }
    }

    /**
     * 好友转为列表数据并按首字母排序 Friends to rows, local remark/avatar/nickname preferred
     */
    private void showFriends(FriendBookBean bean) {
        // The list is cleared and refilled, not replaced, because the adapter holds this exact
        // list object.
        friends.clear();
        for (FriendInfoBaseBean friend : bean.getData().getList()) {
            // The cached member is looked up by friendId and may be missing; in that case the
            // server's remark, avatar and nickname are kept.
            MemberBeanRealm member = TanApplication.getInstance().getMemberMap().get(friend.getFriendId());
            // An entry whose friendId equals the user's own alias is never overlaid, even when a
            // cached member exists.
            if (member != null && !StringUtils.isEqual(UserInfoPrefs.getAlias(), friend.getFriendId())) {
                friend.setFriendRemark(member.getFriendRemark());
                friend.setAvatarUrl(member.getAvatarUrl());
                friend.setNickName(member.getNickName());
            }
            friends.add(new UserListBean(friend.getId(), friend.getUserId(), friend.getFriendId(), friend.getFriendRemark(),
                    friend.getFriendDesc(), friend.getNickName(), friend.getAvatarUrl(), friend.getGender()));
        }
        // The order comes from UserListBean's natural ordering, so the side bar lookups depend on
        // the list being sorted here.
        Collections.sort(friends);
        adapter.notifyDataSetChanged();
        // Ends a pull-to-refresh spinner once the new rows are in place.
        rvBookList.setRefreshing(false);
    }
}
