/*
 * Lets a group member pick group members from a searchable single-column list and submit them,
 * with a choice made in BannedTimeDialog, to the presenter's banMembers call. initData creates the
 * shared lists, binds the adapter and asks the presenter for the group members and for the banned
 * list. Results return through the GroupMemberCallback built in initPresenter, which refills
 * members or bannedList in place and rebinds the list. Row taps toggle entries in selectedMembers
 * and update the right-hand toolbar label. Tapping that label opens the dialog, whose click sends
 * the request. Every refreshed member list goes through initToolbar, so each search result drops
 * the current selection.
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
import com.norlarix.pinpintan.views.BannedTimeDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言
 */

public class AddBannedMemberActivity extends TempMainActivity implements TextWatcher{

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
     * Backing list handed to the adapter; the callbacks clear and refill this same instance so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> members;
    /**
     * Entries are matched by contains and remove, that is by the bean's equals, and the list is
     * emptied every time initToolbar runs.
     */
    private List<BanGradMembersListBean.DataBean.ListBean> selectedMembers;//选中的成员
    /**
     * Filled by onBannedListLoaded and passed to BannedTimeDialog; if the dialog opens before that
     * response, it receives an empty list.
     */
    private List<BannedListBean.DataBean.ListBean> bannedList;
    private BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean> adapter;
    private String groupId;
    /**
     * Comma-joined user ids of the latest submission, rebuilt from scratch each time the dialog
     * reports a usable choice.
     */
    private String selectedIds;
    /**
     * Current search text; it stays null until the first keystroke, so the first search in
     * initData sends null.
     */
    private String keyword;
    private ChatDaoUtil chatDao;
    /**
     * Read from the user_identity extra with 0 as the default; values 0 and 3 are refused when the
     * label is tapped.
     */
    private int userIdentity;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_choose_member);
        // The DAO opened here is released in onDestroy.
        chatDao = new ChatDaoUtil();
        groupId  = getIntent().getStringExtra("group_id");
        userIdentity  = getIntent().getIntExtra("user_identity", 0);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.select_member));
        tv_right.setText(getString(R.string.select_member));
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
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onGradInfoLoaded(GradInfoBean gradInfoBean) {

            }

            @Override
            public void onGroupSettingFailed(ApiResult apiResult) {
                // Code 0 returns RESULT_OK to the caller and closes the screen; the message is
                // toasted in every case, success included.
                if (apiResult.getCode() == 0){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                showToast(apiResult.getMsg());
            }

            @Override
            public void onMembersFailed(ApiResult apiResult) {
                
            }

            @Override
            public void onBannedFailed(ApiResult apiResult) {
                
            }

            @Override
            public void onBannedListLoaded(BannedListBean bannedListBean) {
                // A non-zero code leaves the previous banned list untouched.
                if (bannedListBean.getCode() == 0){
                    bannedList.clear();
                    bannedList.addAll(bannedListBean.getData().getList());
                }
            }

            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean banGradMembersListBean) {
                if (banGradMembersListBean.getCode() == 0){
                    members.clear();
                    // A member found in the local chat store under the current user's alias gets
                    // its remark, avatar and nickname overwritten with the stored values; other
                    // members keep what the server sent.
                    for (BanGradMembersListBean.DataBean.ListBean listBean : banGradMembersListBean.getData().getList()){
                        if (StringUtils.isNotEmpty(chatDao.queryMemberByFriendAlias(UserInfoPrefs.getAlias(), listBean.getUserId()))) {
                            listBean.setUserGroupRemark(chatDao.queryMemberRemarkByFriendId(UserInfoPrefs.getAlias(), listBean.getUserId()));
                            listBean.setAvatarUrl(chatDao.queryMemberAvatarByFriendId(UserInfoPrefs.getAlias(), listBean.getUserId()));
                            listBean.setNickName(chatDao.queryMemberNickNameByFriendId(UserInfoPrefs.getAlias(), listBean.getUserId()));
                        }
                        members.add(listBean);
                    }
                    // Rebinding clears the selection, so picks made before a new search result are
                    // dropped.
                    initToolbar();
                }
            }

            @Override
            public void onBanGradMembersLoaded(BanGradMembersListBean banGradMembersListBean) {

            }

            @Override
            public void onGroupActionResult(ApiResult apiResult, String s, String s1) {

            }

            @Override
            public void onGroupActionFailed(ApiResult apiResult) {

            }

            @Override
            public void onGroupScreenLoaded(GroupScreenListBean groupScreenListBean) {

            }
        };
        presenter = new GroupPresenter2(callback);
    }

    @Override
    protected void initData() {
        // The lists must exist before initToolbar, because the adapter is handed members and
        // convert reads selectedMembers; the null checks keep existing lists if initData runs
        // again.
        if (members == null){
            members = new ArrayList<>();
        }
        if (selectedMembers == null){
            selectedMembers = new ArrayList<>();
        }
        if (bannedList == null){
            bannedList = new ArrayList<>();
        }
        etSearch.addTextChangedListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();
        // These two requests are independent, and each response updates only its own list.
        presenter.searchGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "0", keyword);
        presenter.getBannedList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());

    }

    private void initToolbar() {
        // Clears the selection along with the label; the checkboxes follow it when the rows are
        // bound again.
        selectedMembers.clear();
        tv_right.setText(getString(R.string.select_member));
        tv_right.setTextColor(getResources().getColor(R.color.color_gray_61));

        // The adapter is built once; later calls only notify it, since it was handed the members
        // instance that the callbacks refill.
        if (adapter == null) {
            
            adapter = new BaseRecyclerAdapter<BanGradMembersListBean.DataBean.ListBean>(this, R.layout.item_group_member, members) {
                @Override
                public void convert(RecyclerViewHolder holder, BanGradMembersListBean.DataBean.ListBean item) {
                    CheckBox cbSelected = holder.getView(R.id.cb_selected);
                    cbSelected.setClickable(false);
                    // The checked state is derived from selectedMembers on every bind, so a
                    // recycled row never shows another member's tick; the box is not clickable, so
                    // only a row tap changes the selection.
                    cbSelected.setChecked(selectedMembers.contains(item));
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), item.getAvatarUrl(), holder.getView(R.id.iv_friend_head));
                    // Shows the group remark when it is non-empty, otherwise the nickname.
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
                                                            // Assumes the row's root view is a LinearLayout; the
                                                            // checkbox is toggled directly, so the row need not
                                                            // be rebound.
                                                            LinearLayout root = (LinearLayout)view;
                                                            CheckBox cbSelected = root.findViewById(R.id.cb_selected);
                                                            if (cbSelected.isChecked()) {
                                                                cbSelected.setChecked(false);
                                                                selectedMembers.remove(item);
                                                            } else {
                                                                cbSelected.setChecked(true);
                                                                selectedMembers.add(item);
                                                            }
                                                            // With zero selected the label is hidden; otherwise
                                                            // send_to is shown with the count in green, so two
                                                            // picks show the text formatted with "2".
                                                            if (selectedMembers.size() == 0) {
                                                                tv_right.setVisibility(View.GONE);
                                                                tv_right.setText(getString(R.string.select_member));
                                                                tv_right.setTextColor(getResources().getColor(R.color.color_gray_61));
                                                            } else {
                                                                tv_right.setVisibility(View.VISIBLE);
                                                                tv_right.setText(getString(R.string.send_to, StringUtils.valueOf(selectedMembers.size())));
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
                // Identity 0, also the default for a missing extra, and identity 3 only get a
                // toast; any other value opens the dialog even with nothing selected, because the
                // empty check runs on the dialog's click.
                if (userIdentity == 3 || userIdentity == 0){
                    showToast(getString(R.string.group_member_only));
                } else {
                    showProgress();
                }
                break;
        }
    }

    private void showProgress() {

        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
        builder.setDismissOnTouchOutside(Boolean.valueOf(false));
        builder.setDestroyOnDismiss(true);
        builder.setEnableDrag(true);

        BasePopupView popupView = new BannedTimeDialog(this, getString(R.string.prompt_banned), bannedList, new BannedTimeDialog.OnClickListener() {

            @Override
            public void click(int type) {
                // An empty selection and a type of -1 each stop with a toast, and no request is
                // sent.
                if (selectedMembers.size() == 0){
                    showToast(getString(R.string.member_cannot_empty));
                    return;
                } else {
                    if (type == -1){
                        showToast(getString(R.string.prompt_banned));
                        return;
                    }
                    // Joins the user ids in selection order with a comma before every id but the
                    // first, so picks with ids a, b and c give "a,b,c".
                    selectedIds = "";
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        if (i == 0) {
                            selectedIds = StringUtils.concat(selectedMembers.get(i).getUserId());
                        } else {
                            selectedIds = StringUtils.concat(selectedIds, ",", selectedMembers.get(i).getUserId());
                        }
                    }
                    // The type chosen in the dialog is passed through unchanged with the joined
                    // ids.
                    presenter.banMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, selectedIds, type);
                }

            }
        });
        builder.setPopupView(popupView);
        popupView.show();
    }

    @Override
    protected void onDestroy() {
        // The DAO is released before super.onDestroy; the null check covers a teardown that
        // happens before initContentView has set it.
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change, clearing the field included, sends a new search with the full current
        // text, and successive keystrokes are not debounced.
        keyword = s.toString();
        presenter.searchGroupMembers(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId, "0", keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
