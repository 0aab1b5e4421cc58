/*
 * Connects the landing screen's subscribe button, FAQ text and terms text to its layout. The
 * constructor finds each required view by ID under the root view, casts it into the matching
 * activity field, and attaches a debouncing click listener that calls the matching handler. Each
 * view is also held in this class so unbind can remove its listener after clearing the activity
 * fields. unbind may run only once per instance.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayPlusLandingPageActivity_ViewBinding implements Unbinder {
  private TayPlusLandingPageActivity target;

  private View viewBtnSubscribe;

  private View viewTvTermsAndCondition;

  private View viewTvFaq;

  @UiThread
  public TayPlusLandingPageActivity_ViewBinding(TayPlusLandingPageActivity target) {
    // The decor view is the search root, covering every ID in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayPlusLandingPageActivity_ViewBinding(final TayPlusLandingPageActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the cast field and the listener. A missing ID throws an error that
    // uses this description.
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onTapSubscribe'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    viewBtnSubscribe = view;
    // The debouncing listener drops a quick repeat tap, so one double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_condition, "field 'tvTC' and method 'onTapTermsAndCondition'");
    target.tvTC = Utils.castView(view, R.id.tv_terms_and_condition, "field 'tvTC'", TextView.class);
    viewTvTermsAndCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapTermsAndCondition();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tvFaq' and method 'onTapFAQ'");
    target.tvFaq = Utils.castView(view, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    viewTvFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapFAQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TayPlusLandingPageActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubscribe = null;
    target.tvTC = null;
    target.tvFaq = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewBtnSubscribe.setOnClickListener(null);
    viewBtnSubscribe = null;
    viewTvTermsAndCondition.setOnClickListener(null);
    viewTvTermsAndCondition = null;
    viewTvFaq.setOnClickListener(null);
    viewTvFaq = null;
  }
}
