/*
 * Wires the activity's views: it looks up the title text, the blacklist switch and the delete
 * button and stores them in the activity's fields. It routes clicks on the delete button and the
 * back icon to OnViewClicked through debouncing listeners. unbind undoes this, clearing the fields
 * and both listeners, and throws if called a second time.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class FriendInfoSettingActivity_ViewBinding implements Unbinder {
  private FriendInfoSettingActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBtnDelete;

  private View viewIvBack;

  public FriendInfoSettingActivity_ViewBinding(final FriendInfoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sbBlacklist = Utils.findRequiredViewAsType(source, R.id.sb_blacklist, "field 'sbBlacklist'", Switch.class);
    // btn_delete is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'OnViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendInfoSettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sbBlacklist = null;
    target.btnDelete = null;

    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
