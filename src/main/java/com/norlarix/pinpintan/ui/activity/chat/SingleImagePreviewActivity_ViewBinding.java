/*
 * Connects SingleImagePreviewActivity's title, menu button and photo view to the layout. Clicks on
 * the menu button and the back area go to OnViewClicked through debouncing listeners. unbind
 * undoes all of this and can run only once.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempModule.photoview.PhotoView;

public class SingleImagePreviewActivity_ViewBinding implements Unbinder {
    private SingleImagePreviewActivity target;
    private View view2131296801;
    private View view2131296847;

    public SingleImagePreviewActivity_ViewBinding(final SingleImagePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The menu button is needed both as a field and as a click target. One lookup is cast to
        // ImageView for the field and kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
        target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view2131296801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // A missing or mistyped pv_pic view throws here, before the back listener is attached.
        target.pvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'pvPic'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.rl_left_back, "method 'OnViewClicked'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first so a second unbind throws. The two kept views then lose their
        // listeners, which drops their references to the activity.
        SingleImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_right = null;
        target.pvPic = null;

        view2131296801.setOnClickListener(null);
        view2131296801 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
    }
}
