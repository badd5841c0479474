/*
 * Shows red-packet records in two swipeable tabs, one backed by RedPacketGetFragment and one by
 * RedPacketSendFragment, each created with the "type" value from the launching intent.
 * initContentView reads that value. initViews builds the fragments and links the pager to the tab
 * strip. initLoading tints the status bar red. initPresenter and initData are empty.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.ui.fragment.wallet.RedPacketGetFragment;
import com.norlarix.pinpintan.ui.fragment.wallet.RedPacketSendFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordActivity extends TempMainActivity {

    @BindView(R.id.tab_record)
    SlidingTabLayout tabRecord;
    @BindView(R.id.vp_record)
    TempSideSlipViewPager vpRecord;

    /**
     * Defaults to 0 when the intent has no "type" extra, and is passed unchanged to both
     * fragments.
     */
    private int recordType;

    @OnClick({R.id.topBar_finish,})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.topBar_finish) {
            finish();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.temp_activity_red_packet_record);
        recordType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        List<String> titles = new ArrayList<>();
        // Titles and fragments are paired by index, so the first title labels RedPacketGetFragment
        // and the second labels RedPacketSendFragment. Adding a tab means adding to both lists at
        // the same position.
        titles.add("我收到的");
        titles.add("我发出的");

        List<Fragment> fragments = new ArrayList<>();
        RedPacketGetFragment redPacketGetFragment = RedPacketGetFragment.newInstance(recordType);
        RedPacketSendFragment redPacketSendFragment = RedPacketSendFragment.newInstance(recordType);
        fragments.add(redPacketGetFragment);
        fragments.add(redPacketSendFragment);

        // constructed for its effect on vpRecord
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), vpRecord, fragments, titles);
        // Uses the same titles list that was given to the adapter, so tab labels and pages stay in
        // step.
        tabRecord.setViewPager(vpRecord, titles);
    }

    @Override
    protected void initLoading() {
        super.initLoading();
        StatusBarHelper statusBarHelper = this.statusBarHelper;
        // The colour is set on the inherited helper before init is called on it.
        statusBarHelper.statusBarColor(R.color.red);
        statusBarHelper.init();
    }
}
