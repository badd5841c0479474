/*
 * Shows a two-tab picker for starting a chat. Each tab is a BuildChatFragment created with type 1
 * or 2 and the ChatBeanRealm read from the launching intent's "chat_bean" extra, and the pages sit
 * in a view pager bound to a sliding tab strip. initContentView must run before initViews, because
 * it loads the layout and the chat bean that initViews uses. The activity adds itself to the
 * shared ActivityStack.otherActivities list when its content is set and removes itself in
 * onDestroy.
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
import com.norlarix.pinpintan.global.ActivityStack;
import com.norlarix.pinpintan.model.realm.ChatBeanRealm;
import com.norlarix.pinpintan.ui.fragment.searchChat.BuildChatFragment;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BuildChatActivity extends TempMainActivity {
    /**
     * Null when the intent carries no "chat_bean" extra; in that case it is passed unchecked to
     * both fragments.
     */
    private ChatBeanRealm chatBean;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;

    /**
     * Only the back view is handled, and it simply closes the activity.
     */
    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_build_chat);
        chatBean = (ChatBeanRealm) getIntent().getSerializableExtra("chat_bean");
        // The shared list is created lazily by whichever registering activity gets here first.
        if (ActivityStack.otherActivities == null) {
            ActivityStack.otherActivities = new LinkedList<>();
        }
        ActivityStack.otherActivities.add(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        // Titles and fragments are matched by position, so tab 0 labels the type-1 fragment and
        // tab 1 labels the type-2 fragment. The two lists must keep the same length and order.
        List<String> tabText = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabText.add("好友");
        tabText.add("群聊");
        BuildChatFragment fragment1 = BuildChatFragment.newInstance(1, chatBean);
        BuildChatFragment fragment2 = BuildChatFragment.newInstance(2, chatBean);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The adapter receives the pager as well as the fragments, and the tab strip is bound only
        // after the adapter is set on the pager.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), vpList, fragments);
        vpList.setAdapter(adapter);
        tabLayout.setViewPager(vpList, tabText);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.common_create_chat));
    }

    @Override
    protected void onDestroy() {
        // The null guard covers the case where the shared list was never created or was set back
        // to null.
        if (ActivityStack.otherActivities != null) {
            ActivityStack.otherActivities.remove(this);
        }
        super.onDestroy();
    }
}
