/*
 * Connects an AlbumAdapter row holder to the views of its inflated row, and later disconnects
 * them. The constructor finds three views in the source view by id and stores them in the holder's
 * fields. unbind clears those fields and may run only once for each binding.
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

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder target;

  @UiThread
  public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view found has another type. The
    // quoted text names the field in that error.
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvAlbumTitle'", TextView.class);
    target.ivAlbumPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivAlbumPoster'", ImageView.class);
    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'imgProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AlbumViewHolder target = this.target;
    // The first unbind nulls target, so a second call stops here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumTitle = null;
    target.ivAlbumPoster = null;
    target.imgProgress = null;
  }
}
