/*
 * Connects a VipRuleActivity to its layout. The constructor looks up the title TextView into the
 * activity's tv_title field and sends debounced clicks on the back view to OnViewClicked. It keeps
 * that view so unbind can detach the listener. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class VipRuleActivity_ViewBinding implements Unbinder {
    private VipRuleActivity target;

    private View viewBack;

    public VipRuleActivity_ViewBinding(final VipRuleActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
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
        VipRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
