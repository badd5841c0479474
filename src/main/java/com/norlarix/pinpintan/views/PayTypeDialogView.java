/*
 * Shows a bottom popup listing bank cards in a single vertical column and lets the user pick one.
 * The four-argument constructor supplies the presenter, the list and the current selection;
 * onCreate finds the views, sets the layout manager and then builds the adapter. A row tap reports
 * the chosen bean to the presenter and closes the popup, and every close through dismiss also asks
 * the presenter to refresh.
 */
package com.norlarix.pinpintan.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.listener.BankListener;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.adapter.BankCardAdapter2;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.List;

public class PayTypeDialogView extends BottomPopupView implements View.OnClickListener {
    
    private Context context;
    
    private ImageView closeButton;
    private TempRefreshRecyclerView recyclerView;

    /**
     * Receives onBankSelected for a picked row and onRefresh on each dismissal; the one-argument
     * constructor leaves it null, so the four-argument one is required for the popup to work.
     */
    private BankListener presenter;

    private List<BankListBean.DataBean.ListBean> bankList;
    /**
     * Only its pay code is used, handed to the adapter when the list is built.
     */
    private BankListBean.DataBean.ListBean selectedBank;
    
    public PayTypeDialogView(Context context) {
        super(context);
        this.context = context;
    }

    public PayTypeDialogView(Context context,
                             BankListener presenter,
                             List<BankListBean.DataBean.ListBean> bankList,
                             BankListBean.DataBean.ListBean selectedBank) {
        super(context);
        this.context = context;
        this.presenter = presenter;

        this.bankList = bankList;
        this.selectedBank = selectedBank;
    }

    /**
     * Must run after onCreate has found recyclerView; it reads selectedBank, so that must be
     * non-null.
     */
    private void setupAdapter() {
        BaseRecyclerAdapter<BankListBean.DataBean.ListBean> mAdapter = new BankCardAdapter2(
            context, R.layout.item_my_card,
            bankList,
            selectedBank.getPayCode());
        mAdapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, BankListBean.DataBean.ListBean s, int position) {
                presenter.onBankSelected(s);
                // This goes through the overridden dismiss, so onBankSelected is always followed
                // by onRefresh.
                dismiss();
            }
    
            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, BankListBean.DataBean.ListBean s, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter);
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.pay_type_dialog;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.close_iv);
        recyclerView = findViewById(R.id.trr1);
        
        closeButton.setOnClickListener(this);
        
        // A span count of 1 makes the staggered grid a plain one-column vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        setupAdapter();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        presenter.onRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismiss();
        }
    }
}
