/*
 * Connects NewTCActivity's fields to views found in its layout and sends clicks on the subscribe
 * and back buttons to onTapSubscribe and onTapBack. The one-argument constructor searches the
 * window's decor view. The two clickable views are kept so unbind can remove their listeners, and
 * unbind can only be called once.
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

public class NewTCActivity_ViewBinding implements Unbinder {
  private NewTCActivity target;

  private View subscribeView;
  private View backView;

  @UiThread
  public NewTCActivity_ViewBinding(NewTCActivity target) {
    // Searching from the decor view lets every view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTCActivity_ViewBinding(final NewTCActivity target, View source) {
    this.target = target;

    View view;
    // The text views are found without click handlers; each lookup fails with its description if
    // the id is missing.
    target.tvRuleAndRegulation = Utils.findRequiredViewAsType(source, R.id.tv_mpt_rule_and_regulation, "field 'tvRuleAndRegulation'", TextView.class);
    target.tvTcFullVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_tc_full_version_title, "field 'tvTcFullVersionTitle'", TextView.class);
    target.tvtcFullVersion = Utils.findRequiredViewAsType(source, R.id.tv_tc_full_version, "field 'tvtcFullVersion'", TextView.class);
    target.edPhNo = Utils.findRequiredViewAsType(source, R.id.ed_ph_no, "field 'edPhNo'", TextView.class);
    target.tvShortVersion = Utils.findRequiredViewAsType(source, R.id.tv_tc_short_version, "field 'tvShortVersion'", TextView.class);
    // This button is both stored in a field and given a handler, so it is cast after lookup.
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onTapSubscribe'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSubscribe();
      }
    });
    // The back button has a handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_to_back, "method 'onTapBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTCActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuleAndRegulation = null;
    target.tvTcFullVersionTitle = null;
    target.tvtcFullVersion = null;
    target.edPhNo = null;
    target.tvShortVersion = null;
    target.btnSubscribe = null;

    // Removing the listeners drops their references to the activity.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
