/*
 * Lists the groups the user belongs to, filtered by the text in the search box, and opens a group
 * chat when a row is tapped. Every load goes through GroupPresenter.loadGroupList with the stored
 * alias and token plus a keyword. The result comes back in onGroupListLoaded and replaces the
 * groups list behind the adapter. initData loads with an empty keyword, and each edit of the
 * search box reloads with its trimmed text.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.group.GroupBaseBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.presenter.GroupPresenter;
import com.norlarix.pinpintan.view.ChatListCallback;
import com.norlarix.pinpintan.views.TempMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊列表（可按群名搜索），点击进入群聊 ChatActivity。
 */
public class GroupListActivity extends TempMainActivity implements TextWatcher {

    /**
     * These four views are never assigned in this class, yet initViews dereferences tv_title,
     * rvGroupList and etSearch, so they must be bound before initViews runs.
     */
    TextView tv_title;
    ImageView iv_right;
    EditText etSearch;
    TempRefreshRecyclerView rvGroupList;

    private GroupPresenter presenter;
    private final List<GroupBaseBean> groups = new ArrayList<>();
    private BaseRecyclerAdapter<GroupBaseBean> adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_list);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.group_chat_list));
        adapter = new BaseRecyclerAdapter<GroupBaseBean>(this, R.layout.item_group, groups) {
            @Override
            public void convert(RecyclerViewHolder holder, GroupBaseBean item) {
                holder.setText(R.id.name_view, item.getName());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<GroupBaseBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GroupBaseBean item, int position) {
                Intent intent = new Intent(GroupListActivity.this, ChatActivity.class);
                // The group id goes out as a String, matching how other screens here read group_id
                // with getStringExtra; id 12 becomes "12".
                intent.putExtra("group_id", String.valueOf(item.getId()));
                intent.putExtra("nickName", item.getName());
                intent.putExtra("avatarUrl", item.getPic());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GroupBaseBean item, int position) {
                return false;
            }
        });
        rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        rvGroupList.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupPresenter(new ChatListCallback() {
            @Override
            public void onGroupListLoaded(GroupListBean bean) {
                // Clearing first makes each reply, search results included, replace the shown
                // rows, and a reply without data empties the list.
                groups.clear();
                if (bean.getData() != null && bean.getData().getList() != null) {
                    groups.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }

            // Friend-book replies are not used on this screen; only group lists are handled.
            @Override
            public void onFriendBookLoaded(FriendBookBean bean) {
            }

            @Override
            public void onError(ApiResult error) {
                showToast(error.getMsg());
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadGroupList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
    }

    /**
     * Only iv_right opens BuildGroupActivity; any other view passed in closes the screen.
     */
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_right) {
            startActivity(new Intent(this, BuildGroupActivity.class));
        } else {
            finish();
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
        // Runs on every edit, so typing "ab" sends two requests, for "a" and then "ab", and each
        // reply replaces the list in the order it arrives. Trimming means " ab " searches for
        // "ab".
        presenter.loadGroupList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), s.toString().trim());
    }
}
