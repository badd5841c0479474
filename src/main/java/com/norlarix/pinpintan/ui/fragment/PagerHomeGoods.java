/*
 * Shows a refreshable, paged vertical list of blind-box entries for one category. Each row shows a
 * rounded logo, a name, a formatted price and a horizontal strip of the box's goods images, and a
 * tap opens BlindActivity with the category, the box id and the number of goods. initViews reads
 * catId, builds the list and starts the first refresh, so it relies on initData having already
 * created pageLoader. The loader's callback appends cached pages, replaces the list on success and
 * closes the refresh and load-more indicators.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.GoodsListBean;
import com.norlarix.pinpintan.ui.activity.blind.BlindActivity;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import rx.Observable;

public class PagerHomeGoods extends BaseDialogFragment {

    @BindView(R.id.list_goods)
    TempRefreshRecyclerView listGoods;

    private BaseRecyclerAdapter<GoodsListBean.ListBean> goodsAdapter;
    private PagedLoader<GoodsListBean> pageLoader;

    /**
     * Stays 0 when the fragment has no arguments, and becomes 1 when arguments exist but have no
     * "catId" key.
     */
    private int catId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_home_blind, null);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            catId = getArguments().getInt("catId", 1);
        }
        initList();
        pageLoader.refresh();
    }

    @Override
    protected void initData() {

        DataCallback<GoodsListBean> dataDataCallback = new DataCallback<GoodsListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(GoodsListBean data) {

            }

            // The flag is ignored; each call ends the load-more state.
            @Override
            public void setLoading(boolean showLoading) {
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void setRefreshing(boolean showRefreshing) {
                listGoods.setRefreshing(false);
            }

            @Override
            public void onCache(GoodsListBean data) {
                // Cached pages are appended, while onSuccess below replaces the list with the
                // fetched page.
                goodsAdapter.addData(data.getData().getList());
            }

            @Override
            public void onSuccess(GoodsListBean cache) {
                goodsAdapter.setData(cache.getData().getList());
            }

            @Override
            public void onFinish() {

            }
        };
        pageLoader =
                new PagedLoader<GoodsListBean>(dataDataCallback) {
                    @Override
                    public Observable<GoodsListBean> createRequest(int offset, int count, int page) {
                        // The server page is the loader's page plus one, so loader page 0 requests
                        // page 1.
                        return ApiClient.create(ApiService.class)
                                .getBlindBoxList(page + 1);
                    }

                };
    }

    private void initList() {
        listGoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listGoods.setRefreshListener(() -> {
            pageLoader.refresh();
        });
        goodsAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean>(getActivity(), R.layout.item_big_blind_box) {
            @Override
            public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean data) {
                ImageLoader.loadRoundImage(8, data.getBlindLogo(), holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_name, data.getBlindName());
                // The price is passed through StringUtils.formatPrice and then placed into the
                // R.string.price format.
                holder.setText(R.id.tv_price, PagerHomeGoods.this.getString(R.string.price, StringUtils.formatPrice(data.getGoodsPrice())));
                TempRefreshRecyclerView listDetail = holder.getView(R.id.rv_list);
                // A horizontal single-span grid lays out the box's goods in one row.
                listDetail.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                // A new inner adapter is built on every bind over that row's goods list; inside
                // convert its local name hides the outer goodsAdapter field.
                BaseRecyclerAdapter goodsAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean.BlindBoxData>(PagerHomeGoods.this.getActivity(), R.layout.item_home_goods, data.getGoodsList()) {
                    @Override
                    public void convert(RecyclerViewHolder simpleHold, GoodsListBean.ListBean.BlindBoxData data) {
                        ImageLoader.loadRoundImage(8, data.getGoodsLogo(), simpleHold.getView(R.id.iv_goods));
                    }
                };
                listDetail.setAdapter(goodsAdapter);
            }
        };
        listGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnLoadMoreListener(() -> {
            pageLoader.loadMore();
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsListBean.ListBean item, int position) {
                Intent intent = new Intent(getActivity(), BlindActivity.class);
                // BlindActivity receives the category as "type", the box id, and the number of
                // goods in the box as "no".
                intent.putExtra("type", catId);
                intent.putExtra("id", item.getId());
                intent.putExtra("no", item.getGoodsList().size());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsListBean.ListBean item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
