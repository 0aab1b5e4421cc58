/*
 * Connects the fragment's annotated fields and handlers to views in the inflated layout, then
 * undoes that connection. The constructor looks up each view by id, casts it, assigns it to the
 * fragment field and attaches listeners. A TextWatcher forwards edits to onReviewTextChaneg, and
 * debounced click listeners call onTapSubmit, onTapProfile and onTapCancel. unbind nulls the
 * fields, detaches the listeners, and throws if called a second time.
 */
package com.app.tayplus.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class RatingInputDialogFragment_ViewBinding implements Unbinder {
  private RatingInputDialogFragment target;

  /**
   * These view references are kept only so unbind can remove the listeners from the same views.
   */
  private View reviewInputView;

  private TextWatcher reviewInputTextWatcher;

  private View btnReviewView;

  private View civProfileView;

  private View btnCancelView;

  @UiThread
  public RatingInputDialogFragment_ViewBinding(final RatingInputDialogFragment target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.review_input, "field 'reviewInput' and method 'onReviewTextChaneg'");
    target.reviewInput = Utils.castView(view, R.id.review_input, "field 'reviewInput'", EditText.class);
    reviewInputView = view;
    // Only onTextChanged is forwarded; it fires on every edit, including programmatic setText
    // calls.
    reviewInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam converts the CharSequence to Editable, which an EditText supplies.
        target.onReviewTextChaneg(Utils.castParam(s, "onTextChanged", 0, "onReviewTextChaneg", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(reviewInputTextWatcher);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onTapSubmit'");
    target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", Button.class);
    btnReviewView = view;
    // DebouncingOnClickListener ignores a rapid repeat click before its reset, so one tap calls
    // onTapSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapSubmit();
      }
    });
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubtitle'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_profile, "field 'civProfile' and method 'onTapProfile'");
    target.civProfile = Utils.castView(view, R.id.civ_profile, "field 'civProfile'", CircularImageView.class);
    civProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapProfile();
      }
    });
    // The cancel button has no fragment field; its view is held only for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onTapCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingInputDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.reviewInput = null;
    target.ivBack = null;
    target.ratingBar = null;
    target.btnReview = null;
    target.tvMovieName = null;
    target.tvSubtitle = null;
    target.ivCover = null;
    target.tvName = null;
    target.civProfile = null;

    ((TextView) reviewInputView).removeTextChangedListener(reviewInputTextWatcher);
    // The watcher is removed from the view before either reference is dropped, so edits stop
    // reaching the fragment.
    reviewInputTextWatcher = null;
    reviewInputView = null;
    // Each click listener is detached before its view reference is cleared, so taps after unbind
    // call nothing.
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
    civProfileView.setOnClickListener(null);
    civProfileView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
