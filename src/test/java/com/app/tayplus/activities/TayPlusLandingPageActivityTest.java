/*
 * Drives the subscription flow from the landing screen through the terms screen to the OTP screen
 * against the backend that AppTest provides, then checks where the app ends up. subscribe is
 * shared by both tests and returns the OTP screen. Each test then reads the code the backend
 * issued and types it. Home comes either after a later change to the backend's subscription record
 * or, when that record was set before subscribing, right after verification. awaitAndCloseAlert
 * waits for an alert's text and then closes the newest message dialog, so an alert left open
 * cannot hide a later one.
 */
package com.app.tayplus.activities;

import static com.app.tayplus.activities.RegisterActivityTest.alerts;
import static com.app.tayplus.activities.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TayPlusLandingPageActivityTest extends AppTest {

    /** Landing, then the terms screen (its text from the assets), then the subscription OTP screen. */
    private static OTPActivity subscribe(String msisdn) throws Exception {
        TayPlusLandingPageActivity landing = launch(TayPlusLandingPageActivity.class,
                TayPlusLandingPageActivity.newIntent(msisdn, "unsubscribe", "0"));
        click(landing.findViewById(R.id.btn_subscribe));
        NewTCActivity terms = follow(landing, NewTCActivity.class);
        // Only the asset's first line is compared, as a prefix of the shown text, so the rest of
        // the terms can be laid out in any way.
        String firstTerm = new BufferedReader(new InputStreamReader(terms.getAssets().open("terms_and_conditions_short.txt"))).readLine();
        assertTrue(text(terms, R.id.tv_tc_short_version).startsWith(firstTerm));
        // The phone field shows the number without its first three characters: for 959420007001 it
        // must read 420007001.
        assertEquals(msisdn.substring(3), text(terms, R.id.ed_ph_no));
        click(terms.findViewById(R.id.btn_subscribe));
        return follow(terms, OTPActivity.class);
    }

    /** Shows the alert's message, then closes it as the user would. */
    private static void awaitAndCloseAlert(String message) {
        await(() -> alerts().contains(message));
        // Repeated as an assertion, so the test fails here if the wait ends without the message.
        assertTrue(alerts().contains(message));
        // Of the shown dialogs that have a message view, reduce keeps the last one in the list,
        // and its close button is clicked; get throws if no shown dialog has a message view.
        click(ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_message) != null)
                .reduce((a, b) -> b).get().findViewById(R.id.btn_close));
    }

    @Test
    public void subscribingWithTheSubscriptionOtpBringsTheUserHome() throws Exception {
        String msisdn = "959420007001";
        OTPActivity otp = subscribe(msisdn);
        type(otp, R.id.edtxt_otp, backend.lastOtp(msisdn));
        click(otp.findViewById(R.id.btn_verify));
        // Verification alone must not navigate: once the wait dialog has closed, no activity may
        // have been started yet.
        await(() -> !otp.mProgressDialog.isShowing());
        assertNull(shadowOf(otp).peekNextStartedActivity());
        // The carrier's billing confirms the charge; the backend then sends the socket callback.
        backend.setSubscription(msisdn, "subscribe", "MPT");
        HomeActivity home = follow(otp, HomeActivity.class);
        // The stored user must carry both the typed number and the id the backend holds for it.
        assertEquals(msisdn, storedUser().getPhoneNo());
        assertEquals(backend.userId(msisdn), storedUser().getUserId());
        awaitAndCloseAlert(home.getString(R.string.thank_msg));
    }

    @Test
    public void lowBalanceNumberIsToldSoAtHomeAfterAWrongOtpIsRefused() throws Exception {
        String msisdn = "959420007101";
        // The low-balance record is set before subscribing, so Home is expected straight after the
        // correct code, with no later record change.
        backend.setSubscription(msisdn, "low_balance", "MPT");
        OTPActivity otp = subscribe(msisdn);
        String code = backend.lastOtp(msisdn);
        // Picks a code that surely differs from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(otp, R.id.edtxt_otp, code.equals("000000") ? "111111" : "000000");
        click(otp.findViewById(R.id.btn_verify));
        awaitAndCloseAlert(otp.getString(R.string.msg_wrong_otp_code));
        assertNull(shadowOf(otp).peekNextStartedActivity());

        // The same screen is retried with the issued code, which must still be accepted after the
        // refused attempt.
        type(otp, R.id.edtxt_otp, code);
        click(otp.findViewById(R.id.btn_verify));
        HomeActivity home = follow(otp, HomeActivity.class);
        assertEquals(backend.userId(msisdn), storedUser().getUserId());
        awaitAndCloseAlert(home.getString(R.string.low_balance_text));
    }
}
