package com.norlarix.pinpintan.ui.activity.mine;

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
    target.tv_title = Utils.findRequiredViewAsType(source, 2131297596, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, 2131297268, "field 'switchSound' and method 'OnViewClicked'");
    target.switchSound = Utils.castView(view, 2131297268, "field 'switchSound'", Switch.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296847, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296932, "method 'OnViewClicked'");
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
