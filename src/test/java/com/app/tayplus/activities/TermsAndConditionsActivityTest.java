/*
 * Checks which page the terms screen loads when it is reached from two places. termsFrom taps a
 * view, follows to the terms screen and compares its WebView's last URL with the backend base plus
 * a path. The landing page leads to the service terms; Rewards, for a subscribed user, leads to
 * the lucky-draw terms. The second test clears the backend system property so the screen uses its
 * built-in address, and puts the property back in finally.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

/** Job 12: the service terms (from the landing page) and the lucky-draw terms (from Rewards) load through the setting. */
public class TermsAndConditionsActivityTest extends AppTest {

    /** Opens the terms from the tapped view and checks the page the WebView loads. */
    private static void termsFrom(Activity from, int viewId, String path) {
        click(from.findViewById(viewId));
        TermsAndConditionsActivity terms = follow(from, TermsAndConditionsActivity.class);
        // The loaded URL must be the backend base followed directly by the path, with no query.
        assertEquals(backend.baseUrl() + path, shadowOf((WebView) terms.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    @Test
    public void bothKindsLoadTheirPages() {
        // The landing page needs no signed-in user; all three intent values are empty.
        TayPlusLandingPageActivity landing = launch(TayPlusLandingPageActivity.class, TayPlusLandingPageActivity.newIntent("", "", ""));
        termsFrom(landing, R.id.tv_terms_and_condition, "terms_conditions");

        String msisdn = "959420087001";
        // Rewards is opened only after storing a user with a subscribed record.
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, "subscribe", "MPT");
        RewardActivity reward = launch(RewardActivity.class, RewardActivity.newIntent());
        termsFrom(reward, R.id.btn_ld_terms_and_conditions, "luckydraw_tnc");
    }

    /** Without the setting the code's own address stands: the lucky-draw terms go over HTTPS too. */
    @Test
    public void luckyDrawTermsUseHttps() {
        // Cleared so the screen cannot use the backend setting; the finally block restores it so
        // later tests reach the backend again.
        System.clearProperty("tayplus.backend");
        try {
            TermsAndConditionsActivity terms = launch(TermsAndConditionsActivity.class, TermsAndConditionsActivity.newIntent("LD_TERMS_AND_CONDITIONS"));
            assertEquals("https://service.example/luckydraw_tnc", shadowOf((WebView) terms.findViewById(R.id.wv_web)).getLastLoadedUrl());
        } finally {
            System.setProperty("tayplus.backend", backend.baseUrl());
        }
    }
}
