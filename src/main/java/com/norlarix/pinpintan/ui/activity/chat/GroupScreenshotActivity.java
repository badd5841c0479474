/*
 * Shows the screenshots recorded for a group in a single-column list and lets the user open them
 * in a full-screen preview. initPresenter must run before initData, because initData creates the
 * shared screenshots list, builds the adapter over it and then asks GroupPresenter2 for the
 * group's list. The callback refills that same list in place and overlays cached names. It then
 * calls initToolbar again, which now only refreshes the adapter. Tapping an item opens
 * ImagePreviewActivity with every screenshot, starting at the tapped one.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.presenter.GroupPresenter2;
import com.norlarix.pinpintan.view.GroupMemberCallback;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.views.ImagePreviewActivity;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.previewComponments.bean.PreviewImageItem;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupScreenshotActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    private String groupId;

    private BaseRecyclerAdapter<GroupScreenListBean.DataBean.ListBean> adapter;
    /**
     * The adapter is built over this exact list instance. The callback therefore clears and
     * refills it instead of assigning a new list, which the adapter would never see.
     */
    private List<GroupScreenListBean.DataBean.ListBean> screenshots;
    /**
     * Rebuilt on every item tap; nothing else reads it.
     */
    private Intent previewIntent;
    private GroupPresenter2 presenter;

    @Override
    protected void initPresenter() {
        // Only onGroupScreenLoaded does any work. The failure callbacks and onError are empty, so
        // a failed request leaves the list unchanged, which is empty on the first load.
        GroupMemberCallback callback = new GroupMemberCallback() {
            @Override
            public void onBanGradMembersUpdated(BanGradMembersListBean bean) {

            }

            @Override
            public void onMembersFailed(ApiResult message) {

            }

            @Override
            public void onBannedListLoaded(BannedListBean bean) {

            }

            @Override
            public void onGroupScreenLoaded(GroupScreenListBean bean) {
                // A non-zero code is ignored completely: the list is not cleared and the adapter
                // is not refreshed.
                if (bean.getCode() == 0) {
                    screenshots.clear();
                    for (GroupScreenListBean.DataBean.ListBean listBean : bean.getData().getList()) {
                        // The poster is looked up by userId in the application-wide member map. If
                        // found, the cached nickName and friendRemark replace the server's
                        // nickName and groupRemark; otherwise the server values stay.
                        MemberBeanRealm member = (MemberBeanRealm) TanApplication.getInstance().getMemberMap().get(listBean.getUserId());
                        if (member != null) {
                            listBean.setNickName(member.getNickName());
                            listBean.setGroupRemark(member.getFriendRemark());
                        }
                        screenshots.add(listBean);
                    }
                    // The adapter already exists from initData, so this call only reaches the
                    // notifyDataSetChanged branch.
                    initToolbar();
                }
            }

            @Override
            public void onBanGradMembersLoaded(BanGradMembersListBean bean) {

            }

            @Override
            public void onGradInfoLoaded(GradInfoBean bean) {

            }

            @Override
            public void onGroupActionResult(ApiResult response, String groupId, String action) {

            }

            @Override
            public void onGroupActionFailed(ApiResult errorMessage) {

            }

            @Override
            public void onGroupSettingFailed(ApiResult errorMessage) {

            }

            @Override
            public void onBannedFailed(ApiResult errorMessage) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onError(ResultCode code, String errorMessage) {

            }
        };
        presenter = new GroupPresenter2(callback);
    }

    /**
     * Creates the adapter, sets its click listener and attaches it to rvList on the first call.
     * Every later call only tells the existing adapter that its data changed.
     */
    private void initToolbar() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<GroupScreenListBean.DataBean.ListBean>(this, R.layout.item_group_screenshot, screenshots) {
                @Override
                public void convert(RecyclerViewHolder holder, GroupScreenListBean.DataBean.ListBean listBean) {
                    // The screenshot is drawn with 8 dp corners, converted to pixels for the
                    // loader.
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), listBean.getUrl(), holder.getView(R.id.iv_screenshot));
                    // The displayed name prefers groupRemark and falls back to nickName when the
                    // remark is empty.
                    holder.setText(R.id.tv_name, GroupScreenshotActivity.this.getString(R.string.group_screenshot_name, StringUtils.isEmpty(listBean.getGroupRemark()) ? listBean.getNickName() : listBean.getGroupRemark()));
                    holder.setText(R.id.tv_time, GroupScreenshotActivity.this.getString(R.string.group_screenshot_time, listBean.getCreateTime()));
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener<GroupScreenListBean.DataBean.ListBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GroupScreenListBean.DataBean.ListBean entity, int position) {
                    // Preview items are built from the whole list, not just the tapped entry, so
                    // the viewer can page through all screenshots. For example, with three entries
                    // and a tap on the second, the viewer gets three items and index 1.
                    ArrayList<PreviewImageItem> items = new ArrayList<>();
                    for (int i = 0; i < screenshots.size(); i++) {
                        PreviewImageItem item = new PreviewImageItem();
                        item.url = screenshots.get(i).getUrl();
                        // Every item gets the same fixed 176 by 176 size instead of the image's
                        // own dimensions.
                        item.width = 176.0F;
                        item.height = 176.0F;
                        items.add(item);
                    }

                    previewIntent = new Intent(GroupScreenshotActivity.this, ImagePreviewActivity.class);
                    previewIntent.putExtra("data", items);
                    previewIntent.putExtra("index", position);
                    previewIntent.putExtra("type", -1);
                    startActivity(previewIntent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GroupScreenListBean.DataBean.ListBean entity, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_screenshot);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.group_screenshot_detail));
    }

    @Override
    protected void initData() {
        // The list is created only if absent, and before initToolbar hands it to the adapter.
        if (screenshots == null) {
            screenshots = new ArrayList<>();
        }

        // One span with vertical orientation makes the staggered grid a single column.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        initToolbar();

        // The request uses the stored alias and token, and its result comes back through the
        // callback built in initPresenter.
        presenter.getGroupScreenList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), groupId);
    }

    @OnClick({R.id.iv_back})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
