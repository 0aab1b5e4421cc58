/*
 * Finds the icon view and the title view of a MenuItemViewHolder and stores them in its fields;
 * unbind clears both fields and the target.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  @UiThread
  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if the view is not of the expected type.
    target.ivMenuIcon = Utils.findRequiredViewAsType(source, R.id.iv_menuIcon, "field 'ivMenuIcon'", ImageView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menuTitle, "field 'tvMenuTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemViewHolder target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuIcon = null;
    target.tvMenuTitle = null;
  }
}
