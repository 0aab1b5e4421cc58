/*
 * Finds the title view of a ChannelVideoViewHolder and stores it in the holder's field; unbind
 * later clears that field along with this object's own target reference.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class ChannelVideoViewHolder_ViewBinding implements Unbinder {
  private ChannelVideoViewHolder target;

  @UiThread
  public ChannelVideoViewHolder_ViewBinding(ChannelVideoViewHolder target, View source) {
    this.target = target;

    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelVideoViewHolder target = this.target;
    // The first unbind sets target to null, so any second call ends here with an exception and
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoTitle = null;
  }
}
