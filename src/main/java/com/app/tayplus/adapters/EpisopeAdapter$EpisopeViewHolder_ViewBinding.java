/*
 * Connects an EpisopeAdapter.EpisopeViewHolder to the views of its row. The constructor looks up
 * each child view by id, puts the typed view into the holder's field, and attaches click listeners
 * that all forward to onTapEpisopeItem. unbind reverses all of this. The six clickable views are
 * kept in fields of their own because unbind needs them to detach the listeners after the holder's
 * fields are cleared. Each instance can be unbound only once.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tayplus.R;

public class EpisopeAdapter$EpisopeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private EpisopeAdapter.EpisopeViewHolder target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. Each one also fills a
   * holder field, except playView.
   */
  private View thumbnailView;

  private View nameView;

  private View durationView;

  private View descriptionView;

  private View downloadView;

  private View playView;

  @UiThread
  public EpisopeAdapter$EpisopeViewHolder_ViewBinding(EpisopeAdapter.EpisopeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the row layout lacks the
    // id. A missing view therefore fails at bind time instead of showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail' and method 'onTapEpisopeItem'");
    target.ivThumbnail = Utils.castView(view, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    thumbnailView = view;
    // A DebouncingOnClickListener collapses taps that arrive in quick succession, so a fast double
    // tap on the row does not call onTapEpisopeItem twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onTapEpisopeItem'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tvDuration' and method 'onTapEpisopeItem'");
    target.tvDuration = Utils.castView(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onTapEpisopeItem'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onTapEpisopeItem'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
    // The progress bar and the Lottie view are only looked up and typed, with no click listener.
    // unbind clears their fields but has nothing to detach from them.
    target.currentSeeProgress = Utils.findRequiredViewAsType(source, R.id.current_see_progress, "field 'currentSeeProgress'", ProgressBar.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lotteria_view, "field 'loadingView'", LottieAnimationView.class);
    // iv_play is bound only for its tap. The holder has no field for it, so playView is the only
    // reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onTapEpisopeItem'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapEpisopeItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisopeAdapter.EpisopeViewHolder target = this.target;
    // Because target is nulled just below, any call after the first finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are cleared first. Then the saved views lose their listeners, so neither
    // the holder nor the listeners keep the row's views reachable through this binding.
    target.ivThumbnail = null;
    target.tvName = null;
    target.tvDuration = null;
    target.tvDescription = null;
    target.ivDownload = null;
    target.currentSeeProgress = null;
    target.loadingView = null;

    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
