/*
 * Shows shipment tracking for one express number, which the launching Intent passes under "no".
 * initContentView reads that number, and initData prepares an empty list and adapter and asks
 * ExpressPresenter to load it. The callback built in initPresenter fills in the first goods item,
 * the courier name and number, and the tracking rows in the shared infoList, then refreshes the
 * adapter. The last response with code 0 is kept in expressBean and passed to ExpressGoodsActivity
 * when the "see more" text is tapped.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.ExpressPresenter;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.model.blind.ExpressBean;
import com.norlarix.pinpintan.view.ExpressCallback;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BlindExpressInfoActivity extends TempActivity {
    /**
     * Read from the launching Intent; it is null if the extra is absent and is passed unchanged to
     * loadExpress.
     */
    private String expressNo;

    private ExpressPresenter expressPresenter;

    private BaseRecyclerAdapter<ExpressBean.ExpressInfoBean.InfoBean.InfoDataBean> adapter;
    /**
     * Shared by the adapter and the load callback: the callback changes this same list in place,
     * so it must not be replaced once the adapter has been created.
     */
    private List<ExpressBean.ExpressInfoBean.InfoBean.InfoDataBean> infoList;

    /**
     * On the first call, creates the adapter and attaches it to rvList; later calls only notify
     * it, because it already reads infoList.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<ExpressBean.ExpressInfoBean.InfoBean.InfoDataBean>(BlindExpressInfoActivity.this, R.layout.item_express_info, infoList) {
                @Override
                public void convert(RecyclerViewHolder recyclerViewHolder, ExpressBean.ExpressInfoBean.InfoBean.InfoDataBean item) {
                    // Replaces every space in the time with a line break, so a value like "A B"
                    // shows as A above B.
                    recyclerViewHolder.setText(R.id.tv_time, item.getFtime().replace(" ", "\n"));
                    // Further down, the divider check works like this: with 3 rows, only position
                    // 2 gives 2 + 1 == 3 and hides its divider.
                    recyclerViewHolder.setText(R.id.tv_last_title, item.getContext());

                    // the divider is hidden on the last row
                    recyclerViewHolder.setVisible(R.id.bottom_line, (recyclerViewHolder.getLayoutPosition() + 1) != adapter.getDataCount());
                }
            };
            rvList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.rv_list)
    TempRefreshRecyclerView rvList;

    /**
     * Handles the two ids wired by the generated binding; any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_see_more})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_see_more:
                Intent intent = new Intent(this, ExpressGoodsActivity.class);
                // expressBean stays null until a response with code 0 arrives, so a tap before
                // then passes a null extra.
                intent.putExtra("data", expressBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blind_express_info);

        expressNo = getIntent().getStringExtra("no");
    }

    @Override
    protected void initData() {
        // The list is created only when absent, so the list object the adapter holds stays the
        // same.
        if(infoList == null)
            infoList = new ArrayList<>();

        // A one-column vertical staggered grid lays the rows out as a single list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        setupAdapter();

        // The callback's stop() dismisses this dialog.
        showProgressDialog(false);
        // expressPresenter is assigned only in initPresenter, so initPresenter must run before
        // this line.
        expressPresenter.loadExpress(expressNo);
    }

    @Override
    protected void initTitle() {
        tv_title.setText(getString(R.string.blind_express_info));
    }

    @Override
    protected void initPresenter() {
        ExpressCallback expressCallback = new ExpressCallback() {
            @Override
            public void stop() {
                dismissProgressDialog();
            }

            @Override
            public void onExpressLoaded(ExpressBean bean) {
                // A code of 0 is treated as success; any other code only shows the response
                // message as a toast and leaves the screen unchanged.
                if (bean.getCode() == 0) {
                    // With 3 goods the link is shown and its text carries the count 3; with 1 or
                    // none it is hidden.
                    tvSeeMore.setVisibility(bean.getData().getGoodsList().size() > 1 ? View.VISIBLE : View.GONE);
                    tvSeeMore.setText(getString(R.string.express_goods_more, StringUtils.valueOf(bean.getData().getGoodsList().size())));

                    // The header shows only the first goods item, and this check keeps get(0) from
                    // running on an empty list.
                    if (StringUtils.isNotEmpty(bean.getData().getGoodsList())) {
                        ImageLoader.loadRoundImage(8, bean.getData().getGoodsList().get(0).getGoodsUrl(), ivGoodsPic);
                        tvGoodsName.setText(bean.getData().getGoodsList().get(0).getGoodsName());
                        tvGoodsUnit.setText(bean.getData().getGoodsList().get(0).getGoodsUnits());
                    }
                    // The courier fields and rows are replaced only when the courier lookup
                    // reports a result; otherwise the earlier rows stay on screen.
                    if (bean.getData().getCourierInfo().isResult()) {
                        tvExpressName.setText(bean.getData().getCourierPlatformName());
                        tvExpressNo.setText(bean.getData().getCourierInfo().getInfo().getNu());

                        // Clearing and refilling in place keeps the adapter's list reference valid
                        // before it is notified.
                        infoList.clear();
                        infoList.addAll(bean.getData().getCourierInfo().getInfo().getData());
                        setupAdapter();
                    }
                    // Stored even when no courier result came back, so see-more still has the
                    // goods list to pass on.
                    expressBean =bean;
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(ResultCode resultCode, String tips) {

            }

            @Override
            public NetworkType getNetworkType() {
                return null;
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onCancel() {

            }
        };

        // The callback captures this activity, so the presenter's results land in these views.
        expressPresenter = new ExpressPresenter(expressCallback);
    }

    private ExpressBean expressBean;
}
