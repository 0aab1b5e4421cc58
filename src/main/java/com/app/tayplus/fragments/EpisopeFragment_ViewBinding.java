/*
 * Connects EpisopeFragment's annotated fields to the views in its layout and routes clicks on the
 * "see more" view to onTapSeeMore. unbind reverses this by clearing the fields and the click
 * listener, and it may be called only once.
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

public class EpisopeFragment_ViewBinding implements Unbinder {
  private EpisopeFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View seeMoreView;

  @UiThread
  public EpisopeFragment_ViewBinding(final EpisopeFragment target, View source) {
    this.target = target;

    View view;
    target.rvEpisope = Utils.findRequiredViewAsType(source, R.id.rv_episope, "field 'rvEpisope'", RecyclerView.class);
    target.seasonSpinner = Utils.findRequiredViewAsType(source, R.id.season_spinner, "field 'seasonSpinner'", Spinner.class);
    // Each lookup throws if the view is missing or has the wrong type, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onTapSeeMore'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    seeMoreView = view;
    // A debouncing listener ignores rapid repeat clicks before calling onTapSeeMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSeeMore();
      }
    });
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisopeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEpisope = null;
    target.seasonSpinner = null;
    target.tvSeeMore = null;
    target.tvNothing = null;
    target.progressBar = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
