/*
 * Connects RewardActivity's view fields and tap handlers to the views of its layout. The
 * constructor finds each required view by ID under a root view, stores it in the activity's field,
 * and attaches click listeners that call the activity's handler methods. unbind later clears those
 * fields and listeners. The three clickable views are also kept in this class, because unbind
 * needs them to remove their listeners and two of them are held in no activity field. Construction
 * must come first, and unbind may run only once per instance.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  private View viewBtnGetAllReward;

  private View viewBtnNavigateToLuckyDraw;

  private View viewBtnLdTermsAndConditions;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // The window's decor view is the search root, so any ID inside the activity's content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
    target.rlEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty_layout, "field 'rlEmptyLayout'", RelativeLayout.class);
    target.llRewardAndTc = Utils.findRequiredViewAsType(source, R.id.ll_reward_and_tc, "field 'llRewardAndTc'", LinearLayout.class);
    // The view is looked up once as a plain View so that one reference serves both the typed field
    // and the listener. The description string appears only in the error thrown when the ID is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_get_all_reward, "field 'btnGetAllReward' and method 'onTapAllReward'");
    target.btnGetAllReward = Utils.castView(view, R.id.btn_get_all_reward, "field 'btnGetAllReward'", Button.class);
    viewBtnGetAllReward = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so one double
    // tap runs onTapAllReward once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapAllReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigateToLuckyDraw, "method 'onTapLuckDraw'");
    viewBtnNavigateToLuckyDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapLuckDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ld_terms_and_conditions, "method 'onTapLDTC'");
    viewBtnLdTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapLDTC();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of working on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.rvReward = null;
    target.rlEmptyLayout = null;
    target.llRewardAndTc = null;
    target.btnGetAllReward = null;

    // Listeners are removed so the views no longer call into the activity after it is released.
    viewBtnGetAllReward.setOnClickListener(null);
    viewBtnGetAllReward = null;
    viewBtnNavigateToLuckyDraw.setOnClickListener(null);
    viewBtnNavigateToLuckyDraw = null;
    viewBtnLdTermsAndConditions.setOnClickListener(null);
    viewBtnLdTermsAndConditions = null;
  }
}
