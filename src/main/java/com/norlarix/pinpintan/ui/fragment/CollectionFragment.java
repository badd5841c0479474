/*
 * Shows one page-loaded list of saved text and image entries for the type given to newInstance,
 * and lets the user send an entry back to the calling activity or delete it. initData builds the
 * PagedLoader, the image presenter and the delete presenter, and initViews then wires the recycler
 * adapter to them and starts the first refresh, so initData must run first. A confirmed choice
 * ends the host activity with RESULT_OK and an Intent holding code and content. A confirmed
 * deletion removes the row and posts a code-2 CollectionEventMessage, which instances showing the
 * matching type pick up in onEvent. Both row dialogs share the actionDialog field, and the details
 * of a deletion pass through the position, itemType and messageId fields.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import okhttp3.ResponseBody;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.chat.CollectionBean;
import com.norlarix.pinpintan.model.eventBus.CollectionEventMessage;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.presenter.FriendPresenter;
import com.norlarix.pinpintan.presenter.MessagePresenter3;
import com.norlarix.pinpintan.view.MessageCallback;
import com.norlarix.pinpintan.view.SimpleErrorView;
import com.norlarix.pinpintan.ui.activity.chat.SingleImagePreviewActivity;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.MultiItemTypeSupport;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class CollectionFragment extends BaseDialogFragment {
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;
    /**
     * Which list this instance asks for: it is sent as the type argument of getCollectionList and
     * compared with the type of incoming delete events.
     */
    private int type;
    private String title;
    private String avatarUrl;
    private PagedLoader<CollectionBean> pageLoader;
    /**
     * Backing rows handed to the adapter; initViews creates the list only if it is still null.
     */
    private List<CollectionBean.DataBean.ListBean> beans;
    private MultiItemRecyclerAdapter<CollectionBean.DataBean.ListBean> adapter;
    /**
     * Holds whichever dialog is open, item or delete; opening another replaces the reference, and
     * dismissDialog sets it back to null.
     */
    private ActionDialog actionDialog;
    private MessagePresenter3 imagePresenter;
    /**
     * Reused for every result or preview Intent built in this fragment.
     */
    private Intent intent;
    /**
     * Together with itemType and messageId, written when a deletion is confirmed and read by
     * deleteView when the reply comes back, so they always describe the latest confirmed deletion.
     */
    private int position;
    private int itemType;
    private String messageId;
    private FriendPresenter deletePresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, null);
    }

    /**
     * Fields are set directly and also kept in the arguments, so type, title and avatarUrl are
     * restored if the system recreates the fragment.
     */
    public static CollectionFragment newInstance(int type, String title, String avatarUrl) {
        CollectionFragment fragment = new CollectionFragment();
        fragment.type = type;
        fragment.title = title;
        fragment.avatarUrl = avatarUrl;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putString("avatarUrl", avatarUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Registered here, once per instance, and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (beans == null) {
            beans = new ArrayList<>();
        }
        // One span with orientation 1 (vertical) gives a single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        // Pull-to-refresh goes through the same loader as the first load, so the reply lands in
        // the same callback.
        rvList.setRefreshListener(() -> {
            pageLoader.refresh();
        });
        setupRecyclerView();
        // Needs pageLoader, which only initData creates.
        pageLoader.refresh();
    }

    private void setupRecyclerView() {
        MultiItemTypeSupport<CollectionBean.DataBean.ListBean> typeSupport = new MultiItemTypeSupport<CollectionBean.DataBean.ListBean>() {
            @Override
            public int getItemViewType(int position, CollectionBean.DataBean.ListBean listBean) {
                // The entry's own type is the view type, so getLayoutId and convert both see the
                // server value 1 or 2; any other value maps to layout 0.
                return listBean.getType();
            }

            @Override
            public int getLayoutId(int itemType) {
                // 1: text item, 2: image item
                if (itemType == 1) {
                    return R.layout.item_collection_text;
                } else if (itemType == 2) {
                    return R.layout.item_collection_image;
                } else {
                    return 0;
                }
            }
        };
        adapter = new MultiItemRecyclerAdapter<CollectionBean.DataBean.ListBean>(getContext(), beans, typeSupport) {
            @Override
            public void convert(RecyclerViewHolder holder, CollectionBean.DataBean.ListBean item) {
                // Reads the view type back from the holder's position, giving the same value
                // getItemViewType returned for this row.
                int itemType = getViewType(getPosition(holder));
                if (itemType == 1) {
                    holder.setText(R.id.tv_content, item.getContent());
                    holder.setText(R.id.tv_time, DateUtils.formatStringDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                } else if (itemType == 2) {
                    // For image rows, content is the source handed to ImageLoader rather than
                    // text.
                    ImageLoader.loadImage(item.getContent(), holder.getView(R.id.iv_pic));
                    holder.setText(R.id.tv_time, DateUtils.formatStringDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<CollectionBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean data, int position) {
                showItemDialog(data);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CollectionBean.DataBean.ListBean data, int position) {
                // The adapter position is passed on so the delete reply can remove that row by
                // index.
                showDeleteDialog(data.getId(), position, data.getType());
                return true;
            }
        });
        rvList.setAdapter(adapter);
        // Load-more asks the loader for the next page, and the rows arrive through the same
        // dataCallback.
        adapter.setOnLoadMoreListener(() -> {
            pageLoader.loadMore();
        });
    }

    @Override
    public void onDestroy() {
        // Closes any open dialog before the fragment goes away; unregistering stops delete events
        // from reaching a destroyed instance.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 事件处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionEventMessage collectionEventMessage) {
        // Only code 2 (deletion) events aimed at this instance's type are handled, and code-1
        // bitmap events are ignored. Rows are matched on id with StringUtils.isEqual.
        if (collectionEventMessage.getCode() == 2 && collectionEventMessage.getType() == type) {
            if (adapter != null) {
                List<CollectionBean.DataBean.ListBean> data = adapter.getData();
                for (CollectionBean.DataBean.ListBean listBean : data) {
                    if (StringUtils.isEqual(listBean.getId(), collectionEventMessage.getId())) {
                        adapter.removeItem(listBean);
                    }
                }
            } else {
                // With no adapter there are no rows to prune, so the loader is refreshed instead.
                pageLoader.refresh();
            }
        }
    }

    @Override
    protected void initData() {
        // Arguments override the fields set in newInstance whenever they are present.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            title = getArguments().getString("title");
            avatarUrl = getArguments().getString("avatarUrl");
        }
        DataCallback<CollectionBean> dataCallback = new DataCallback<CollectionBean>() {
            @Override
            public void onSuccess(CollectionBean result) {
                // Code 0 marks success, and setData replaces the adapter's rows with this result's
                // list. Any other code leaves the list unchanged without telling the user.
                if (result.getCode() == 0) {
                    adapter.setData(result.getData().getList());
                }
            }

            @Override
            public void onUpdate(CollectionBean updateResult) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCache(CollectionBean cacheResult) {
                if (cacheResult.getCode() == 0) {
                    // A next page is appended to the rows loaded before it.
                    adapter.addData(cacheResult.getData().getList());
                }

            }

            @Override
            public void setLoading(boolean healthLoading) {

            }

            @Override
            public void setRefreshing(boolean refreshing) {

            }

            @Override
            public void onFinish() {

            }
        };
        pageLoader = new PagedLoader<CollectionBean>(dataCallback) {
            @Override
            public Observable<CollectionBean> createRequest(int start, int pageSize, int pageIndex) {
                // The server page number is pageIndex + 1, so a pageIndex of 0 asks for page 1.
                // Alias and token are read from UserInfoPrefs each time a request is built.
                return ApiClient.create(ApiService.class).
                        getCollectionList(UserInfoPrefs.getAlias(),
                                UserInfoPrefs.getToken(),
                                type,
                                pageIndex + 1,
                                pageSize);
            }
        };

        MessageCallback messageCallback = new MessageCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void stop() {
                // Ends the loading indicator shown before the image request.
                dismissLoading();
            }

            @Override
            public void onError(ResultCode result, String message) {

            }

            @Override
            public void onMessageReceived(ResponseBody responseBody, String messageContent, int messageType, MessageBeanRealm messageBean) {
                try {
                    // BitmapFactory returns null when the bytes cannot be decoded, and that null
                    // is what the event then carries.
                    Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                    dismissLoading();
                    // The bitmap travels as a code-1 event, while the result Intent carries
                    // messageType and messageContent back to the caller before the activity
                    // finishes.
                    CollectionEventMessage message = new CollectionEventMessage();
                    message.setCode(1);
                    message.setBitmap(bitmap);
                    EventBus.getDefault().post(message);
                    intent = new Intent();
                    intent.putExtra("code", messageType);
                    intent.putExtra("content", messageContent);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } catch (Exception e) {
                    // If decoding or finishing throws, the exception is only printed and nothing
                    // else happens here.
                    e.printStackTrace();
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

        };
        imagePresenter = new MessagePresenter3(messageCallback);
        SimpleErrorView deleteView = new SimpleErrorView() {
            @Override
            public void showGroupError(ApiResult bean) {
                // Code 0 means the entry was deleted: the row at the stored position is removed
                // locally, and the broadcast lets the list for the other type drop the same id.
                if (bean.getCode() == 0) {
                    adapter.removeItem(position);
                    showToast(getString(R.string.delete_success));
                    CollectionEventMessage message = new CollectionEventMessage();
                    // From a type-1 or type-2 list the event targets type 0; from the type-0 list
                    // it targets the entry's own type, so deleting an image (itemType 2) posts
                    // type 2. While itemType is nonzero the target never equals this fragment's
                    // type, so this instance's onEvent ignores its own event.
                    if (type != 0) {
                        message.setType(0);
                    } else {
                        message.setType(itemType);
                    }
                    message.setCode(2);
                    message.setId(messageId);
                    EventBus.getDefault().post(message);
                } else {
                    // Any other code shows the server's message and keeps the row.
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void showGroupSaveError(ApiResult bean) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ResultCode result, String message) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }
        };
        deletePresenter = new FriendPresenter(deleteView);
    }

    private void showItemDialog(CollectionBean.DataBean.ListBean item) {
        // The three ids listed are the views that report clicks to the listener below.
        actionDialog = new ActionDialog(getActivity(), R.layout.popwindow_messagedetail, new int[]{R.id.tv_cancel, R.id.tv_confirm, R.id.iv_pic});
        actionDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_confirm:
                    // A text entry returns code 1 and its text at once.
                    if (item.getType() == 1) {
                        intent = new Intent();
                        intent.putExtra("code", 1);
                        intent.putExtra("content", item.getContent());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        dismissDialog();
                    } else if (item.getType() == 2) {
                        showLoading(false);
                        // Loading stays visible until onMessageReceived or stop dismisses it.
                        imagePresenter.loadMessageDetail(item.getContent(), 2, null);
                        // The dialog closes right away, and the outcome arrives in
                        // messageCallback.
                        dismissDialog();
                    }
                    break;
                case R.id.iv_pic:
                    // Opens the preview screen, passing the entry content under the extra key
                    // avatarUrl.
                    intent = new Intent(getActivity(), SingleImagePreviewActivity.class);
                    intent.putExtra("avatarUrl", item.getContent());
                    intent.putExtra("isDeal", false);
                    intent.putExtra("content", getString(R.string.add_collection));
                    startActivity(intent);

                    break;
            }
        });
        actionDialog.show();
        ImageView ivMessageAvatar = actionDialog.findViewById(R.id.iv_messageAvatar);
        TextView tvMessageName = actionDialog.findViewById(R.id.tv_messageName);
        ImageView iv_pic = actionDialog.findViewById(R.id.iv_pic);
        TextView tv_msg_content = actionDialog.findViewById(R.id.tv_content);
        // The header shows avatarUrl and title from newInstance; the 8 dp corner radius is
        // converted to pixels first.
        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), avatarUrl, ivMessageAvatar);
        tvMessageName.setText(title);
        // Only one of iv_pic and tv_content stays visible, chosen by the entry type.
        if (item.getType() == 1) {
            iv_pic.setVisibility(View.GONE);
            tv_msg_content.setVisibility(View.VISIBLE);
            tv_msg_content.setText(item.getContent());
        } else if (item.getType() == 2) {
            iv_pic.setVisibility(View.VISIBLE);
            tv_msg_content.setVisibility(View.GONE);
            ImageLoader.loadImage(item.getContent(), iv_pic);

        }
    }

    private void showDeleteDialog(String id, int position, int itemType) {
        actionDialog = new ActionDialog(getActivity(), R.layout.popwindow_workdisposables, new int[]{R.id.tv_confirm, R.id.tv_cancel});
        actionDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_confirm:
                    // Stored before the request so deleteView, which deletePresenter was built
                    // with, can act on this row when the reply arrives.
                    messageId = id;
                    this.position = position;
                    this.itemType = itemType;
                    // Sends alias, token and the entry id; the dialog closes without waiting for
                    // the reply.
                    deletePresenter.changePassword(UserInfoPrefs.getAlias(),
                            UserInfoPrefs.getToken(), id);
                    dismissDialog();
                    break;
                default:
                    break;
            }
        });
        actionDialog.show();
        // The shared dialog layout is retitled for deleting a saved entry.
        TextView textView = actionDialog.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.delete_collection));
    }

    private void dismissDialog() {
        // Does nothing when no dialog exists. Clearing the reference after dismissing means each
        // show builds a new ActionDialog.
        if (actionDialog != null) {
            if (actionDialog.isShowing()) {
                actionDialog.dismiss();
            }
            actionDialog = null;
        }
    }

}
