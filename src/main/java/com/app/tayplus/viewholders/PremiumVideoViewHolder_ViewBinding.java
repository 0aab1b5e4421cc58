/*
 * Finds the title, poster and progress bar views of a PremiumVideoViewHolder and stores them in
 * its fields; unbind clears all three fields and the target.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class PremiumVideoViewHolder_ViewBinding implements Unbinder {
  private PremiumVideoViewHolder target;

  @UiThread
  public PremiumVideoViewHolder_ViewBinding(PremiumVideoViewHolder target, View source) {
    this.target = target;

    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivPoster'", ImageView.class);
    // Each lookup throws if its id is missing from the layout or if the view has another type.
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumVideoViewHolder target = this.target;
    // Only the first unbind succeeds, because it sets target to null, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
    target.ivPoster = null;
    // Dropping these references lets the views be freed while the holder object still exists.
    target.imgProgress = null;
  }
}
