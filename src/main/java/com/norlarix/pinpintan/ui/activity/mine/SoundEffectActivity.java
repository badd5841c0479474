/*
 * Lists the notification sound choices in a single column and lets the user pick one. initData
 * takes the list cached by TanApplication. When that list is empty, it seeds seven defaults,
 * stores them through ChatDaoUtil and reloads the cache, so the screen then holds the cached
 * objects. Tapping an item always plays its sound. If the item was not already chosen, the choice
 * flag moves to it, the choice is saved and handed to the application, and the list is redrawn.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.SoundEffectBeanRealm;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 声效设置
 */
public class SoundEffectActivity extends TempMainActivity {

    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Opened in initContentView, used to seed defaults and save the choice, and released in
     * onDestroy.
     */
    private ChatDaoUtil chatDao;
    /**
     * After initData it holds the same objects as the application cache, so choice flags changed
     * here show up there too.
     */
    private List<SoundEffectBeanRealm> soundEffects;

    @OnClick({R.id.backIv})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
        }
    }

    // 播放声音
    private void playSound(int resid) {
        // A new player is made for each tap and released when its playback completes, so rapid
        // taps play side by side instead of interrupting each other.
        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), resid);
        mp.setOnCompletionListener(mediaPlayer -> mp.release());
        mp.start();
    }
    // 初始化
    private void initToolbar() {
        // Despite its name, builds the list adapter over soundEffects, so it must run after
        // initData has filled that list.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<SoundEffectBeanRealm>(SoundEffectActivity.this, R.layout.layout_item_sound_effect, soundEffects) {
            @Override
            public void convert(RecyclerViewHolder recyclerViewHolder, SoundEffectBeanRealm realm) {
                recyclerViewHolder.setText(R.id.txName, realm.getName());
                // The marker view is visible only on the item whose choice flag is set.
                recyclerViewHolder.setVisible(R.id.viewSelect, realm.getIsChoose());
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<SoundEffectBeanRealm>() {
            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, SoundEffectBeanRealm realm, int i) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup viewGroup, View view, SoundEffectBeanRealm realm, int position) {
                //播放声效
                playSound(realm.getSoundPath());
                // Tapping the sound that is already chosen only replays it; nothing is saved.
                if (realm.getIsChoose()) {
                    return;
                }
                //未选中，则改变选中状态
                for (SoundEffectBeanRealm sound : soundEffects) {
                    sound.setIsChoose(sound.getId().equals(realm.getId()));
                }
                //更新数据库
                chatDao.updateChooseSoundEffect(realm.getId());
                // Hands the new sound resource to the application together with the open data
                // helper.
                TanApplication.getInstance().setSoundEffect(realm.getSoundPath(), chatDao);
                // A full refresh redraws both the old and the new chosen rows.
                adapter.notifyDataSetChanged();
            }
        });

        rvList.setAdapter(adapter);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sound_effect);
        chatDao = new ChatDaoUtil();

    }

    @Override
    protected void initData() {
        soundEffects = new ArrayList<>();
        SoundEffectBeanRealm realm;
        soundEffects.addAll(TanApplication.getInstance().getSoundEffects());
        // Seeding happens only when the cache is empty. Ids 0 to 6 follow display order, and only
        // id 0 starts as chosen.
        if (StringUtils.isEmpty(soundEffects)) {
            realm = new SoundEffectBeanRealm();
            realm.setId(0L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("默认");
            realm.setSoundPath(R.raw.sound0);
            realm.setIsChoose(true);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(1L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("积木");
            realm.setSoundPath(R.raw.sound3);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(2L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("俏皮");
            realm.setSoundPath(R.raw.sound6);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(3L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("可爱");
            realm.setSoundPath(R.raw.sound4);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(4L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("清脆");
            realm.setSoundPath(R.raw.sound2);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(5L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("灵动");
            realm.setSoundPath(R.raw.sound5);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            realm = new SoundEffectBeanRealm();
            realm.setId(6L);
            realm.setAlias(UserInfoPrefs.getAlias());
            realm.setName("空灵");
            realm.setSoundPath(R.raw.sound1);
            realm.setIsChoose(false);
            soundEffects.add(realm);

            // After the insert, the cache is reloaded and its objects replace the seeded ones, so
            // later flag changes act on the cached copies.
            chatDao.insert(soundEffects);
            TanApplication.getInstance().loadSoundEffects();
            // 使用应用缓存的同一批对象，选中状态的修改才会留在缓存里
            soundEffects.clear();
            soundEffects.addAll(TanApplication.getInstance().getSoundEffects());
        }

        // One span in vertical orientation gives a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));

        initToolbar();
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.sound_effect));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatDao != null) {
            // Releases the data helper opened in initContentView.
            chatDao.destroyUtil();
        }
    }
}
