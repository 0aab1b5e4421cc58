/*
 * Looks up each of the download row's views by id in the inflated layout, stores them in the
 * holder's fields, and clears those fields again on unbind. The constructor must run before the
 * holder touches any of its views. Unbinding works once: it sets target to null, so a second call
 * throws.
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

import com.airbnb.lottie.LottieAnimationView;
import com.app.tayplus.R;

public class DownloadedVidAdapter$VideoDownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, and that null is what marks the
   * bindings as cleared.
   */
  private DownloadedVidAdapter.VideoDownloadViewHolder target;

  @UiThread
  public DownloadedVidAdapter$VideoDownloadViewHolder_ViewBinding(
      DownloadedVidAdapter.VideoDownloadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or the view has another type, so a layout change shows up when the row is
    // built rather than later.
    target.rlDownloadLayout = Utils.findRequiredViewAsType(source, R.id.rl_download_layout, "field 'rlDownloadLayout'", RelativeLayout.class);
    target.rlAnimView = Utils.findRequiredViewAsType(source, R.id.ll_anim_view, "field 'rlAnimView'", RelativeLayout.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvDownloadingStatus = Utils.findRequiredViewAsType(source, R.id.tv_downloading_status, "field 'tvDownloadingStatus'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lotteria_view, "field 'loadingView'", LottieAnimationView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVidAdapter.VideoDownloadViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that a new
    // binding may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rlDownloadLayout = null;
    target.rlAnimView = null;
    target.ivThumbnail = null;
    target.tvDuration = null;
    target.tvName = null;
    target.tvMenu = null;
    target.tvDownloadingStatus = null;
    target.loadingView = null;
    target.ivDownload = null;
  }
}
