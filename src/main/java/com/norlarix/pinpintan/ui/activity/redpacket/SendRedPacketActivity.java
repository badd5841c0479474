/*
 * Builds the send-red-packet screen: up to three tabs (lucky, ordinary and exclusive packets) in
 * the order given by the RedPacketSwitchBean passed in the intent. The lucky tab is left out when
 * that bean's isSwith() is true. While the tabs are built, WalletPresenter3 fetches the user's
 * balance. The result goes out as a sticky type 1 SendRedPacketEventMessage, and onDestroy removes
 * it again. initViews calls presenter.loadBalance(), so initPresenter must have run before it.
 */
package com.norlarix.pinpintan.ui.activity.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.eventBus.SendRedPacketEventMessage;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.presenter.WalletPresenter3;
import com.norlarix.pinpintan.view.BalanceView;
import com.norlarix.pinpintan.ui.fragment.chat.ExclusiveRedPacketFragment;
import com.norlarix.pinpintan.ui.fragment.chat.LuckRedPickerFragment;
import com.norlarix.pinpintan.ui.fragment.chat.OrdinaryRedPacketFragment;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendRedPacketActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;
    /**
     * Only the back button is bound, and it just closes the screen.
     */
    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * The next two fields come from the intent and are passed unchanged to every tab fragment.
     */
    private String groupId;
    private int contentType;
    private WalletPresenter3 presenter;
    private RedPacketSwitchBean redPacketSwitch;
    @Override
    protected void initPresenter() {
        // Of these view callbacks, only showUserBalance does anything. The rest are empty, and
        // getNetworkType returns null.
        presenter = new WalletPresenter3(new BalanceView() {
            @Override
            public void showRechargeSubmitted(RechargeBean rechargeBean) {

            }

            @Override
            public void showUserBalance(UserBalanceBean balanceBean) {
                SendRedPacketEventMessage msg = new SendRedPacketEventMessage();
                msg.setType(1);
                // Code 0 counts as success. An empty balance string becomes "0", so "" is sent as
                // "0" and "12.5" as "12.5".
                if(balanceBean.getCode() == 0) {
                    msg.setBalance(StringUtils.isEmpty(balanceBean.getData().getBalance()) ? "0" : balanceBean.getData().getBalance());
                    msg.setALiBalance(StringUtils.isEmpty(balanceBean.getData().getAliBalance()) ? "0" : balanceBean.getData().getAliBalance());
                } else {
                    // On failure only balance is set to "0". ALiBalance is left unset, and the
                    // server message is shown as a toast.
                    msg.setBalance("0");
                    showToast(balanceBean.getMsg());
                }
                // Sticky: the reply may come before the tabs are laid out and registered.
                EventBus.getDefault().postSticky(msg);
            }

            @Override
            public void stop() {

            }

            @Override
            public void load(ResultCode message, String showStatus) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void release() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. The MAIN-thread subscriber below has an empty
        // body.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_red_packet);
        groupId = getIntent().getStringExtra("group_id");
        // Defaults to 0 when absent.
        contentType = getIntent().getIntExtra("content", 0);
        // Must be present: initViews reads its orders and switch without a null check.
        redPacketSwitch = (RedPacketSwitchBean) getIntent().getSerializableExtra("chat_bean");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendRedPacketEventMessage msg) {

    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Without this, the last balance would stay in EventBus and be delivered to a later sticky
        // subscriber after this screen is gone.
        EventBus.getDefault().removeStickyEvent(SendRedPacketEventMessage.class);
        super.onDestroy();
    }


    @Override
    protected void initViews() {
        // Requests the balance before the tabs exist. The reply is delivered through the sticky
        // post in showUserBalance.
        presenter.loadBalance();
        List<String> mTitleList = new LinkedList<>();
        List<Fragment> mFragmentList = new ArrayList<>();
        // Must hold at least three entries, because positions 0 to 2 are read below.
        List<Integer> order = redPacketSwitch.getOrders();
        // When true, luckRedPicker stays null and every case 0 below adds nothing.
        boolean rpSwith = redPacketSwitch.isSwith();
        LuckRedPickerFragment luckRedPicker = null;
        String  rpTips = redPacketSwitch.getRemark();
        if(!rpSwith) {
            // Created only when rpSwith is false, so the flag passed here is always false.
            luckRedPicker = LuckRedPickerFragment.newInstance(groupId, contentType, rpSwith, rpTips);
        }
        OrdinaryRedPacketFragment ordinaryRedPacketFragment = OrdinaryRedPacketFragment.newInstance(groupId, contentType);
        ExclusiveRedPacketFragment exclusiveRedPacketFragment = ExclusiveRedPacketFragment.newInstance(groupId, contentType);

        // Each of the three switches places one tab. Values 0, 1 and 2 pick lucky, ordinary and
        // exclusive. For orders [2,0,1] with the switch off, the tabs are exclusive, lucky,
        // ordinary. With it on, they are exclusive, ordinary. Any other value adds nothing. A
        // repeated value adds the same fragment instance twice.
        switch (order.get(0)) {
            case 0:
                if(!rpSwith) {
                    mTitleList.add(getString(R.string.luck_packet));
                    mFragmentList.add(luckRedPicker);
                }
                break;
            case 1:
                mTitleList.add(getString(R.string.ordinary_packet));
                mFragmentList.add(ordinaryRedPacketFragment);
                break;

            case 2:
                mTitleList.add(getString(R.string.exclusive_packet));
                mFragmentList.add(exclusiveRedPacketFragment);
                break;
        }

        // Second tab position, with the same mapping as the first.
        switch (order.get(1)) {
            case 0:
                if(!rpSwith) {
                    mTitleList.add(getString(R.string.luck_packet));
                    mFragmentList.add(luckRedPicker);
                }
                break;
            case 1:
                mTitleList.add(getString(R.string.ordinary_packet));
                mFragmentList.add(ordinaryRedPacketFragment);
                break;

            case 2:
                mTitleList.add(getString(R.string.exclusive_packet));
                mFragmentList.add(exclusiveRedPacketFragment);
                break;
        }

        // Third tab position, with the same mapping.
        switch (order.get(2)) {
            case 0:
                if(!rpSwith) {
                    mTitleList.add(getString(R.string.luck_packet));
                    mFragmentList.add(luckRedPicker);
                }

                break;
            case 1:
                mTitleList.add(getString(R.string.ordinary_packet));
                mFragmentList.add(ordinaryRedPacketFragment);
                break;

            case 2:
                mTitleList.add(getString(R.string.exclusive_packet));
                mFragmentList.add(exclusiveRedPacketFragment);
                break;
        }

        // The adapter is not stored. The pager itself is handed to the constructor.
        new FragmentPageAdapter(getSupportFragmentManager(), vpList, mFragmentList);
        // Titles and fragments line up index by index, because every case adds to both lists or to
        // neither.
        tabLayout.setViewPager(vpList, mTitleList);
        // With at most three tabs, a limit of 2 on each side keeps every tab page alive while
        // switching.
        vpList.setOffscreenPageLimit(2);
    }


    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.send_red_packet));

    }


}
