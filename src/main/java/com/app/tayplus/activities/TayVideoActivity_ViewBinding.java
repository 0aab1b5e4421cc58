/*
 * Wires the video screen's views to TayVideoActivity and later undoes that wiring. The
 * two-argument constructor looks up each view by id under a source view and stores it in the
 * activity's fields. For five of those views it also installs click listeners that forward to the
 * activity's tap handlers, and it keeps its own reference to each of those five views. unbind()
 * reverses all of this once: it clears the activity's fields, detaches the listeners and drops the
 * kept views; a second call throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class TayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so it also marks whether the binding has
   * already been released.
   */
  private TayVideoActivity target;

  /**
   * Held only so unbind() can remove this view's click listener; the other view fields below are
   * used the same way.
   */
  private View ivRepeatView;

  private View ivAudioView;

  private View ivSettingsView;

  private View ivSubTitleView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so it has to run after the content view is
   * set, or the required lookups fail.
   */
  @UiThread
  public TayVideoActivity_ViewBinding(TayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayVideoActivity_ViewBinding(final TayVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted description names the member in that error.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onTapRepeat'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    ivRepeatView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, which forwards
    // to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRepeat();
      }
    });
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seekbar, "field 'volumeSeekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onTapAudioOnOff'");
    target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
    ivAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapAudioOnOff();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSettings' and method 'onTapVideoQuality'");
    target.ivSettings = Utils.castView(view, R.id.iv_setting, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapVideoQuality();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_title, "field 'ivSubTitle' and method 'onTapSubtitle'");
    target.ivSubTitle = Utils.castView(view, R.id.sub_title, "field 'ivSubTitle'", ImageView.class);
    ivSubTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSubtitle();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view has no activity field; only its click handler is bound, so backView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TayVideoActivity target = this.target;
    // Reading and nulling target before anything else makes a second unbind() fail fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.progressBar = null;
    target.ivRepeat = null;
    target.volumeSeekBar = null;
    target.ivAudio = null;
    target.ivShare = null;
    target.ivSettings = null;
    target.ivSubTitle = null;
    target.tvTitle = null;

    // With the listeners removed, a later tap on these views no longer calls into the unbound
    // activity.
    ivRepeatView.setOnClickListener(null);
    ivRepeatView = null;
    ivAudioView.setOnClickListener(null);
    ivAudioView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    ivSubTitleView.setOnClickListener(null);
    ivSubTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
