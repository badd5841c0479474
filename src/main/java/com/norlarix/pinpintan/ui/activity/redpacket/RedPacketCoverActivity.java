/*
 * Lets the user page through ten red packet cover images and save the one on screen as their
 * cover. initContentView registers with EventBus and reads the starting page from the "type"
 * extra. initViews builds one cover fragment per image, hands them to a FragmentPageAdapter and
 * opens the pager on that page. Tapping the right-hand title action stores the current page index
 * through ChatDaoUtil under the user's alias, posts it in a SendRedPacketEventMessage, shows a
 * toast and closes the screen. onDestroy undoes the EventBus registration.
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
import com.norlarix.pinpintan.model.eventBus.SendRedPacketEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.ui.fragment.RedPacketCoverFragment;
import com.norlarix.pinpintan.util.ScalePageTransformer;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketCoverActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewPager)
    TempSideSlipViewPager viewPager;
    /**
     * Both bound views arrive here through the generated binding. Only the two handled ids reach
     * finish(). Any other id returns and leaves the screen open.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            // The back button saves nothing and only drops through to finish() below.
            case R.id.iv_back:
                break;
            case R.id.tv_right:
                // store the chosen cover and tell listeners about it
                ChatDaoUtil dao = new ChatDaoUtil();
                // The cover is saved by page position, so the order of fragments built in
                // initViews is the meaning of each stored value.
                dao.updateRedPacketCover(UserInfoPrefs.getAlias(), pagerAdapter.getCurrentPosition());
                // Called straight after the single update, so each helper instance serves exactly
                // one write.
                dao.destroyUtil();
                SendRedPacketEventMessage msg = new SendRedPacketEventMessage();
                // Type 2 sets this message apart from the type 1 balance message that
                // SendRedPacketActivity posts.
                msg.setType(2);
                // This is the same index that was just stored. On the fourth page, coverType is 3.
                msg.setCoverType(pagerAdapter.getCurrentPosition());
                EventBus.getDefault().post(msg);
                showToast(getString(R.string.set_success));
                break;
            default:
                return;
        }
        // Reached from both the back case and the save case.
        finish();
    }

    /**
     * Defaults to 0, the first cover, when the intent has no "type" extra.
     */
    private int startPosition;
    /**
     * Created in initViews. The save handler reads the current page from it, so it must exist
     * before any tap.
     */
    private FragmentPageAdapter pagerAdapter;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. The subscriber method below has an empty body.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_packet_cover);
        // Read before initViews uses it to select the starting page; a value past the last
        // cover index is clamped by the pager.
        startPosition = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void initViews() {
        // List position is the stored cover value. Page N shows red_packet_cover_N, so page 8
        // shows red_packet_cover_8.
        List<Fragment> mListFragment = new ArrayList<>();
        Fragment fragment = new RedPacketCoverFragment();
        Bundle b = new Bundle();
        b.putInt("data", R.mipmap.red_packet_cover_0);
        fragment.setArguments(b);
        mListFragment.add(fragment);

        Fragment fragment3 = new RedPacketCoverFragment();
        Bundle b3 = new Bundle();
        b3.putInt("data", R.mipmap.red_packet_cover_1);
        fragment3.setArguments(b3);
        mListFragment.add(fragment3);

        Fragment fragment4 = new RedPacketCoverFragment();
        Bundle b4 = new Bundle();
        b4.putInt("data", R.mipmap.red_packet_cover_2);
        fragment4.setArguments(b4);
        mListFragment.add(fragment4);

        Fragment fragment5 = new RedPacketCoverFragment();
        Bundle b5 = new Bundle();
        b5.putInt("data", R.mipmap.red_packet_cover_3);
        fragment5.setArguments(b5);
        mListFragment.add(fragment5);

        Fragment fragment6 = new RedPacketCoverFragment();
        Bundle b6 = new Bundle();
        b6.putInt("data", R.mipmap.red_packet_cover_4);
        fragment6.setArguments(b6);
        mListFragment.add(fragment6);

        Fragment fragment7 = new RedPacketCoverFragment();
        Bundle b7 = new Bundle();
        b7.putInt("data", R.mipmap.red_packet_cover_5);
        fragment7.setArguments(b7);
        mListFragment.add(fragment7);

        Fragment fragment9 = new RedPacketCoverFragment();
        Bundle b9 = new Bundle();
        b9.putInt("data", R.mipmap.red_packet_cover_6);
        fragment9.setArguments(b9);
        mListFragment.add(fragment9);

        Fragment fragment10 = new RedPacketCoverFragment();
        Bundle b10 = new Bundle();
        b10.putInt("data", R.mipmap.red_packet_cover_7);
        fragment10.setArguments(b10);
        mListFragment.add(fragment10);

        // The variable numbers run out of sequence here, but the image and list position still
        // match: this is index 8 with red_packet_cover_8.
        Fragment fragment8 = new RedPacketCoverFragment();
        Bundle b8 = new Bundle();
        b8.putInt("data", R.mipmap.red_packet_cover_8);
        fragment8.setArguments(b8);
        mListFragment.add(fragment8);

        Fragment fragment11 = new RedPacketCoverFragment();
        Bundle b11 = new Bundle();
        b11.putInt("data", R.mipmap.red_packet_cover_9);
        fragment11.setArguments(b11);
        mListFragment.add(fragment11);

        // The pager itself is handed to the adapter constructor, and no setAdapter call follows
        // here.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), viewPager, mListFragment);
        viewPager.setOffscreenPageLimit(3);
        //设置动画
        viewPager.setPageTransformer(true,new ScalePageTransformer());
        // Runs last, after the adapter and transformer are in place, so the first page shown is
        // startPosition.
        viewPager.setCurrentItem(startPosition);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.red_packet_cover));
    }
    /**
     * Receives every SendRedPacketEventMessage on a background thread, including the one this
     * activity posts on save, and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SendRedPacketEventMessage msg) {

    }

}
