/*
 * Connects a ChannelAlbumAdapter row holder to the poster, title and progress views of its row,
 * and releases them on unbind. Lookups throw if a view is missing or has another type. unbind may
 * succeed only once, since it nulls target before clearing the fields.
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

public class ChannelAlbumAdapter$ChannelAlbumViewHolder_ViewBinding implements Unbinder {
  private ChannelAlbumAdapter.ChannelAlbumViewHolder target;

  @UiThread
  public ChannelAlbumAdapter$ChannelAlbumViewHolder_ViewBinding(
      ChannelAlbumAdapter.ChannelAlbumViewHolder target, View source) {
    this.target = target;

    // These ids must exist in the related channel album row layout that the adapter inflates, or
    // construction throws.
    target.ivAlbumPoster = Utils.findRequiredViewAsType(source, R.id.iv_album_poster, "field 'ivAlbumPoster'", ImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAlbumAdapter.ChannelAlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumPoster = null;
    target.tvAlbumTitle = null;
    target.progressBar = null;
  }
}
