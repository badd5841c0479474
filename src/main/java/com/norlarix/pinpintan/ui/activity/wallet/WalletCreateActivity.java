/*
 * Collects name, ID card number, phone and an occupation to open a wallet, then sends them with
 * the stored alias, token and device MAC address through WalletCreatePresenter. initData parses a
 * fixed JSON occupation list into professionBean; tapping the occupation field opens a bottom
 * sheet listing it, and a pick fills the field and sets professionId. Submit checks the fields in
 * order, prompts for the first empty one and disables itself until the reply. On code zero the
 * returned merchant and wallet ids are saved to UserInfoPrefs; on any failure the button is
 * enabled again.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.ProfessionAdapter;
import com.norlarix.pinpintan.model.wallet.ProfessionBean;
import com.norlarix.pinpintan.model.wallet.WalletCreateBean;
import com.norlarix.pinpintan.presenter.WalletCreatePresenter;
import com.norlarix.pinpintan.view.WalletCreateView;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.google.gson.Gson;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.display.NetworkUtils;
import com.rey.material.app.BottomSheetDialog;

public class WalletCreateActivity extends TempMainActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Refers to the sheet opened last; dismissProfessionDialog sets it back to null.
     */
    private BottomSheetDialog professionDialog;//职业选择弹窗

    private ProfessionBean professionBean;//职业数据实体

    /**
     * Null until the user picks an entry; handed to the adapter with the list and sent unchanged
     * with createWallet.
     */
    private String professionId;//职业id

    private WalletCreatePresenter presenter;

    private Gson gsonParser;

    /**
     * Dismisses only a showing dialog but always clears the field, so a second call or a call with
     * no dialog does nothing.
     */
    private void dismissProfessionDialog() {
        Dialog dialog = professionDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                professionDialog.dismiss();
            }
            professionDialog = null;
        }
    }

    @OnClick({R.id.back_view, R.id.tv_profession, R.id.btn_submit})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_profession://职业选择
                // Passes the list parsed in initData; a tap before initData has run would pass
                // null.
                showProfessionDialog(professionBean);
                break;
            case R.id.btn_submit://提交认证
                // Checks stop at the first empty trimmed value in the order name, ID card, phone,
                // occupation label; with name and phone filled but ID card empty, only the ID card
                // prompt appears.
                if(StringUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast(getString(R.string.input_name));
                } else if(StringUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    showToast(getString(R.string.input_id_card));
                } else if(StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                } else if(StringUtils.isEmpty(tvProfession.getText().toString().trim())) {//职业
                    showToast(getString(R.string.choose_profession));
                } else {
                    // Disabled until the server answers so the request cannot be sent twice; a
                    // nonzero code or a failed request enables it again.
                    btnSubmit.setEnabled(false);

                    // The alias is passed in both the first and third argument positions.
                    presenter.createWallet(UserInfoPrefs.getAlias(),
                            UserInfoPrefs.getToken(),
                            UserInfoPrefs.getAlias(),
                            etName.getText().toString().trim(),
                            etIdCard.getText().toString().trim(),
                            etPhone.getText().toString().trim(),
                            professionId,
                            NetworkUtils.getMacAddress(this));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the sheet after the base class has run its own teardown.
        dismissProfessionDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the sheet is closed on pause, coming back shows no sheet and the field must be
        // tapped again.
        dismissProfessionDialog();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_create);
    }

    @Override
    protected void initData() {
        // Created once and reused if initData runs again.
        if(gsonParser == null) {
            gsonParser = new Gson();
        }
        // Seven fixed entries with ids A to G; the id goes into professionId and the content text
        // is the label shown in the field.
        professionBean = gsonParser.fromJson("{\"code\":0,\"msg\":\"获取成功\",\"data\":[" +
                "{\"id\":\"A\",\"content\":\"各类专业，技术人员\"}," +
                "{\"id\":\"B\",\"content\":\"国家机关，党群组织，企事业单位的负责人\"}," +
                "{\"id\":\"C\",\"content\":\"办事人员和有关人员\"}," +
                "{\"id\":\"D\",\"content\":\"商业工作人员\"}," +
                "{\"id\":\"E\",\"content\":\"服务型工作人员\"}," +
                "{\"id\":\"F\",\"content\":\"农林牧渔劳动者\"}," +
                "{\"id\":\"G\",\"content\":\"生产工作，运输工作和部分体力劳动者\"}]}", ProfessionBean.class);
    }

    @Override
    protected void initViews() {
        tv_title.setText(R.string.open_wallet);
    }

    @Override
    protected void initPresenter() {
        WalletCreateView walletCreateView = new WalletCreateView() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void showWalletCreated(WalletCreateBean walletCreateBean) {
                // On success the button stays disabled and the merchant and wallet ids are stored;
                // otherwise the server message is shown and submit is allowed again.
                if(walletCreateBean.getCode() == 0) {
                    UserInfoPrefs.setMerchantId(walletCreateBean.getData().getMerchantId());
                    UserInfoPrefs.setWalletId(walletCreateBean.getData().getWalletId());
                } else {
                    showToast(walletCreateBean.getMsg());
                    btnSubmit.setEnabled(true);
                }
            }

            @Override
            public void refresh() {
                // Enables the button again without a message, while load also shows the error
                // text.
                btnSubmit.setEnabled(true);
            }

            @Override
            public void load(ResultCode resultCode, String errorMessage) {
                showToast(errorMessage);
                btnSubmit.setEnabled(true);
            }

            @Override
            public NetworkType getRequestTag() {
                return null;
            }
        };
        presenter = new WalletCreatePresenter(walletCreateView);
    }

    /**
     * @description 职业弹窗
     */
    private void showProfessionDialog(ProfessionBean professionBean) {
        // Each call builds a new sheet and points the field at it.
        professionDialog = new BottomSheetDialog(this);
        View professionView = getLayoutInflater().inflate(R.layout.dialog_profession, null);
        professionDialog.contentView(professionView);
        professionDialog.cancelable(true);
        professionDialog.canceledOnTouchOutside(true);
        professionDialog.show();

        TempRefreshRecyclerView rvList = professionView.findViewById(R.id.rv_list);
        // One span in a vertical staggered grid lays the items out as a plain list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        BaseRecyclerAdapter<ProfessionBean.DataBean> professionAdapter = new ProfessionAdapter
                (this, R.layout.item_profession, professionBean.getData(), professionId);
        professionAdapter.setOnItemClickListener(new OnItemClickListener<ProfessionBean.DataBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ProfessionBean.DataBean entity, int position) {
                // Sets the label the submit check reads and the id sent with the request, then
                // closes the sheet.
                tvProfession.setText(entity.getContent());
                professionId = entity.getId();
                dismissProfessionDialog();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ProfessionBean.DataBean entity, int position) {
                return false;
            }
        });
        rvList.setAdapter(professionAdapter);
    }
}
