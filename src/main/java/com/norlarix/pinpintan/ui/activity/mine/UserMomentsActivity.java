/*
 * Shows one user's posts page by page under a profile header, and lets posts be deleted. The
 * extras give the alias, nickname and avatar. A PagedLoader requests pages for that alias, and
 * each successful response also supplies the header's background and signature plus any missing
 * nickname or avatar. The header reads these fields each time it binds, so it shows whatever the
 * latest response stored. Deletion goes from showDeleteDialog to ReleasePresenter; on code 0 its
 * callback removes the row and posts a MomentsEventMessage.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.listener.UserMomentsListener;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.model.moments.UserDynamicListData;
import com.norlarix.pinpintan.moments.adapter.UserDynamicAdapter;
import com.norlarix.pinpintan.presenter.ReleasePresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.ReleaseCallback;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.ImagePreviewActivity;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempModule.previewComponments.bean.PreviewImageItem;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 某个用户的动态列表（extras: alias, nickName, avatarUrl）。头部显示头像、昵称、背景和签名；
 * 自己的页面可删除动态，点背景进入背景/签名编辑（UserMomentsInfoActivity），点动态进入详情。
 */
public class UserMomentsActivity extends TempActivity {

    private TempRefreshRecyclerView rvList;
    private ImageView ivAvatar, ivBackground;
    private TextView tvNickname, tvDesc;

    /**
     * Read from the launching intent; nickName and avatarUrl may be empty and are then filled from
     * the first successful page.
     */
    private String alias, nickName, avatarUrl;
    /**
     * 服务器返回的背景与签名，编辑页以 goods_pic / data 接收
     */
    private String background, desc;

