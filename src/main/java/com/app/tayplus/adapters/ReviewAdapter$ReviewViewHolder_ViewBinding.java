/*
 * Connects a ReviewAdapter.ReviewViewHolder to its row and routes taps to the holder's handlers.
 * The constructor finds seven views by id and stores them in the holder's fields. Four of those
 * views also get a click listener: the profile picture and the name call onTapProfile, the
 * description calls onTapDescriptionToLess, and the full-review link calls onTapViewReview. Those
 * four views are also kept in this object's own fields, so unbind can remove their listeners after
 * it clears the holder's fields.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ReviewAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.ReviewViewHolder target;

  private View viewIvProfile;

  private View viewTvFullReview;

  private View viewTvDescription;

  private View viewTvName;

  @UiThread
  public ReviewAdapter$ReviewViewHolder_ViewBinding(ReviewAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onTapProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircularImageView.class);
    viewIvProfile = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the picture starts
    // the profile screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapProfile();
      }
    });
    // The name shares the profile handler with the picture, so tapping either one opens the same
    // reviewer's profile.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onTapProfile'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapProfile();
      }
    });
    // The rating, date and menu views get no listener here. The holder passes the menu view to its
    // listener on a long press of the row.
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rbRating'", RatingBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onTapDescriptionToLess'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", ExpandableTextView.class);
    viewTvDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapDescriptionToLess();
      }
    });
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_full_review, "field 'tvFullReview' and method 'onTapViewReview'");
    target.tvFullReview = Utils.castView(view, R.id.tv_full_review, "field 'tvFullReview'", TextView.class);
    viewTvFullReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapViewReview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter.ReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tvName = null;
    target.rbRating = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.tvMenu = null;
    target.tvFullReview = null;

    // Listeners are removed through the kept views rather than through target, because target's
    // fields were nulled just above.
    viewIvProfile.setOnClickListener(null);
    viewIvProfile = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvDescription.setOnClickListener(null);
    viewTvDescription = null;
    viewTvFullReview.setOnClickListener(null);
    viewTvFullReview = null;
  }
}
