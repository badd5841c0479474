/*
 * Shows one blind box: a rotating carousel of its goods, its price, the odds for each tier, and
 * arrows to the neighbouring boxes, with a sliding panel that lists other boxes or all goods of
 * the current box. initContentView reads the box id and goods count from the intent, initPresenter
 * builds the detail presenter and the paged box-list loader, and initViews wires the views and
 * requests the first detail. The detail callback fills the fields that later clicks read (blindId,
 * leftId, rightId, isUse, price) and rebuilds the carousel from goodsList, which goodsAdapter and
 * the carousel click listener also read. Opening a box goes to the pay screen; a type 1
 * BlindGoodsEventMessage plays an SVGA animation, then a result dialog, then a confirmation dialog
 * whose confirm calls updateBlindStatus. When the presenter reports code 0 through
 * showBlindDetailError, an OrderEventMessage is posted.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import com.norlarix.pinpintan.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.presenter.BlindDetailPresenter;
import com.norlarix.pinpintan.view.BlindDetailView;
import com.norlarix.pinpintan.util.CheckBoxLinkHelper;
import com.norlarix.pinpintan.util.IntentLinkHelper;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.BlindDetailBean;
import com.norlarix.pinpintan.model.blind.BlindResultBean;
import com.norlarix.pinpintan.model.blind.GoodsListBean;
import com.norlarix.pinpintan.model.eventBus.BlindGoodsEventMessage;
import com.norlarix.pinpintan.model.eventBus.OrderEventMessage;
import com.norlarix.pinpintan.ui.activity.mine.ServiceAgreementActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.ActionDialog;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.callback.DataCallback;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.network.loader.PagedLoader;
import com.lf.tempcore.tempModule.carrousellayout.CarrouselLayout;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempModule.scrolllayout.ScrollLayout;
import com.lf.tempcore.tempModule.scrolllayout.ScrollRecyclerView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.OnItemClickListener;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlindActivity extends TempMainActivity {

    @BindView(R.id.siv_play)
    SVGAImageView sivPlay;
    @BindView(R.id.cl_goods)
    CarrouselLayout clGoods;
    @BindView(R.id.ic_goLeft)
    ImageView icGoLeft;
    @BindView(R.id.ic_goRight)
    ImageView icGoRight;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_king)
    TextView tvKing;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.tv_supremacy)
    TextView tvSupremacy;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_more)
    ScrollRecyclerView rvMore;
    @BindView(R.id.sl_more)
    ScrollLayout slMore;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_diamond)
    LinearLayout llDiamond;
    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.ll_king)
    LinearLayout llKing;
    @BindView(R.id.ll_supremacy)
    LinearLayout llSupremacy;
    @BindView(R.id.iv_type)
    ImageView ivType;

    /**
     * Each dialog field holds a live dialog or null; the matching dismiss helper closes it and
     * clears the field, so a new dialog is built every time one is shown.
     */
    private ActionDialog tipDialog;
    private ActionDialog openDialog;

    private PagedLoader<GoodsListBean> listLoader;
    private BlindDetailPresenter detailPresenter;

    /**
     * Number of goods in the current box, used only to size the carousel radius; it starts from
     * the "no" intent extra and is then replaced by detail and list data.
     */
    private int goodsCount;
    /**
     * Copied from the detail response; 1 lets the open button go to the pay screen, and any other
     * value, including the initial 0 before any detail arrives, shows the off-sale toast.
     */
    private int isUse;
    private int blindId;
    /**
     * Neighbouring box ids from the last detail response, read by the left and right arrow clicks.
     */
    private Integer leftId;
    private Integer rightId;
    private ActionDialog ruleDialog;
    private BaseRecyclerAdapter<GoodsListBean.ListBean> blindAdapter;
    private BaseRecyclerAdapter<BlindDetailBean.BlindBean.GoodsBean> goodsAdapter;
    private List<BlindDetailBean.BlindBean.GoodsBean> goodsList;
    /**
     * Shared by every navigation in this class; each path assigns a new Intent just before using
     * it.
     */
    private Intent intent;
    /**
     * Plain price string from the last detail response, passed as the "amount" extra to the pay
     * screen.
     */
    private String price;

    /**
     * Closes the dialog only if it is showing, then drops the reference either way, so calling it
     * twice or before any dialog exists does nothing.
     */
    private void dismissOpenDialog() {
        if (openDialog != null) {
            if (openDialog.isShowing()) {
                openDialog.dismiss();
            }
            openDialog = null;
        }
    }

    private void dismissRuleDialog() {
        if (ruleDialog != null) {
            if (ruleDialog.isShowing()) {
                ruleDialog.dismiss();
            }
            ruleDialog = null;
        }
    }


    private void dismissTipDialog() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    /**
     * Builds the adapter for the "all goods" view of the panel over goodsList, so goodsList must
     * exist before this runs; initViews creates it first.
     */
    private void setupGoodsAdapter() {
        goodsAdapter = new BaseRecyclerAdapter<BlindDetailBean.BlindBean.GoodsBean>(this, R.layout.item_blind_goods, goodsList) {
            @Override
            public void convert(RecyclerViewHolder holder, BlindDetailBean.BlindBean.GoodsBean goodsBean) {
                ImageLoader.loadImage(goodsBean.getGoodsLogo(), holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_goodsName, goodsBean.getGoodsName());
                holder.setText(R.id.tv_goodsUnit, getString(R.string.goods_units, StringUtils.valueOf(goodsBean.getUnits())));
                // Levels 1, 2 and 3 get their own label and background. Any other value hides the
                // badge and clears its text, so a reused row does not keep the badge of an earlier
                // item.
                switch (goodsBean.getGoodsLevel()) {
                    case 1:
                        holder.setVisible(R.id.tv_goodsLevel, true);
                        holder.setText(R.id.tv_goodsLevel, getString(R.string.goods_level_legend));
                        holder.setBackgroundRes(R.id.tv_goodsLevel, R.drawable.goods_level_bg_legend);
                        break;
                    case 2:
                        holder.setVisible(R.id.tv_goodsLevel, true);
                        holder.setText(R.id.tv_goodsLevel, getString(R.string.goods_level_rare));
                        holder.setBackgroundRes(R.id.tv_goodsLevel, R.drawable.goods_level_bg_rare);
                        break;
                    case 3:
                        holder.setVisible(R.id.tv_goodsLevel, true);
                        holder.setText(R.id.tv_goodsLevel, getString(R.string.goods_level_epic));
                        holder.setBackgroundRes(R.id.tv_goodsLevel, R.drawable.goods_level_bg_epic);
                        break;
                    default:
                        holder.setVisible(R.id.tv_goodsLevel, false);
                        holder.setText(R.id.tv_goodsLevel, "");
                        break;
                }
            }
        };
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<BlindDetailBean.BlindBean.GoodsBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BlindDetailBean.BlindBean.GoodsBean data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, BlindDetailBean.BlindBean.GoodsBean data, int position) {
                // The goods id is passed as a string extra under "goods_id", the same key the
                // carousel click uses.
                intent = new Intent(BlindActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", StringUtils.valueOf(data.getGoodsId()));
                startActivity(intent);
            }
        });
        // Load-more on this adapter also pages the box list loader, not the goods list.
        goodsAdapter.setOnLoadMoreListener(() -> listLoader.loadMore());
    }

    /**
     * Builds the adapter for the "more boxes" view of the panel and installs it on rvMore as the
     * panel's starting content. Rows come from listLoader: onSuccess replaces them and onCache
     * appends them.
     */
    private void setupBlindAdapter() {
        blindAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean>(this, R.layout.item_blind_box_list) {
            @Override
            public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean listBean) {
                ImageLoader.loadRoundImage(8, listBean.getBlindLogo(), holder.getView(R.id.iv_pic));
                holder.setText(R.id.tv_boxName, listBean.getBlindName());
                holder.setText(R.id.tv_boxPrice, getString(R.string.amount_rmb, StringUtils.valueOf(listBean.getGoodsPrice())));
                // Each box row holds its own one-row horizontal list of goods pictures; a new
                // inner adapter is created on every bind, over that row's goods list.
                TempRefreshRecyclerView refreshRecyclerView = holder.getView(R.id.rv_list);
                refreshRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                BaseRecyclerAdapter<GoodsListBean.ListBean.BlindBoxData> baseRecyclerAdapter = new BaseRecyclerAdapter<GoodsListBean.ListBean.BlindBoxData>(BlindActivity.this, R.layout.item_blind_box_goods_pic, listBean.getGoodsList()) {
                    @Override
                    public void convert(RecyclerViewHolder holder, GoodsListBean.ListBean.BlindBoxData blindBoxData) {
                        ImageLoader.loadRoundImage(8, blindBoxData.getGoodsLogo(), holder.getView(R.id.iv_goodsPic));
                    }
                };
                refreshRecyclerView.setAdapter(baseRecyclerAdapter);
            }
        };
        rvMore.setAdapter(blindAdapter);
        blindAdapter.setOnLoadMoreListener(() -> listLoader.loadMore());
        blindAdapter.setOnItemClickListener(new OnItemClickListener<GoodsListBean.ListBean>() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, GoodsListBean.ListBean data, int position) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, GoodsListBean.ListBean data, int position) {
                // Switching boxes from the panel: record the new id, request its detail, refresh
                // the box list, collapse the panel, and resize the carousel now from this row's
                // goods count. The detail response resizes it again once it arrives.
                blindId = data.getId();
                detailPresenter.loadBlindDetail(blindId);
                listLoader.refresh();
                slMore.setStatus(0);
                goodsCount = data.getGoodsList().size();
                // carousel radius grows with the number of goods
                if (goodsCount != 0) {
                    // The carousel radius is 40 per goods, so 5 goods give 200, the same radius
                    // used when the list is empty. This block matches the one in showBlindDetail
                    // and the one in initContentView, so keep all three in step.
                    clGoods.setRadius((float) (goodsCount * 40));
                    clGoods.refreshLayout();
                } else {
                    clGoods.setRadius(200.0F);
                    clGoods.refreshLayout();
                }
            }
        });

    }

    /**
     * One handler for every clickable view bound here; the arrows and the open button depend on
     * fields filled by the last detail response.
     */
    @OnClick({R.id.iv_back, R.id.tv_help, R.id.btn_allGoods, R.id.gifImageView, R.id.cl_more, R.id.ic_goLeft, R.id.ic_goRight, R.id.giv_open})
    protected void OnViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                // status 1 means the "more" panel is expanded
                if (slMore.getStatus() == 1) {
                    slMore.setStatus(0);
                } else {
                    finish();
                }
                break;
            // Both the button and the animated image swap rvMore to the goods adapter and expand
            // the panel. onStatusChanged puts the box adapter back when the panel collapses.
            case R.id.btn_allGoods:
            case R.id.gifImageView:
                tvMore.setText(getString(R.string.all_goods));
                slMore.setStatus(1);
                rvMore.setAdapter(goodsAdapter);
                break;
            // Toggles the panel between collapsed (0) and expanded (1).
            case R.id.cl_more:
                if (slMore.getStatus() == 0) {
                    slMore.setStatus(1);
                } else {
                    slMore.setStatus(0);
                }
                break;
            // Moves to the neighbouring box: blindId is updated first so later opens and list
            // refreshes use the new box, then its detail is requested.
            case R.id.ic_goLeft:
                blindId = leftId;
                listLoader.refresh();
                detailPresenter.loadBlindDetail(blindId);
                break;
            case R.id.ic_goRight:
                blindId = rightId;
                listLoader.refresh();
                detailPresenter.loadBlindDetail(rightId);
                break;
            // The amount extra is the price string as shown, and the id is the box currently
            // displayed.
            case R.id.giv_open:
                if (isUse == 1) {
                    intent = new Intent(BlindActivity.this, BlindPayActivity.class);
                    intent.putExtra("amount", price);
                    intent.putExtra("id", blindId);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.blind_box_off_sale));
                }
                break;
            case R.id.tv_help:
                // Opens the agreement screen with a page address under "content" and a title under
                // "title".
                intent = new Intent(this, ServiceAgreementActivity.class);
                intent.putExtra("content", "https://static.example/sys/register/protocol/zffwxy.html");
                intent.putExtra("title", getString(R.string.pay_service_protocol));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus registration made in initContentView is dropped here, and all three dialogs are
        // closed before the activity goes away.
        EventBus.getDefault().unregister(this);
        dismissRuleDialog();
        dismissOpenDialog();
        dismissTipDialog();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the animation and dialogs can touch views directly. Only
     * type 1 events are handled, and their data carries the goods name and order number for the
     * result dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(BlindGoodsEventMessage event) {
        if (event.getType() == 1) {
            playOpenAnimation(event.getData());
        }
    }

    /**
     * The back key behaves like the back icon: collapse the panel if it is expanded, otherwise
     * finish. It returns false in both cases without passing the key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slMore.getStatus() == 1) {
                slMore.setStatus(0);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carousel rotation runs only between onResume and onStop, so it does not spin while the
     * activity is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clGoods.startRotation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clGoods.stopRotation();
    }

    @Override
    protected void initViews() {
        // Created only once and then refilled in place by showBlindDetail, so the instance given
        // to goodsAdapter and read by the carousel click listener stays the same.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        clGoods.setAutoRotation(true);
        // The carousel turns by itself every 3000 milliseconds.
        clGoods.setRotationInterval(3000L);
        // The position indexes goodsList, which lines up with the carousel because showBlindDetail
        // adds one child view per goods item in list order. The empty check skips clicks when no
        // goods are loaded.
        clGoods.setOnCarrouselItemClickListener((view, position)->{
            if (StringUtils.isNotEmpty(goodsList)) {
                intent = new Intent(BlindActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", StringUtils.valueOf(goodsList.get(position).getGoodsId()));
                startActivity(intent);
            }
        });
        slMore.setStatus(0);
        slMore.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScroll(int scrollProgress) {

            }

            // Only the collapsed state is handled: it resets the panel title and puts the box
            // adapter back, undoing the swap made by the all-goods click.
            @Override
            public void onStatusChanged(int status) {
                if (status == 0) {
                    tvMore.setText(getString(R.string.more_blind_box));
                    if (blindAdapter != null) {
                        rvMore.setAdapter(blindAdapter);
                    }
                }
            }
        });
        // One vertical column for the panel list; both adapters share this layout manager.
        rvMore.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        setupBlindAdapter();
        setupGoodsAdapter();

        // Needs detailPresenter and listLoader to exist already, because this request and the
        // adapters' load-more hooks use them.
        detailPresenter.loadBlindDetail(blindId);
    }



    @Override
    protected void initPresenter() {
        detailPresenter = new BlindDetailPresenter(new BlindDetailView() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestResult(ResultCode resultCode, String msg) {
            }

            @Override
            public void showBlindDetailError(ApiResult error) {
                // A code of 0 is treated as a finished exchange: it toasts success, posts a type 1
                // OrderEventMessage for other screens, and closes the result dialog. Any other
                // code shows the server message.
                if (error.getCode() == 0) {
                    showToast(getString(R.string.exchange_success));
                    OrderEventMessage message = new OrderEventMessage();
                    message.setType(1);
                    EventBus.getDefault().post(message);
                    dismissOpenDialog();
                } else {
                    showToast(error.getMsg());
                }
            }

            @Override
            public void showBlindDetail(BlindDetailBean data) {
                // Any code other than 0 leaves the screen as it was.
                if (data.getCode() == 0) {
                    ImageLoader.loadImage(data.getData().getBlindIcon(), ivType);
                    price = StringUtils.valueOf(data.getData().getGoodsPrice());
                    // The second price value is the price times 100 rounded to whole points, so
                    // 9.9 becomes 990. Both values come from the same getGoodsPrice field, and
                    // price keeps only the plain value for the pay screen.
                    tvPrice.setText(getString(R.string.blind_price_points, price, StringUtils.valueOf(Math.round(data.getData().getGoodsPrice() * 100.0F))));
                    leftId = data.getData().getLeftId();
                    rightId = data.getData().getRightId();
                    isUse = data.getData().getIsUse();
                    listLoader.refresh();
                    goodsCount = data.getData().getGoodsList().size();
                    if (goodsCount != 0) {
                        clGoods.setRadius((float) (goodsCount * 40));
                        clGoods.refreshLayout();
                    } else {
                        clGoods.setRadius(200.0F);
                        clGoods.refreshLayout();
                    }
                    // Each arrow is hidden when the string form of its neighbour id is empty
                    // according to StringUtils.isEmpty, and shown otherwise.
                    if (StringUtils.isEmpty(StringUtils.valueOf(leftId))) {
                        icGoLeft.setVisibility(View.GONE);
                    } else {
                        icGoLeft.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isEmpty(StringUtils.valueOf(rightId))) {
                        icGoRight.setVisibility(View.GONE);
                    } else {
                        icGoRight.setVisibility(View.VISIBLE);
                    }
                    // Each of the four tier rows is hidden when its rule value is empty; otherwise
                    // the value is shown with a percent sign, so "5" becomes "5%".
                    if (StringUtils.isEmpty(data.getData().getBlindRule().getKing())){
                        llKing.setVisibility(View.GONE);
                    }else {
                        llKing.setVisibility(View.VISIBLE);
                        tvKing.setText(StringUtils.concat(data.getData().getBlindRule().getKing(), "%"));
                    }
                    if (StringUtils.isEmpty(data.getData().getBlindRule().getSupremacy())){
                        llSupremacy.setVisibility(View.GONE);
                    }else {
                        llSupremacy.setVisibility(View.VISIBLE);
                        tvSupremacy.setText(StringUtils.concat(data.getData().getBlindRule().getSupremacy(), "%"));
                    }
                    if (StringUtils.isEmpty(data.getData().getBlindRule().getDiamond())){
                        llDiamond.setVisibility(View.GONE);
                    }else {
                        llDiamond.setVisibility(View.VISIBLE);
                        tvDiamond.setText(StringUtils.concat(data.getData().getBlindRule().getDiamond(), "%"));
                    }
                    if (StringUtils.isEmpty(data.getData().getBlindRule().getGeneral())){
                        llGeneral.setVisibility(View.GONE);
                    }else {
                        llGeneral.setVisibility(View.VISIBLE);
                        tvGeneral.setText(StringUtils.concat(data.getData().getBlindRule().getGeneral(), "%"));
                    }

                    // Refills the shared list in place and then rebuilds the carousel: old
                    // children are removed, one inflated view with the goods logo is added per
                    // item, and refreshChildren lays them out again. Example: 3 goods give 3 child
                    // views at positions 0 to 2, matching goodsList indexes for the click
                    // listener.
                    goodsList.clear();
                    goodsList.addAll(data.getData().getGoodsList());
                    clGoods.removeAllViewsInLayout();
                    for (int i = 0; i < goodsList.size(); i++) {
                        View view = getLayoutInflater().inflate(R.layout.dialog_blind_detail, null);
                        ImageView ivGoods = view.findViewById(R.id.iv_pic);
                        ImageLoader.loadImage(goodsList.get(i).getGoodsLogo(), ivGoods);
                        clGoods.addView(view);
                    }
                    clGoods.refreshChildren();
                }
            }

            @Override
            public void onRequestFinish() {
            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onRequestError() {
            }
        });
        // Pages the box list. setLoading only ends the adapter's load-more state, onSuccess
        // replaces the rows and onCache appends them.
        listLoader = new PagedLoader<GoodsListBean>(new DataCallback<GoodsListBean>() {
            @Override
            public void setLoading(boolean loading) {
                blindAdapter.loadMoreComplete();
            }

            @Override
            public void setRefreshing(boolean refreshing) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onUpdate(GoodsListBean data) {

            }

            @Override
            public void onSuccess(GoodsListBean data) {
                blindAdapter.setData(data.getData().getList());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCache(GoodsListBean data) {
                blindAdapter.addData(data.getData().getList());
            }
        }) {
            @Override
            public rx.Observable<GoodsListBean> createRequest(int rows, int total, int page_count) {
                // The request page is one past page_count, so a page_count of 0 asks for page 1.
                return ApiClient.create(ApiService.class).getBlindBoxList(page_count + 1);
            }
        };

    }

    /**
     * Makes the status bar transparent with light text; init is called after both settings.
     */
    @Override
    protected void initLoading() {
        super.initLoading();
        statusBarHelper.setTransparent();
        statusBarHelper.setDarkFont(false);
        statusBarHelper.init();
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks the user to confirm exchanging the named goods. Confirm sends updateBlindStatus for the
     * order and closes the dialog; cancel only closes it.
     */
    private void showRuleDialog(String name, String orderId) {
        ruleDialog = new ActionDialog(BlindActivity.this, R.layout.dialog_action_common, new int[]{R.id.confirm, R.id.cancel});
        ruleDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.confirm:
                    detailPresenter.updateBlindStatus(orderId);
                    dismissRuleDialog();
                    break;
                case R.id.cancel:
                    dismissRuleDialog();
                    break;
            }
        });
        // The content text is looked up and set after show(), so keep this order when editing.
        ruleDialog.show();
        TextView content = ruleDialog.findViewById(R.id.context);
        content.setText(getString(R.string.exchange_rule_hint, name));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_blind);
        // The views are bound after this hook, so the carousel used below is looked up here.
        clGoods = findViewById(R.id.cl_goods);
        // Both extras default to 0 when missing. An id of 0 is still sent in the first detail
        // request from initViews.
        blindId = getIntent().getIntExtra("id", 0);
        goodsCount = getIntent().getIntExtra("no", 0);

        if (goodsCount != 0) {
            clGoods.setRadius((float) (goodsCount * 40));
        } else {
            clGoods.setRadius(200.0F);
        }
    }


    /**
     * Plays the opening animation once from the bundled asset, then shows the result dialog with
     * the goods name and the order number as a string. Decoding errors are ignored here.
     */
    private void playOpenAnimation(BlindResultBean.DataBean goodsName) {
        sivPlay.setLoops(1);
        sivPlay.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                showOpenDialog(goodsName.getGoodsName(), StringUtils.valueOf(goodsName.getOrderSn()));
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("blind_open.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                sivPlay.setVideoItem(videoItem);
                sivPlay.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Result dialog with three actions. Confirm opens the order list with type 0 and closes; close
     * just dismisses; cancel opens the exchange confirmation, but only once the agreement box is
     * ticked.
     */
    private void showOpenDialog(String name, String orderId) {
        openDialog = new ActionDialog(BlindActivity.this, R.layout.dialog_open_result, new int[]{R.id.confirm, R.id.cancel, R.id.iv_close});
        openDialog.show();
        TextView result = openDialog.findViewById(R.id.context);
        TextView family = openDialog.findViewById(R.id.confirm);
        TextView cancel = openDialog.findViewById(R.id.cancel);
        CheckBox checkBox = openDialog.findViewById(R.id.cb_agreement);

        // The agreement checkbox is made visible here and linked to the exchange agreement through
        // the intent built below; the intent field is reassigned afterwards when confirm is
        // clicked.
        checkBox.setVisibility(View.VISIBLE);
        IntentLinkHelper.getInstance().setLinkText(this, result, getString(R.string.blind_open_result, name),
                name, R.color.blind_link, null);
        family.setText("立即查看");
        cancel.setText(getString(R.string.i_know));
        intent = new Intent(this, ServiceAgreementActivity.class);
        intent.putExtra("content", "https://static.example/sys/register/protocol/zffwxy.html");
        intent.putExtra("title", getString(R.string.exchange_protocol));
        CheckBoxLinkHelper.getInstance().setCheckBoxLinkWithColor(this, checkBox, getString(R.string.exchange_agree), getString(R.string.exchange_protocol),
                R.color.blind_link, intent);
        openDialog.setOnViewClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.confirm:
                    intent = new Intent(this, MyOrderActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    dismissOpenDialog();
                    break;
                case R.id.cancel:
                    // Without the tick the dialog stays open and only a toast is shown; returning
                    // skips the confirmation dialog.
                    if (!checkBox.isChecked()) {
                        showToast(getString(R.string.exchange_agree_first));
                        return;
                    }
                    showRuleDialog(name, orderId);
                    break;
                case R.id.iv_close:
                    dismissOpenDialog();
                    break;
            }
        });
    }
}
