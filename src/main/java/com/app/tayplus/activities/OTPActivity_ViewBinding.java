/*
 * Connects OTPActivity's code field and verify button, and routes button taps to onTapVerify. The
 * one-argument constructor searches the window's decor view. The tap goes through a debouncing
 * listener so rapid repeat taps do not each start a verification. unbind clears both fields and
 * removes the listener.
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

public class OTPActivity_ViewBinding implements Unbinder {
    private OTPActivity target;

    private View viewBtnVerify;

    @UiThread
    public OTPActivity_ViewBinding(OTPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTPActivity_ViewBinding(final OTPActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an EditText.
        target.edOtp = Utils.findRequiredViewAsType(source, R.id.edtxt_otp, "field 'edOtp'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onTapVerify'");
        target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
        // Kept so unbind can detach the click listener from the same view.
        viewBtnVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTapVerify();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OTPActivity target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edOtp = null;
        target.btnVerify = null;

        // Removing the listener stops the button from calling into an unbound activity.
        viewBtnVerify.setOnClickListener(null);
        viewBtnVerify = null;
    }
}
