/*
 * Lists the user's orders in seven tabs, each an OrderFragment whose "id" argument runs from 1 to
 * 7 in the same order as the tab titles. The "type" extra picks the initial tab by index, so type
 * 2 opens the third tab, which is the fragment with id 3.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.ui.fragment.goods.OrderFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyOrderActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;

    /**
     * Index of the tab to show first, defaulting to 0 (the pending tab) when the extra is absent.
     */
    private int orderType;

    @OnClick({R.id.toolbar_back})
    protected void OnViewClicked(View v) {

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        orderType = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initData() {
        // Titles and fragments must stay index-aligned, because tab i labels fragment i.
        List<String> titleList = new LinkedList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add(getString(R.string.order_pending));
        titleList.add(getString(R.string.shipping));
        titleList.add(getString(R.string.consigned));
        titleList.add(getString(R.string.reselling));
        titleList.add(getString(R.string.sold));
        titleList.add(getString(R.string.given_back));
        titleList.add(getString(R.string.exchanged));

        //add Fragment
        OrderFragment fragment1 = new OrderFragment();
        // Each fragment reads its status from the "id" argument, which is the tab index plus one.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id",1);
        fragment1.setArguments(bundle1);
        fragmentList.add(fragment1);

        OrderFragment fragment2 = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("id",2);
        fragment2.setArguments(bundle2);
        fragmentList.add(fragment2);

        OrderFragment fragment3 = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("id",3);
        fragment3.setArguments(bundle3);
        fragmentList.add(fragment3);

        OrderFragment fragment4 = new OrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("id",4);
        fragment4.setArguments(bundle4);
        fragmentList.add(fragment4);

        OrderFragment fragment5 = new OrderFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("id",5);
        fragment5.setArguments(bundle5);
        fragmentList.add(fragment5);

        OrderFragment fragment6 = new OrderFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("id",6);
        fragment6.setArguments(bundle6);
        fragmentList.add(fragment6);

        OrderFragment fragment7 = new OrderFragment();
        Bundle bundle7 = new Bundle();
        bundle7.putInt("id",7);
        fragment7.setArguments(bundle7);
        fragmentList.add(fragment7);

        // The adapter takes the pager and fragment list. The tab layout is attached afterwards so
        // that its titles line up with the pages.
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(),vpList,fragmentList);
        tabLayout.setViewPager(vpList, titleList);
        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their fragments.
        vpList.setOffscreenPageLimit(3);
        // Selected after the pager is attached so that the chosen index exists among the seven
        // tabs.
        tabLayout.setCurrentTab(orderType);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.my_order));
    }

    @Override
    protected void initPresenter() {

    }
}
