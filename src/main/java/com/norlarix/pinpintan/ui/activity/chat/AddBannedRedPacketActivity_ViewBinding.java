/*
 * Connects an AddBannedRedPacketActivity instance to the views in its layout and clears those
 * links again. The constructor looks up each required view by id, stores it in a field of the
 * target, and attaches debouncing click listeners on the right-hand title view and the back area.
 * Both listeners forward the clicked view to the target's OnViewClicked. unbind reverses all of
 * this and may run only once per binding.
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
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class AddBannedRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the binding has already been
   * cleared.
   */
  private AddBannedRedPacketActivity target;

  /**
   * Kept only so unbind can detach the click listener from the tv_right view.
   */
  private View rightView;

  private View cancelView;

  public AddBannedRedPacketActivity_ViewBinding(final AddBannedRedPacketActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The same view fills the tv_right field and receives a click listener, so it is looked up
    // once and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'OnViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap triggers one
    // OnViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    target.btnChooseMember = Utils.findRequiredViewAsType(source, R.id.btn_choose_member, "field 'btnChooseMember'", Button.class);
    // ll_back is not stored on the target; only cancelView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBannedRedPacketActivity target = this.target;
    // A second call to unbind fails here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.etSearch = null;
    target.rvList = null;
    target.btnChooseMember = null;

    // Clearing the listeners stops the anonymous listeners, which hold the target, from keeping a
    // finished activity reachable through its views.
    rightView.setOnClickListener(null);
    rightView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
