/*
 * Opens the landing page with empty intent arguments, taps its FAQ link, and checks that the FAQ
 * screen's web view last loaded the backend's base URL with "faq" appended, so the page address
 * follows the configured backend.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

/** Job 12: the FAQ (from the landing page) loads through the setting. */
public class FAQActivityTest extends AppTest {

    @Test
    public void faqLoadsItsPage() {
        TayPlusLandingPageActivity landing = launch(TayPlusLandingPageActivity.class, TayPlusLandingPageActivity.newIntent("", "", ""));
        click(landing.findViewById(R.id.tv_faq));
        FAQActivity faq = follow(landing, FAQActivity.class);
        assertEquals(backend.baseUrl() + "faq", shadowOf((WebView) faq.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }
}
