/*
 * Tests the other-provider screen. In the first test it is reached from the service screen for a
 * subscriber on a second carrier, and shows the number and the package. Unsubscribing after the
 * confirm dialog shows a "received" toast, then a result alert whose text is built from the
 * screen's extras. The second test launches the screen directly and pushes a payment callback with
 * an empty response code, expecting the invalid-code toast.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: Service hands a Telenor subscriber to this screen; unsub_telenor's result comes over the socket. */
public class TayplusServiceOtherProviderActivityTest extends AppTest {

    @Test
    public void telenorUnsubscribeShowsTheSocketResult() {
        String msisdn = "959420084001";
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, "subscribe", "Telenor");
        TayPlusServiceActivity service = launch(TayPlusServiceActivity.class, TayPlusServiceActivity.newIntent());
        TayplusServiceOtherProviderActivity other = follow(service, TayplusServiceOtherProviderActivity.class);
        // Kept so the alert's expected text can use the expireDate extra the service screen
        // passed.
        Intent extras = other.getIntent();
        assertEquals("Phone Number - " + msisdn, ((TextView) other.findViewById(R.id.tv_phone_no)).getText().toString());
        assertEquals("Service Package - Weekly 599 Ks", ((TextView) other.findViewById(R.id.tv_service_package)).getText().toString());
        View unsubscribe = other.findViewById(R.id.btn_unSubscribe);
        // The unsubscribe button must be visible for this subscribed record before it is tapped.
        assertEquals(View.VISIBLE, unsubscribe.getVisibility());

        click(unsubscribe);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The toast comes first; the alert only follows when the socket result arrives.
        await(() -> "Unsubscribe request received".equals(ShadowToast.getTextOfLatestToast()));
        Dialog result = TayPlusServiceActivityTest.resultAlert();
        // The expected text is the two string resources with the expireDate extra between them,
        // with no spaces added.
        assertEquals(other.getString(R.string.st_tele_unsub_msg) + extras.getStringExtra("expireDate") + other.getString(R.string.en_tele_unsub_msg),
                ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
    }

    /** The socket's own thread brings the result; an empty code shows the invalid-code toast. */
    @Test
    public void anEmptyResultCodeShowsAToast() {
        String msisdn = "959420084002";
        launch(TayplusServiceOtherProviderActivity.class, TayplusServiceOtherProviderActivity.newIntent(msisdn, "subscribe", "", "", "", "Telenor", ""));
        // Pushed on the number's payment-callback channel, with response_code and expired_at both
        // empty.
        backend.push("payment-callback-channel." + msisdn + ":App\\Events\\PaymentCallBackEvent",
                "{\"pc_data\": {\"response_code\": \"\", \"msisdn\": \"" + msisdn + "\", \"expired_at\": \"\"}}");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text ends in a space, where the empty code is appended to the message.
        assertEquals("invalid responseCode ", ShadowToast.getTextOfLatestToast());
    }
}
