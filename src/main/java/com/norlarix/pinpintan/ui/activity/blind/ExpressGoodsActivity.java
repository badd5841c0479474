/*
 * Shows the goods of one express order as a single-column list, taken from the serialized
 * ExpressBean passed under "data". The list is built once in initViews. There is no presenter and
 * no network call, so the screen shows exactly what the caller passed. Each row shows the goods
 * picture, name and units.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.model.blind.ExpressBean;
import com.norlarix.pinpintan.views.TempMainActivity;
import com.lf.tempcore.image.ImageLoader;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.RecyclerViewHolder;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流单的商品清单: BlindExpressInfoActivity 以 {@code data} 传入查询到的 ExpressBean,
 * 这里列出其中的全部商品 (图片、名称、规格)。
 */
public class ExpressGoodsActivity extends TempMainActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express_goods);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Null when the caller passed nothing under "data".
        ExpressBean bean = (ExpressBean) getIntent().getSerializableExtra("data");
        // 未查询成功时 data 为空, 清单也为空
        List<ExpressBean.DataBean.GoodsListBean> goods = new ArrayList<>();
        // Any level of the bean may be null; a gap at any level leaves the list empty instead of
        // failing.
        if (bean != null && bean.getData() != null && bean.getData().getGoodsList() != null) {
            goods.addAll(bean.getData().getGoodsList());
        }
        TempRefreshRecyclerView rvList = findViewById(R.id.rv_list);
        // A staggered grid with a single span lays the items out as a plain vertical list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets this local list once; nothing changes it afterwards.
        rvList.setAdapter(new BaseRecyclerAdapter<ExpressBean.DataBean.GoodsListBean>(this, R.layout.item_express_goods, goods) {
            @Override
            public void convert(RecyclerViewHolder holder, ExpressBean.DataBean.GoodsListBean item) {
                ImageLoader.loadRoundImage(8, item.getGoodsUrl(), holder.getView(R.id.iv_goods_pic));
                holder.setText(R.id.tv_goods_name, item.getGoodsName());
                holder.setText(R.id.tv_goods_unit, item.getGoodsUnits());
            }
        });
    }
}
