/*
 * Wires ServiceActivity to its layout. The constructor finds the title and phone text views by id
 * and stores them in the activity. It then attaches debounced click listeners to the back, chat
 * and call views, all of which forward to OnViewClicked, which tells them apart by view id. The
 * clickable views are kept in fields only so unbind can detach their listeners; unbind clears
 * everything and throws if called a second time.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ServiceActivity target;

  private View viewBack;

  private View viewChat;

  private View viewCall;

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Each required lookup throws when the id is absent from the layout, naming the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'OnViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'OnViewClicked'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvPhone = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
  }
}
