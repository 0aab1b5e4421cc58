/*
 * Checks sign-in from the register screen for each subscription state the backend can return. A
 * subscribed number on one provider goes through an OTP screen, and an account on another provider
 * goes through a password screen. Unsubscribed, low-balance and expired numbers are kept out with
 * a browser intent or an alert. The static helpers type, alerts, post and signIn are
 * package-visible for reuse.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RegisterActivityTest extends AppTest {

    /** Types into a field; Robolectric keeps the focused view apart, so it is set too. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The messages of the app's alert dialogs shown so far. */
    static List<String> alerts() {
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.tv_message))
                .filter(Objects::nonNull).map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /** Posts a form to the backend's API, as an earlier session of the app would have. */
    static void post(String endpoint, String form) throws Exception {
        // The URL is the backend's base plus api/ and the endpoint name; the form is written as
        // the request body.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Requiring a 200 stops the test here if the setup request failed, instead of at a later,
        // unrelated step.
        assertEquals(200, c.getResponseCode());
    }

    static RegisterActivity signIn(String typed) {
        // Three empty strings give a register screen with nothing filled in, so the typed number
        // is the only input.
        RegisterActivity register = launch(RegisterActivity.class, RegisterActivity.newIntent("", "", ""));
        type(register, R.id.edtxt_ph_no, typed);
        click(register.findViewById(R.id.btn_login));
        return register;
    }

    @Test
    public void mptSubscriberSignsInWithTheOtpAndAWrongOneIsRefused() {
        String msisdn = "959420003001";
        backend.setSubscription(msisdn, "subscribe", "MPT");
        // A number signed in earlier on the portal must not replace this one at Home.
        PreferenceUtils.getObjInstance().setMsisdn("959420003099");
        // The number is typed in its local form with a leading 0, yet the stored user at the end
        // carries the full form, so sign-in normalises it.
        OTPActivity otp = follow(signIn("09420003001"), OTPActivity.class);

        // Picks a code that is sure to differ from the one the backend sent, so this attempt
        // always fails.
        type(otp, R.id.edtxt_otp, "000000".equals(backend.lastOtp(msisdn)) ? "111111" : "000000");
        click(otp.findViewById(R.id.btn_verify));
        await(() -> !alerts().isEmpty());
        assertEquals(Arrays.asList(otp.getString(R.string.msg_wrong_otp_code)), alerts());
        // A wrong code shows the alert and keeps the user on the OTP screen: nothing is started
        // and the screen is not finishing.
        assertNull(shadowOf(otp).peekNextStartedActivity());
        assertFalse(otp.isFinishing());

        type(otp, R.id.edtxt_otp, backend.lastOtp(msisdn));
        click(otp.findViewById(R.id.btn_verify));
        follow(otp, HomeActivity.class);
        // Gives the sign-in's follow-up work time to finish before the stored user is read.
        idle(1500);
        assertEquals(msisdn, storedUser().getPhoneNo());
        assertEquals(backend.userId(msisdn), storedUser().getUserId());
    }

    @Test
    public void unsubscribedLowBalanceAndExpiredNumbersAreNotSignedIn() {
        // No subscription is set for this number, so it counts as unsubscribed and the screen
        // opens an ACTION_VIEW intent instead of an alert.
        RegisterActivity unsubscribed = signIn("959420003101");
        await(() -> shadowOf(unsubscribed).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, nextStarted(unsubscribed).getAction());

        backend.setSubscription("959420003102", "low_balance", "MPT");
        RegisterActivity low = signIn("959420003102");
        await(() -> !alerts().isEmpty());
        assertEquals(Arrays.asList(low.getString(R.string.msg_lowbalance)), alerts());
        assertNull(shadowOf(low).peekNextStartedActivity());

        backend.setSubscription("959420003103", "expire", "MPT");
        RegisterActivity expired = signIn("959420003103");
        // Shown dialogs pile up across the test, so the expired number's alert is the second one,
        // after the low-balance alert.
        await(() -> alerts().size() == 2);
        assertNull(shadowOf(expired).peekNextStartedActivity());
        // The expired alert opens the ACTION_VIEW intent only once it is closed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        assertEquals(Intent.ACTION_VIEW, nextStarted(expired).getAction());
    }

    @Test
    public void otherProviderAccountSignsInWithItsPassword() throws Exception {
        String msisdn = "959420004001";
        backend.setSubscription(msisdn, "subscribe", "Telenor");
        // The password is created through the API first, as it would have been on an earlier
        // visit.
        post("create_password", "msisdn=" + msisdn + "&password=secret4&confirm_password=secret4");
        // Typed with no leading 0 or country code, yet it still matches the stored number.
        CheckPasswordActivity check = follow(signIn("9420004001"), CheckPasswordActivity.class);

        type(check, R.id.edtxt_password, "wrong");
        click(check.findViewById(R.id.btn_login));
        await(() -> ShadowToast.getLatestToast() != null);
        // A wrong password shows a toast rather than an alert dialog, and the screen stays open.
        assertEquals(check.getString(R.string.msg_incorrect_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).peekNextStartedActivity());

        type(check, R.id.edtxt_password, "secret4");
        click(check.findViewById(R.id.btn_login));
        follow(check, HomeActivity.class);
        assertEquals(msisdn, storedUser().getPhoneNo());
        assertEquals(backend.userId(msisdn), storedUser().getUserId());
    }
}
