/*
 * Lets the user edit a nickname and submit it to the server. The field starts with the nickname
 * passed in the nickName extra, and a watcher keeps the clear icon and the complete button in step
 * with the text. On submit the trimmed text must be non-empty and differ from originalName; then
 * AccountPresenter sends it, and the save callback stores the new name in UserInfoPrefs, returns
 * RESULT_OK and closes the screen.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.presenter.AccountPresenter;
import com.norlarix.pinpintan.view.PrivacyCallback;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

/**
 * 昵称
 */

public class ChangeNickNameActivity extends TempMainActivity implements TextWatcher {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private AccountPresenter presenter;

    /**
     * The name the user started from; the submit check rejects an unchanged name against it, and
     * it is replaced with the saved name after success.
     */
    private String originalName;

    @OnClick({R.id.iv_back, R.id.iv_clear_name, R.id.btn_complete})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_name:
                etName.setText("");
                break;
            case R.id.btn_complete:
                // Checks use the trimmed text while the button state uses the raw text, so a field
                // of only spaces enables the button but clicking it shows the enter-a-nickname
                // toast.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(R.string.please_enter_a_new_nickname));
                    return;
                }
                // Example: originalName "abc" and input " abc " trims to "abc" and is rejected as
                // unchanged.
                if (StringUtils.isEqual(originalName, etName.getText().toString().trim())) {
                    showToast(getString(R.string.cannot_set_to_original_nickname));
                    return;
                }
                // type 1 updates the nickname
                presenter.submitRecord(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 1, etName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear icon only while the field has text, whitespace included.
        if (StringUtils.isEmpty(s.toString())) {
            ivClearName.setVisibility(View.GONE);
        } else {
            ivClearName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        btnComplete.setEnabled(StringUtils.isNotEmpty(s.toString()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // The listener is added before setText so the initial text also runs it, setting the clear
        // icon and button for the starting name; a null originalName leaves the field empty and
        // the button disabled.
        etName.addTextChangedListener(this);
        etName.setText(originalName);
        etName.setHint(getString(R.string.please_enter_a_new_nickname));
        ivGroupHead.setVisibility(View.GONE);
        tvTitleName.setText(getString(R.string.mine_nickname));
        tvTitleContent.setText(getString(R.string.mine_title_content));
    }

    @Override
    protected void initPresenter() {
        PrivacyCallback callback = new PrivacyCallback() {
            @Override
            public void onRequestFinish() {

            }

            @Override
            public void dismissLoading() {

            }

            @Override
            public void onPrivacyUpdateFailed(ApiResult apiResult) {

            }

            @Override
            public void onPrivacyLoadFailed(ApiResult apiResult) {

            }

            @Override
            public void onPrivacySaveFailed(ApiResult apiResult) {
                // Handles both outcomes of the save: code 0 means success, and any other code
                // shows the server's message and keeps the screen open for another try.
                if (apiResult.getCode() == 0) {
                    showToast(getString(R.string.nickname_modified_successfully));
                    originalName = etName.getText().toString().trim();
                    // Keeps the nickname stored in UserInfoPrefs in step with the one just saved
                    // on the server.
                    UserInfoPrefs.setNickName(originalName);
                    // The result intent carries no extras, so the caller learns only that the
                    // change succeeded.
                    Intent data = new Intent();
                    ChangeNickNameActivity.this.setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    showToast(apiResult.getMsg());
                }
            }

            @Override
            public void onPrivacySettingLoaded(PrivacySettingBean privacySetting) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }
        };
        presenter = new AccountPresenter(callback);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_nickname);
        // originalName is read here, in initContentView, so it is already set when initTitle fills the
        // field; if the extra is missing it is null, and the field starts empty.
        originalName = getIntent().getStringExtra("nickName");
    }

}
