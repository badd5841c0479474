/*
 * Connects BlindExpressInfoActivity's layout views to its annotated fields and sends clicks on
 * tv_see_more and ll_back to OnViewClicked. tv_see_more is both a field and a click source, so it
 * is looked up once and then cast; ll_back has no field and is kept only here. unbind clears the
 * fields and listeners, and it throws if called a second time.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class BlindExpressInfoActivity_ViewBinding implements Unbinder {
    private BlindExpressInfoActivity target;
    private View viewTvSeeMore;
    /**
     * Kept only so that unbind can remove the back listener.
     */
    private View viewBack;

    public BlindExpressInfoActivity_ViewBinding(final BlindExpressInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsUnit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tvGoodsUnit'", TextView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
        target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
        // A single untyped lookup serves both the tvSeeMore field (through castView) and the
        // listener holder.
        view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'OnViewClicked'");
        target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        viewTvSeeMore = view;
        // The debouncing listener lets one click through until the main thread turns clicks back
        // on, so a double tap opens ExpressGoodsActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlindExpressInfoActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvGoodsUnit = null;
        target.tvExpressName = null;
        target.tvExpressNo = null;
        target.tvSeeMore = null;
        target.rvList = null;

        // Detaching the listeners releases the anonymous classes that hold the activity.
        viewTvSeeMore.setOnClickListener(null);
        viewTvSeeMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
