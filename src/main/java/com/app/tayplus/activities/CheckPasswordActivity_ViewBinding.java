/*
 * Connects CheckPasswordActivity to its layout. It finds the password field and both buttons under
 * a root view and routes their clicks to onTapLogin and onTapForgotPassword. The required lookups
 * throw when the layout lacks any of these ids. unbind undoes all of this, and calling it a second
 * time throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class CheckPasswordActivity_ViewBinding implements Unbinder {
  private CheckPasswordActivity target;

  private View loginButton;

  private View forgotPasswordButton;

  @UiThread
  public CheckPasswordActivity_ViewBinding(CheckPasswordActivity target) {
    // With no root given, the search runs under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPasswordActivity_ViewBinding(final CheckPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onTapLogin'");
    loginButton = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not start
    // two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onTapForgotPassword'");
    forgotPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPasswordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPassword = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    loginButton.setOnClickListener(null);
    loginButton = null;
    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
  }
}
