/*
 * Binds the trailer fragment's layout views to its annotated fields and sends taps on the see-more
 * text to onTapSeeMore. The constructor does every lookup at once, and unbind undoes them; a
 * binding can be cleared only once.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TrailerFragment_ViewBinding implements Unbinder {
  private TrailerFragment target;

  /**
   * Kept apart from target.tvSeeMore so unbind can still detach the click listener after the
   * fragment's fields are nulled.
   */
  private View seeMoreView;

  @UiThread
  public TrailerFragment_ViewBinding(final TrailerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without these views fails here rather than later.
    target.seasonSpinner = Utils.findRequiredViewAsType(source, R.id.season_spinner, "field 'seasonSpinner'", Spinner.class);
    target.rvTrailers = Utils.findRequiredViewAsType(source, R.id.rv_trailers, "field 'rvTrailers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onTapSeeMore'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    seeMoreView = view;
    // The debouncing listener drops rapid repeat clicks, a second guard beside the button being
    // disabled while a page loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTapSeeMore();
      }
    });
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailerFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonSpinner = null;
    target.rvTrailers = null;
    target.tvSeeMore = null;
    target.tvNothing = null;
    target.progressBar = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
