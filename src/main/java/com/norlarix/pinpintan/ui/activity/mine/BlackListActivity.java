/*
 * Shows the user's blacklist as a one-column list and opens a friend's settings screen when an
 * entry is tapped. The presenter built in initPresenter loads the list with the alias and token
 * from UserInfoPrefs. Its showBlacklist callback refills the shared blacklist list and calls
 * refreshBlacklist, which builds the adapter on the first response and afterwards only notifies
 * it. The list is reloaded in initData, in onResume once the presenter exists, and on
 * pull-to-refresh. initPresenter must run before initData, which uses the presenter without a null
 * check.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FriendInfoAdapter;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.presenter.BlacklistPresenter;
import com.norlarix.pinpintan.view.FriendView;
import com.norlarix.pinpintan.ui.activity.chat.FriendInfoSettingActivity;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单页面
 */

public class BlackListActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_blacklist)
    TempRefreshRecyclerView rvBlacklist;

    /**
     * Created once in initPresenter; every load goes through it, with the alias and token read
     * from UserInfoPrefs at each call.
     */
    private BlacklistPresenter presenter;
    /**
     * Null until the first successful response; refreshBlacklist uses that null as its first-load
     * test.
     */
    private FriendInfoAdapter blacklistAdapter;
    /**
     * Created in initData and afterwards only changed in place, because this same object is the
     * one handed to the adapter's constructor.
     */
    private List<FriendInfoBaseBean> blacklist;

    // Creates the adapter on first load, afterwards only refreshes it
    private void refreshBlacklist() {
        if (blacklistAdapter == null) {
            blacklistAdapter = new FriendInfoAdapter(BlackListActivity.this, R.layout.item_friend_info, blacklist);
            blacklistAdapter.setOnItemClickListener(new OnItemClickListener<FriendInfoBaseBean>() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, FriendInfoBaseBean item, int position) {
                    // Returning false leaves the long press unconsumed; entries have no long-press
                    // action.
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, FriendInfoBaseBean item, int position) {
                    Intent intent = new Intent(BlackListActivity.this, FriendInfoSettingActivity.class);
                    // Passes the tapped entry's id, nickname and avatar URL under the keys
                    // friendId, nickName and avatarUrl.
                    intent.putExtra("friendId", item.getFriendId());
                    intent.putExtra("nickName", item.getNickName());
                    intent.putExtra("avatarUrl", item.getAvatarUrl());
                    startActivity(intent);
                }
            });
            // Registered only inside the first-load branch, so pull-to-refresh exists only after
            // the first successful response; it repeats the same load request.
            rvBlacklist.setRefreshListener(() -> {
                presenter.loadBlacklist(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
            });
            rvBlacklist.setAdapter(blacklistAdapter);
        } else {
            blacklistAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check skips the reload when onResume runs before initPresenter has created the
        // presenter.
        if (presenter != null) {
            presenter.loadBlacklist(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
        }
    }

    @Override
    protected void initData() {
        if (blacklist == null) {
            blacklist = new ArrayList<>();
        }
        // A staggered grid with one span behaves as a plain vertical list.
        rvBlacklist.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        presenter.loadBlacklist(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.pinpintan_blacklist));
    }

    @Override
    protected void initPresenter() {
        FriendView friendView = new FriendView() {
            @Override
            public void stop() {
                // Turns off the pull-to-refresh indicator when the presenter calls stop.
                rvBlacklist.setRefreshing(false);
            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void showFriendBookList(FriendBookBean friendBookList) {

            }

            @Override
            public void showFriendRequestError(ApiResult apiResult) {

            }

            @Override
            public void showFriendInfo(FriendInfoBean friendInfo) {

            }

            @Override
            public void showFriendListError(ApiResult apiResult) {

            }

            @Override
            public void showBlacklist(BlacklistBean blacklist) {
                // Code 0 is treated as success; any other code only shows the server's message and
                // leaves the current list and empty view untouched.
                if (blacklist.getCode() == 0) {
                    BlackListActivity.this.blacklist.clear();
                    BlackListActivity.this.blacklist.addAll(blacklist.getData().getList());
                    // Example: a response with an empty list clears the old entries and shows the
                    // empty view, and refreshBlacklist still runs so the adapter shows zero rows.
                    if (BlackListActivity.this.blacklist.size() == 0) {
                        rvBlacklist.showEmptyView();
                    } else {
                        rvBlacklist.hideEmptyView();
                    }
                    refreshBlacklist();
                } else {
                    showToast(blacklist.getMsg());
                }
            }

            @Override
            public void showBlacklistError(ApiResult apiResult) {

            }

            @Override
            public void showFriendUpdate(FriendInfoBean friendInfo) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void showFriendSaved(FriendInfoBean friendInfo) {

            }

            @Override
            public void showFriendActionError(ApiResult apiResult) {

            }

            @Override
            public void showFriendApplies(FriendApplyListBean applyList) {

            }

            @Override
            public void showApplyAction(ApiResult actionResult, FriendApplyListBean.DataBean.ListBean applyItem, int position) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void showFriendRemoveError(ApiResult apiResult) {

            }
        };
        presenter = new BlacklistPresenter(friendView);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blacklist);
    }

}
