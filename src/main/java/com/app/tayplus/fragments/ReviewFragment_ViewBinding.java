/*
 * Connects ReviewFragment's view fields to the inflated layout by id, and routes taps on the "see
 * more" text to onTapSeeMore. Each lookup requires the view to exist with the expected type, so a
 * layout that drops or retypes one of these ids fails at bind time. unbind clears the fields and
 * the click listener, and it may run only once.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.ratingview.mml.RatingReviews;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewSeeMore;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field \'rvReviews\'", RecyclerView.class);
    target.ratingReviews = Utils.findRequiredViewAsType(source, R.id.rr_rating, "field \'ratingReviews\'", RatingReviews.class);
    // One lookup serves both the field and the click handler. The description names both, for the
    // error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field \'tvSeeMore\' and method \'onTapSeeMore\'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field \'tvSeeMore\'", TextView.class);
    viewSeeMore = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession. onTapSeeMore also
    // disables the link itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapSeeMore();
      }
    });
    target.rlTotalReview = Utils.findRequiredViewAsType(source, R.id.rl_total_review, "field \'rlTotalReview\'", RelativeLayout.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field \'tvNothing\'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field \'progressBar\'", ProgressBar.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tv_total_rate, "field \'tvTotalRate\'", TextView.class);
    target.rbTotalRate = Utils.findRequiredViewAsType(source, R.id.rb_total_rate, "field \'rbTotalRate\'", RatingBar.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field \'tvTotalCount\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviews = null;
    target.ratingReviews = null;
    target.tvSeeMore = null;
    target.rlTotalReview = null;
    target.tvNothing = null;
    target.progressBar = null;
    target.tvTotalRate = null;
    target.rbTotalRate = null;
    target.tvTotalCount = null;

    // Removing the listener releases the anonymous handler that holds the fragment.
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
  }
}
