/*
 * Binds GetOrChangeNumActivity's two buttons and its phone-number label from a root view, and
 * sends button clicks to onTapChangeNumber and onTapGetOtp through debouncing listeners. The
 * button views are kept so that unbind can remove their listeners after nulling the activity
 * fields. unbind may run only once.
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

public class GetOrChangeNumActivity_ViewBinding implements Unbinder {
  private GetOrChangeNumActivity target;

  private View changeNumberView;

  private View getOtpView;

  @UiThread
  public GetOrChangeNumActivity_ViewBinding(GetOrChangeNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetOrChangeNumActivity_ViewBinding(final GetOrChangeNumActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the message names both; castView
    // then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_change_number, "field 'btnChangeNumber' and method 'onTapChangeNumber'");
    target.btnChangeNumber = Utils.castView(view, R.id.btn_change_number, "field 'btnChangeNumber'", Button.class);
    changeNumberView = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap starts the request
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapChangeNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_otp, "field 'btnGetOtp' and method 'onTapGetOtp'");
    target.btnGetOtp = Utils.castView(view, R.id.btn_get_otp, "field 'btnGetOtp'", Button.class);
    getOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapGetOtp();
      }
    });
    // The label has no click handler, so it is bound only as a typed field.
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNum, "field 'txtPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrChangeNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangeNumber = null;
    target.btnGetOtp = null;
    target.txtPhoneNumber = null;

    // The listeners are removed before the references are dropped, so the buttons no longer call
    // into the released activity.
    changeNumberView.setOnClickListener(null);
    changeNumberView = null;
    getOtpView.setOnClickListener(null);
    getOtpView = null;
  }
}
