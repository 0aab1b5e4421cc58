/*
 * Connects an AlbumEpisopeAdpater row holder to its poster and title views by id, and clears those
 * fields on unbind. A lookup throws if a view is missing or has the wrong type. unbind throws when
 * called a second time.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class AlbumEpisopeAdpater$AlbumEpisopeViewHolder_ViewBinding implements Unbinder {
  private AlbumEpisopeAdpater.AlbumEpisopeViewHolder target;

  @UiThread
  public AlbumEpisopeAdpater$AlbumEpisopeViewHolder_ViewBinding(
      AlbumEpisopeAdpater.AlbumEpisopeViewHolder target, View source) {
    this.target = target;

    target.ivVideoPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_poster, "field 'ivVideoPoster'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumEpisopeAdpater.AlbumEpisopeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivVideoPoster = null;
    target.tvVideoTitle = null;
  }
}
