/*
 * Shows a home page: a refreshable, paged, one-column list of blind-box goods, with a header
 * holding a banner carousel and a search entry, plus a link to the service agreement. initData
 * builds the banner presenter and the paged goods loader, each with its callback. initViews then
 * sets up the list and header, starts the first goods refresh and requests banners, so initData
 * must have run before initViews. On a refresh, goods pages replace the list; on load-more they
 * are appended. Banner results go to showBanners, which fills the carousel and moves the search
 * box over its bottom edge.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.adapter.BannerImageHolder;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.presenter.BannerPresenter;
import com.norlarix.pinpintan.view.BannerCallback;
import com.norlarix.pinpintan.util.ConvertUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.BannerListBean;
import com.norlarix.pinpintan.model.blind.GoodsListBean;
import com.norlarix.pinpintan.ui.activity.blind.BlindActivity;
import com.norlarix.pinpintan.ui.activity.blind.SearchActivity;
import com.norlarix.pinpintan.ui.activity.mine.ServiceAgreementActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lf.tempcore.base.BaseDialogFragment;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerHeaderCreator;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomFragment extends BaseDialogFragment {

    @BindView(R.id.rv_goods)
    TempRefreshRecyclerView rvGoods;

    /**
     * Adapter for the outer goods list; onSuccess replaces its data and onCache appends to it.
     */
    private BaseRecyclerAdapter<GoodsListBean.ListBean> goodsAdapter;
    /**
     * Created in initData; refresh() and loadMore() drive paging and deliver results to the
     * callback defined there.
     */
    private PagedLoader<GoodsListBean> goodsLoader;
    /**
     * Shared by the search header click and the agreement click; the item click builds its own
     * local Intent instead.
     */
    private Intent intent;

    private BannerPresenter bannerPresenter;
    /**
     * These two are set only when the adapter creates its header, so they stay null until then;
     * showBanners dereferences both.
     */
    private ConvenientBanner<String> banner;
    private TextView searchView;

    private List<Fragment> fragments;

    private List<com.norlarix.pinpintan.views.flycoTabLayout.listener.CustomTabEntity> tabItems;


    /**
     * Sets up the goods list: a one-column vertical layout, refresh and load-more wired to
     * goodsLoader, an item layout with a nested horizontal row of box images, a header, and item
     * clicks. It ends by asking the loader for the first page, so goodsLoader must already exist
     * when this runs.
     */
    private void initGoodsList() {
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        rvGoods.setRefreshListener(() -> goodsLoader.refresh());
        goodsAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean>(getActivity(),
                R.layout.item_goods_list) {
            @Override
            public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean item) {
                // Logo corners use radius 8, the same radius the nested row uses for each box
                // image.
                ImageLoader.loadRoundImage(8, item.getBlindLogo(),
                        holder.getView(R.id.iv_goods_logo));

                holder.setText(R.id.tv_goods_name, item.getBlindName());
                // The price goes through StringUtils.formatPrice and is then placed into the
                // price_data string resource.
                holder.setText(R.id.tv_price,
                        HomFragment.this.getString(R.string.price_data, StringUtils.formatPrice(item.getGoodsPrice())));

                // Each bind creates a new layout manager and a new adapter for the nested row, so
                // a recycled holder has its inner list replaced rather than updated.
                TempRefreshRecyclerView rvList = holder.getView(R.id.rv_list);
                rvList.setLayoutManager(new StaggeredGridLayoutManager(1,
                        StaggeredGridLayoutManager.HORIZONTAL));
                BaseRecyclerAdapter<GoodsListBean.ListBean.BlindBoxData> adapter =
                        new BaseRecyclerAdapter<GoodsListBean.ListBean.BlindBoxData>(HomFragment.this.getActivity(),
                                R.layout.item_blind_box, item.getGoodsList()) {
                            @Override
                            public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean.BlindBoxData item) {
                                ImageLoader.loadRoundImage(8, item.getGoodsLogo(),
                                        holder.getView(R.id.iv_blind_box));
                            }
                        };
                rvList.setAdapter(adapter);
            }
        };

        // This header is the only place banner and searchView are assigned. bindHeader does
        // nothing, so the header content changes later only through showBanners.
        goodsAdapter.addHeader(new RecyclerHeaderCreator() {
            @Override
            public View createHeader(ViewGroup rvGroup) {
                View view = HomFragment.this.getLayoutInflater().inflate(R.layout.header_home, null);

                banner = view.findViewById(R.id.banner);
                searchView = view.findViewById(R.id.tv_search);

                searchView.setOnClickListener(v -> {
                    intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                });

                return view;
            }

            @Override
            public void bindHeader(View headerView) {

            }
        });

        rvGoods.setAdapter(goodsAdapter);

        // Load-more asks the loader for the next page; the page arrives in onCache, and setLoading
        // ends the load-more state.
        goodsAdapter.setOnLoadMoreListener(() -> goodsLoader.loadMore());

        goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup rvGroup, View itemView, GoodsListBean.ListBean item, int position) {
                // Opens the detail screen with type 0, the item id, and the number of entries in
                // its goodsList under "no"; getGoodsList() must not be null here.
                Intent intent = new Intent(getActivity(), BlindActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("id", item.getId());
                intent.putExtra("no", item.getGoodsList().size());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup rvGroup, View itemView, GoodsListBean.ListBean item, int position) {
                return false;
            }
        });
        // Requests the first page; its result replaces the list in onSuccess.
        goodsLoader.refresh();
    }

    /**
     * Click handler for the protocol view, attached by HomFragment_ViewBinding; it opens the
     * agreement screen with a content address and a title.
     */
    @OnClick({R.id.l_protocol})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.l_protocol:
                intent = new Intent(getActivity(), ServiceAgreementActivity.class);
                intent.putExtra("content", "https://oss.boxmall.example/sys/register/protocol/zffwxy.html");
                intent.putExtra("title", getString(R.string.service_agreement));
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout params from the container are not
        // applied to the root view.
        return inflater.inflate(R.layout.fragment_hom, null);
    }

    @Override
    protected void initViews() {
        // The lists are created only when absent, so a repeated initViews call keeps the existing
        // ones.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (tabItems == null) {
            tabItems = new ArrayList<>();
        }
        initGoodsList();
        // Needs bannerPresenter from initData; the result reaches onBannersLoaded in the callback
        // built there.
        bannerPresenter.getBanners(2);
    }

    @Override
    protected void initData() {
        BannerCallback bannerCallback = new BannerCallback() {
            @Override
            public void onBannersLoaded(BannerListBean bannerList) {
                // Only a result with code 0 is shown; other codes and errors leave the carousel as
                // it is.
                if (bannerList.getCode() == 0) {
                    showBanners(bannerList);
                }
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onError(ResultCode resultCode, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onComplete() {

            }
        };

        bannerPresenter = new BannerPresenter(bannerCallback);

        // A refresh (onSuccess) replaces the whole list and ends the refresh; a further page
        // (onCache) is appended.
        DataCallback<GoodsListBean> goodsCallback = new DataCallback<GoodsListBean>() {
            @Override
            public void setLoading(boolean loading) {
                // Any loading signal, on or off, ends the adapter's load-more state.
                goodsAdapter.loadMoreComplete();
            }


            @Override
            public void onCache(GoodsListBean data) {
                goodsAdapter.addData(data.getData().getList());
            }

            @Override
            public void onSuccess(GoodsListBean data) {
                // Replaces the whole list, then redraws it and ends the pull-to-refresh indicator.
                goodsAdapter.setData(data.getData().getList());
                goodsAdapter.notifyDataSetChanged();
                rvGoods.refreshComplete();
            }

            @Override
            public void setRefreshing(boolean refreshing) {
                // The argument is ignored; the refresh indicator is always switched off.
                rvGoods.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(GoodsListBean data) {

            }

            @Override
            public void onFinish() {

            }
        };


        goodsLoader = new PagedLoader<GoodsListBean>(goodsCallback) {
            @Override
            public Observable<GoodsListBean> createRequest(int type, int id, int page) {
                // The loader's page is shifted by one for the API, so loader page 0 requests page
                // 1; type and id are not used.
                return ApiClient.create(ApiService.class).getBlindBoxList(page + 1);
            }
        };

    }

    /**
     * 展示轮播图
     */
    private void showBanners(BannerListBean bannerList) {
        // Hides the carousel when there is no result or its banner list is empty.
        if (bannerList == null || StringUtils.isEmpty(bannerList.getData())) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        List<String> images = new ArrayList<>();
        // The loop variable shadows the banner field, so inside the loop banner is one list entry;
        // after the loop it is the carousel again.
        for (BannerListBean.Banners banner : bannerList.getData()) {
            images.add(banner.getUrl());
        }
        banner.setPages(BannerImageHolder::new, images);
        //设置指示点样式
        banner.setPageIndicator(new int[]{R.drawable.shape_indecator_gray,
                R.drawable.shape_indecator_purple});
        //设置指示点居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置轮播时间
        banner.startTurning(3000);
        // With fewer than two images, looping is turned off, so a single banner is shown without
        // wrapping around to itself.
        if (images.size() < 2) {
            banner.setCanLoop(false);
        }

        // Places the search box so that its top sits 17 dp above the carousel's bottom edge.
        // getHeight() gives the current laid-out height, so the result depends on the header
        // having been measured.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) searchView.getLayoutParams();
        params.topMargin = banner.getHeight() - ConvertUtils.dpToPx(17);

        searchView.setLayoutParams(params);

    }

}
