/*
 * Attaches UniversalActivity to its layout. It looks up the title and cache-size text views and
 * the four clickable rows by id, throwing when one is missing. Each click goes through a
 * debouncing listener to OnViewClicked, which tells the rows apart by id. The clickable views are
 * kept so unbind can remove their listeners; unbind clears everything once and throws if called
 * again.
 */
package com.norlarix.pinpintan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;

public class UniversalActivity_ViewBinding implements Unbinder {
  private UniversalActivity target;

  private View viewBack;

  private View viewAboutUs;

  private View viewClearCache;

  private View viewClearChat;

  public UniversalActivity_ViewBinding(final UniversalActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tvCache is the label that initData and the cache-clearing action write the formatted size
    // into.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backIv, "method 'OnViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_aboutUs, "method 'OnViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // These bindings may come in any order, because each click passes its own view and
    // OnViewClicked switches on its id.
    view = Utils.findRequiredView(source, R.id.Rl_clear_cache, "method 'OnViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Rl_clear_chat, "method 'OnViewClicked'");
    viewClearChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UniversalActivity target = this.target;
    // The first call sets the target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the bound fields and every listener removes the views' references back to the
    // activity.
    target.tv_title = null;
    target.tvCache = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewClearChat.setOnClickListener(null);
    viewClearChat = null;
  }
}
