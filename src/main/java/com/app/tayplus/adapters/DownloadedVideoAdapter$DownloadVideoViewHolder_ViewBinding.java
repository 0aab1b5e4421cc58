/*
 * Looks up the five views of a downloaded-video row by id in the inflated layout, stores them in
 * the holder's fields, and clears them again on unbind. The constructor must run before the holder
 * uses any of its views. A second unbind throws, because the first one sets target to null.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class DownloadedVideoAdapter$DownloadVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the only marker that the bindings were cleared.
   */
  private DownloadedVideoAdapter.DownloadVideoViewHolder target;

  @UiThread
  public DownloadedVideoAdapter$DownloadVideoViewHolder_ViewBinding(
      DownloadedVideoAdapter.DownloadVideoViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the quoted field if the id is absent or the view has another
    // type.
    target.rlDownloadLayout = Utils.findRequiredViewAsType(source, R.id.rl_download_layout, "field 'rlDownloadLayout'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoAdapter.DownloadVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rlDownloadLayout = null;
    target.ivThumbnail = null;
    target.tvDuration = null;
    target.tvName = null;
    target.tvMenu = null;
  }
}
