/*
 * Connects VipActivity's header views, pager, card grid and buy button to the layout, and routes
 * clicks on btn_vip, iv_back and tv_look_rules to OnViewClicked. unbind undoes this once: it nulls
 * the activity's fields, removes the three listeners, and throws on a second call.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.TempSideSlipViewPager;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View vipButtonView;

  private View backView;

  private View lookRulesView;

  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field text instead of later on a null field. btnVip is looked up once and cast to Button
   * because it is both a field and a click target.
   */
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", TempSideSlipViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'OnViewClicked'");
    target.btnVip = Utils.castView(view, R.id.btn_vip, "field 'btnVip'", Button.class);
    vipButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_rules, "method 'OnViewClicked'");
    lookRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Nulling target first marks the binding as cleared, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivVip = null;
    target.tvId = null;
    target.viewPager = null;
    target.rvList = null;
    target.btnVip = null;

    // The listener views are kept as fields so their listeners can be removed here, because each
    // anonymous listener holds the activity.
    vipButtonView.setOnClickListener(null);
    vipButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    lookRulesView.setOnClickListener(null);
    lookRulesView = null;
  }
}
