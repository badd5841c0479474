/*
 * Shows the user's points history in a pull-to-refresh list with paging. initData builds the row
 * adapter, wires pull-down and load-more to the loader, and starts the first load. The loader is
 * created in initListeners, so that step must run before initData. Each row shows a rounded image,
 * the goods name, a signed score colored by direction, and the time.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.wallet.PointsRecordBean;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

/**
 * 积分记录
 */
public class PointsRecordActivity extends TempActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @OnClick(R.id.iv_back)
    protected void OnViewClicked(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @BindView(R.id.rv_record)
    TempRefreshRecyclerView rvRecord;


    private BaseRecyclerAdapter<PointsRecordBean.ListBean> adapter;

    @Override
    protected void initData() {
        // A one-column staggered grid gives a plain vertical list.
        rvRecord.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BaseRecyclerAdapter<PointsRecordBean.ListBean>(this, R.layout.item_points_record) {

            @Override
            public void convert(RecyclerViewHolder holder, PointsRecordBean.ListBean item) {
                ImageLoader.loadRoundImage(8, item.getGoodsUrl(), holder.getView(R.id.iv_cover));
                holder.setText(R.id.tv_product_name, item.getGoodsName());
                // A true direction shows a green "+"-prefixed score, so a score of 20 reads "+20".
                // Otherwise the score is red, reading "-20".
                if (item.getDirection()) {
                    holder.setTextColor(R.id.tv_price, getColor(R.color.colorTextGreen));
                    holder.setText(R.id.tv_price, String.format("+%s", item.getScore()));
                } else {
                    holder.setTextColor(R.id.tv_price, getColor(R.color.colorTxtRed));
                    holder.setText(R.id.tv_price, String.format("-%s", item.getScore()));
                }
                holder.setText(R.id.tv_time, item.getAddTime());
            }
        };

        // The lambdas read the loader field when they fire, but the refresh call below runs
        // immediately, so the field must already be set.
        rvRecord.setRefreshListener(() -> loader.refresh());
        adapter.setOnLoadMoreListener((BaseRecyclerAdapter.LoadMoreListener) () -> loader.loadMore());
        rvRecord.setAdapter(adapter);
        loader.refresh();
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.txt_points_record));

    }


    @Override
    protected void initListeners() {
        DataCallback<PointsRecordBean> callback = new DataCallback<PointsRecordBean>() {
            @Override
            public void onSuccess(PointsRecordBean data) {
                // On code 0 the adapter's rows are replaced with the returned list. Otherwise the
                // server message is shown and the list is left unchanged.
                if (data.getCode() == 0) {
                    adapter.setData(data.getData().getList());
                } else {
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onCache(PointsRecordBean data) {
                if (data.getCode() == 0) {
                    // Cached results are appended to the rows already shown instead of replacing
                    // them.
                    adapter.addData(data.getData().getList());
                } else {
                    showToast(data.getMsg());
                }
            }

            // The update, start, finish and refreshing or loading hooks do nothing, so no spinner
            // state is changed here.
            @Override
            public void onUpdate(PointsRecordBean data) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void setRefreshing(boolean loadMore) {

            }

            @Override
            public void setLoading(boolean loadMore) {

            }
        };
        loader = new PagedLoader<PointsRecordBean>(callback) {
            @Override
            public rx.Observable<PointsRecordBean> createRequest(int action, int pageSize, int page) {
                // The loader's page number is sent plus one, so page 0 is requested as 1. Alias
                // and token come from the stored user preferences on each request.
                return ApiClient.create(ApiService.class).getUserScoreList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), page + 1, pageSize);
            }
        };
    }

    /**
     * Assigned in initListeners and used by initData's listeners and first refresh.
     */
    private PagedLoader<PointsRecordBean> loader;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_points_record);
    }
}
