/*
 * Connects ConfirmPasswordActivity to its layout. It looks up the two password fields and the
 * register button in a given root view, assigns the fields, and routes button clicks to
 * onTapConfirmRegister through a debouncing listener. unbind reverses this and may run only once.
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

public class ConfirmPasswordActivity_ViewBinding implements Unbinder {
  private ConfirmPasswordActivity target;

  private View registerButtonView;

  @UiThread
  public ConfirmPasswordActivity_ViewBinding(ConfirmPasswordActivity target) {
    // The one-argument form uses the window's decor view as the root, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPasswordActivity_ViewBinding(final ConfirmPasswordActivity activity, View source) {
    this.target = activity;

    activity.editTextPassword = Utils.findRequiredViewAsType(source, R.id.edxtPassword, "field 'editTextPassword'", EditText.class);
    activity.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edxtConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);

    // The button view is kept only so that unbind can detach its listener.
    registerButtonView = Utils.findRequiredView(source, R.id.btn_confirm_register, "method 'onTapConfirmRegister'");
    registerButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onTapConfirmRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPassword = null;
    target.editTextConfirmPassword = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
