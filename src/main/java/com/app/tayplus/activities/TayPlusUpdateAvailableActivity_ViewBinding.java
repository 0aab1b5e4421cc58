/*
 * Wires the update-available screen so that taps on the update button call onTapUpdate and taps on
 * the close-app text call onTapCloseApp. unbind removes both listeners and can run only once.
 */
package com.app.tayplus.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayPlusUpdateAvailableActivity_ViewBinding implements Unbinder {
  private TayPlusUpdateAvailableActivity target;

  private View viewUpdate;

  private View viewCloseApp;

  @UiThread
  public TayPlusUpdateAvailableActivity_ViewBinding(TayPlusUpdateAvailableActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayPlusUpdateAvailableActivity_ViewBinding(final TayPlusUpdateAvailableActivity target,
      View source) {
    this.target = target;

    View view;
    // Only listeners are bound here. The target gets no view fields, so unbind has none to null.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onTapUpdate'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_app, "method 'onTapCloseApp'");
    viewCloseApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCloseApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TayPlusUpdateAvailableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases their captured references to the activity.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCloseApp.setOnClickListener(null);
    viewCloseApp = null;
  }
}
