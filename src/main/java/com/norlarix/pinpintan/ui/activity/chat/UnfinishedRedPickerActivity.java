/*
 * Shows two tabs of red packets for one group. Both tabs use UnfinishedRedPacketFragment with the
 * group id from the intent, one with type 1 under the unfinished title and one with type 2 under
 * the overdue title. initViews relies on groupId having been read in initContentView.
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
import com.norlarix.pinpintan.ui.fragment.redPacket.UnfinishedRedPacketFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UnfinishedRedPickerActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * From the "group_id" intent extra; null if the extra is absent, and handed to both fragments.
     */
    private String groupId;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unfinished_red_picker);
        groupId = getIntent().getStringExtra("group_id");
        int userIdentity = getIntent().getIntExtra("user_identity", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Titles and fragments are paired by index: title 0 goes with type 1 and title 1 with type
        // 2.
        List<String> titles = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.text_unfinished_redpacket));
        titles.add(getString(R.string.text_overdue_redpacket));
        fragments.add(UnfinishedRedPacketFragment.newInstance(groupId, 1));
        fragments.add(UnfinishedRedPacketFragment.newInstance(groupId, 2));
        // The adapter receives the pager in its constructor and is not kept in a field.
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), vpList, fragments);
        // The tab titles are passed in the same order as the fragments.
        tabLayout.setViewPager(vpList, titles);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        vpList.setOffscreenPageLimit(2);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.no_opening_redpacket));
    }

}
