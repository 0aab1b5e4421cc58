/*
 * Connects NextVerifyOTPActivity's verify button and code field to views in its layout and sends
 * verify clicks to onTapVerify. The one-argument constructor searches the window's decor view.
 * unbind clears both fields and the button's listener, and it throws if called a second time.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class NextVerifyOTPActivity_ViewBinding implements Unbinder {
  private NextVerifyOTPActivity target;

  private View verifyView;

  @UiThread
  public NextVerifyOTPActivity_ViewBinding(NextVerifyOTPActivity target) {
    // Searching from the decor view covers the whole window the activity inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextVerifyOTPActivity_ViewBinding(final NextVerifyOTPActivity target, View source) {
    this.target = target;

    View view;
    // The button is needed both as a field and as a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onTapVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapVerify();
      }
    });
    // The code field is only bound, with no click handler.
    target.edOtp = Utils.findRequiredViewAsType(source, R.id.edtxt_otp, "field 'edOtp'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextVerifyOTPActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVerify = null;
    target.edOtp = null;

    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
