/*
 * Binds the service screen's views into fields of a TayPlusServiceActivity and sends taps on the
 * unsubscribe and retry buttons to its onTapUnSubscribe and onTapRetry methods. The constructor
 * looks up each view under a root view and wires the listeners. unbind later nulls those fields
 * and detaches the listeners, and it can run only once per binding.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayPlusServiceActivity_ViewBinding implements Unbinder {
  private TayPlusServiceActivity target;

  private View viewUnSubscribe;

  private View viewRetry;

  @UiThread
  public TayPlusServiceActivity_ViewBinding(TayPlusServiceActivity target) {
    // Searches from the window's decor view, so every id below must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayPlusServiceActivity_ViewBinding(final TayPlusServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlNetworkConnection = Utils.findRequiredViewAsType(source, R.id.rl_network_connection, "field 'rlNetworkConnection'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unSubscribe, "field 'btnunSubscribe' and method 'onTapUnSubscribe'");
    target.btnunSubscribe = Utils.castView(view, R.id.btn_unSubscribe, "field 'btnunSubscribe'", Button.class);
    // Kept so unbind can detach the listener. The retry button has no field on the target, only
    // its own reference.
    viewUnSubscribe = view;
    // The debouncing listener drops extra taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapUnSubscribe();
      }
    });
    target.rlTpService = Utils.findRequiredViewAsType(source, R.id.rl_tp_service, "field 'rlTpService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TayPlusServiceActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlNetworkConnection = null;
    target.tvStatus = null;
    target.tvPhoneNo = null;
    target.btnunSubscribe = null;
    target.rlTpService = null;

    // Detaching the listeners drops the references to the activity that the anonymous classes
    // captured.
    viewUnSubscribe.setOnClickListener(null);
    viewUnSubscribe = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
