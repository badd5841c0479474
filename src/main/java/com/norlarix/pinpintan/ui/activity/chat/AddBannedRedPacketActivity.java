/*
 * Lets a group member choose group members from a searchable single-column list and submits their
 * ids to the presenter's banRedPacketMembers call, with no further dialog. initData prepares the
 * lists, binds the adapter and runs searchBanGradMembers, and each text change runs that search
 * again with the current text. Responses come back through the GroupMemberCallback from
 * initPresenter. Two member callbacks refill members in place and rebind the list, and
 * onMembersFailed with code 0 returns RESULT_OK and finishes. The selection lives in
 * selectedMembers; row taps toggle it, every rebind clears it, and the toolbar label counts it.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.presenter.GroupPresenter2;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.GroupMemberCallback;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddBannedRedPacketActivity extends TempMainActivity implements TextWatcher{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    @BindView(R.id.btn_choose_member)
    Button btnChooseMember;

    /**
     * Built in initPresenter; it must be set before initData or any keystroke uses it.
     */
    private GroupPresenter2 presenter;
    /**
     * Backing list handed to the adapter; both member callbacks clear and refill this same
     * instance instead of replacing it.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> members;
    /**
     * Entries are matched by the bean's equals, and the list is emptied on each rebind, so a new
     * search result discards earlier picks.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;//选中的成员
    private BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> adapter;
    private String groupId;
    /**
     * Null until the first keystroke, so the search started from initData sends null.
     */
    private String keyword;
    private ChatDaoUtil chatDao;
    /**
     * Read from the user_identity extra with 0 as the default; values 0 and 3 are refused at the
     * confirm tap.
     */
    private int userIdentity;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_choose_member);
        // Released again in onDestroy.
        chatDao = new ChatDaoUtil();
        groupId  = getIntent().getStringExtra("group_id");
        userIdentity  = getIntent().getIntExtra("user_identity", 0);

    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.banned_choice_member));
        tv_right.setText(getString(R.string.choose_red_packet_member));
        btnChooseMember.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        GroupMemberCallback callback = new GroupMemberCallback() {

            @Override
            public void load(ResultCode hint, String msg) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void stop() {

            }

            @Override
            public void release() {

            }

            @Override
            public void onMembersFailed(ApiResult apiResult) {
                // Code 0 returns RESULT_OK and closes the screen; the message is toasted in every
                // case.
                if (apiResult.getCode() == 0){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                showToast(apiResult.getMsg());
            }

            @Override
            public void onGroupActionResult(ApiResult apiResult, String s, String s1) {

            }

            @Override
            public void onGroupActionFailed(ApiResult apiResult) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onGradInfoLoaded(GradInfoBean gradInfoBean) {

            }

            @Override
            public void onGroupScreenLoaded(GroupScreenListBean groupScreenListBean) {

            }

            @Override
            public void onBanGradMembersLoaded(BanGradMembersListBean banGradMembersListBean) {
                // A code-0 response replaces members with the server list as it is, with no
                // local-store lookup; other codes leave the list and the selection unchanged.
                if (banGradMembersListBean.getCode() == 0){
                    members.clear();
                    members.addAll(banGradMembersListBean.getData().getList());
                    initToolbar();
                }
            }

            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean banGradMembersListBean) {
                if (banGradMembersListBean.getCode() == 0){
                    members.clear();
                    // Only a non-empty remark from the local chat store replaces the server's
                    // userGroupRemark, while avatar and nickname stay as the server sent them; the
                    // store is queried twice per member, once to test and once to assign.
                    for (BanGradMembersListBean.DataBean.ListBean listBean : banGradMembersListBean.getData().getList()){
                        if (StringUtils.isNotEmpty( chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), listBean.getUserId()))) {
                            listBean.setUserGroupRemark(chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), listBean.getUserId()));
                        }
                        members.add(listBean);
                    }
                    // Rebinding also clears the selection.
                    initToolbar();
                }
            }

            @Override
            public void onBannedFailed(ApiResult apiResult) {

            }

            @Override
            public void onBannedListLoaded(BannedListBean bannedListBean) {

            }

            @Override
            public void onGroupSettingFailed(ApiResult apiResult) {

            }
        };
        presenter = new GroupPresenter2(callback);
    }

    @Override
    protected void initData() {
        // The lists must exist before initToolbar, because the adapter is handed members and
        // convert reads selectedMembers.
        if (members == null){
            members = new ArrayList<>();
        }
        if (selectedMembers == null){
            selectedMembers = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();
        presenter.searchBanGradMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "0", keyword);
    }

    private void initToolbar() {
        // Only the selection and the label are reset here; the checkboxes follow the selection
        // when the rows are rebound.
        selectedMembers.clear();
        tv_right.setText(getString(R.string.choose_red_packet_member));
        tv_right.setTextColor(getResources().getColor(R.color.color_gray_61));

        // The adapter is built once and only notified afterwards; it keeps showing the members
        // instance that the callbacks refill.
        if (adapter == null) {
            
            adapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_group_member, members) {
                @Override
                public void convert(RecyclerViewHolder holder, BanGradMembersListBean.DataBean.ListBean item) {
                    CheckBox cbSelected = holder.getView(R.id.cb_selected);
                    cbSelected.setClickable(false);
                    // The tick is recomputed from selectedMembers on each bind, so recycled rows
                    // stay correct; the box ignores direct taps, so only the row handler changes
                    // the selection.
                    cbSelected.setChecked(selectedMembers.contains(item));
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), item.getAvatarUrl(), holder.getView(R.id.iv_friend_head));
                    // The group remark wins when it is non-empty; otherwise the nickname is shown.
                    holder.setText(R.id.tv_friend_nickname, StringUtils.isEmpty(item.getUserGroupRemark())? item.getNickName() : item.getUserGroupRemark());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<BanGradMembersListBean.DataBean.ListBean>() {
                                                        @Override
                                                        public boolean onItemLongClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public void onItemClick(ViewGroup parent, View view, BanGradMembersListBean.DataBean.ListBean item, int position) {
                                                            // Assumes the row root is a LinearLayout; the box
                                                            // and the selection list are updated together
                                                            // without a rebind.
                                                            LinearLayout root = (LinearLayout)view;
                                                            CheckBox cbSelected = root.findViewById(R.id.cb_selected);
                                                            if (cbSelected.isChecked()) {
                                                                cbSelected.setChecked(false);
                                                                selectedMembers.remove(item);
                                                            } else {
                                                                cbSelected.setChecked(true);
                                                                selectedMembers.add(item);
                                                            }
                                                            // No selection hides the label; otherwise
                                                            // choose_red_packet_member_count is shown with the
                                                            // count in green, so three picks format it with "3".
                                                            if (selectedMembers.size() == 0) {
                                                                tv_right.setVisibility(View.GONE);
                                                                tv_right.setText(getString(R.string.choose_red_packet_member));
                                                                tv_right.setTextColor(getResources().getColor(R.color.color_gray_61));
                                                            } else {
                                                                tv_right.setVisibility(View.VISIBLE);
                                                                tv_right.setText(getString(R.string.choose_red_packet_member_count, StringUtils.valueOf(selectedMembers.size())));
                                                                tv_right.setTextColor(getResources().getColor(R.color.color_green));
                                                            }
                                                        }
                                                    }
            );
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_right})
    protected void OnViewClicked(View v)
    {
        switch (v.getId()) {
            case R.id.ll_back://返回键
                finish();
                break;
            case R.id.tv_right://确认所选成员
                // Identity 0, the default when the extra is absent, and identity 3 get only a
                // toast and send nothing.
                if (userIdentity == 3 || userIdentity == 0){
                    showToast(getString(R.string.group_member_only));
                } else {
                    // With an empty selection the request is not sent.
                    if (selectedMembers.size() == 0){
                        showToast(getString(R.string.red_packet_member_cannot_empty));
                    } else {
                        // Ids are joined in selection order with a comma before every id but the
                        // first, so picks a, b and c become "a,b,c".
                        String ids = "";
                        for (int i = 0; i < selectedMembers.size(); i++) {
                            if (i == 0) {
                                ids = StringUtils.concat(selectedMembers.get(i).getUserId());
                            } else {
                                ids = StringUtils.concat(ids, ",", selectedMembers.get(i).getUserId());
                            }
                        }
                        // Nothing here clears the selection or leaves the screen; that happens
                        // only when a callback reports code 0 or the list is rebound.
                        presenter.banRedPacketMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, ids);
                    }

                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The DAO is released before super.onDestroy, and the null check covers a teardown before
        // initContentView.
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change, clearing the field included, starts a new search with the whole
        // current text, without debouncing.
        keyword = s.toString();
        presenter.searchBanGradMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "0", keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
