/*
 * Connects UserQRCodeActivity to its layout: the constructor fills six view fields and sends
 * clicks on tv_right and iv_back to OnViewClicked, and unbind clears all of them again.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class UserQRCodeActivity_ViewBinding implements Unbinder {
  private UserQRCodeActivity activity;

  private View rightView;

  private View backView;

  public UserQRCodeActivity_ViewBinding(UserQRCodeActivity activity, View source) {
    this.activity = activity;

    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // tv_right is both a field and a click target, so one lookup is cast into tvRight and is also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnViewClicked'");
    activity.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // Debounced like the back button: further clicks are dropped until a reset posted to the main
    // thread has run, so a quick double tap saves the image once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnViewClicked(p0);
      }
    });
    activity.llQRCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQRCode'", LinearLayout.class);
    activity.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserQRCodeActivity activity = this.activity;
    // Calling unbind twice throws, since the first call sets activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tv_title = null;
    activity.tvRight = null;
    activity.llQRCode = null;
    activity.ivAvatar = null;
    activity.tvName = null;
    activity.ivQrCode = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
