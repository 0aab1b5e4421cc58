/*
 * Wires a RecentAdapter.RecentViewHolder to the views of one row. The constructor looks up four
 * views in the row by id and stores them in the holder's fields, and unbind later clears those
 * fields. Each lookup is required, so a row layout that lacks any of these ids fails at bind time
 * rather than leaving a null field for setData to hit.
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

public class RecentAdapter$RecentViewHolder_ViewBinding implements Unbinder {
  private RecentAdapter.RecentViewHolder target;

  @UiThread
  public RecentAdapter$RecentViewHolder_ViewBinding(RecentAdapter.RecentViewHolder target,
      View source) {
    this.target = target;

    target.ivVideoPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivVideoPoster'", ImageView.class);
    target.currentSeeProgress = Utils.findRequiredViewAsType(source, R.id.current_see_progress, "field 'currentSeeProgress'", ProgressBar.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentAdapter.RecentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoPoster = null;
    target.currentSeeProgress = null;
    target.tvVideoTitle = null;
    target.imgProgress = null;
  }
}
