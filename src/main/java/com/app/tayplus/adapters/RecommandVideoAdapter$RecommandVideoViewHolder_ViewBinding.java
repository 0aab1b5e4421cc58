/*
 * Connects a RecommandVideoAdapter.RecommandVideoViewHolder to its row. The constructor finds the
 * poster image, title text and ProgressBar by id and stores them in the holder, and unbind sets
 * them back to null. Every lookup is required, so a missing id fails as soon as the row is bound.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class RecommandVideoAdapter$RecommandVideoViewHolder_ViewBinding implements Unbinder {
  private RecommandVideoAdapter.RecommandVideoViewHolder target;

  @UiThread
  public RecommandVideoAdapter$RecommandVideoViewHolder_ViewBinding(
      RecommandVideoAdapter.RecommandVideoViewHolder target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandVideoAdapter.RecommandVideoViewHolder target = this.target;
    // A repeat call throws because target was already cleared, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.imgProgress = null;
  }
}
