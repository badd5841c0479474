/*
 * Binds ChatActivity's twenty view fields from source by id and sends clicks on eight views, the
 * right icon, the group notice bar, the audio, more-type and emoji icons, the send button, the
 * new-message bar and the back icon, to its single OnViewClicked method, each through a
 * DebouncingOnClickListener. A clickable view is looked up once, cast into the field when the
 * activity has one, and also kept here so unbind can detach its listener. unbind nulls every field
 * and listener and may be called only once.
 */
package com.norlarix.pinpintan.ui.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlarix.pinpintan.R;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private ChatActivity target;

  /**
   * Kept only so unbind can remove the click listeners; each is the same object as the matching
   * activity field, except backView, which has no field.
   */
  private View rightView;
  private View groupNoticeView;
  private View audioView;
  private View moreTypeView;
  private View emojiView;
  private View sendView;
  private View newMessageView;
  private View backView;

  /**
   * Each lookup fails with its quoted field description if the id is missing from source, so the
   * layout must contain every id used here.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can be
    // stored and given a listener; castView fails if the view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'OnViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    rightView = view;
    // Every listener calls the same OnViewClicked, so the activity has to tell the sources apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The cast requires that the layout declares TempRefreshRecyclerView for this id, and likewise
    // for rvMore below.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", TempRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice' and method 'OnViewClicked'");
    target.llGroupNotice = Utils.castView(view, R.id.ll_group_notice, "field 'llGroupNotice'", LinearLayout.class);
    groupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'OnViewClicked'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // etInput is typed as the emoji library's EmojiconEditText, so the layout element for this id
    // must be that widget and not a plain EditText.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EmojiconEditText.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_type, "field 'ivMoreType' and method 'OnViewClicked'");
    target.ivMoreType = Utils.castView(view, R.id.iv_more_type, "field 'ivMoreType'", ImageView.class);
    moreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'OnViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // These three input-area views are bound without listeners; only the views given a
    // DebouncingOnClickListener react to clicks through OnViewClicked.
    target.llMoreType = Utils.findRequiredViewAsType(source, R.id.ll_more_type, "field 'llMoreType'", LinearLayout.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.tvBannedSend = Utils.findRequiredViewAsType(source, R.id.tv_banned_send, "field 'tvBannedSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_message, "field 'llNewMessage' and method 'OnViewClicked'");
    target.llNewMessage = Utils.castView(view, R.id.ll_new_message, "field 'llNewMessage'", LinearLayout.class);
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", TempRefreshRecyclerView.class);
    // Back is wired for clicks only; ChatActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Rejects a second unbind with IllegalStateException, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the bindings are no
    // longer needed.
    target.llChat = null;
    target.rlInput = null;
    target.tv_title = null;
    target.iv_right = null;
    target.rvChat = null;
    target.llGroupNotice = null;
    target.tvGroupNotice = null;
    target.ivAudio = null;
    target.etInput = null;
    target.tvAudio = null;
    target.ivMoreType = null;
    target.ivEmoji = null;
    target.btnSend = null;
    target.llMoreType = null;
    target.llInput = null;
    target.tvBannedSend = null;
    target.llNewMessage = null;
    target.tvNewMessage = null;
    target.ivNewMessage = null;
    target.rvMore = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable; the stored View fields are then nulled as well.
    rightView.setOnClickListener(null);
    rightView = null;
    groupNoticeView.setOnClickListener(null);
    groupNoticeView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    moreTypeView.setOnClickListener(null);
    moreTypeView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    newMessageView.setOnClickListener(null);
    newMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
