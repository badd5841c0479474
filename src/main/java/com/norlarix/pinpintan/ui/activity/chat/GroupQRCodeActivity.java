/*
 * Builds and shows a group's QR code screen. initContentView reads the avatar, name, id and audit
 * flag from the launching Intent. initViews must run after it because it uses those fields: it
 * fills the header, then serializes a ScanQRCodeBean to JSON and encodes that text as a 550x550 QR
 * bitmap. The audit flag chooses which of the two text views below the code is visible. The back
 * button finishes the activity.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.ScanQRCodeBean;
import com.norlarix.pinpintan.util.DurationUnit;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;

public class GroupQRCodeActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_group_avatar)
    ImageView ivGroupAvatar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_QR_code)
    ImageView ivQRCode;
    @BindView(R.id.tv_QR_code_no_show)
    TextView tvQRCodeNoShow;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    /**
     * These four fields are set only from Intent extras in initContentView. A missing string extra
     * leaves its field null, and a missing isAudit defaults to false.
     */
    private String groupAvatar;
    private String groupName;
    private String groupId;
    private boolean isAudit;

    @Override
    protected void initPresenter() {

    }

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
        setContentView(R.layout.activity_group_QRCode);
        groupAvatar = getIntent().getStringExtra("group_avatar");
        groupName = getIntent().getStringExtra("group_name");
        groupId = getIntent().getStringExtra("group_id");
        isAudit = getIntent().getBooleanExtra("isAudit", false);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.group_QR_code));
        ImageLoader.loadImage(groupAvatar, ivGroupAvatar);
        tvGroupName.setText(groupName);
        // 生成二维码
        ScanQRCodeBean codeBean = new ScanQRCodeBean();
        codeBean.setGroupId(groupId);
        // The inviter is the signed-in user's stored alias, so the encoded JSON carries both the
        // group and the user sharing it.
        codeBean.setInviteId(UserInfoPrefs.getAlias());
        codeBean.setIsAm("0");
        Gson gson = new Gson();
        Bitmap qrCode;
        try {
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(1).setBitmapColor(Color.BLACK).setBitmapBackgroundColor(Color.WHITE).create();
            // The QR content is the Gson JSON of codeBean, with its groupId, inviteId and isAm
            // fields, rendered at 550 by 550 pixels.
            qrCode = ScanUtil.buildBitmap(gson.toJson(codeBean), HmsScan.QRCODE_SCAN_TYPE, 550, 550, options);
            ivQRCode.setImageBitmap(qrCode);

            // When audited, only the no-show notice is visible; otherwise only the reminder is
            // visible.
            if (isAudit) {
                tvQRCodeNoShow.setVisibility(View.VISIBLE);
                tvRemind.setVisibility(View.GONE);
            } else {
                tvQRCodeNoShow.setVisibility(View.GONE);
                tvRemind.setVisibility(View.VISIBLE);
                // The reminder's placeholder is filled with DateUtils.formatShiftedTime, called
                // with 7, DurationUnit.DAY and the MM月dd日 pattern.
                tvRemind.setText(getString(R.string.group_QR_code_remind, DateUtils.formatShiftedTime(7L, DurationUnit.DAY, "MM月dd日")));
            }
        } catch (WriterException e) {
            showToast("生成二维码失败");
        }
    }

    @Override
    protected void initData() {

    }
}
