/*
 * Shows the members who have left a group chat in two swipeable tabs, each backed by a
 * MemberLeaveListFragment built for the same group but with a different type value.
 * initContentView reads the group id from the launching Intent. initData then creates the title
 * and fragment lists and wires them to the pager and the tab strip, so groupId must already be set
 * when initData runs.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.ui.fragment.MemberLeaveListFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊-已离开群聊成员
 */
public class MemberLeaveListActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    TempSideSlipViewPager viewPager;

    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Read from the "group_id" Intent extra and passed unchanged to both fragments; it is null
     * when the extra is absent.
     */
    private String groupId;

    @OnClick({R.id.back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_leave);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initData() {
        // Each list is created only while it is still null, so an existing list is kept rather
        // than replaced.
        if (titles == null)
            titles = new ArrayList<>();
        if (fragments == null)
            fragments = new ArrayList<>();
        initToolbar();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.member_left_group_list));
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Titles and fragments are added in matching order, so tab 0 (group_normal) shows the fragment
     * built with type 2 and tab 1 (group_external) shows the one built with type 0. The adapter
     * instance is not kept; its constructor receives viewPager, and setViewPager is called only
     * after that.
     */
    private void initToolbar() {
        titles.add(getString(R.string.group_normal));
        titles.add(getString(R.string.group_external));
        MemberLeaveListFragment fragment = MemberLeaveListFragment.newInstance(groupId, 2);
        MemberLeaveListFragment fragment_ex = MemberLeaveListFragment.newInstance(groupId, 0);
        fragments.add(fragment);
        fragments.add(fragment_ex);
        new FragmentPageAdapter(getSupportFragmentManager(), viewPager, fragments);
        tabLayout.setViewPager(viewPager, titles);
    }
}
