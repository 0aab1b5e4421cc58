/*
 * Drives the number-choice screen along its two routes: moving the signed-in account to a new
 * number, and getting a first one-time code for a number with no account yet. Both routes end in
 * the shared helper, which enters the code, sets a password and lands on Home. After that the
 * stored user and the backend's records are checked. The post, type, alerts and signIn helpers
 * come from RegisterActivityTest, so requests and typing behave as they do in the registration
 * tests.
 */
package com.app.tayplus.activities;

import static com.app.tayplus.activities.RegisterActivityTest.alerts;
import static com.app.tayplus.activities.RegisterActivityTest.post;
import static com.app.tayplus.activities.RegisterActivityTest.signIn;
import static com.app.tayplus.activities.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

import java.util.Arrays;

public class GetOrChangeNumActivityTest extends AppTest {

    /**
     * Types the same password into both fields so that they match. Each follow expects the named
     * screen to be the next one started, so the order verify, confirm, Home cannot change.
     */
    private static void verifyAndSetPassword(NextVerifyOTPActivity verify, String code, String password) {
        type(verify, R.id.edtxt_otp, code);
        click(verify.findViewById(R.id.btn_verify));
        ConfirmPasswordActivity confirm = follow(verify, ConfirmPasswordActivity.class);
        type(confirm, R.id.edxtPassword, password);
        type(confirm, R.id.edxtConfirmPassword, password);
        click(confirm.findViewById(R.id.btn_confirm_register));
        follow(confirm, HomeActivity.class);
    }

    @Test
    public void changedNumberTakesOverTheAccountButAnExistingNumberIsRefused() throws Exception {
        // Three numbers: old holds the account being moved, taken already has a password created
        // directly through the backend, and fresh has neither.
        String old = "959420006001", taken = "959420006002", fresh = "959420006003";
        backend.setSubscription(old, "subscribe", "Mytel");
        post("create_password", "msisdn=" + taken + "&password=p6&confirm_password=p6");
        // The account id is read before the change so it can later be compared with the id fresh
        // maps to, which shows the account moved rather than a new one being made.
        int account = backend.userId(old);
        GetOrChangeNumActivity choose = launch(GetOrChangeNumActivity.class, GetOrChangeNumActivity.newIntent(old));
        click(choose.findViewById(R.id.btn_change_number));
        RegisterActivity register = follow(choose, RegisterActivity.class);
        assertNotNull(backend.lastOtp(old)); // send_noti_sms's notice to the old number
        assertEquals(register.getString(R.string.confirm_number_msg), ((TextView) register.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(register.getString(R.string.get_otp), ((Button) register.findViewById(R.id.btn_login)).getText().toString());

        type(register, R.id.edtxt_ph_no, taken);
        click(register.findViewById(R.id.btn_login));
        // The existing-user alert arrives asynchronously, so the test waits for it; a refused
        // number must not start any screen.
        await(() -> !alerts().isEmpty());
        assertEquals(Arrays.asList(register.getString(R.string.msg_existing_user)), alerts());
        assertNull(shadowOf(register).peekNextStartedActivity());

        // The new number is typed in local form with a leading zero, but its OTP is looked up
        // under fresh, so the app has to turn it into that international form before asking for
        // the code.
        type(register, R.id.edtxt_ph_no, "09420006003");
        click(register.findViewById(R.id.btn_login));
        // After the code and password, the stored user has the fresh number but keeps the old
        // account's id, and the backend maps fresh to that same id.
        verifyAndSetPassword(follow(register, NextVerifyOTPActivity.class), backend.lastOtp(fresh), "p6new");
        assertEquals(fresh, storedUser().getPhoneNo());
        assertEquals(account, storedUser().getUserId());
        assertEquals(account, backend.userId(fresh));
    }

    @Test
    public void aNumberWithoutAccountGetsAnOtpAndSetsItsFirstPassword() {
        String msisdn = "959420006101";
        backend.setSubscription(msisdn, "subscribe", "Telenor");
        // signIn with a number that has a subscription but no password leads here, and the screen
        // shows the number it was given.
        GetOrChangeNumActivity choose = follow(signIn(msisdn), GetOrChangeNumActivity.class);
        assertEquals(msisdn, ((TextView) choose.findViewById(R.id.txtPhoneNum)).getText().toString());
        click(choose.findViewById(R.id.btn_get_otp));
        verifyAndSetPassword(follow(choose, NextVerifyOTPActivity.class), backend.lastOtp(msisdn), "first6");
        assertEquals(msisdn, storedUser().getPhoneNo());
        // The number now has an account, so Register sends it to the password screen.
        follow(signIn(msisdn), CheckPasswordActivity.class);
    }
}
