/*
 * Connects a CommentViewHolder to the views of one comment row. The constructor looks up fifteen
 * views by id, casts each one to its field type and stores it on the holder. It also gives five of
 * those views click listeners that call back into the holder: the reply area, the view-replies
 * text and the reply text all go to onTapCommentReply, and the two profile pictures each go to
 * their own profile handler. unbind undoes all of this and may run only once, clearing the
 * holder's fields and the listeners on the stored click views.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CommentAdapter.CommentViewHolder target;

  /**
   * This field and the other ClickView fields keep the views that received click listeners, so
   * unbind can detach exactly those listeners.
   */
  private View rlReplyClickView;

  private View civProfileClickView;

  private View tvViewReplyClickView;

  private View civReplyProfileClickView;

  private View tvReplyClickView;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(
      final CommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws an exception naming the
    // quoted field and method. A missing or renamed id in comment_item therefore fails as soon as
    // the holder is created, instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.rl_reply, "field 'rlReply' and method 'onTapCommentReply'");
    target.rlReply = Utils.castView(view, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    rlReplyClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onTapCommentReply only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCommentReply(p0);
      }
    });
    // Views that only display data are found and cast in one call and get no listener.
    target.tvReplyLike = Utils.findRequiredViewAsType(source, R.id.tv_reply_like, "field 'tvReplyLike'", LikeButton.class);
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'civProfile' and method 'onCommenterProfile'");
    target.civProfile = Utils.castView(view, R.id.civ_profile, "field 'civProfile'", CircularImageView.class);
    civProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommenterProfile();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // The btnLike field is bound to the layout id tv_like, so the field name and the id differ
    // here.
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'btnLike'", LikeButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_reply, "field 'tvViewReply' and method 'onTapCommentReply'");
    target.tvViewReply = Utils.castView(view, R.id.tv_view_reply, "field 'tvViewReply'", TextView.class);
    tvViewReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCommentReply(p0);
      }
    });
    // Taps on the reply author's picture go to onPeplyCommenterProfile, spelled exactly as the
    // holder declares it.
    view = Utils.findRequiredView(source, R.id.civ_reply_profile, "field 'civReplyProfile' and method 'onPeplyCommenterProfile'");
    target.civReplyProfile = Utils.castView(view, R.id.civ_reply_profile, "field 'civReplyProfile'", CircularImageView.class);
    civReplyProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeplyCommenterProfile();
      }
    });
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvReplyComment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tvReplyComment'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
    target.tvReplyLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_like_count, "field 'tvReplyLikeCount'", TextView.class);
    // tv_reply is the third view that shares onTapCommentReply with rl_reply and tv_view_reply.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onTapCommentReply'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    tvReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCommentReply(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before the null check lets a second unbind fail with
    // IllegalStateException before anything is cleared.
    CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views.
    target.rlReply = null;
    target.tvReplyLike = null;
    target.civProfile = null;
    target.tvName = null;
    target.tvComment = null;
    target.btnLike = null;
    target.tvDate = null;
    target.tvLikeCount = null;
    target.tvViewReply = null;
    target.civReplyProfile = null;
    target.tvReplyName = null;
    target.tvReplyComment = null;
    target.tvReplyDate = null;
    target.tvReplyLikeCount = null;
    target.tvReply = null;

    // Each listener is removed before its stored view is dropped, so the views keep no callbacks
    // into the holder.
    rlReplyClickView.setOnClickListener(null);
    rlReplyClickView = null;
    civProfileClickView.setOnClickListener(null);
    civProfileClickView = null;
    tvViewReplyClickView.setOnClickListener(null);
    tvViewReplyClickView = null;
    civReplyProfileClickView.setOnClickListener(null);
    civReplyProfileClickView = null;
    tvReplyClickView.setOnClickListener(null);
    tvReplyClickView = null;
  }
}
