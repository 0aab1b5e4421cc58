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

    /** Opens the terms from the tapped view; returns the title of the page the backend serves there. */
    private static String termsFrom(Activity from, int viewId, String path) throws Exception {
        click(from.findViewById(viewId));
        TermsAndConditionsActivity terms = follow(from, TermsAndConditionsActivity.class);
        String url = shadowOf((WebView) terms.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + path, url);
        String page = fetch(url, false);
        return page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
    }

    @Test
    public void bothKindsLoadTheirPages() throws Exception {
        TayPlusLandingPageActivity landing = launch(TayPlusLandingPageActivity.class, TayPlusLandingPageActivity.newIntent("", "", ""));
        assertEquals("Terms and conditions", termsFrom(landing, R.id.tv_terms_and_condition, "terms_conditions"));

        String msisdn = "959420087001";
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, "subscribe", "MPT");
        RewardActivity reward = launch(RewardActivity.class, RewardActivity.newIntent());
        assertEquals("Lucky draw terms", termsFrom(reward, R.id.btn_ld_terms_and_conditions, "luckydraw_tnc"));
    }
}
