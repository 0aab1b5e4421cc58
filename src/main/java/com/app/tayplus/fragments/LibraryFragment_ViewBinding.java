/*
 * Connects LibraryFragment's six @BindView fields to views found by id in the inflated layout, and
 * nulls them on unbind. ButterKnife.bind in LibraryFragment.onCreateView creates it. A missing id
 * or a view of the wrong type throws from the constructor with the quoted field name.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  @UiThread
  public LibraryFragment_ViewBinding(LibraryFragment target, View source) {
    // source is the fragment's inflated root view, and the lookups run on the UI thread.
    this.target = target;

    target.rvSaveVideo = Utils.findRequiredViewAsType(source, R.id.rv_save_video, "field 'rvSaveVideo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // Nulling target first makes a second unbind throw. No listeners are set here, so unbind only
    // clears fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSaveVideo = null;
    target.swipeRefreshLayout = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.llEmpty = null;
    target.tvEmptyData = null;
  }
}
