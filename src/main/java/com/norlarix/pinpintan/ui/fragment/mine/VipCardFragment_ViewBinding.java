/*
 * Binds VipCardFragment's four view fields from its inflated layout, and ButterKnife throws when a
 * required id is missing or has the wrong type. No click listeners are set here. unbind nulls the
 * fields and may run once; a second call throws.
 */
package com.norlarix.pinpintan.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class VipCardFragment_ViewBinding implements Unbinder {
  private VipCardFragment target;

  public VipCardFragment_ViewBinding(VipCardFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", TempRefreshRecyclerView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
  }

  @Override
  public void unbind() {
    VipCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call fail the check above.
    this.target = null;

    target.ivBg = null;
    target.ivVip = null;
    target.rvIndicator = null;
    target.tv_remind = null;
  }
}
