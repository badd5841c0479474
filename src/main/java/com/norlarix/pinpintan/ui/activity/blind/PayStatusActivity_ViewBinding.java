/*
 * Connects PayStatusActivity's annotated fields and click handler to views found under a source
 * root, and undoes that in unbind. The constructor looks up five views into fields. It attaches
 * one click listener each to the repay button, close icon and action view, and all three route to
 * OnViewClicked. Those three views are kept so unbind can detach the listeners later, and unbind
 * may run only once.
 */
package com.norlarix.pinpintan.ui.activity.blind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  private View closeView;

  private View repayView;

  private View actionView;

  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // btn_repay is both a field and a click target, so it is found once as a plain View. That view
    // is cast for the field and also kept as repayView for the listener.
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btnRepay' and method 'OnViewClicked'");
    target.btnRepay = Utils.castView(view, R.id.btn_repay, "field 'btnRepay'", TextView.class);
    repayView = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a double tap does not run finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "method 'OnViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayStatusActivity target = this.target;
    // A second unbind finds target already null and throws, which is how repeated unbinding is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.btnRepay = null;

    // Listeners are removed before the view references are dropped, so the anonymous listeners,
    // which hold the activity, no longer stay attached to the views.
    repayView.setOnClickListener(null);
    repayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
