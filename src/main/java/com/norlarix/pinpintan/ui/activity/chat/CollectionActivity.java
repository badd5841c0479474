/*
 * Shows the user's collection as three swipeable tabs: All, Text and Images. Each tab is a
 * CollectionFragment created with index 0, 1 or 2 and the nickname and avatar URL taken from the
 * launching intent. initContentView reads those extras, so it must run before initViews builds the
 * fragments. initViews then pairs the fragments with a sliding tab strip over the view pager.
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
import com.norlarix.pinpintan.ui.fragment.CollectionFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectionActivity extends TempMainActivity{
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String nickName, avatarUrl;

    /**
     * Only the back image is handled, and it closes the page.
     */
    @OnClick({R.id.img_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection_list);
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        List<String> titleList = new LinkedList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Titles are matched to fragments by position, so the two lists must stay in the same
        // order.
        titleList.add("全部");
        titleList.add("文字");
        titleList.add("图片");
        // A missing nickName or avatarUrl extra is passed on as null.
        CollectionFragment mCollectionAllFragment = CollectionFragment.newInstance(0, nickName, avatarUrl);
        CollectionFragment mCollectionTextFragment = CollectionFragment.newInstance(1, nickName, avatarUrl);
        CollectionFragment mCollectionImageFragment = CollectionFragment.newInstance(2, nickName, avatarUrl);
        fragmentList.add(mCollectionAllFragment);
        fragmentList.add(mCollectionTextFragment);
        fragmentList.add(mCollectionImageFragment);

        // getSupportFragmentManager() supplies the fragment manager argument the page adapter expects.
        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getSupportFragmentManager(), vpList, fragmentList);
        vpList.setAdapter(mAdapter);
        tabLayout.setViewPager(vpList, titleList);
        // With three pages, a limit of 3 keeps every tab's page loaded once it is created, so
        // switching tabs does not rebuild them.
        vpList.setOffscreenPageLimit(3);
    }

    /**
     * This page needs no presenter of its own.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.text_my_collection));
    }
}
