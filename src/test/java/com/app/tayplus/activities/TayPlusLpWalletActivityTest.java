/*
 * Signs a number in, with an unsubscribed backend record, and walks from the service screen to the
 * other-provider screen. The test then taps the provider logo to reach the wallet screen. It
 * checks the URL the wallet's WebView loads and does the page's part itself by posting to that
 * URL. It then switches the record to subscribed and expects the wallet to hand over to Home and
 * finish, with the stored number unchanged.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.utils.PreferenceUtils;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** Job 10: the provider logo opens the wallet page of the signed-in number; the payment's push returns to Home. */
public class TayPlusLpWalletActivityTest extends AppTest {

    @Test
    public void walletPaymentPushReturnsHome() throws Exception {
        String msisdn = "959420085001";
        // Both the stored user and the preference number are set, as a signed-in session has them.
        storeUser(backend.userId(msisdn), msisdn);
        PreferenceUtils.getObjInstance().setMsisdn(msisdn);
        backend.setSubscription(msisdn, "unsubscribe", "Ooredoo");
        TayPlusServiceActivity service = launch(TayPlusServiceActivity.class, TayPlusServiceActivity.newIntent());
        TayplusServiceOtherProviderActivity other = follow(service, TayplusServiceOtherProviderActivity.class);
        click(other.findViewById(R.id.iv_provider_logo));
        TayPlusLpWalletActivity wallet = follow(other, TayPlusLpWalletActivity.class);

        String page = shadowOf((WebView) wallet.findViewById(R.id.wv_web)).getLastLoadedUrl();
        // The number travels as the msisdn query parameter after the backend base, together with
        // app_status=mobile.
        assertEquals(backend.baseUrl() + "lp/wallet?id=3&msisdn=" + msisdn + "&app_status=mobile", page);
        // The WebView's part: the page's Pay form; then the carrier confirms the charge.
        HttpURLConnection pay = (HttpURLConnection) new URL(page).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        // Home is expected only after this switch to subscribed, not after the POST alone.
        backend.setSubscription(msisdn, "subscribe", "Ooredoo");

        follow(wallet, HomeActivity.class);
        // The wallet must finish as it starts Home, so back does not return to the payment page.
        assertTrue(wallet.isFinishing());
        assertEquals(msisdn, PreferenceUtils.getObjInstance().getMsisdn());
    }
}
