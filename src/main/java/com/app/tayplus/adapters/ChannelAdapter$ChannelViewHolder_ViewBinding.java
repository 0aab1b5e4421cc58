/*
 * Connects a ChannelAdapter row holder to the title, poster and progress views of its row. It
 * finds each view by id when constructed and nulls the same three fields on unbind. A missing or
 * mistyped view makes the constructor throw. A repeated unbind throws because target has already
 * been cleared.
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

public class ChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelViewHolder target;

  @UiThread
  public ChannelAdapter$ChannelViewHolder_ViewBinding(ChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivVideoPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivVideoPoster'", ImageView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means an unbind that is interrupted midway still counts as
    // done.
    this.target = null;

    target.tvVideoTitle = null;
    target.ivVideoPoster = null;
    target.imgProgress = null;
  }
}
