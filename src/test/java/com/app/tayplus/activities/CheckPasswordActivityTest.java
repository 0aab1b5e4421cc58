/*
 * Walks the forgotten-password flow. A password is created through the backend, and the forgot
 * button leads to OTP verification. There a wrong code shows a toast and opens nothing, while the
 * right code leads to choosing a new password and then the home screen. The new password must then
 * sign in from a fresh password screen. The backend keeps the last OTP it sent, which the test
 * reads back.
 */
package com.app.tayplus.activities;

import static com.app.tayplus.activities.RegisterActivityTest.post;
import static com.app.tayplus.activities.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckPasswordActivityTest extends AppTest {

    @Test
    public void forgottenPasswordIsResetByOtpAndTheNewOneSignsIn() throws Exception {
        String msisdn = "959420005001";
        backend.setSubscription(msisdn, "subscribe", "Ooredoo");
        post("create_password", "msisdn=" + msisdn + "&password=old5&confirm_password=old5");
        CheckPasswordActivity check = launch(CheckPasswordActivity.class, CheckPasswordActivity.newIntent(msisdn));
        click(check.findViewById(R.id.btn_forgot_password));
        NextVerifyOTPActivity verify = follow(check, NextVerifyOTPActivity.class);

        String code = backend.lastOtp(msisdn);
        // Chooses a wrong code that surely differs from the sent one: whichever of the two fixed
        // codes the real one is not.
        type(verify, R.id.edtxt_otp, code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.btn_verify));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong Otp code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).peekNextStartedActivity());

        type(verify, R.id.edtxt_otp, code);
        click(verify.findViewById(R.id.btn_verify));
        ConfirmPasswordActivity confirm = follow(verify, ConfirmPasswordActivity.class);
        type(confirm, R.id.edxtPassword, "new5");
        type(confirm, R.id.edxtConfirmPassword, "new5");
        click(confirm.findViewById(R.id.btn_confirm_register));
        follow(confirm, HomeActivity.class);
        // Reaching home stores the user, whose phone number must be the one that reset the
        // password.
        assertEquals(msisdn, storedUser().getPhoneNo());

        CheckPasswordActivity again = launch(CheckPasswordActivity.class, CheckPasswordActivity.newIntent(msisdn));
        type(again, R.id.edtxt_password, "new5");
        click(again.findViewById(R.id.btn_login));
        follow(again, HomeActivity.class);
    }
}
