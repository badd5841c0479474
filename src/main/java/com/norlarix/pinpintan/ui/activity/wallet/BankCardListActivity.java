/*
 * Lists the bound bank cards and sends add and unbind actions to InputPasswordActivity. initData
 * loads the list through BankListPresenter, and showBankList replaces the cards list that the
 * adapter displays. Adding first needs a saved pay password; tapping a card passes type 2 and that
 * card's token. onEvent reloads the list whenever a BankEventMessage of type 1 arrives, which
 * AddBankCardActivity posts after a successful bind.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.BankCardAdapter;
import com.norlarix.pinpintan.model.eventBus.BankEventMessage;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.presenter.BankListPresenter;
import com.norlarix.pinpintan.ui.activity.mine.PayPasswordActivity;
import com.norlarix.pinpintan.view.BankListView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡：列出已绑定的卡；添加先验证支付密码 (InputPasswordActivity type 1)，点一张卡则输入支付密码解绑
 * (type 2 with its "token"). Reloads on BankEventMessage type 1.
 */
public class BankCardListActivity extends TempMainActivity {

    /**
     * Owned by this activity and shared with the adapter, so changes appear after
     * notifyDataSetChanged.
     */
    private final List<BankListBean.DataBean.ListBean> cards = new ArrayList<>();
    private BankCardAdapter adapter;
    private BankListPresenter presenter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_card_list);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.bind_bank_card));
        RecyclerView list = findViewById(R.id.rv_bank_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter(this, R.layout.item_bank_card, cards);
        adapter.setOnItemClickListener(new OnItemClickListener<BankListBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean card, int position) {
                Intent intent = new Intent(BankCardListActivity.this, InputPasswordActivity.class);
                // Type 2 with the card token unbinds that card, while type 1 is the add path.
                intent.putExtra("type", 2);
                intent.putExtra("token", card.getCardToken());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankListBean.DataBean.ListBean card, int position) {
                return false;
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_addBank).setOnClickListener(v -> {
            // Same gates as the withdraw screen: a pay password first, then check it.
            if (!UserInfoPrefs.isHavePayPassword()) {
                startActivity(new Intent(this, PayPasswordActivity.class));
                return;
            }
            Intent intent = new Intent(this, InputPasswordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new BankListPresenter(new BankListView() {
            @Override
            public void showBankList(BankListBean bean) {
                if (bean.getCode() == 0) {
                    // Cleared and refilled, so a reload never duplicates cards; on a nonzero code
                    // the old list stays.
                    cards.clear();
                    cards.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadBankList();
    }

    /**
     * Delivered on the main thread, so reloading the list and its later adapter update run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankEventMessage message) {
        // Events of any other type are ignored.
        if (message.getType() == 1) {
            presenter.loadBankList();
        }
    }
}
