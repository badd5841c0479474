/*
 * Connects ChangeGroupChatNameActivity's bound fields to views found by id in source, and routes
 * clicks on the clear icon, the complete button and the back icon to its OnViewClicked through
 * debouncing listeners. unbind undoes both; the three clickable views are kept here only so their
 * listeners can be removed there.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class ChangeGroupChatNameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to reject a second call.
   */
  private ChangeGroupChatNameActivity target;

  private View clearNameView;
  private View completeView;
  private View backView;

  public ChangeGroupChatNameActivity_ViewBinding(final ChangeGroupChatNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_group_head, "field 'ivGroupHead'", ImageView.class);
    // The clear icon needs both a field and a listener, so the view is looked up once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'OnViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    clearNameView = view;
    // The debouncing listener filters clicks that come in quick succession before handing the view
    // to OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'OnViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Back has no field in the activity, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeGroupChatNameActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvTitleContent = null;
    target.etName = null;
    target.ivGroupHead = null;
    target.ivClearName = null;
    target.btnComplete = null;

    // Each anonymous listener captures target, so removing them stops the views from holding on to
    // the activity.
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
