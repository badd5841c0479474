/*
 * Binds the list_goods view into the fragment's listGoods field and clears it again on unbind;
 * target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class PagerHomeGoods_ViewBinding implements Unbinder {
  private PagerHomeGoods target;

  public PagerHomeGoods_ViewBinding(PagerHomeGoods target, View source) {
    this.target = target;

    target.listGoods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'listGoods'", TempRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PagerHomeGoods target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGoods = null;
  }
}
