/*
 * Connects GoodsBuyActivity to its layout. The constructor looks up each bound view by id in
 * source and casts it into the activity's field. It also gives btn_pay, btn_touch and ll_goods
 * click listeners that all forward to OnViewClicked. unbind reverses this by nulling the fields
 * and removing the listeners, and it may be called only once.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class GoodsBuyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    private GoodsBuyActivity target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View btnPayView;
    private View btnTouchView;
    private View llGoodsView;

    public GoodsBuyActivity_ViewBinding(GoodsBuyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, and the message names the
        // field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.rvCard = Utils.findRequiredViewAsType(source, R.id.rvCard, "field 'rvCard'", TempRefreshRecyclerView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // btn_pay is both a field and a click target, so it is found once as a plain View, cast
        // into the field, and given its listener on the same view.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'OnViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a fast double tap does not call OnViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        // btn_touch and ll_goods have no field; only their views and listeners are kept.
        view = Utils.findRequiredView(source, R.id.btn_touch, "method 'OnViewClicked'");
        btnTouchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_goods, "method 'OnViewClicked'");
        llGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsBuyActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.llAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvSpecification = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.rvCard = null;
        target.tvAmount = null;
        target.btnPay = null;

        // The listeners are removed so the views no longer reach the activity through them.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        btnTouchView.setOnClickListener(null);
        btnTouchView = null;
        llGoodsView.setOnClickListener(null);
        llGoodsView = null;
    }
}
