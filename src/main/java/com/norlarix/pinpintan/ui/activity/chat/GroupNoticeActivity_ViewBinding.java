/*
 * Binds GroupNoticeActivity's title, save button and content field to views in the given layout.
 * It sends taps on the save button and the close icon to the same OnViewClicked method, each
 * through a DebouncingOnClickListener. unbind nulls the activity's view fields and detaches both
 * listeners.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  /**
   * Keeps the save button's view so that unbind can remove its click listener.
   */
  private View rightButtonView;

  /**
   * Keeps the close icon's view for the same reason; the close icon has no field on the activity.
   */
  private View closeView;

  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The save button is both a field and a click target, so one lookup serves the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'OnViewClicked'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupNoticeActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.btn_right = null;
    target.etContent = null;

    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
