/*
 * Wires a BannedRedPacketActivity to its inflated layout. The constructor looks up the title,
 * right-hand text, search box and refreshing list by id and stores them in the activity's fields.
 * It also attaches debounced click listeners to the right-hand text, back and add views, and all
 * three forward to the activity's single OnViewClicked handler, which must tell them apart by view
 * id. unbind reverses this once: it clears the fields, detaches each listener and drops its own
 * references, and a second call throws.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class BannedRedPacketActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a null value marks the binding
     * as already released.
     */
    private BannedRedPacketActivity target;

    /**
     * These views are held only so unbind can remove the listener installed on each of them.
     */
    private View viewTvRight;
    private View viewIvBack;
    private View viewIvAdd;

    public BannedRedPacketActivity_ViewBinding(final BannedRedPacketActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_right is both a field and a click source, so it is looked up once as a plain View,
        // cast for the field and reused for the listener. If the id is missing or the type is
        // wrong, Utils throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
        // The back and add views get no activity field and are kept only here.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'OnViewClicked'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BannedRedPacketActivity target = this.target;
        // Reading and nulling target before anything else makes a repeated unbind fail fast
        // instead of touching cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right = null;
        target.etSearch = null;
        target.rvList = null;

        // Detaching the listeners stops the views from calling into the activity after release.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
