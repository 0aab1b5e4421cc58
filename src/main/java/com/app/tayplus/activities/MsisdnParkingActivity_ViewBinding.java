/*
 * Connects MsisdnParkingActivity's fields to views in its layout and sends clicks on five views to
 * the activity's tap methods. The one-argument constructor uses the window's decor view as the
 * search root. Each view that gets a listener is also kept in a field so that unbind can detach
 * it. unbind clears the activity's fields and the listeners, and it can only run once.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class MsisdnParkingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private MsisdnParkingActivity target;

  /**
   * Kept only so unbind can remove the click listeners later.
   */
  private View btnOnView;
  private View btnNineView;
  private View btnContinueView;
  private View bannerView;
  private View smsSubscribeView;

  @UiThread
  public MsisdnParkingActivity_ViewBinding(MsisdnParkingActivity target) {
    // Searching from the decor view covers the whole window the activity inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsisdnParkingActivity_ViewBinding(final MsisdnParkingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_on, "field 'btnOn' and method 'onTapOn'");
    target.btnOn = Utils.castView(view, R.id.btn_on, "field 'btnOn'", Button.class);
    btnOnView = view;
    // The library's debouncing listener drops a click that comes right after another, so a double
    // tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine, "field 'btnNine' and method 'onTapNine'");
    target.btnNine = Utils.castView(view, R.id.btn_nine, "field 'btnNine'", Button.class);
    btnNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapNine();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onTapContinue'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapContinue();
      }
    });
    // The container is only bound, with no click handler.
    target.llonAndNine = Utils.findRequiredViewAsType(source, R.id.ll_on_and_nine, "field 'llonAndNine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onTapBanner'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapBanner();
      }
    });
    // The subscribe button gets a handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_smsSubscribe, "method 'onTapSmsSubscribe'");
    smsSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapSmsSubscribe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsisdnParkingActivity target = this.target;
    // A second unbind call throws here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOn = null;
    target.btnNine = null;
    target.btnContinue = null;
    target.llonAndNine = null;
    target.ivBanner = null;

    // Removing the listeners drops their references to the activity.
    btnOnView.setOnClickListener(null);
    btnOnView = null;
    btnNineView.setOnClickListener(null);
    btnNineView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    smsSubscribeView.setOnClickListener(null);
    smsSubscribeView = null;
  }
}
