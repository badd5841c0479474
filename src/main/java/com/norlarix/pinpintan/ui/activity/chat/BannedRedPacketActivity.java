/*
 * Lists the group members who may not grab red packets. It is backed by GroupPresenter2, whose
 * replies arrive in MembersCallback. The list loads on open, on every change to the search text,
 * after the add screen returns RESULT_OK, and after a lift that succeeds; each load replaces the
 * whole list through showMembers. Subclasses change the list through the protected hooks
 * loadMembers, liftBan and addScreen, while the adapter, confirm dialog, search and result
 * handling stay shared. The group id and the caller's identity pass unchanged to the add screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.presenter.GroupPresenter2;
import com.norlarix.pinpintan.view.GroupMemberCallback;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁止抢红包的成员列表：列出本群被禁抢红包的成员，可搜索，右上角/加号进入 AddBannedRedPacketActivity 添加，
 * 点成员确认后将其移出列表（解除）。
 * Started by GroupManageActivity with "group_id" and "user_identity".
 */
public class BannedRedPacketActivity extends TempMainActivity implements TextWatcher {

    /**
     * None of these views is assigned in this class, so they must be bound before initViews uses
     * them.
     */
    TextView tv_title;
    TextView tv_right;
    EditText etSearch;
    TempRefreshRecyclerView rvList;

    /**
     * The group id taken from the starting intent; it is sent with every query and lift and
     * forwarded to the add screen.
     */
    protected String groupId;
    /**
     * 0 when absent. It is only forwarded to the add screen, never read here.
     */
    protected int userIdentity;
    /**
     * The trimmed search text. It starts empty and is read each time loadMembers runs, so every
     * reload uses the latest text.
     */
    protected String keyword = "";
    protected GroupPresenter2 presenter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter always sees the current contents.
     */
    protected final List<BanGradMembersListBean.DataBean.ListBean> members = new ArrayList<>();
    protected BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_banned_red_packet);
        groupId = getIntent().getStringExtra("group_id");
        userIdentity = getIntent().getIntExtra("user_identity", 0);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.banned_choice_member));
        tv_right.setText(getString(R.string.choose_red_packet_member));
        adapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_group, members) {
            @Override
            public void convert(RecyclerViewHolder holder, BanGradMembersListBean.DataBean.ListBean item) {
                holder.setText(R.id.name_view, item.getNickName());
            }
        };
        // A tap asks for confirmation before lifting the ban; a long press is not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {
                confirmLift(item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {
                return false;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Attached last, once the adapter exists, because every text change reloads the list.
        etSearch.addTextChangedListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupPresenter2(new MembersCallback());
    }

    @Override
    protected void initData() {
        loadMembers();
    }

    /** 加载列表（type "1" = 已被禁止的成员）。 */
    protected void loadMembers() {
        presenter.searchBanGradMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "1", keyword);
    }

    /** 解除该成员（移出列表）；回复到 onGroupActionFailed。 */
    protected void liftBan(String memberId) {
        // A code-0 reply in onGroupActionFailed reloads the list, so the lifted member disappears.
        presenter.cancelBanGetRedPacket(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, memberId);
    }

    /** Asks before taking the tapped member off the list. */
    private void confirmLift(BanGradMembersListBean.DataBean.ListBean item) {
        ActionDialog dialog = new ActionDialog(this, R.layout.dialog_confirm_oper, new int[]{R.id.tv_cancel, R.id.tv_confirm});
        // Either button closes the dialog; only confirm lifts the ban, using the tapped member's
        // user id.
        dialog.setOnViewClickListener((d, itemView) -> {
            if (itemView.getId() == R.id.tv_confirm) {
                liftBan(item.getUserId());
            }
            d.dismiss();
        });
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getString(R.string.confirm_remove_oper, item.getNickName()));
    }

    /** The screen that adds members to this list. */
    protected Class<?> addScreen() {
        return AddBannedRedPacketActivity.class;
    }

    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
            case R.id.iv_add:
                // The title-bar text and the plus icon both open the add screen chosen by
                // addScreen(), so a subclass gets its own add screen.
                Intent intent = new Intent(this, addScreen());
                intent.putExtra("group_id", groupId);
                intent.putExtra("user_identity", userIdentity);
                // Request code 1 is not checked on return; any RESULT_OK reloads.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            loadMembers();
        }
    }

    /** Replaces the shown list with the members of a reply. */
    protected void showMembers(BanGradMembersListBean bean) {
        // Cleared first, so a reply without data or without a list empties the screen.
        members.clear();
        if (bean.getData() != null && bean.getData().getList() != null) {
            members.addAll(bean.getData().getList());
        }
        adapter.notifyDataSetChanged();
        // A non-zero code still shows whatever list the reply carried, and then shows the server
        // message.
        if (bean.getCode() != 0) {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the box, sends a fresh query with the trimmed text.
        keyword = s.toString().trim();
        loadMembers();
    }

    /** Both list hooks show the list; the failure hooks show the server's message. */
    class MembersCallback implements GroupMemberCallback {
        /**
         * Hooks this screen does not use are left empty.
         */
        @Override
        public void onGradInfoLoaded(GradInfoBean infoBean) {
        }

        @Override
        public void onGroupScreenLoaded(GroupScreenListBean bean) {
        }

        @Override
        public void onGroupActionResult(ApiResult apiResult, String action, String remark) {
        }

        @Override
        public void onBanGradMembersUpdated(BanGradMembersListBean listBean) {
            showMembers(listBean);
        }

        @Override
        public void onBanGradMembersLoaded(BanGradMembersListBean listBean) {
            showMembers(listBean);
        }

        @Override
        public void onBannedListLoaded(BannedListBean listBean) {
        }

        /** The reply of a lift: the list is reloaded once it succeeded. */
        @Override
        public void onGroupActionFailed(ApiResult error) {
            // The server message is shown for both success and failure.
            showToast(error.getMsg());
            if (error.getCode() == 0) {
                loadMembers();
            }
        }

        @Override
        public void onGroupSettingFailed(ApiResult error) {
            showToast(error.getMsg());
        }

        @Override
        public void onMembersFailed(ApiResult error) {
            showToast(error.getMsg());
        }

        @Override
        public void onBannedFailed(ApiResult error) {
            showToast(error.getMsg());
        }
    }
}
