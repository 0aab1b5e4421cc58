/*
 * Binds the expiry screen for TayplusExpireActivity. It looks up the toolbar into the activity's
 * field and forwards debounced clicks on the buy-package button to onTapBuyPackage(). The button
 * is held only here, for unbind(), which clears the toolbar field, removes the listener and throws
 * if called twice.
 */
package com.app.tayplus.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayplusExpireActivity_ViewBinding implements Unbinder {
  private TayplusExpireActivity target;

  private View btnBuyPackageView;

  @UiThread
  public TayplusExpireActivity_ViewBinding(TayplusExpireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayplusExpireActivity_ViewBinding(final TayplusExpireActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The button has no field on the activity; the description names only the handler, and that
    // text appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_buyPackage, "method 'onTapBuyPackage'");
    btnBuyPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBuyPackage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TayplusExpireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    btnBuyPackageView.setOnClickListener(null);
    btnBuyPackageView = null;
  }
}
