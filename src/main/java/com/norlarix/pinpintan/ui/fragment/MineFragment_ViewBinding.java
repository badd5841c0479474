/*
 * Wires MineFragment to its inflated layout. Eight views are stored in the fragment's fields, and
 * sixteen views get a DebouncingOnClickListener that forwards to OnViewClicked. A view that is
 * both a field and a click target is found once and then cast; a click-only view is just found.
 * Each clicked view is also kept in a private field here so unbind can detach its listener. unbind
 * then nulls the fragment fields and these references, and it may run only once.
 */
package com.norlarix.pinpintan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Each view field here keeps a clicked view only so unbind can remove its listener.
   */
  private View viewIvAvatar;

  private View viewTvVip;

  private View viewIvVip;

  private View viewClWallet;

  private View viewClAlipayWallet;

  private View viewClCopyInvoiteCode;

  private View viewClShare;

  private View viewClPoints;

  private View viewClVerified;

  private View viewClService;

  private View viewClReSell;

  private View viewIv3;

  private View viewIv2;

  private View viewIv5;

  private View viewClSetting;

  private View viewClAddress;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'OnViewClicked'");
    // castView checks the type, so the ivAvatar view must be an ImageView in the layout.
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap runs OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVip, "field 'tvVip' and method 'OnViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tvVip, "field 'tvVip'", TextView.class);
    viewTvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVip, "field 'ivVip' and method 'OnViewClicked'");
    target.ivVip = Utils.castView(view, R.id.ivVip, "field 'ivVip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clWallet, "field 'clWallet' and method 'OnViewClicked'");
    target.clWallet = Utils.castView(view, R.id.clWallet, "field 'clWallet'", ConstraintLayout.class);
    viewClWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAlipayWallet, "field 'clAlipayWallet' and method 'OnViewClicked'");
    target.clAlipayWallet = Utils.castView(view, R.id.clAlipayWallet, "field 'clAlipayWallet'", ConstraintLayout.class);
    viewClAlipayWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // From here on the views are click-only: the fragment has no field for them, so only the
    // reference here is kept.
    view = Utils.findRequiredView(source, R.id.clCopyInvoiteCode, "method 'OnViewClicked'");
    viewClCopyInvoiteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clShare, "method 'OnViewClicked'");
    viewClShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPoints, "method 'OnViewClicked'");
    viewClPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clVerified, "method 'OnViewClicked'");
    viewClVerified = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clService, "method 'OnViewClicked'");
    viewClService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clReSell, "method 'OnViewClicked'");
    viewClReSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'OnViewClicked'");
    viewIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'OnViewClicked'");
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "method 'OnViewClicked'");
    viewIv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clSetting, "method 'OnViewClicked'");
    viewClSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAddress, "method 'OnViewClicked'");
    viewClAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled before anything is cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that writes to them, such
    // as the balance callback setting tvPoints, must not run after unbind.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvVip = null;
    target.ivVip = null;
    target.tvInviteCode = null;
    target.tvPoints = null;
    target.clWallet = null;
    target.clAlipayWallet = null;

    // Removing each listener stops clicks from reaching the fragment after unbind; the view
    // reference is then dropped.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvVip.setOnClickListener(null);
    viewTvVip = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewClWallet.setOnClickListener(null);
    viewClWallet = null;
    viewClAlipayWallet.setOnClickListener(null);
    viewClAlipayWallet = null;
    viewClCopyInvoiteCode.setOnClickListener(null);
    viewClCopyInvoiteCode = null;
    viewClShare.setOnClickListener(null);
    viewClShare = null;
    viewClPoints.setOnClickListener(null);
    viewClPoints = null;
    viewClVerified.setOnClickListener(null);
    viewClVerified = null;
    viewClService.setOnClickListener(null);
    viewClService = null;
    viewClReSell.setOnClickListener(null);
    viewClReSell = null;
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIv5.setOnClickListener(null);
    viewIv5 = null;
    viewClSetting.setOnClickListener(null);
    viewClSetting = null;
    viewClAddress.setOnClickListener(null);
    viewClAddress = null;
  }
}
