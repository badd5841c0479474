package com.norlarix.pinpintan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewRlChat;

  private View viewTabMoments;

  private View viewTabResell;

  private View viewTabHome;

  private View viewTabMine;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivMoments = Utils.findRequiredViewAsType(source, R.id.iv_moments, "field 'ivMoments'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivResell = Utils.findRequiredViewAsType(source, R.id.iv_resell, "field 'ivResell'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'OnViewClicked'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvChatBot = Utils.findRequiredViewAsType(source, R.id.tv_chat_bot, "field 'tvChatBot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_fl_moments, "method 'OnViewClicked'");
    viewTabMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fl_home, "method 'OnViewClicked'");
    viewTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fl_resell, "method 'OnViewClicked'");
    viewTabResell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_fl_mine, "method 'OnViewClicked'");
    viewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoments = null;
    target.ivHome = null;
    target.ivResell = null;
    target.ivChat = null;
    target.rlChat = null;
    target.ivMine = null;
    target.tvChatBot = null;

    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
    viewTabMoments.setOnClickListener(null);
    viewTabMoments = null;
    viewTabResell.setOnClickListener(null);
    viewTabResell = null;
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
  }
}
