/*
 * Binds the title and push switch of PushSettingActivity and sends finish clicks through a
 * debouncing listener to OnViewClicked; unbind clears both fields and that listener, and may run
 * only once.
 */
package com.norlarix.pinpintan.ui.activity.login;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View viewFinish;

  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A missing sb_push id, or a view there that is not a Switch, fails here at bind time rather
    // than later in initViews.
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", Switch.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'OnViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // A repeated unbind throws rather than touching the already cleared viewFinish.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sbPush = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
