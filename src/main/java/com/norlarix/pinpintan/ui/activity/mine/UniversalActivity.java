/*
 * Shows the size of the cache directory and offers confirmed actions to empty it or to delete all
 * chats and messages. showClearDialog uses mode 1 for the cache and mode 2 for chat history; the
 * right button runs that mode's action, and both buttons close the dialog through initToolbar. A
 * successful chat wipe is announced with a ChatEventMessage of type 1 on EventBus. The screen
 * registers with EventBus and opens the data helper when its content is set, and undoes both in
 * onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.util.file.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用设置
 */
public class UniversalActivity extends TempMainActivity {

    @BindView(R.id.tv_cache)
    TextView tvCache;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private ActionDialog dialog;
    private ChatDaoUtil chatDao;
    /**
     * Last measured size of the cache directory in bytes. It keeps its previous value, 0 at first,
     * when measuring throws, so the label then shows zero.
     */
    private long cacheSize;


    @OnClick({R.id.backIv, R.id.Rl_aboutUs, R.id.Rl_clear_chat, R.id.Rl_clear_cache})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.Rl_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.Rl_clear_chat:
                // 清除聊天记录的提示框
                showClearDialog(2);
                break;
            case R.id.Rl_clear_cache:
                // 清除缓存的提示框
                showClearDialog(1);
                break;
        }
    }

    /**
     * m is 1 for the cache and 2 for chat history. Any other value shows the chat warning text,
     * but its right button only closes the dialog.
     */
    private void showClearDialog(int m) {
        dialog = new ActionDialog(this, R.layout.loading_dialog, new int[]{R.id.Btn_left, R.id.Btn_right});
        dialog.setOnViewClickListener((dialog, view) -> {
            int i = view.getId();
            if (i == R.id.Btn_left) {
                initToolbar();
            } else if (i == R.id.Btn_right) {
                if (m == 1) {
                    FileUtils fileUtils = new FileUtils();
                    File dir = new File(AppConstants.cacheRoot);
                    //先判断缓存目录是否存在
                    if (fileUtils.exists(dir)) {
                        // The directory is deleted and then recreated, leaving an empty cache root
                        // in place for later writes and size checks.
                        fileUtils.deleteFile(dir);
                        dir.mkdirs();
                    }
                    try {
                        // The size is measured again instead of being set to zero, so the label
                        // shows whatever actually remains.
                        cacheSize = fileUtils.sizeOf(new File(AppConstants.cacheRoot));
                        tvCache.setText(fileUtils.formatSize(cacheSize));
                        showToast(getResources().getString(R.string.clear_success));
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.clear_failed));
                    }
                } else if (m == 2) {
                    boolean result = chatDao.deleteChatAndMessage();
                    if (result) {
                        showToast(getResources().getString(R.string.clear_chat_message_success));
                        ChatEventMessage chatEventMessage = new ChatEventMessage();
                        chatEventMessage.setType(1);
                        // Posted only after the delete reports success, so subscribers receive it
                        // once the data is gone.
                        EventBus.getDefault().post(chatEventMessage);
                    } else {
                        showToast(getResources().getString(R.string.clear_chat_message_fail));
                    }
                }
                initToolbar();
            }
        });
        dialog.show();
        TextView textView = dialog.findViewById(R.id.tv_warm);
        if (m == 1) {
            textView.setText(getResources().getString(R.string.cache_clear_confirm));
        } else {
            textView.setText(getResources().getString(R.string.please_clear_chat_message));
        }
    }

    /**
     * Despite its name, dismisses the open dialog if it is showing and drops the reference; with
     * no dialog it does nothing.
     */
    private void initToolbar() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView.
        EventBus.getDefault().unregister(this);
        if (chatDao != null) {
            chatDao.destroyUtil();
        }
        super.onDestroy();
        initToolbar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        initToolbar();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // EventBus accepts a subscriber only if it declares at least one @Subscribe method, which
        // the empty onEvent below provides.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_universal);
        chatDao = new ChatDaoUtil();
    }

    @Override
    protected void initData() {
        try {
            cacheSize = FileUtils.sizeOf(new File(AppConstants.cacheRoot));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCache.setText(FileUtils.formatSize(cacheSize));
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.general_chat_settings));
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Receives ChatEventMessage on the main thread, including this screen's own posts, and does
     * nothing with them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEventMessage chatEventMessage) {

    }
}
