/*
 * Lists red packet records for the stored user in a refreshable, paged list; every row shows the
 * user's own avatar, and tapping a row grabs that red packet. initData reads the type argument and
 * builds the data callback, the paged loader and a grab presenter. initViews binds the list and
 * starts the first refresh. The request matches the one in RedPacketGetFragment except that it
 * sends the constant 1 instead of 2. A grab result opens the grab result screen on success or
 * toasts the server message on failure.
 */
package com.norlarix.pinpintan.ui.fragment.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.wallet.RedPacketRecordBean;
import com.norlarix.pinpintan.presenter.RedPacketGrabPresenter;
import com.norlarix.pinpintan.view.RedPacketView;
import com.norlarix.pinpintan.ui.activity.chat.GrabRedPacketActivity;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import rx.Observable;

public class RedPacketSendFragment extends BaseDialogFragment {
    @BindView(R.id.list_record)
    TempRefreshRecyclerView listRecord;
    /**
     * The last parameter of every list request. It comes from newInstance and then from the "type"
     * argument.
     */
    private int type;
    private PagedLoader<RedPacketRecordBean> pagedLoader;
    private DataCallback<RedPacketRecordBean> dataCallback;
    private BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean> adapter;
    /**
     * Built in initData; sends a grab for each tapped row.
     */
    private RedPacketGrabPresenter grabPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, null);
    }

    @Override
    protected void initViews() {
        listRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Built once per instance. Later views reuse the adapter and reset the layout manager,
        // refresh listener, adapter binding and click listener.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean>(getActivity(), R.layout.list_item_wallet_good) {
                @Override
                public void convert(RecyclerViewHolder holder, RedPacketRecordBean.DataBean.ListBean bean) {
                    // Every row loads the stored user's avatar with corners rounded by 8dp in
                    // pixels, whoever the entry is.
                    ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), UserInfoPrefs.getAvatar(), holder.getView(R.id.img_good_good));
                    // The message view shows the entry's type value.
                    holder.setText(R.id.tv_wallet_msg, bean.getType());
                    holder.setText(R.id.tv_wallet_money, String.format("%s元", bean.getAmount()));
                    holder.setText(R.id.tv_wallet_time, bean.getAddTime());
                    // The detail text is the size followed by the string_red_packet_size text,
                    // joined by StringUtils.concat.
                    holder.setText(R.id.tv_wallet_details, StringUtils.concat(bean.getSize(), getString(R.string.string_red_packet_size)));
                }
            };
            adapter.setOnLoadMoreListener(() -> {
                pagedLoader.loadMore();
            });
        }
        listRecord.setRefreshListener(() -> {
            pagedLoader.refresh();
        });
        listRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<RedPacketRecordBean.DataBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean object, int position) {
                // Uses the stored alias and token with the row's red packet id; the reply goes to
                // showGrabResult.
                grabPresenter.grab(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), object.getRedId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean object, int position) {
                return false;
            }
        });
        // Depends on pagedLoader from initData; without it this throws NullPointerException.
        pagedLoader.refresh();
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to the current field, so a missing "type" keeps the value from
            // newInstance.
            type = args.getInt("type", type);
        }
        dataCallback = new DataCallback<RedPacketRecordBean>() {
            @Override
            public void setLoading(boolean loading) {
                // The load-more state ends on every loading change.
                adapter.loadMoreComplete();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RedPacketRecordBean redPacketRecordBean) {
                if (redPacketRecordBean.getCode() == 0) {
                    // On code 0 the page's list replaces the adapter rows; other codes are
                    // ignored.
                    adapter.setData(redPacketRecordBean.getData().getList());
                }
            }

            @Override
            public void onUpdate(RedPacketRecordBean redPacketRecordBean) {

            }

            @Override
            public void setRefreshing(boolean refresh) {
                // The spinner always stops, regardless of the flag.
                listRecord.setRefreshing(false);
            }

            @Override
            public void onCache(RedPacketRecordBean redPacketRecordBean) {
                if (redPacketRecordBean.getCode() == 0) {
                    // Cached results are appended to the current rows.
                    adapter.addData(redPacketRecordBean.getData().getList());
                }
            }

            @Override
            public void onFinish() {

            }
        };
        pagedLoader = new PagedLoader<RedPacketRecordBean>(dataCallback) {
            @Override
            public Observable<RedPacketRecordBean> createRequest(int bookId, int pageSize, int page) {
                // Sends the constant 1, an offset of page * pageSize, then the page size and type.
                // Page 3 at size 10 asks from offset 30. bookId is unused.
                return ApiClient.create(ApiService.class).getRedPacketList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 1, page * pageSize, pageSize, type);
            }
        };

        // Only showGrabResult does anything; the other callbacks are empty and getNetworkType
        // returns null.
        RedPacketView redPacketView = new RedPacketView() {
            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void showError(ResultCode resultCode, String msg) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showEmpty() {

            }

            @Override
            public void showGrabResult(GrabRedPacketBean content) {
                // Success (code 0) passes the whole bean as "content" and the stored alias as
                // "friendId" to the grab screen. Other codes toast the message.
                if (content.getCode() == 0) {
                    Intent intent = new Intent(getActivity(), GrabRedPacketActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("friendId", UserInfoPrefs.getAlias());
                    startActivity(intent);
                } else {
                    showToast(content.getMsg());
                }
            }
        };
        grabPresenter = new RedPacketGrabPresenter(redPacketView);
    }

    /**
     * type is stored in arguments and mirrored in a field.
     */
    public static RedPacketSendFragment newInstance(int type) {
        RedPacketSendFragment getFragment = new RedPacketSendFragment();
        getFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        getFragment.setArguments(args);
        return getFragment;
    }
}
