/*
 * Shows a paged, pull-to-refresh feed of moments under a header that holds the user's avatar,
 * nickname, background image and description. From the feed the user can preview images, post
 * comments, delete moments or comments, and open another user's moments. initViews registers this
 * fragment on the default EventBus, fixes the toolbar margin and builds the adapter; initData
 * creates the PagedLoader that fetches pages and the ReleasePresenter, whose callback patches the
 * adapter's list in place once a request returns. MomentsEventMessage events posted elsewhere
 * insert items, add or remove comments, rebuild the adapter, redraw the header or reload the feed.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.moments.adapter.DynamicAdapter;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.listener.MomentsListener;
import com.norlarix.pinpintan.presenter.ReleasePresenter;
import com.norlarix.pinpintan.view.ReleaseCallback;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.eventBus.MomentsEventMessage;
import com.norlarix.pinpintan.model.moments.CommentsListBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.ui.activity.mine.ReleaseMomentActivity;
import com.norlarix.pinpintan.ui.activity.mine.UserMomentsActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.ImagePreviewActivity;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.previewComponments.bean.PreviewImageItem;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.statusbar.StatusBarHelper;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentsFragment extends BaseDialogFragment {

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * Header views, assigned only when the adapter creates its header; until then they are null,
     * which is why onEvent checks ivBackground before using it.
     */
    private ImageView ivAvatar, ivBackground;
    private TextView tvNickname, tvDesc;

    /**
     * The same list instance is handed to every adapter initAdapter builds.
     */
    private List<DynamicListData.ListBean> dataList;
    private DynamicAdapter adapter;
    private PagedLoader<DynamicListData> pageLoader;

    /**
     * Reused for each launch from the adapter callbacks and overwritten every time.
     */
    private Intent intent;

    /**
     * Holds the one ActionDialog currently open; each show method replaces it and dismissDialog
     * clears it.
     */
    private ActionDialog dialog;

    private ReleasePresenter presenter;


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so the layout's root is not attached and its layout params
        // are not resolved against a container.
        return layoutInflater.inflate(R.layout.fragment_moments, null);
    }

    @OnClick({R.id.btn_release})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                startActivity(new Intent(getActivity(), ReleaseMomentActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the guarded register in initViews, so no events arrive
        // after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MomentsEventMessage event) {
        // Event codes: 1 inserts a moment, 2 rebuilds the adapter, 3 redraws the header background
        // and description, 4 adds a comment, 5 removes a comment, 6 redraws avatar and nickname, 7
        // reloads the feed.
        switch (event.getCode()) {
            case 1:
                // The item is built locally from the event plus the stored profile, with the
                // current time and an empty comment list so that later comment adds on it have a
                // list to append to.
                DynamicListData.ListBean bean = new DynamicListData.ListBean();
                bean.setId(event.getId());
                bean.setAlias(UserInfoPrefs.getAlias());
                bean.setContent(event.getContent());
                bean.setAvatarUrl(UserInfoPrefs.getAvatar());
                bean.setNickName(UserInfoPrefs.getNickName());
                bean.setPicArr(event.getPics());
                bean.setComments(new ArrayList<>());
                bean.setTime(DateUtils.currentTimeString());
                adapter.addItem(bean);
                break;
            case 2:
                // Rebuilding only once pageLoader exists lets initAdapter end by refreshing, so
                // the new adapter is filled from page one.
                if (pageLoader != null) {
                    initAdapter();
                }
                break;//刷新适配器
            case 3:

                // ivBackground and tvDesc are set together in createHeader, so a non-null
                // ivBackground also means tvDesc exists.
                if (ivBackground != null) {
                    ImageLoader.loadImage(event.getPic(), ivBackground);
                    tvDesc.setText(event.getDesc());
                }
                break;
            case 4:
                // Moments are matched by id rather than position, and the loop does not stop at
                // the first match, so every item with that id gets the comment.
                for (int i = 0; i < adapter.getDataCount(); i++) {
                    if (adapter.getData().get(i).getId() == event.getId()) {
                        adapter.getData().get(i).getComments().add(event.getCommentsListBean());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5:
                for (int i = 0; i < adapter.getDataCount(); i++) {
                    if (adapter.getData().get(i).getId() == event.getId()) {
                        adapter.getData().get(i).getComments().remove(event.getChildrenPosition());
                        adapter.notifyDataSetChanged();
                    }
                }
                // falls through
            case 6:
                // Case 6 is also reached from case 5, so removing a comment redraws the avatar and
                // nickname from UserInfoPrefs as well.
                ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
                tvNickname.setText(UserInfoPrefs.getNickName());
                break;//头像
            case 7:
                if (presenter != null) {
                    pageLoader.refresh();
                }
                break;
        }
    }

    /**
     * Dismisses only a dialog that is still showing, then always drops the reference; calling it
     * with no dialog does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void initViews() {
        //注册消息事件
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The cast requires the toolbar's parent to be a RelativeLayout; the top margin equals the
        // status bar height so the toolbar sits below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llToolbar.getLayoutParams();
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(getActivity()), 0, 0);
        llToolbar.setLayoutParams(layoutParams);
        dataList = new ArrayList<>();
        // One span in a vertical staggered grid makes a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The 16 dp gap is converted to pixels before it is given to the decoration.
        rvList.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dpToPx(16.0F)));
        initAdapter();
    }

    /**
     * Builds a new adapter over dataList, wires item callbacks, the header, pull-to-refresh and
     * load-more, and refreshes if the loader already exists; onEvent code 2 calls it again to
     * start over.
     */
    private void initAdapter() {
        adapter = new DynamicAdapter(getActivity(), R.layout.item_moments, dataList, new MomentsListener() {
            @Override
            public void onImagesClick(List<String> imgs, int position) {
                // Each URL becomes a preview item with a fixed 176 by 176 size, and position tells
                // the preview screen which image to show first.
                ArrayList<PreviewImageItem> uriList = new ArrayList<>();
                for (String url : imgs) {
                    PreviewImageItem imageView = new PreviewImageItem();
                    imageView.url = url;
                    imageView.width = 176.0F;
                    imageView.height = 176.0F;
                    uriList.add(imageView);
                }
                intent = new Intent(getActivity(), ImagePreviewActivity.class);
                intent.putExtra("data", uriList);
                intent.putExtra("index", position);
                intent.putExtra("type", -1);
                startActivity(intent);
            }

            @Override
            public void onShareLink(String fromAlias, String toAlias, String currentName, int id, String hint, int position) {
                // Forwards the moment id, hint and feed position so the comment dialog can send
                // them to the presenter.
                showCommentDialog(fromAlias, toAlias, currentName, id, hint, position);
            }

            @Override
            public void onDynamicClick(DynamicListData.ListBean item, int position) {
                showDeleteMomentDialog(item.getId(), position);
            }

            @Override
            public void onCommentClick(CommentsListBean item, int dynamicPosition, int childrenPosition) {
                // Both positions are kept so the delete callback can find the comment inside its
                // moment.
                showDeleteCommentDialog(item.getId(), dynamicPosition, childrenPosition);
            }

            @Override
            public void onShareText(String alias, String nickName, String avatarUrl) {
                intent = new Intent(getActivity(), UserMomentsActivity.class);
                intent.putExtra("alias", alias);
                intent.putExtra("nickName", nickName);
                intent.putExtra("avatarUrl", avatarUrl);
                startActivity(intent);
            }
        });
        // createHeader fills the header view fields that onEvent and onSuccess later write to;
        // bindHeader is empty, so header content changes only through those two paths.
        adapter.addHeader(new RecyclerHeaderCreator() {
            @Override
            public View createHeader(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.header_moments, null);

                ivAvatar = view.findViewById(R.id.iv_avatar);
                ivBackground = view.findViewById(R.id.iv_background);
                tvNickname = view.findViewById(R.id.tv_nickname);
                tvDesc = view.findViewById(R.id.tv_desc);

                ImageLoader.loadImage(UserInfoPrefs.getAvatar(), ivAvatar);
                tvNickname.setText(UserInfoPrefs.getNickName());
                return view;
            }

            @Override
            public void bindHeader(View v) {

            }
        });
        rvList.setAdapter(adapter);
        // Both lambdas read pageLoader when they fire, not when they are set, so they work even if
        // initData creates the loader later.
        rvList.setRefreshListener(() -> {
            pageLoader.refresh();
        });
        adapter.setOnLoadMoreListener(() -> {
            pageLoader.loadMore();
        });
        // While pageLoader is still null nothing is fetched here.
        if (pageLoader != null) {
            pageLoader.refresh();
        }
    }

    @Override
    protected void initData() {
        // Cached pages are appended and a successful first page replaces the list; setLoading and
        // setRefreshing ignore their flags and always close the load-more and refresh indicators.
        DataCallback<DynamicListData> dataDataCallback = new DataCallback<DynamicListData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(DynamicListData data) {

            }

            @Override
            public void setLoading(boolean showLoading) {
                adapter.loadMoreComplete();
            }

            @Override
            public void setRefreshing(boolean showRefreshing) {
                rvList.setRefreshing(false);
            }

            @Override
            public void onCache(DynamicListData data) {
                // A cached page is appended only when its code is 0; any other code leaves the
                // list unchanged.
                if (data.getCode() == 0) {
                    adapter.addData(data.getData().getList());
                }
            }

            @Override
            public void onSuccess(DynamicListData cache) {
                // The first page resets the header and replaces the list wholesale. Both
                // ivBackground and tvDesc must already be inflated here, or a null dereference
                // follows.
                if (cache.getCode() == 0) {
                    if (StringUtils.isNotEmpty(cache.getData().getBackground())) {
                        ImageLoader.loadImage(cache.getData().getBackground(), ivBackground);
                    } else {
                        ivBackground.setImageDrawable(getActivity().getDrawable(R.mipmap.bg_moment));
                    }
                    if (StringUtils.isNotEmpty(cache.getData().getDesc())) {
                        tvDesc.setText(cache.getData().getDesc());
                    } else {
                        tvDesc.setText("");
                    }
                    // setData replaces the whole list rather than appending to it.
                    adapter.setData(cache.getData().getList());
                    rvList.refreshComplete();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        pageLoader =
                new PagedLoader<DynamicListData>(dataDataCallback) {
                    @Override
                    public Observable<DynamicListData> createRequest(int offset, int count, int page) {
                        // The server page is the loader's page plus one, so loader page 0 asks for
                        // server page 1.
                        return ApiClient.create(ApiService.class)
                                .dynamicList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), page + 1);
                    }
                };
        // Each handler changes the list only when the result code is 0, and each always toasts the
        // server's message.
        ReleaseCallback callback = new ReleaseCallback() {
            @Override
            public void onReleasePosted(ReleaseBean result, String fromAlias, String toAlias, int id, String text, String mobile, int position) {
                if (result.getCode() == 0) {
                    // The new comment takes its id from the result's data field and copies its
                    // other values from the request arguments passed back here.
                    CommentsListBean comment = new CommentsListBean();
                    comment.setId(result.getData());
                    comment.setContent(text);
                    comment.setCreateTime(mobile);
                    comment.setDynamicId(id);
                    comment.setFromAlias(fromAlias);
                    comment.setToAlias(toAlias);
                    // position is the moment's index in adapter.getData(), as passed from the
                    // comment dialog.
                    adapter.getData().get(position).getComments().add(comment);
                    adapter.notifyDataSetChanged();

                }
                showToast(result.getMsg());
            }

            @Override
            public void onReleaseFailed(ApiResult errorResult, int position) {
                if (errorResult.getCode() == 0) {
                    // Removes the moment at the feed position given to deleteDynamic.
                    adapter.removeItem(position);
                }
                showToast(errorResult.getMsg());
            }

            @Override
            public void onReleaseProgress(ApiResult errorResult, int dynamicPosition, int childrenPosition) {
                if (errorResult.getCode() == 0) {
                    // Removes the comment at childrenPosition from the moment at dynamicPosition,
                    // the two indexes given to deleteComment.
                    adapter.getData().get(dynamicPosition).getComments().remove(childrenPosition);
                    adapter.notifyDataSetChanged();
                }
                showToast(errorResult.getMsg());
            }

            @Override
            public void onError(ResultCode errorCode, String msg) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onComplete() {

            }
        };
        presenter = new ReleasePresenter(callback);
    }

    /**
     * Trimmed text must be non-empty; otherwise a toast is shown and the dialog stays open.
     */
    private void showCommentDialog(String fromAlias, String toAlias, String currentName, int dynamicId,
                                   String hint, int position) {
        dialog = new ActionDialog(getActivity(), R.layout.dialog_comment, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_dialog_title);
        EditText content = dialog.findViewById(R.id.et_content);
        title.setText(getString(R.string.moment_comment));
        content.setHint(hint);
        dialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    if (StringUtils.isEmpty(content.getText().toString().trim())) {
                        showToast(getString(R.string.moment_comment));
                        return;
                    }
                    // The dialog closes right after the request is sent, before any result comes
                    // back; position travels with the request so the callback can add the comment
                    // to the right moment.
                    presenter.addComment(fromAlias, toAlias, currentName, dynamicId, content.getText().toString().trim(), position);
                    dismissDialog();
                    break;
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
            }
        });
    }

    /**
     * The click listener is set before show and the title after it; confirming sends deleteDynamic
     * with the feed position and closes the dialog.
     */
    private void showDeleteMomentDialog(int id, int position) {
        dialog = new ActionDialog(getActivity(), R.layout.dialog_delete, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    presenter.deleteDynamic(id, position);
                    dismissDialog();
                    break;
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
            }
        });
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        title.setText("确认删除该动态？");
    }

    private void showDeleteCommentDialog(int id, int dynamicPosition, int childrenPosition) {
        dialog = new ActionDialog(getActivity(), R.layout.dialog_delete, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        dialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    // Both indexes go with the request so onReleaseProgress can remove the
                    // matching comment when the result code is 0.
                    presenter.deleteComment(id, dynamicPosition, childrenPosition);
                    dismissDialog();
                    break;
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
            }
        });
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        title.setText("确认删除该动态？");
    }
}
