/*
 * Publishes a moment made of text and up to 9 local pictures. Tapping release with pictures first
 * asks the presenter for temporary file-store credentials. showUploadResult then uploads the
 * pictures one by one on a background executor, collecting their addresses in picUrls. It then
 * returns to the main thread and publishes the text with the comma-joined addresses. Without
 * pictures, the text is published directly with an empty picture string. The content, pics and
 * picUrls fields are shared state that the click handler, the background loop and the release
 * callback all read, so release() must run first.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.moments.adapter.PicGridAdapter;
import com.norlarix.pinpintan.presenter.MomentsPresenter;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.util.TransferHelper;
import com.norlarix.pinpintan.view.ReleaseView;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.takePhoto.activity.BGAPhotoPickerActivity;
import com.lf.tempcore.tempModule.takePhoto.util.PhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态：文字加最多 9 张图片。图片先取 OSS 临时凭证逐张上传，再把图片地址（逗号分隔）与文字一起发布；
 * 成功后以 MomentsEventMessage(code 1) 通知朋友圈列表并关闭页面。
 */
public class ReleaseMomentActivity extends TempActivity {

    /**
     * 最多可选图片数
     */
    private static final int MAX_PICS = 9;
    /**
     * Request code that ties the picker started in onAddClick to the result handled in
     * onActivityResult.
     */
    private static final int REQUEST_PICK = 87;

    private EditText etContent;
    private RecyclerView rvPic;

    /**
     * 已选本地图片路径
     */
    private final List<String> pics = new ArrayList<>();
    private PicGridAdapter picAdapter;
    private MomentsPresenter presenter;

    /**
     * 本次发布的文字与上传后的图片地址
     */
    private String content;
    private final List<String> picUrls = new ArrayList<>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_moment);
    }

    @Override
    protected void initViews() {
        etContent = findViewById(R.id.et_content);
        rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is handed the same pics list, so every change to pics must be followed by
        // notifyDataSetChanged for the grid to match.
        picAdapter = new PicGridAdapter(this, pics, MAX_PICS);
        picAdapter.setListener(new PicGridAdapter.PicClickListener() {
            @Override
            public void onAddClick(View view, int position) {
                // The picker only offers the free slots: with 4 pictures already chosen it allows
                // 9 - 4 = 5 more.
                Intent intent = new BGAPhotoPickerActivity.IntentBuilder(ReleaseMomentActivity.this)
                        .maxChooseCount(MAX_PICS - pics.size())
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(intent, REQUEST_PICK);
            }

            @Override
            public void onPicClick(View view, String picUrl, int position) {
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The position is an index into pics, so the list shrinks and later pictures shift
                // down by one before the grid redraws.
                pics.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
        rvPic.setAdapter(picAdapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_release).setOnClickListener(v -> release());
    }

    /**
     * 文字和图片都没有时拒绝发布；有图片时先取上传凭证（结果在 showUploadResult 中上传），否则直接发布文字。
     */
    private void release() {
        // Kept in a field because the upload callback and the release result read it after this
        // method has returned.
        content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content) && pics.isEmpty()) {
            showToast(getString(R.string.say_something));
            return;
        }
        showProgressDialog(true);
        // With no pictures the moment is published at once with an empty picture string; otherwise
        // only the credentials are requested here, and publishing continues in showUploadResult.
        if (pics.isEmpty()) {
            presenter.loadMoment(content, "");
        } else {
            presenter.uploadMomentFile(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), null, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and an empty selection.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK
                && StringUtils.isNotEmpty(BGAPhotoPickerActivity.getSelectedPhotos(data))) {
            for (String path : BGAPhotoPickerActivity.getSelectedPhotos(data)) {
                // A second cap on top of the picker limit: with 7 chosen and 3 returned, only the
                // first 2 are added.
                if (pics.size() < MAX_PICS) {
                    pics.add(path);
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MomentsPresenter(new ReleaseView() {
            @Override
            public void showUploadResult(UpdateFileBean result, Uri cover, String url) {
                // A non-zero code ends the release here, closing the progress dialog and showing
                // the server's message.
                if (result.getCode() != 0) {
                    dismissProgressDialog();
                    showToast(result.getMsg());
                    return;
                }
                UpdateFileBean.DataBean sts = result.getData();
                // The client is built from the temporary key, secret, token and endpoint just
                // returned, so it lives only for this release.
                OSS ossClient = TransferHelper.createDownloader(getApplicationContext(), sts.getKey(), sts.getSecret(),
                        sts.getToken(), sts.getEndPoint());
                String prefix = getString(R.string.oss_upload_avatar, UserInfoPrefs.getAlias());
                // Cleared so that a repeated release does not carry addresses from an earlier
                // attempt.
                picUrls.clear();
                // 上传要等 OSS 应答，放到后台线程逐张上传，结果回到主线程处理
                TanApplication.dbExecutor.submitTask(() -> {
                    // Pictures upload in list order, so the addresses in picUrls keep the order
                    // the user chose.
                    for (int i = 0; i < pics.size(); i++) {
                        Uri uri = PhotoHelper.createFileUri(new File(pics.get(i)));
                        // The extension is the last dot-separated piece of the path, for example
                        // jpg for a.b.jpg.
                        String[] split = uri.getPath().split("\\.");
                        // 同一毫秒内多张图片用序号区分
                        String objectKey = StringUtils.concat(prefix, StringUtils.valueOf(DateUtils.currentMillis()), "_",
                                StringUtils.valueOf(i), ".", split[split.length - 1]);
                        // Every picture is sent with the image/jpeg content type, whatever its
                        // extension.
                        PutObjectRequest request = TransferHelper.createRequest(sts.getBucketName(), objectKey, uri, "image/jpeg");
                        // Stops at the first failed upload; nothing is published, and addresses of
                        // pictures already uploaded stay in picUrls until the next attempt.
                        if (!TransferHelper.executeSync(ossClient, request)) {
                            runOnUiThread(() -> {
                                dismissProgressDialog();
                                showToast(getString(R.string.upload_fail_desc));
                            });
                            return;
                        }
                        // The public address is a fixed base address followed by the object key
                        // used for the upload.
                        picUrls.add(StringUtils.concat("https://files.example/", request.getObjectKey()));
                    }
                    // Publishing goes back to the main thread; two pictures give the string
                    // "addr0,addr1".
                    runOnUiThread(() -> presenter.loadMoment(content, TextUtils.join(",", picUrls)));
                });
            }

            @Override
            public void showReleaseResult(ReleaseBean result) {
                // The dialog closes and the server's message shows whether or not the release
                // succeeded.
                dismissProgressDialog();
                showToast(result.getMsg());
                // Only code 0 notifies other screens and closes this one; the event carries the
                // new moment's id from the result data, the text, and a copy of the picture
                // addresses.
                if (result.getCode() == 0) {
                    MomentsEventMessage message = new MomentsEventMessage();
                    message.setCode(1);
                    message.setId(result.getData());
                    message.setContent(content);
                    message.setPics(new ArrayList<>(picUrls));
                    EventBus.getDefault().post(message);
                    finish();
                }
            }

            @Override
            public void load(ResultCode resultCode, String resultDesc) {
                dismissProgressDialog();
                showToast(resultDesc);
            }

            @Override
            public void refresh() {
                dismissProgressDialog();
                showToast(getString(R.string.upload_fail_desc));
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }
}
