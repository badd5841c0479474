/*
 * Lists red packet records from the server in a refreshable, paged list and lets the user tap one
 * to grab it. initData reads the type argument and builds the data callback, the paged loader and
 * a grab presenter whose view reacts only to grab results. initViews binds the list and starts the
 * first refresh. Rows show the entry's avatar, nickname, amount and time; the avatar comes from
 * the stored user or from the application's member map. A successful grab opens the grab result
 * screen, and a failed one shows the server message as a toast.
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
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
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

public class RedPacketGetFragment extends BaseDialogFragment {
    @BindView(R.id.list_record)
    TempRefreshRecyclerView listRecord;
    /**
     * Sent as the last request parameter. newInstance sets it, and initData reads it again from
     * the arguments.
     */
    private int type;
    private PagedLoader<RedPacketRecordBean> pagedLoader;
    private DataCallback<RedPacketRecordBean> dataCallback;
    private BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean> adapter;
    /**
     * Sends grab requests for tapped rows; built in initData.
     */
    private RedPacketGrabPresenter grabPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, null);
    }

    @Override
    protected void initViews() {
        listRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter and its load-more listener survive view recreation and are built only once.
        // The layout manager, refresh listener, adapter binding and click listener are set every time.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<RedPacketRecordBean.DataBean.ListBean>(getActivity(), R.layout.list_item_wallet_good) {
                @Override
                public void convert(RecyclerViewHolder holder, RedPacketRecordBean.DataBean.ListBean bean) {
                    // Rows belonging to the current user use the stored avatar. Other rows look up
                    // the alias in the member map, and an alias missing from the map loads no
                    // image.
                    if (StringUtils.isEqual(UserInfoPrefs.getAlias(), bean.getAlias())) {
                        // Corner radius is 8dp converted to pixels for the screen density.
                        ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), UserInfoPrefs.getAvatar(), holder.getView(R.id.img_good_good));
                    } else {
                        MemberBeanRealm memberBeanRealm = TanApplication.getInstance().getMemberMap().get(bean.getAlias());
                        if (memberBeanRealm != null) {
                            ImageLoader.loadRoundImage(ConvertUtils.dpToPx(8.0F), memberBeanRealm.getAvatarUrl(), holder.getView(R.id.img_good_good));
                        }
                    }
                    holder.setText(R.id.tv_wallet_msg, bean.getNickName());
                    // The amount gets the 元 suffix, so "5.00" shows as "5.00元".
                    holder.setText(R.id.tv_wallet_money, String.format("%s元", bean.getAmount()));
                    holder.setText(R.id.tv_wallet_time, bean.getAddTime());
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
                // Grabs with the stored user's alias and token and the row's red packet id; the
                // result arrives in showGrabResult.
                grabPresenter.grab(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), object.getRedId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, RedPacketRecordBean.DataBean.ListBean object, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // pagedLoader comes from initData, which must have run first or this throws
        // NullPointerException.
        pagedLoader.refresh();
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // The current field value is the default, so a Bundle without "type" keeps what
            // newInstance set.
            type = args.getInt("type", type);
        }
        dataCallback = new DataCallback<RedPacketRecordBean>() {
            @Override
            public void setLoading(boolean loading) {
                // Ends the adapter's load-more state on every loading change.
                adapter.loadMoreComplete();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RedPacketRecordBean redPacketRecordBean) {
                if (redPacketRecordBean.getCode() == 0) {
                    // Code 0 replaces the rows with this page; other codes change nothing.
                    adapter.setData(redPacketRecordBean.getData().getList());
                }
            }

            @Override
            public void onUpdate(RedPacketRecordBean redPacketRecordBean) {

            }

            @Override
            public void setRefreshing(boolean refresh) {
                // Always stops the spinner, whatever the flag says.
                listRecord.setRefreshing(false);
            }

            @Override
            public void onCache(RedPacketRecordBean redPacketRecordBean) {
                if (redPacketRecordBean.getCode() == 0) {
                    // Cached pages are appended rather than replacing the rows.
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
                // Sends the constant 2, an offset of page * pageSize, and the page size. For page
                // 2 with a page size of 20, the offset is 40. bookId is not used.
                return ApiClient.create(ApiService.class).getRedPacketList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), 2, page * pageSize, pageSize, type);
            }
        };

        // Only showGrabResult acts. The other view callbacks do nothing, and the network type is
        // null.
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
                // Code 0 opens the grab screen with the whole result bean as "content" and the
                // stored user's alias as "friendId". Any other code toasts the server message.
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
        // Grab results come back to this fragment through redPacketView.
        grabPresenter = new RedPacketGrabPresenter(redPacketView);
    }

    /**
     * type goes into the arguments Bundle so it survives recreation.
     */
    public static RedPacketGetFragment newInstance(int type) {
        RedPacketGetFragment getFragment = new RedPacketGetFragment();
        getFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        getFragment.setArguments(args);
        return getFragment;
    }
}
