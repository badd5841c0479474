/*
 * Shows and changes the server-side sound-tip setting for message notices. initData disables the
 * switch and loads the privacy settings through AccountPresenter. A reply with code 0 sets the
 * switch from the sound-tip flag, makes it usable, and copies the flag into UserInfoPrefs. Tapping
 * the switch disables it again and asks the server for the opposite value; a code-0 reply flips
 * the local flag and updates the switch and prefs. The sound-effect row opens SoundEffectActivity.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.presenter.AccountPresenter;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

public class MessageNoticeActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.switch_sound)
    Switch switchSound;

    /**
     * The last value the server confirmed. The switch's checked state is always set from this
     * field, because a Switch toggles itself when tapped.
     */
    private boolean soundTipOn;

    private AccountPresenter presenter;

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.message_notice));
    }

    @Override
    protected void initPresenter() {
        PrivacyCallback callback = new PrivacyCallback() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onPrivacySettingLoaded(PrivacySettingBean mPrivacy) {
                // Data is applied only for code 0; any other code just shows the server message,
                // and the switch stays disabled.
                if(mPrivacy.getCode() == 0) {
                    soundTipOn = mPrivacy.getData().isNoticeSoundsTip();
                    switchSound.setChecked(soundTipOn);
                    switchSound.setClickable(true);
                    switchSound.setEnabled(true);
                    UserInfoPrefs.setMessageNotice(mPrivacy.getData().isNoticeSoundsTip());
                } else {
                    showToast(mPrivacy.getMsg());
                }
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onPrivacySaveFailed(ApiResult mResult) {
            }

            @Override
            public void onPrivacyUpdateFailed(ApiResult mResult) {
                // Here code 0 means the server accepted the update, despite the method name.
                if(mResult.getCode() == 0) {
                    showToast(getString(R.string.change_success));
                    switchSound.setClickable(true);
                    switchSound.setEnabled(true);
                    // The reply carries no setting, so the local flag is inverted. Example: with
                    // soundTipOn true the request sent 0, and success leaves the flag false, the
                    // switch unchecked and the prefs set to false.
                    soundTipOn = !soundTipOn;
                    switchSound.setChecked(soundTipOn);
                    UserInfoPrefs.setMessageNotice(soundTipOn);
                } else {
                    showToast(mResult.getMsg());
                }
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onPrivacyLoadFailed(ApiResult mResult) {
            }

            @Override
            public void onRequestError(ResultCode mResultCode, String msg) {
            }
        };
        presenter = new AccountPresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_notice);
    }

    @Override
    protected void initData() {
        // The switch stays unusable until the settings load succeeds, so it cannot be toggled
        // against an unknown state.
        switchSound.setClickable(false);
        switchSound.setEnabled(false);
        presenter.loadPrivacySetting(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken());
    }

    @OnClick({R.id.ll_back,R.id.switch_sound,R.id.ll_soundEffect})
    protected void OnViewClicked(View view){
        switch(view.getId()){
            case R.id.switch_sound:
                // Disabling the switch before the request blocks a second toggle while one is
                // still pending.
                switchSound.setClickable(false);
                switchSound.setEnabled(false);
                // Sends the opposite of the confirmed value: true sends 0 and false sends 1.
                presenter.fetchRecords(UserInfoPrefs.getAlias(),UserInfoPrefs.getToken(),6,soundTipOn?0:1);//6 声音提示
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_soundEffect:
                startActivity(new Intent(this,SoundEffectActivity.class));
                break;
        }
    }

}
