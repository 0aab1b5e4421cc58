/*
 * Binds MenuActivity's four view fields by id and wires the close button to onTapClose. unbind
 * clears the fields and that listener, and throws if called twice.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View closeView;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Given only an activity, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircularImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The close button has no field on the activity; its view is kept only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onTapClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.tvPhoneNo = null;
    target.civProfile = null;
    target.tvVersion = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
