/*
 * Connects LuckyDrawActivity's fields to views found by id under a root view and routes four
 * clicks to its handler methods, using ButterKnife's internal helpers. Every lookup is required,
 * so the constructor must run after the layout is set, or it fails on a missing id. unbind
 * reverses the work: it nulls the activity's fields and removes the click listeners, and a second
 * call throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.app.tayplus.luckywheel.LuckyWheelView;

public class LuckyDrawActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LuckyDrawActivity target;

  /**
   * These click views are kept only so unbind can detach their listeners.
   */
  private View startView;

  private View tryAgainView;

  private View rewardView;

  private View termsView;

  @UiThread
  public LuckyDrawActivity_ViewBinding(LuckyDrawActivity target) {
    // Given only an activity, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyDrawActivity_ViewBinding(final LuckyDrawActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.luckyWheelView = Utils.findRequiredViewAsType(source, R.id.lwv, "field 'luckyWheelView'", LuckyWheelView.class);
    // Looks up the required view first, then casts it; the description names both the field and
    // the method in any error.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onTapStart'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapStart();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onTapTryAgain'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", Button.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapTryAgain();
      }
    });
    target.llLuckyDraw = Utils.findRequiredViewAsType(source, R.id.rl_luck_draw, "field 'llLuckyDraw'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onTapReward'");
    target.btnReward = Utils.castView(view, R.id.btn_reward, "field 'btnReward'", Button.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapReward();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The terms view has no field on the activity; only its listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.tv_terms_and_condition, "method 'onTapTermAndCondition'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapTermAndCondition();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyDrawActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.luckyWheelView = null;
    target.btnStart = null;
    target.tvToolbarTitle = null;
    target.tvCount = null;
    target.tvTime = null;
    target.progressBar = null;
    target.btnTryAgain = null;
    target.llLuckyDraw = null;
    target.btnReward = null;
    target.coordinatorLayout = null;

    // Removing the listeners stops the views from holding the activity.
    startView.setOnClickListener(null);
    startView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
