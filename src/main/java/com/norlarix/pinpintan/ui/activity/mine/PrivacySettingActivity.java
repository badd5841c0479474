/*
 * Shows the privacy switches saved on the server and writes each change back one at a time. TYPES,
 * SWITCH_IDS and switches are parallel arrays, so index i links a switch view to the type number
 * sent to the server. initViews binds the switches and leaves them disabled, initData asks the
 * presenter for the current values, and the load callback checks and enables them. A click sends
 * the switch's new state, stores its index in pending and disables every switch until the update
 * callback either confirms the change or flips the switch back.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.presenter.AccountPresenter;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 隐私设置：服务器保存的隐私开关，每个开关按 /user/privacy/config 的类型号修改
 * (1 好友验证, 2 进群验证, 3 隐藏账号, 4 隐藏手机号, 5 隐藏二维码, 7 隐藏群聊)；黑名单一行打开 BlackListActivity
 */
public class PrivacySettingActivity extends TempMainActivity {

    /**
     * The order must match SWITCH_IDS and the value array built in onPrivacySettingLoaded; for
     * example, index 5 pairs type 7 with switch_hide_group.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 7};
    private static final int[] SWITCH_IDS = {R.id.switch_friend_verify, R.id.switch_group_verify,
            R.id.switch_hide_alias, R.id.switch_hide_phone, R.id.switch_hide_qrcode, R.id.switch_hide_group};

    /**
     * Filled in initViews in the same order as TYPES, so the presenter callbacks rely on initViews
     * having run first.
     */
    private final Switch[] switches = new Switch[TYPES.length];
    private AccountPresenter presenter;
    /** 正在修改的开关下标，服务器确认前不能再点 */
    private int pending = -1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_setting);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.privacy_setting));
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        findViewById(R.id.ll_blacklist).setOnClickListener(v -> startActivity(new Intent(this, BlackListActivity.class)));
        for (int i = 0; i < TYPES.length; i++) {
            final int index = i;
            switches[i] = findViewById(SWITCH_IDS[i]);
            // 设置加载完成前不可点
            switches[i].setEnabled(false);
            switches[i].setOnClickListener(v -> {
                // 点击已切换了开关，发送新状态，失败时还原
                pending = index;
                setSwitchesEnabled(false);
                // The click has already toggled the switch, so isChecked is the requested state:
                // checked sends 1 and unchecked sends 0, with TYPES[index] as the type.
                presenter.fetchRecords(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), TYPES[index],
                        switches[index].isChecked() ? 1 : 0);
            });
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new AccountPresenter(new PrivacyCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySettingBean bean) {
                // On a nonzero code or missing data, the switches stay disabled from initViews, so
                // nothing can be changed on this screen.
                if (bean.getCode() != 0 || bean.getData() == null) {
                    showToast(bean.getMsg());
                    return;
                }
                PrivacySettingBean.DataBean data = bean.getData();
                // Same order as TYPES: friend verify, group verify, hide alias, hide phone, hide
                // qrcode, hide group.
                boolean[] values = {data.isFriendVerify(), data.isGroupVerify(), data.isHideAlias(),
                        data.isHidePhone(), data.isHideQrcode(), data.isHideGroup()};
                for (int i = 0; i < TYPES.length; i++) {
                    switches[i].setChecked(values[i]);
                }
                setSwitchesEnabled(true);
            }

            @Override
            public void onPrivacyLoadFailed(ApiResult error) {
                showToast(error.getMsg());
            }

            @Override
            public void onPrivacySaveFailed(ApiResult error) {
            }

            @Override
            public void onPrivacyUpdateFailed(ApiResult result) {
                // 与 MessageNoticeActivity 相同，code 0 即修改成功
                if (result.getCode() != 0 && pending >= 0) {
                    switches[pending].setChecked(!switches[pending].isChecked());
                    showToast(result.getMsg());
                }
                // Reset in every case, so a later result cannot revert a switch that was not the
                // one changed.
                pending = -1;
                setSwitchesEnabled(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The answer arrives in onPrivacySettingLoaded on success or onPrivacyLoadFailed on error.
        presenter.loadPrivacySetting(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
    }

    private void setSwitchesEnabled(boolean enabled) {
        for (Switch s : switches) {
            s.setEnabled(enabled);
        }
    }
}
