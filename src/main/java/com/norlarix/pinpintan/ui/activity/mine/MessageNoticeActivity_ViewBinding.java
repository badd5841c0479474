/*
 * Assigns tv_title and switchSound on a MessageNoticeActivity and sends clicks on the sound
 * switch, the back row and the sound-effect row to its OnViewClicked. Each clickable view is kept
 * in its own field so unbind can remove its listener again.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import com.norlarix.pinpintan.R;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds tv_title and the sound switch, and sends the back view, the switch and the sound-effect
 * row to MessageNoticeActivity.OnViewClicked (ids as the activity names them).
 */
public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  private View viewBack;

  private View viewSwitch;

  private View viewSoundEffect;

  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The switch is looked up once and then cast, because it is both a bound field and a click
    // target. Its click reaches OnViewClicked after the checked state has toggled.
    view = Utils.findRequiredView(source, R.id.switch_sound, "field 'switchSound' and method 'OnViewClicked'");
    target.switchSound = Utils.castView(view, R.id.switch_sound, "field 'switchSound'", Switch.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_soundEffect, "method 'OnViewClicked'");
    viewSoundEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageNoticeActivity target = this.target;
    // Nulling target first makes a second unbind throw here. The listeners still capture the
    // constructor's target, so they are removed below to let the activity go.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.switchSound = null;

    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSoundEffect.setOnClickListener(null);
    viewSoundEffect = null;
  }
}
