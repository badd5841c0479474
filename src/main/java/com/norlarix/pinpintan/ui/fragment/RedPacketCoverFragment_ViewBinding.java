/*
 * Binds the iv_pic view into the fragment's ivPic field and clears it on unbind, which may run
 * once; a second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class RedPacketCoverFragment_ViewBinding implements Unbinder {
  private RedPacketCoverFragment target;

  public RedPacketCoverFragment_ViewBinding(RedPacketCoverFragment target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedPacketCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
