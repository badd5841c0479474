/*
 * Connects the views of BlindActivity's layout to its fields and sends clicks on eight views to
 * its OnViewClicked method, then undoes both in unbind. The constructor looks up each id in the
 * given source view, and a missing id makes the required lookup throw; typed lookups also check
 * the view's class. Each clickable view is also kept in a private field here so unbind can later
 * remove its listener. unbind may run only once per instance, and afterwards the activity's bound
 * fields are null.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempModule.carrousellayout.CarrouselLayout;
import com.lf.tempcore.tempModule.scrolllayout.ScrollLayout;
import com.lf.tempcore.tempModule.scrolllayout.ScrollRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

public class BlindActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private BlindActivity target;
    /**
     * The eight View fields here exist only for unbind; pair each one with its id through the
     * assignments in the constructor, not by its name (viewBtnBuy, for example, holds giv_open).
     */
    private View viewIcGoLeft;
    private View viewIcGoRight;
    private View viewBtnBuy;
    private View viewTvUses;
    private View viewBackView;
    private View viewLlExpress;
    private View viewFlMoneyShow;
    private View viewLlExchangeRecord;

    public BlindActivity_ViewBinding(final BlindActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: it is assigned, stored in its matching holder field,
        // then given a listener.
        View view;
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        // Looked up untyped first because the same view serves both as the icGoLeft field (through
        // castView) and as the listener holder; the description string is the text that appears in
        // the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.ic_goLeft, "field 'icGoLeft' and method 'OnViewClicked'");
        target.icGoLeft = Utils.castView(view, R.id.ic_goLeft, "field 'icGoLeft'", ImageView.class);
        viewIcGoLeft = view;
        // The debouncing listener ignores further clicks until the main thread's next message
        // turns clicks back on, so a quick double tap reaches OnViewClicked once; each listener
        // passes on the clicked view so OnViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_goRight, "field 'icGoRight' and method 'OnViewClicked'");
        target.icGoRight = Utils.castView(view, R.id.ic_goRight, "field 'icGoRight'", ImageView.class);
        viewIcGoRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // These are plain fields with no click handling, and each lookup checks the view's class,
        // so changing a view's type in the layout requires the matching field type in
        // BlindActivity.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.clGoods = Utils.findRequiredViewAsType(source, R.id.cl_goods, "field 'clGoods'", CarrouselLayout.class);
        target.llKing = Utils.findRequiredViewAsType(source, R.id.ll_king, "field 'llKing'", LinearLayout.class);
        target.tvKing = Utils.findRequiredViewAsType(source, R.id.tv_king, "field 'tvKing'", TextView.class);
        target.llSupremacy = Utils.findRequiredViewAsType(source, R.id.ll_supremacy, "field 'llSupremacy'", LinearLayout.class);
        target.tvSupremacy = Utils.findRequiredViewAsType(source, R.id.tv_supremacy, "field 'tvSupremacy'", TextView.class);
        target.llDiamond = Utils.findRequiredViewAsType(source, R.id.ll_diamond, "field 'llDiamond'", LinearLayout.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
        target.llGeneral = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'llGeneral'", LinearLayout.class);
        target.tvGeneral = Utils.findRequiredViewAsType(source, R.id.tv_general, "field 'tvGeneral'", TextView.class);
        target.slMore = Utils.findRequiredViewAsType(source, R.id.sl_more, "field 'slMore'", ScrollLayout.class);
        target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", ScrollRecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.sivPlay = Utils.findRequiredViewAsType(source, R.id.siv_play, "field 'sivPlay'", SVGAImageView.class);
        // From here on the views are bound for clicks only; the activity has no field for them, so
        // the holder fields in this class are the only references kept.
        view = Utils.findRequiredView(source, R.id.giv_open, "method 'OnViewClicked'");
        viewBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'OnViewClicked'");
        viewTvUses = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_allGoods, "method 'OnViewClicked'");
        viewLlExpress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_more, "method 'OnViewClicked'");
        viewFlMoneyShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gifImageView, "method 'OnViewClicked'");
        viewLlExchangeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local variable before clearing the field, so the nulling below
        // still reaches the activity.
        BlindActivity target = this.target;
        // A second call fails fast here instead of calling setOnClickListener on holders that the
        // first call already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the view tree, so activity code
        // must not read them after unbind.
        target.ivType = null;
        target.icGoLeft = null;
        target.icGoRight = null;
        target.tvPrice = null;
        target.clGoods = null;
        target.llKing = null;
        target.tvKing = null;
        target.llSupremacy = null;
        target.tvSupremacy = null;
        target.llDiamond = null;
        target.tvDiamond = null;
        target.llGeneral = null;
        target.tvGeneral = null;
        target.slMore = null;
        target.rvMore = null;
        target.tvMore = null;
        target.sivPlay = null;

        // Removing each listener releases the anonymous class that captured target, so the views
        // no longer reference the activity.
        viewIcGoLeft.setOnClickListener(null);
        viewIcGoLeft = null;
        viewIcGoRight.setOnClickListener(null);
        viewIcGoRight = null;
        viewBtnBuy.setOnClickListener(null);
        viewBtnBuy = null;
        viewTvUses.setOnClickListener(null);
        viewTvUses = null;
        viewBackView.setOnClickListener(null);
        viewBackView = null;
        viewLlExpress.setOnClickListener(null);
        viewLlExpress = null;
        viewFlMoneyShow.setOnClickListener(null);
        viewFlMoneyShow = null;
        viewLlExchangeRecord.setOnClickListener(null);
        viewLlExchangeRecord = null;
    }
}
