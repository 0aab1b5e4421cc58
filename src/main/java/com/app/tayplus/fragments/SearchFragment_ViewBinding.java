/*
 * Connects SearchFragment's four view fields to the inflated layout by id, and fails at bind time
 * if any of them is missing or of another type. unbind sets the fields back to null. It may run
 * only once: a second call throws, because the target reference is cleared on the first.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Runs on the UI thread, with source being the fragment's inflated root view.
   */
  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field \'nestedScrollView\'", NestedScrollView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field \'rvResult\'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field \'llEmpty\'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field \'progressBar\'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.rvResult = null;
    target.llEmpty = null;
    target.progressBar = null;
  }
}
