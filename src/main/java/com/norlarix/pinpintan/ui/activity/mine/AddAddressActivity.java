/*
 * Collects a name, phone, address and detail address and saves them through ProfilePresenter,
 * either as a new address or as an edit of an existing one. The mode and the id are read from the
 * intent when the content view is set, and initViews fills the form in edit mode. save checks the
 * input and builds the request, and the presenter's add or edit callback returns to onSaved. A
 * progress dialog is shown before each request and dismissed in stop.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.eventBus.AddressEventMessage;
import com.norlarix.pinpintan.presenter.ProfilePresenter;
import com.norlarix.pinpintan.view.AddressView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增 / 编辑收货地址 (AddressManageActivity 打开): {@code type} 1 为新增, 2 为编辑, 编辑时带入
 * {@code id}、{@code name}、{@code phone}、{@code address}、{@code detail_address}、{@code is_default}。
 * 保存成功后发出 type 1 的 AddressEventMessage, 地址列表据此重新加载。
 */
public class AddAddressActivity extends TempMainActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private EditText etDetailAddress;
    private CheckBox cbDefault;
    private ProfilePresenter presenter;
    private int type;
    private int id;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        // Any type other than 2, including a missing extra, is treated as adding. id defaults to 0
        // and is sent only in edit mode.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initViews() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        etDetailAddress = findViewById(R.id.et_detail_address);
        cbDefault = findViewById(R.id.cb_default);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? getString(R.string.text_address_manage) : getString(R.string.add_newAddress));
        if (type == 2) {
            etName.setText(getIntent().getStringExtra("name"));
            etPhone.setText(getIntent().getStringExtra("phone"));
            etAddress.setText(getIntent().getStringExtra("address"));
            etDetailAddress.setText(getIntent().getStringExtra("detail_address"));
            // is_default of 1 marks the default address; any other value, or none, leaves the box
            // unchecked.
            cbDefault.setChecked(getIntent().getIntExtra("is_default", 0) == 1);
        }
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /** 四项都填写后提交; 新增走 submitVerification, 编辑走 submitForm (同一个 saveAddress 接口)。 */
    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String detail = etDetailAddress.getText().toString().trim();
        // All four fields are trimmed before the check, so a field of only spaces counts as empty
        // and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(detail)) {
            showToast("请填写完整的收货信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("alias", UserInfoPrefs.getAlias());
        params.put("token", UserInfoPrefs.getToken());
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("detail_address", detail);
        // The checkbox becomes 1 or 0, the same encoding read back from the is_default extra in
        // edit mode.
        params.put("is_default", cbDefault.isChecked() ? 1 : 0);
        // The dialog is raised only after the check passes, so a rejected form never leaves it
        // showing.
        showProgressDialog(false);
        if (type == 2) {
            // Only an edit carries the id; an add request has no id key at all.
            params.put("id", id);
            presenter.submitForm(params);
        } else {
            presenter.submitVerification(params);
        }
    }

    private void onSaved(ApiResult result) {
        // On failure the screen stays open with the form intact, so the user can correct it and
        // send again. On success the event is posted before finish, so the list reloads while this
        // screen closes.
        if (result.getCode() == 0) {
            AddressEventMessage message = new AddressEventMessage();
            message.setType(1);
            EventBus.getDefault().post(message);
            finish();
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new ProfilePresenter(new AddressView() {
            // Add and edit replies both go to onSaved, so the outcome is handled the same way
            // whichever callback the presenter uses.
            @Override
            public void onAddAddress(ApiResult result) {
                onSaved(result);
            }

            @Override
            public void onEditAddress(ApiResult result) {
                onSaved(result);
            }

            @Override
            public void onSetDefaultAddress(ApiResult result) {
            }

            @Override
            public void onDeleteAddress(ApiResult result) {
            }

            @Override
            public void onAddressList(AddressListBean bean) {
            }

            @Override
            public void stop() {
                dismissProgressDialog();
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }
}
