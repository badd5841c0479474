/*
 * Lists search results for the keyword in the "content" extra, choosing one of two lists by the
 * "type" extra. Type 1 shows blind boxes from searchBlindBoxes, and type 2 shows resale items from
 * getTurnGoodsList. initPresenter builds both PagedLoaders with their callbacks; initData then
 * wires only the selected adapter into the single shared rvList and triggers its first refresh.
 * Pull-to-refresh and load-more are forwarded to the active loader, whose callbacks replace or
 * append adapter data and end the loading indicators.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.blind.GoodsListBean;
import com.norlarix.pinpintan.model.blind.ResellBean;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends TempMainActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * 1 selects the blind-box list and 2 the resale list; it is read in initContentView with a
     * default of 0.
     */
    private int type;
    private String keyword;

    /**
     * Backing list for the blind-box adapter; the resale adapter is created without one.
     */
    private List<GoodsListBean.ListBean> goodsList;

    private BaseRecyclerAdapter<GoodsListBean.ListBean> goodsAdapter;
    private BaseRecyclerAdapter<ResellBean.ListBean> resellAdapter;

    private PagedLoader<GoodsListBean> goodsPresenter;
    private PagedLoader<ResellBean> resellPresenter;

    /**
     * Reused by both click handlers; each tap builds a fresh Intent before starting it.
     */
    private Intent intent;

    private void initGoodsList() {
        goodsAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean>(this, R.layout.item_grid_blind, goodsList) {
            @Override
            public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean itemBean) {
                ImageLoader.loadRoundImage(8, itemBean.getBlindLogo(), holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_blind_name, itemBean.getBlindName());
            }
        };

        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, GoodsListBean.ListBean listBean, int i) {
                // The extra named "type" carries the category id here, and "no" carries the size
                // of the item's goods list. For example, a box with 12 goods sends 12.
                intent = new Intent(SearchResultActivity.this, BlindActivity.class);
                intent.putExtra("type", listBean.getCategoryId());
                intent.putExtra("id", listBean.getId());
                intent.putExtra("no", listBean.getGoodsList().size());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup vg, View v, GoodsListBean.ListBean item, int pos) {
                return false;
            }
        });

        // The adapter and listeners are attached before refresh(), so the callbacks, which
        // dereference goodsAdapter, find it set when the first page arrives.
        rvList.setAdapter(goodsAdapter);
        rvList.setRefreshListener(() -> goodsPresenter.refresh());
        goodsAdapter.setOnLoadMoreListener(() -> goodsPresenter.loadMore());
        goodsPresenter.refresh();
    }

    private void initResellList() {
        resellAdapter = new BaseRecyclerAdapter<ResellBean.ListBean>(this, R.layout.item_resell) {
            @Override
            public void convert(RecyclerViewHolder recyclerViewHolder, ResellBean.ListBean listBean) {
                ImageLoader.loadRoundImage(2, listBean.getGoodsUrl(), recyclerViewHolder.getView(R.id.iv_product));
                recyclerViewHolder.setText(R.id.tv_goods_name, listBean.getGoodsName());
                SubsectionTextView futureSubsectionTextView = recyclerViewHolder.getView(R.id.tv_sale_price);
                SubsectionTextView priceSubsectionTextView = recyclerViewHolder.getView(R.id.tv_store_price);
                futureSubsectionTextView.setSubsectionText(listBean.getSellMoney());
                priceSubsectionTextView.setSubsectionText(listBean.getGoodsPrice());
                ImageLoader.loadRoundImage(10, listBean.getAvatarUrl(), recyclerViewHolder.getView(R.id.iv_head_img));
                recyclerViewHolder.setText(R.id.tv_shop_name, listBean.getNickName());
            }
        };

        resellAdapter.setOnItemClickListener(new OnItemClickListener<ResellBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, ResellBean.ListBean listBean, int i) {
                // Opens the resale item's detail by its order serial and user id, always with type
                // 1.
                intent = new Intent(SearchResultActivity.this, GoodsDetailActivity.class);
                intent.putExtra("no", listBean.getOrderSn());
                intent.putExtra("friendId", listBean.getUserId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup vg, View v, ResellBean.ListBean item, int pos) {
                return false;
            }
        });

        // Both list types share rvList, so whichever init method runs owns its refresh listener;
        // initData calls only one of them.
        rvList.setAdapter(resellAdapter);
        rvList.setRefreshListener(() -> resellPresenter.refresh());
        resellAdapter.setOnLoadMoreListener(() -> resellPresenter.loadMore());
        resellPresenter.refresh();
    }

    @OnClick({R.id.iv_close})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.search_result));
    }

    @Override
    protected void initData() {
        if (null == goodsList) {
            goodsList = new ArrayList<>();
        }
        // Two columns, with 8dp converted to pixels as the gap between cells.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.addItemDecoration(new SpacingItemDecoration(ConvertUtils.dpToPx(8.0F)));
        // Types other than 1 or 2 leave the list with no adapter and start no request.
        switch (type) {
            case 1:
                initGoodsList();
                break;
            case 2:
                initResellList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        final DataCallback<GoodsListBean> goodsBack = new DataCallback<GoodsListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void setLoading(boolean refresh) {
                // Ends the adapter's load-more state regardless of the refresh flag.
                goodsAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(GoodsListBean result) {
                // A non-zero code is ignored, leaving the current items in place; code 0 replaces
                // the whole list with this page.
                if (result.getCode() == 0) {
                    goodsAdapter.setData(result.getData().getList());
                }
            }

            @Override
            public void onCache(GoodsListBean result) {
                // Unlike onSuccess, this appends the page to the items already shown.
                if (result.getCode() == 0) {
                    goodsAdapter.addData(result.getData().getList());
                }
            }

            @Override
            public void onUpdate(GoodsListBean data) {

            }

            @Override
            public void setRefreshing(boolean refresh) {
                // Always stops the pull-to-refresh indicator, ignoring the argument.
                rvList.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }
        };

        // Both loaders are built whatever the type, though initData refreshes only the one that
        // matches it.
        goodsPresenter = new PagedLoader<GoodsListBean>(goodsBack) {
            @Override
            public Observable<GoodsListBean> createRequest(int s, int count, int nowPage) {
                // The loader's page index is shifted by one for the request, so nowPage 0 asks for
                // page 1; count is passed through unchanged.
                return ApiClient.create(ApiService.class).searchBlindBoxes(keyword, nowPage + 1, count);
            }
        };

        final DataCallback<ResellBean> resellBack = new DataCallback<ResellBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void setLoading(boolean refresh) {
                resellAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(ResellBean result) {
                if (result.getCode() == 0) {
                    resellAdapter.setData(result.getData().getList());
                }
            }

            @Override
            public void onCache(ResellBean result) {
                if (result.getCode() == 0) {
                    resellAdapter.addData(result.getData().getList());
                }
            }

            @Override
            public void onUpdate(ResellBean data) {

            }

            @Override
            public void setRefreshing(boolean refresh) {
                rvList.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }
        };

        resellPresenter = new PagedLoader<ResellBean>(resellBack) {
            @Override
            public Observable<ResellBean> createRequest(int s, int count, int nowPage) {
                // Unlike the blind-box search, this request also sends the account alias and token
                // along with the keyword.
                return ApiClient.create(ApiService.class)
                        .getTurnGoodsList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), keyword, nowPage + 1, count);
            }
        };
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
        // keyword is read only here and used by createRequest on every page, so it stays fixed for
        // the life of this screen.
        keyword = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 0);
    }
}