    private UserDynamicAdapter adapter;
    private PagedLoader<UserDynamicListData> pageLoader;
    private ReleasePresenter presenter;
    private ActionDialog dialog;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_moments_list);
        // alias is the user whose posts are listed and is sent as the query target; the logged-in
        // alias and token from UserInfoPrefs are sent alongside it.
        alias = getIntent().getStringExtra("alias");
        nickName = getIntent().getStringExtra("nickName");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives alias; this listener opens the delete dialog for a post or the
        // image preview.
        adapter = new UserDynamicAdapter(this, R.layout.item_user_dynamic, new ArrayList<>(), alias, new UserMomentsListener() {
            @Override
            public void onMomentClick(UserDynamicListData.ListBean bean, int position) {
                // The post id selects what to delete, and position is kept to remove the row once
                // the server confirms.
                showDeleteDialog(bean.getId(), position);
            }

            @Override
            public void onMomentImagesClick(List<String> imgList, int position) {
                // Every image gets a fixed 176 by 176 size, and the preview opens at the tapped
                // position with type -1.
                ArrayList<PreviewImageItem> uriList = new ArrayList<>();
                for (String url : imgList) {
                    PreviewImageItem item = new PreviewImageItem();
                    item.url = url;
                    item.width = 176.0F;
                    item.height = 176.0F;
                    uriList.add(item);
                }
                Intent intent = new Intent(UserMomentsActivity.this, ImagePreviewActivity.class);
                intent.putExtra("data", uriList);
                intent.putExtra("index", position);
                intent.putExtra("type", -1);
                startActivity(intent);
            }
        });
        adapter.addHeader(new RecyclerHeaderCreator() {
            @Override
            public View createHeader(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.header_moments, null);
                ivAvatar = view.findViewById(R.id.iv_avatar);
                ivBackground = view.findViewById(R.id.iv_background);
                tvNickname = view.findViewById(R.id.tv_nickname);
                tvDesc = view.findViewById(R.id.tv_desc);
                // 只有自己的页面可以改背景和签名
                if (StringUtils.isEqual(alias, UserInfoPrefs.getAlias())) {
                    // Background and signature are read when the tap happens, so the editor gets
                    // the values from the latest response.
                    ivBackground.setOnClickListener(v -> {
                        Intent intent = new Intent(UserMomentsActivity.this, UserMomentsInfoActivity.class);
                        intent.putExtra("goods_pic", background);
                        intent.putExtra("data", desc);
                        startActivity(intent);
                    });
                }
                return view;
            }

            /**
             * 头部在列表数据之后才可能创建，所以每次绑定时按当前字段填写
             */
            @Override
            public void bindHeader(View v) {
                ImageLoader.loadImage(avatarUrl, ivAvatar);
                tvNickname.setText(nickName);
                // Falls back to the bg_moment drawable when no background is set; an empty
                // signature shows as blank text.
                if (StringUtils.isNotEmpty(background)) {
                    ImageLoader.loadImage(background, ivBackground);
                } else {
                    ivBackground.setImageDrawable(getDrawable(R.mipmap.bg_moment));
                }
                tvDesc.setText(StringUtils.isNotEmpty(desc) ? desc : "");
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<UserDynamicListData.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UserDynamicListData.ListBean item, int position) {
                Intent intent = new Intent(UserMomentsActivity.this, UserDynamicDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UserDynamicListData.ListBean item, int position) {
                return false;
            }
        });
        rvList.setAdapter(adapter);
        // Pull-to-refresh reloads from the first page, and load-more asks the loader for the next
        // page.
        rvList.setRefreshListener(() -> pageLoader.refresh());
        adapter.setOnLoadMoreListener(() -> pageLoader.loadMore());
    }

    @Override
    protected void initData() {
        pageLoader = new PagedLoader<UserDynamicListData>(new DataCallback<UserDynamicListData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onUpdate(UserDynamicListData data) {
            }

            @Override
            public void setLoading(boolean showLoading) {
                // The load-more footer is ended whatever the flag says, so it stops once a request
                // completes.
                adapter.loadMoreComplete();
            }

            @Override
            public void setRefreshing(boolean showRefreshing) {
                // Likewise, the refresh indicator is always cleared here, regardless of the flag.
                rvList.setRefreshing(false);
            }

            @Override
            public void onCache(UserDynamicListData data) {
                // Cached pages are appended with addData, while a fresh success replaces the list
                // with setData.
                if (data.getCode() == 0) {
                    adapter.addData(data.getData().getList());
                }
            }

            @Override
            public void onSuccess(UserDynamicListData data) {
                // A nonzero code keeps the current list and header values.
                if (data.getCode() != 0) {
                    showToast(data.getMsg());
                    return;
                }
                UserDynamicListData.DataBean bean = data.getData();
                // Stored before setData, so the header rebound by the list refresh shows them.
                background = bean.getBackground();
                desc = bean.getDesc();
                // 从"我的"进入时没有昵称和头像，取服务器返回的
                if (StringUtils.isEmpty(nickName)) {
                    nickName = bean.getNickName();
                    ((TextView) findViewById(R.id.tv_title)).setText(nickName);
                }
                // The avatar is taken from the server only while none came with the intent.
                if (StringUtils.isEmpty(avatarUrl)) {
                    avatarUrl = bean.getAvatarUrl();
                }
                // setData 刷新整个列表，头部随之重新绑定
                adapter.setData(bean.getList());
                rvList.refreshComplete();
            }

            @Override
            public void onFinish() {
            }
        }) {
            @Override
            public Observable<UserDynamicListData> createRequest(int offset, int count, int page) {
                // 服务器页码从 1 开始
                return ApiClient.create(ApiService.class)
                        .queryDynamicByAlias(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), alias, page + 1);
            }
        };
        // The first load runs as a refresh, so the first page replaces the empty list.
        pageLoader.refresh();
    }

    @Override
    protected void initPresenter() {
        presenter = new ReleasePresenter(new ReleaseCallback() {
            @Override
            public void onReleaseFailed(ApiResult result, int position) {
                // code 0 = 删除成功，同时让朋友圈列表重新加载
                if (result.getCode() == 0) {
                    // Removes the row at the position captured when the dialog opened; the server
                    // message is shown for both outcomes.
                    adapter.removeItem(position);
                    MomentsEventMessage message = new MomentsEventMessage();
                    // The message carries only code 7, with no post id.
                    message.setCode(7);
                    EventBus.getDefault().post(message);
                }
                showToast(result.getMsg());
            }

            @Override
            public void onReleaseProgress(ApiResult apiResult, int progress, int currentPosition) {
            }

            @Override
            public void onReleasePosted(ReleaseBean bean, String body, String category, int id, String nickname, String time, int identificationState) {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        });
    }

    private void showDeleteDialog(int id, int position) {
        // A new dialog is created on each tap; the field holds the latest one so the click handler
        // can dismiss it.
        dialog = new ActionDialog(this, R.layout.dialog_delete, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setOnViewClickListener((d, view) -> {
            if (view.getId() == R.id.tv_confirm) {
                // Only the confirm view deletes; either button closes the dialog.
                presenter.deleteDynamic(id, position);
            }
            dialog.dismiss();
        });
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        title.setText("确认删除该动态？");
    }
}
