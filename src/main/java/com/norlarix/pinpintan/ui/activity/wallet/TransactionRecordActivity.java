/*
 * Shows transaction records as tabs whose set comes from the server. initData asks RecordPresenter
 * for the record types, and the showRecordTypes callback turns each returned type into a tab title
 * plus a RecordFragment. A month label in the top bar opens a YearMonthPicker. The picked month
 * comes back through the LiveEventBus key "transaction_record_query_month", which updates
 * queryMonth and the label. The "type" intent extra is read in initContentView and handed to every
 * fragment, and initData depends on initPresenter having built the presenter.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.model.wallet.RecordDetailBean;
import com.norlarix.pinpintan.model.wallet.RecordTypeBean;
import com.norlarix.pinpintan.presenter.RecordPresenter;
import com.norlarix.pinpintan.view.RecordView;
import com.norlarix.pinpintan.ui.fragment.wallet.RecordFragment;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.YearMonthPicker;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.statusbar.StatusBarHelper;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends TempMainActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.vp_transaction_record)
    TempSideSlipViewPager vpRecord;
    @BindView(R.id.tab_record)
    SlidingTabLayout tabRecord;

    private RecordPresenter presenter;

    /**
     * Defaults to 0 without a "type" extra, and is passed to each RecordFragment together with
     * that tab's code.
     */
    private int recordType;
    /**
     * Starts empty, is set to the current month in initViews, and is replaced by each picker
     * result. It is also the starting value handed to the picker.
     */
    private String queryMonth = "";
    /**
     * Created in initData before the request whose callback appends to it; tab i uses entry i of
     * this list and entry i of fragments.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Adds one title and one fragment per returned type, in the order the server sent them. Two
     * types give two tabs, and an empty list adds none. The lists are appended to, not cleared.
     */
    private void addTabs(List<RecordTypeBean.DataBean.ListBean> menuList) {
        for (RecordTypeBean.DataBean.ListBean listBean : menuList) {
            titles.add(listBean.getDesc());
            fragments.add(RecordFragment.newInstance(listBean.getCode(), recordType));
        }

        // constructed for its effect on vpRecord
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), vpRecord, fragments);

        // Linked with the same titles list filled above, so each label matches the fragment at its
        // index.
        tabRecord.setViewPager(vpRecord, titles);

    }

    @OnClick({R.id.topBar_finish, R.id.tv_right,})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.topBar_finish) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            // The key passed here is the one observed in initPresenter, where the picked month is
            // applied.
            YearMonthPicker.getInstance().show(getActivityInstance(), queryMonth, "transaction_record_query_month");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The null checks keep the existing lists, and any tabs already built from them, if
        // initData runs again.
        if (titles == null) titles = new ArrayList<>();
        if (fragments == null) fragments = new ArrayList<>();

        // Needs the presenter from initPresenter; the reply is handled in showRecordTypes.
        presenter.loadRecordTypes(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    @Override
    protected void initViews() {
        // Formatted from the current date with the pattern yyyy年MM月.
        queryMonth = DateUtils.formatNow("yyyy年MM月");
        tvRight.setText(queryMonth);
    }

    @Override
    protected void initPresenter() {
        // Observed with this activity as lifecycle owner, so picks are delivered only while it is
        // active, and the observer is removed when the activity is destroyed.
        LiveEventBus.get("transaction_record_query_month", YearMonthPicker.YearMonth.class).observe(this,
                yearMonth -> {
                    // A null event is ignored, leaving the current month and label unchanged.
                    if (yearMonth != null) {
                        // Built with %s, so each part prints exactly as its getter returns it; for
                        // example, month 3 gives 3月 after the year.
                        queryMonth = String.format("%s年%s月", yearMonth.getYear(), yearMonth.getMonth());
                        tvRight.setText(queryMonth);
                    }
                });

        RecordView view = new RecordView() {
            @Override
            public void showRecordTypes(RecordTypeBean model) {
                // Code 0 builds the tabs; any other code only shows the message, and no tabs are
                // added.
                if (model.getCode() == 0) {
                    addTabs(model.getData().getList());
                } else {
                    showToast(model.getMsg());
                }
            }

            @Override
            public void showRecordDetail(RecordDetailBean model) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode code, String message) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRelease() {

            }
        };
        presenter = new RecordPresenter(view);
    }

    @Override
    protected void initLoading() {
        super.initLoading();
        // As on the red-packet screen, the colour is set on the inherited helper before init is
        // called.
        StatusBarHelper statusBarHelper = this.statusBarHelper;
        statusBarHelper.statusBarColor(R.color.red);
        statusBarHelper.init();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.temp_activity_transaction_record);
        recordType = getIntent().getIntExtra("type", 0);
    }
}
