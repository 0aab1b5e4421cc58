/*
 * Binds the welcome pager and page indicator into WelcomeSlideActivity's fields and makes the
 * sign-in button call onTapSignIn through a debounced listener. The sign-in view is kept here only
 * so unbind() can remove its listener. unbind() clears the target first, so calling it twice
 * throws.
 */
package com.app.tayplus.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.app.tayplus.components.CircularPageIndicator;

public class WelcomeSlideActivity_ViewBinding implements Unbinder {
  private WelcomeSlideActivity target;

  private View viewSignIn;

  @UiThread
  public WelcomeSlideActivity_ViewBinding(WelcomeSlideActivity target) {
    // The decor view as root means setContentView must already have run, as
    // WelcomeSlideActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeSlideActivity_ViewBinding(final WelcomeSlideActivity target, View source) {
    this.target = target;

    View view;
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vpWelcome'", ViewPager.class);
    target.circularPageIndicator = Utils.findRequiredViewAsType(source, R.id.cpi_welcome_slider, "field 'circularPageIndicator'", CircularPageIndicator.class);
    // The button has no activity field and only its click is bound, yet a missing btn_sign_in
    // still fails the whole binding.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onTapSignIn'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeSlideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's pager and indicator fields are null, so setupViewPager would throw
    // NullPointerException if it ran again.
    target.vpWelcome = null;
    target.circularPageIndicator = null;

    // Detaching the listener drops its captured reference to the activity.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
  }
}
