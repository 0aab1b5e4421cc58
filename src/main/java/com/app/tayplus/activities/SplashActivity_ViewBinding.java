/*
 * Connects SplashActivity's retry button and progress bar to its layout. The constructor finds
 * each required view by ID under the root view, stores both on the activity, and makes taps on the
 * retry button call onTapRetry. unbind clears the fields and removes that listener, and may run
 * only once.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewBtnRetry;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the search root for the activity's IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener. A missing ID throws an error that uses
    // this description.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onTapRetry'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    // Debounced, so a quick double tap runs one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapRetry();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRetry = null;
    target.progressBar = null;

    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
