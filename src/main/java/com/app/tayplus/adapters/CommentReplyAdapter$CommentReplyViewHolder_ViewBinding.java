/*
 * Connects a CommentReplyViewHolder to one reply row. The constructor looks up seven views by id
 * and stores each on the holder, and only the reply author's picture gets a click listener, which
 * calls onTapProfile. unbind clears those fields and that listener and may run only once.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CommentReplyAdapter$CommentReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, so a null here makes a second unbind throw.
   */
  private CommentReplyAdapter.CommentReplyViewHolder target;

  private View civReplyProfileClickView;

  @UiThread
  public CommentReplyAdapter$CommentReplyViewHolder_ViewBinding(
      final CommentReplyAdapter.CommentReplyViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing civ_reply_profile id makes findRequiredView throw when the holder is created, and
    // the message names the field and method.
    view = Utils.findRequiredView(source, R.id.civ_reply_profile, "field 'civReplyProfile' and method 'onTapProfile'");
    target.civReplyProfile = Utils.castView(view, R.id.civ_reply_profile, "field 'civReplyProfile'", CircularImageView.class);
    civReplyProfileClickView = view;
    // Debounced, so rapid repeated taps on the picture reach onTapProfile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapProfile();
      }
    });
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvReplyComment'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.tvReplyLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_like_count, "field 'tvReplyLikeCount'", TextView.class);
    target.tvReplyReply = Utils.findRequiredViewAsType(source, R.id.tv_reply_reply, "field 'tvReplyReply'", TextView.class);
    // The like button gets no listener here; the holder's constructor attaches its own like
    // listener.
    target.tvReplyLike = Utils.findRequiredViewAsType(source, R.id.tv_reply_like, "field 'tvReplyLike'", LikeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyAdapter.CommentReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civReplyProfile = null;
    target.tvReplyName = null;
    target.tvReplyComment = null;
    target.tvReplyDate = null;
    target.tvReplyLikeCount = null;
    target.tvReplyReply = null;
    target.tvReplyLike = null;

    // The click listener is detached before the view reference is dropped.
    civReplyProfileClickView.setOnClickListener(null);
    civReplyProfileClickView = null;
  }
}
