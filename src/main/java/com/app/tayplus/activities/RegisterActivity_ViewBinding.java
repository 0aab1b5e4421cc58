/*
 * Binds RegisterActivity's number field, label and login button to views found under a root view.
 * It also routes clicks on the login button to onTapLogin. unbind() nulls the fields and removes
 * the click listener, and it may run only once.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The button view is kept here so unbind can detach the listener even after the field is
   * cleared.
   */
  private View loginButtonView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edPhNo = Utils.findRequiredViewAsType(source, R.id.edtxt_ph_no, "field 'edPhNo'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvLabel'", TextView.class);
    // A single lookup serves both the button field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onTapLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener filters out repeated clicks in quick succession, so a
    // double tap starts a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTapLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhNo = null;
    target.tvLabel = null;
    target.btnLogin = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
