/*
 * Connects GoodsDetailActivity's @BindView fields to views found in the given source view and
 * routes clicks on the chat, buy and back views to OnViewClicked. Each clickable view is also kept
 * in its own field. unbind uses those fields to clear the listeners after nulling the activity's
 * view fields, and it may run only once.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.MyRecyclerView;
import com.norlarix.pinpintan.views.ScrollChangeScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private GoodsDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View viewBtnBuy;
    private View viewToolbarBack;
    private View viewBtnChat;

    /**
     * findRequiredView fails with an exception naming the field or method when an id is missing
     * from the source, so a layout without any of these views fails at bind time.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollChangeScrollView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
        target.clBuy = Utils.findRequiredViewAsType(source, R.id.cl_buy, "field 'clBuy'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'OnViewClicked'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
        viewBtnChat = view;
        // Debouncing drops a second click that arrives before the first has been handled, which
        // together with disabling btnBuy guards against double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'OnViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The back view has no field in the activity and gets only a click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnViewClicked'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.llPrice = null;
        target.scrollView = null;
        target.banner = null;
        target.tvGoodsTitle = null;
        target.tvCouponPrice = null;
        target.tvPrice = null;
        target.tvGoodsDesc = null;
        target.rvList = null;
        target.clBuy = null;
        target.btnChat = null;
        target.btnBuy = null;

        // Clearing the listeners stops the views from holding a reference to the activity through
        // the anonymous click handlers.
        viewBtnChat.setOnClickListener(null);
        viewBtnChat = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
