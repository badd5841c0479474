/*
 * Lists resale goods in a two-column staggered grid filled page by page from the server.
 * initPresenter builds a PagedLoader. Its request fetches the list using the stored alias and
 * token, and its callback puts the results into the adapter built in setupList. Pull-to-refresh,
 * reaching the end of the list and an OrderEventMessage with code 1 all drive that loader. Tapping
 * a card opens GoodsDetailActivity for that entry, and the search icon opens SearchActivity. The
 * activity stays registered on EventBus from initContentView until onDestroy.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.model.blind.ResellBean;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.ui.activity.blind.GoodsDetailActivity;
import com.norlarix.pinpintan.ui.activity.blind.SearchActivity;
import com.norlarix.pinpintan.views.SubsectionTextView;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.SpacingItemDecoration;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.display.DisplayUtils;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResellActivity extends TempActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rvList)
    TempRefreshRecyclerView rvList;

    /**
     * Created in setupList. The loader callback writes into it, so results must not arrive before
     * setupList has run.
     */
    private BaseRecyclerAdapter<ResellBean.ListBean> adapter;
    /**
     * Created in initPresenter and driven from three places: pull-to-refresh, the adapter's
     * load-more hook and order events.
     */
    private PagedLoader<ResellBean> pageLoader;
    /**
     * Reassigned on each item tap; OnViewClicked builds its own local intent instead of using this
     * field.
     */
    private Intent intent;


    @OnClick({R.id.ivBack, R.id.ivRight})
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
                break;
            }
            case R.id.ivRight: {
                Intent intent = new Intent(ResellActivity.this, SearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView. Without it, the bus keeps a reference
        // to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on a background thread. Only code 1 triggers a reload, and only once initPresenter
     * has created the loader; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(OrderEventMessage message) {
        if (message.getCode() == 1 && pageLoader != null) {
            pageLoader.refresh();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Registering this early means an order event can arrive before initPresenter runs, which
        // is why onEvent checks pageLoader for null.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_recycle);
        // Logs the screen width converted from pixels to dp.
        Log.i("TAG1111111", "initContentView: " + DisplayUtils.px2dp(this, DisplayUtils.getScreenWidth(this)));
    }


    @Override
    protected void initViews() {
        // Two columns scrolling vertically, with item heights allowed to differ per card.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 8 dp converted to pixels for the current density; for example, at density 2.0 the gap is
        // 16 px.
        rvList.addItemDecoration(new SpacingItemDecoration((int) DisplayUtils.dp2px(this, 8.0F)));
        // setupList calls pageLoader.refresh(), so pageLoader must already exist. This relies on
        // initPresenter having run before initViews.
        setupList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(getString(R.string.user_turn_goods));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getDrawable(R.mipmap.ic_search));
    }


    @Override
    protected void initPresenter() {
        // Receives the loader's results and state changes and maps them onto the adapter and the
        // refresh view.
        DataCallback<ResellBean> callback = new DataCallback<ResellBean>() {
            @Override
            public void setLoading(boolean loading) {
                // Ends the adapter's load-more state so that reaching the end of the list again
                // can request another page.
                adapter.loadMoreComplete();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResellBean msg) {
                // Only code 0 counts as success; any other code leaves the list as it was.
                if (msg.getCode() == 0) {
                    // onSuccess replaces the whole list, as for a refresh. onCache appends, as
                    // for a next page.
                    adapter.setData(msg.getData().getList());
                }
            }

            @Override
            public void onCache(ResellBean msg) {
                if (msg.getCode() == 0) {
                    adapter.addData(msg.getData().getList());
                }
            }

            @Override
            public void onUpdate(ResellBean msg) {

            }

            @Override
            public void setRefreshing(boolean refreshing) {
                // Stops the pull-to-refresh indicator when the loader reports its refresh state.
                rvList.setRefreshing(false);
            }

            @Override
            public void onFinish() {

            }
        };

        // The subclass only builds the request for a page; the loader supplies type, limit and
        // page.
        pageLoader = new PagedLoader<ResellBean>(callback) {
            @Override
            public rx.Observable<ResellBean> createRequest(int type, int limit, int page) {

                // The loader's page is sent one higher, so loader page 0 is requested as page 1
                // and page 1 as page 2.
                return ApiClient.create(ApiService.class).getTurnGoodsList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "", page + 1, limit);
            }
        };

    }

    /**
     * Builds the adapter for item_resell cards, connects taps, refresh and load-more to the
     * loader, then starts the first load.
     */
    private void setupList() {
        (adapter = new BaseRecyclerAdapter<ResellBean.ListBean>(this, R.layout.item_resell) {
            @Override
            public void convert(RecyclerViewHolder holder, final ResellBean.ListBean bean) {
                // Sizes the product image view before the rounded image is loaded into it.
                DisplayUtils.setImageSize(ResellActivity.this, holder.getView(R.id.iv_product));
                ImageLoader.loadRoundImage(2,bean.getGoodsUrl(), holder.getView(R.id.iv_product));

                holder.setText(R.id.tv_goods_name, bean.getGoodsName());
                SubsectionTextView mTvProPrice  = holder.getView(R.id.tv_sale_price);
                SubsectionTextView mTvStorePrice  = holder.getView(R.id.tv_store_price);

                // Both prices are passed to SubsectionTextView as the raw strings from the bean.
                mTvProPrice.setSubsectionText(bean.getSellMoney());
                mTvStorePrice.setSubsectionText(bean.getGoodsPrice());

                ImageLoader.loadImage(bean.getAvatarUrl(), holder.getView(R.id.iv_head_img));
                holder.setText(R.id.tv_shop_name, bean.getNickName());
            }
        }).setOnItemClickListener(new OnItemClickListener<ResellBean.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ResellBean.ListBean item, int position) {
                // Opens the goods detail for this entry, passing its order number as "no", its
                // user id as "friendId" and type 1.
                intent = new Intent(ResellActivity.this, GoodsDetailActivity.class);
                intent.putExtra("no", item.getOrderSn());
                intent.putExtra("friendId", item.getUserId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ResellBean.ListBean item, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rvList.setAdapter(adapter);
        // Pull-to-refresh calls refresh, while reaching the end of the adapter calls loadMore.
        rvList.setRefreshListener(() -> pageLoader.refresh());
        adapter.setOnLoadMoreListener((BaseRecyclerAdapter.LoadMoreListener) () -> pageLoader.loadMore());
        // Starts the first load as soon as the list is wired up.
        pageLoader.refresh();

    }



}
