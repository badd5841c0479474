/*
 * Hosts the two-tab contacts screen: a chat tab and a friend-list tab in a swipeable pager, plus a
 * search entry and a more button. Tapping more first asks GroupApplyPresenter for the group-apply
 * status, and only a successful reply opens the bubble menu. Depending on that status, the menu's
 * group entry either opens BuildGroupActivity or sends an add-group application. The scan entry
 * starts an HMS scan when the camera permissions are held, and otherwise requests them with code
 * 1001 so onPermissionsGranted can start the scan afterwards. groupPresenter is created in
 * initData and used by both the click handler and the menu.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.FragmentPageAdapter;
import com.norlarix.pinpintan.global.AppConstants;
import com.norlarix.pinpintan.model.group.AddGroupApplyBean;
import com.norlarix.pinpintan.model.group.GroupStatusApplyBean;
import com.norlarix.pinpintan.presenter.GroupApplyPresenter;
import com.norlarix.pinpintan.view.GroupApplyView;
import com.norlarix.pinpintan.ui.activity.chat.AddFriendActivity;
import com.norlarix.pinpintan.ui.activity.chat.BuildGroupActivity;
import com.norlarix.pinpintan.ui.activity.friend.SearchChatOrMemberActivity;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.flycoTabLayout.SlidingTabLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.widget.dialog.ActionSheet;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempModule.pop.core.BasePopupView;
import com.lf.tempcore.tempModule.pop.core.BubbleAttachPopupView;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lf.tempcore.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ConnectFragment extends BaseDialogFragment implements PopupWindow.OnDismissListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_list)
    TempSideSlipViewPager vpList;
    private GroupApplyPresenter groupPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect, null);
    }


    /**
     * Pushes the tab bar down by the status-bar height so the tabs sit below it; the cast requires
     * tabLayout's parent to be a ConstraintLayout.
     */
    @Override
//初始化界面text值
    protected void initViews() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(getActivity()), 0, 0);
        tabLayout.setLayoutParams(layoutParams);
        // Titles and fragments are added in the same order, so tab index 0 is chat and 1 is the
        // friend list.
        List<String> tabEntities = new LinkedList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabEntities.add(getString(R.string.chatLabel));
        tabEntities.add(getString(R.string.friend_list));
        ChatFragment chatFragment = new ChatFragment();
        BookFragment bookFragment = new BookFragment();
        fragments.add(chatFragment);
        fragments.add(bookFragment);
        // The pages are managed by the activity's fragment manager, not by a child manager of this
        // fragment.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getActivity().getSupportFragmentManager(), vpList, fragments);
        tabLayout.setViewPager(vpList, tabEntities);
        // With only two pages, a limit of 1 keeps both pages alive while switching.
        vpList.setOffscreenPageLimit(1);
    }

    /**
     * 显示消息气泡菜单。
     */

    private void showPopupMenu(boolean isGroup) {
        // The menu is 35 percent as wide as the tab bar, so a 1000 px bar gives a 350 px menu.
        int widthPixels = StringUtils.toInt(tabLayout.getWidth() * 0.35);
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getContext());
        builder.setFocusable(true);
        builder.attachTo(ivMore);
        builder.setDismissOnTouchOutside(true);
        builder.setOffset(ConvertUtils.dpToPx(6.0F));
        builder.setWidth(widthPixels);
        BasePopupView popupView = new BubbleAttachPopupView(getActivity()) {
            @Override
            protected void onCreate() {
                super.onCreate();
                LinearLayout addFriendLayout = findViewById(R.id.addFriendLayout);
                LinearLayout groupLayout = findViewById(R.id.groupLayout);
                TextView createGroupTv = findViewById(R.id.tv_creategroup);
                LinearLayout scanLayout = findViewById(R.id.scanLayout);
                // isGroup comes from the status reply: true labels the entry as create group,
                // false as add group.
                if (isGroup) {
                    createGroupTv.setText(ConnectFragment.this.getString(R.string.create_group));
                } else {
                    createGroupTv.setText(ConnectFragment.this.getString(R.string.add_group));
                }
                addFriendLayout.setOnClickListener(view -> {
                    ConnectFragment.this.startActivity(new Intent(ConnectFragment.this.getActivity(), AddFriendActivity.class));
                    dismiss();

                });
                groupLayout.setOnClickListener(view -> {
                    if (isGroup) {
                        ConnectFragment.this.startActivity(new Intent(ConnectFragment.this.getActivity(), BuildGroupActivity.class));
                    } else {
                        // The outcome of the application is shown as a toast by showApplyResult.
                        groupPresenter.loadAddGroupApplies();
                    }
                    dismiss();
                });
                scanLayout.setOnClickListener(view -> {
                    // Request code 1001 ties the permission result to onPermissionsGranted, which
                    // starts the same scan.
                    if (EasyPermissions.hasPermissions(ConnectFragment.this.getActivity(), AppConstants.cameraReadPermissions)) {
                        ScanUtil.startScan(ConnectFragment.this.getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
                    } else {
                        EasyPermissions.requestPermissions(ConnectFragment.this, ConnectFragment.this.getString(R.string.hms_scan_camera), 1001, AppConstants.cameraReadPermissions);
                    }
                    // The menu closes in both branches, including while the permission prompt is
                    // showing.
                    dismiss();
                });
            }

            @Override
            protected int getImplLayoutId() {
                return R.layout.popwindow_friendlist;
            }
        };
        // Attaches the popup to the configured builder, so the anchor, offset, width and
        // outside-touch settings apply when it is shown.
        builder.setPopupView(popupView);
        popupView.show();
    }


    @OnClick({R.id.rl_search, R.id.iv_more})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent searchIntent = new Intent(getActivity(), SearchChatOrMemberActivity.class);
                // The selected tab index (0 chat, 1 friend list) is passed to the search screen as
                // type.
                searchIntent.putExtra("type", tabLayout.getCurrentTab());
                startActivity(searchIntent);
                break;
            case R.id.iv_more:
                // The menu does not open here; showGroupStatus opens it once the status reply
                // succeeds.
                groupPresenter.loadGroupApplyStatus();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Restores the host window to full opacity when a popup closes.
        setWindowAlpha(1.0F);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    //初始化数据
    protected void initData() {
        GroupApplyView callback = new GroupApplyView() {
            @Override
            public void showGroupStatus(GroupStatusApplyBean settingBean) {
                // Code 0 carries the boolean that picks the menu's group action; any other code
                // shows the server message and no menu.
                if (settingBean.getCode() == 0) {
                    showPopupMenu(settingBean.isData());
                } else {
                    showToast(settingBean.getMsg());
                }
            }

            @Override
            public void showApplyResult(AddGroupApplyBean addGroupApplyBean) {
                if (addGroupApplyBean.getCode() == 0) {
                    // On success the reply's data is shown as the toast text.
                    showToast(addGroupApplyBean.getData());
                } else {
                    showToast(addGroupApplyBean.getMsg());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResultCode result, String message) {

            }
        };
        groupPresenter = new GroupApplyPresenter(callback);
    }

    public void setWindowAlpha(float bgAlpha) {
        // Changes the host activity's window rather than a view of this fragment; 1.0 is fully
        // opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a don't-ask-again denial sends the user to the app settings; a plain denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only the scan request code leads to a scan.
        if (requestCode == 1001) {
            ScanUtil.startScan(getActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
        }
    }
}
