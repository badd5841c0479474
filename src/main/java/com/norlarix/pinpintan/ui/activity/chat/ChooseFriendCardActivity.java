/*
 * Lists the user's friends with live search and a letter side bar so one can be chosen. The
 * presenter built in initPresenter loads the list into bindFriendBook, which rebuilds and sorts
 * allFriends and displayList; onTextChanged refilters displayList from allFriends. With type 1 a
 * tap returns the friend to the caller as the activity result. Any other type asks for
 * confirmation and sends the friend id and card number through the presenter; the screen closes
 * when the server answers with code 0. The activity registers with EventBus when its content is
 * created and unregisters on destroy.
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

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.UserListAdapter;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.FriendBookPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.UserListBean;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.view.FriendBookListView;
import com.norlarix.pinpintan.views.SideBar;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseFriendCardActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvBookList;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Must exist before initViews runs, since initViews starts the first load through it.
     */
    private FriendBookPresenter friendPresenter;
    private UserListAdapter friendAdapter;
    /**
     * This friend is left out of the list built by bindFriendBook.
     */
    private String friendId;

    /**
     * Scratch list for filtering, cleared on every text change.
     */
    private List<UserListBean> matchedList;    //搜索结果list
    /**
     * Full sorted friend list from the last load; search always filters from this, never from
     * displayList.
     */
    private List<UserListBean> allFriends;      //所有联系人列表

    private String keyword = "";     //搜索关键字
    /**
     * Value of the "no" extra, sent with the chosen friend in updateFriendBook.
     */
    private String cardNo;
    /**
     * 1 returns the chosen friend as the result; any other value, including the default 0, goes
     * through the confirm dialog.
     */
    private int pickType;
    /**
     * Goods name placed in the confirm dialog's message.
     */
    private String goodsName;

    private ActionDialog confirmDialog;
    /**
     * The adapter holds this exact list, so it is changed in place and never reassigned.
     */
    private List<UserListBean> displayList;     //展示列表

    /**
     * Despite its name, it dismisses the confirm dialog if it is showing and drops the reference;
     * with no dialog it does nothing.
     */
    private void showProgress() {
        if (confirmDialog != null) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = null;
        }
    }

    @OnClick({R.id.ll_back})
    protected void OnViewClicked(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Unregisters the EventBus registration made in initContentView and closes any open confirm
     * dialog.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);    // 取消注册
        showProgress();
        super.onDestroy();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * The keyword is trimmed, so spaces alone count as empty and show every friend. Otherwise, for
     * example with "li", every friend whose remark, nickname or pinyin contains "li"
     * (case-sensitive) is collected and sorted by UserListBean's natural order. The keyword is
     * kept for later refreshes too.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        matchedList.clear();
        keyword = s.toString().trim();

        //每次将查询数据赋值给联系人displayList
        displayList.clear();
        if (StringUtils.isNotEmpty(keyword)) {       //存在关键字，匹配所有联系人，查询到的结果赋值给displayList进行显示
            Iterator<UserListBean> iterator = allFriends.iterator();

            while (iterator.hasNext()) {
                UserListBean userListBean = iterator.next();
                if (matchesKeyword(userListBean, keyword)) {
                    matchedList.add(userListBean);
                }
            }
            //根据keyword，匹配所有联系人，同时按照首字母从小到大排列
            Collections.sort(matchedList);
            displayList.addAll(matchedList);
        } else {           //关键字为空，将所有好友设置到展示好友的displayList
            displayList.addAll(allFriends);
        }
        //展示好友，刷新适配器
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The null checks keep the lists and adapter from being replaced if this runs again, since the
     * adapter is bound to displayList. A one-column vertical staggered grid acts as a plain list.
     */
    @Override
    protected void initViews() {
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        if (matchedList == null) {
            matchedList = new ArrayList<>();
        }
        if (allFriends == null) {
            allFriends = new ArrayList<>();
        }
        rvBookList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        if (friendAdapter == null) {
            friendAdapter = new UserListAdapter(this, R.layout.item_friend_book_list, displayList);
            //item点击事件
            friendAdapter.setOnItemClickListener(new OnItemClickListener<UserListBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, UserListBean userListBean, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, UserListBean userListBean, int position) {
                    // Type 1 returns the chosen friend to the caller; any other type asks for
                    // confirmation and then gives the order (no) to that friend on the server.
                    if (pickType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("alias", userListBean.getFriendId());
                        intent.putExtra("nickName", userListBean.getNickName());
                        intent.putExtra("avatarUrl", userListBean.getAvatarUrl());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        // The dialog names the friend by remark when one is set, otherwise by
                        // nickname.
                        showConfirmDialog(StringUtils.isEmpty(userListBean.getFriendRemark()) ? userListBean.getNickName() : userListBean.getFriendRemark(), userListBean.getFriendId(), cardNo);

                    }
                }
            });
            rvBookList.setAdapter(friendAdapter);
        }

        //刷新
        rvBookList.setRefreshListener(() -> {
            // Pull-to-refresh reloads with the current keyword; bindFriendBook ends the refresh
            // indicator.
            friendPresenter.loadFriendBook(keyword);
        });

        // Scrolls to the first displayed friend whose first letter matches the tapped letter,
        // ignoring case; with no match nothing scrolls.
        sideBar.setOnStrSelectCallBack((i, s) -> {
            //该字母首次出现的位置
            for (int j = 0; j < displayList.size(); j++) {
                if (s.equalsIgnoreCase(displayList.get(j).getFirstLetter())) {
                    rvBookList.scrollToPosition(j);
                    return;
                }
            }
        });
        sideBar.setScaleItemCount(0);

        // The watcher is attached before the first load, so typing during loading filters an empty
        // allFriends until data arrives.
        etSearch.addTextChangedListener(this);
        friendPresenter.loadFriendBook(keyword);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(R.string.desc_book_list_below);

    }

    @Override
    protected void initPresenter() {

        // Only the load and update callbacks act; a load with a non-zero code leaves the list
        // unchanged.
        FriendBookListView friendBookListView = new FriendBookListView() {
            @Override
            public void onGetFriendBook(FriendBookBean listBean) {
                if (listBean.getCode() == 0) {
                    bindFriendBook(listBean);
                }
            }

            @Override
            public void load(ResultCode resultCode, String result) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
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
            public void onUpdateFriendBook(ApiResult apiResult) {
                // Code 0 means the order was given and the screen closes; otherwise the server
                // message is shown and the screen stays open.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.bind_success));
                    finish();
                } else {
                    showToast(apiResult.getMsg());
                }
            }
        };

        friendPresenter = new FriendBookPresenter(friendBookListView);
    }

    /**
     * Confirm sends the update and closes the dialog at once; the result arrives later in
     * onUpdateFriendBook. Cancel only closes it. The message combines goodsName and the displayed
     * name.
     */
    private void showConfirmDialog(String name, String fId, String cardNo) {
        confirmDialog = new ActionDialog(this, R.layout.dialog_choose_flu, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        confirmDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    friendPresenter.updateFriendBook(UserInfoPrefs.getAlias(),fId,cardNo);
                    showProgress();
                    break;
                case R.id.tv_cancel:
                    showProgress();
                    break;

            }
        });
        confirmDialog.show();
        TextView tvMsg = confirmDialog.findViewById(R.id.tv_msg);
        tvMsg.setText(getString(R.string.fuloc_set_confirm_agr, goodsName, name));
    }

    @Override
    protected void initContentView(Bundle bundle) {
        // Registered here and unregistered in onDestroy; the extras read below are used by the
        // list filter and the confirm flow.
        EventBus.getDefault().register(this);    // 注册
        setContentView(R.layout.activity_choose_friend_list);
        friendId = getIntent().getStringExtra("friendId");
        cardNo = getIntent().getStringExtra("no");
        goodsName = getIntent().getStringExtra("goods_name");
        pickType = getIntent().getIntExtra("type", 0);
    }

    /**
     * Rebuilds both lists from the server data, skipping the excluded friendId and one fixed id.
     * When the application's member map holds an entry for a friend other than the current user,
     * that entry's remark, avatar and nickname replace the server values. displayList gets the
     * full list even if a keyword is typed.
     */
    private void bindFriendBook(FriendBookBean friendBookListBean) {
        displayList.clear();
        allFriends.clear();

        //FriendInfoBaseBean 转   UserListBean
        for (FriendInfoBaseBean friendInfoBaseBean : friendBookListBean.getData().getList()) {
            if (StringUtils.isEqual(friendInfoBaseBean.getFriendId(), this.friendId) ||
                    StringUtils.isEqual("CHKFF", friendInfoBaseBean.getFriendId())) {
                continue;
            }
            MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(friendInfoBaseBean.getFriendId());
            if (memberBeanRealm != null && !StringUtils.isEqual(UserInfoPrefs.getAlias(), friendInfoBaseBean.getFriendId())) {
                friendInfoBaseBean.setFriendRemark(memberBeanRealm.getFriendRemark());
                friendInfoBaseBean.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                friendInfoBaseBean.setNickName(memberBeanRealm.getNickName());
            }

            UserListBean userBean = new UserListBean(friendInfoBaseBean.getId(), friendInfoBaseBean.getUserId(), friendInfoBaseBean.getFriendId(), friendInfoBaseBean.getFriendRemark(), friendInfoBaseBean.getFriendDesc(), friendInfoBaseBean.getNickName(), friendInfoBaseBean.getAvatarUrl(), friendInfoBaseBean.getGender());
            displayList.add(userBean);
            allFriends.add(userBean);
        }

        // Both lists are sorted separately because they are distinct lists holding the same
        // entries.
        Collections.sort(displayList);
        Collections.sort(allFriends);

        friendAdapter.notifyDataSetChanged();
        rvBookList.setRefreshing(false);
    }

    //模糊匹配  查询 判断原始数据是否存在包含关键字
    private boolean matchesKeyword(UserListBean target, String keyword) {
        return (StringUtils.isNotEmpty(target.getFriendRemark()) && target.getFriendRemark().contains(keyword)) ||
                (StringUtils.isNotEmpty(target.getNickName()) && target.getNickName().contains(keyword)) ||
                (StringUtils.isNotEmpty(target.getPinyin()) && target.getPinyin().contains(keyword));
    }

    /**
     * EventBus的观察者
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnEvent(OrderEventMessage message) {

    }

}
