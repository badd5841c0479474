/*
 * Shows one chat's records in tabs by category and links to the keyword search screen. The
 * group_id and is_group extras are read at creation. initData builds the tab titles and fragments
 * in matching order. The search label forwards both extras to SearchAllChatActivity.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.ui.fragment.searchChat.GroupChatFragment;
import com.norlarix.pinpintan.ui.fragment.searchChat.GroupMemberFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//按成员、交易、名片分页查看聊天记录
public class SearchGroupChatActivity extends TempMainActivity {
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private String groupId;
    private boolean isGroup;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_chat);
        EventBus.getDefault().register(this);
        groupId = getIntent().getStringExtra("group_id");
        isGroup = getIntent().getBooleanExtra("is_group", false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in lockstep, so tab i shows fragment i. With is_group
        // true there are three tabs (member, transaction, card); otherwise only transaction and
        // card.
        if (isGroup) {
            titles.add("成员");
            GroupMemberFragment groupMemberFragment = GroupMemberFragment.newInstance(groupId);
            fragments.add(groupMemberFragment);
        }
        titles.add("交易");
        titles.add("名片");
        // Each GroupChatFragment gets its leading ints ahead of the group id: three for the
        // transaction tab and two for the card tab.
        GroupChatFragment transactionFragment = GroupChatFragment.newInstance(1,
                3, 6, groupId);
        GroupChatFragment cardFragment = GroupChatFragment.newInstance(3, 101,
                groupId);

        fragments.add(transactionFragment);
        fragments.add(cardFragment);
        // The adapter instance is not stored. The pager is handed to it here, before
        // tabLayout.setViewPager below receives the same pager and the titles.
        new FragmentPageAdapter(
                obtainFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList, titles);
        // A limit of 3 keeps up to three pages alive on each side of the current one. With at most
        // three tabs, no page fragment is destroyed when the user switches tabs.
        vpList.setOffscreenPageLimit(3);
    }

    @Override
    protected void initPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Point point) {
    }

    /**
     * Back closes the screen. The search label opens SearchAllChatActivity with the same group id
     * and group flag this screen received.
     */
    @OnClick({R.id.rl_left_back, R.id.tv_search})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_back:
                finish();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, SearchAllChatActivity.class);
                intent.putExtra("group_id", groupId);
                intent.putExtra("is_group", isGroup);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
