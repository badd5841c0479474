/*
 * Lists supported banks passed in by the caller as a serializable "data" extra, showing them in a
 * one-column refreshable list through BankListAdapter. No request is made. The list is whatever
 * the intent held, or empty when the extra is absent.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.BankListAdapter;
import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends TempMainActivity {

    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private BankListAdapter adapter;
    /**
     * Shared with the adapter. It is null if the extra is absent, and initData then replaces it
     * with an empty list.
     */
    private List<SupportBankBean.DataBean.ListBean> bankList;

    @OnClick({R.id.iv_back,})
    protected void OnViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.temp_activity_support_bank);
        // The cast is unchecked: only the List type is checked at runtime, not the element type,
        // so the caller must store a list of ListBean under "data".
        bankList = (List<SupportBankBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // Ensures the adapter created in initToolbar never receives a null list.
        if (bankList == null) bankList = new ArrayList<>();
        // A single vertical span makes the staggered grid act as a plain one-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {

    }

    private void initToolbar() {
        // The null check makes repeated calls keep the first adapter instead of replacing it.
        if (adapter == null) {
            adapter = new BankListAdapter(this, R.layout.temp_item_bank, bankList);
            rvList.setAdapter(adapter);
        }
    }
}
