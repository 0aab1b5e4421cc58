/*
 * Connects RecentActivity's view fields to its layout and later releases them. The constructor
 * looks up each required id under a root view and casts it to the field's type. unbind() sets the
 * same fields back to null. Construction must come after the activity's content view is in place,
 * and unbind may run only once per instance.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target) {
    // The window's decor view is used as the lookup root, so setContentView must already have run
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target, View source) {
    // The target is kept so that unbind can reach the same fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.rvRecents = Utils.findRequiredViewAsType(source, R.id.iv_recents, "field 'rvRecents'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivity target = this.target;
    // A second unbind call finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.llEmpty = null;
    target.progressBar = null;
    target.rvRecents = null;
    target.nestedScrollView = null;
    target.tvEmptyData = null;
    target.tvRecent = null;
    target.coordinatorLayout = null;
  }
}
