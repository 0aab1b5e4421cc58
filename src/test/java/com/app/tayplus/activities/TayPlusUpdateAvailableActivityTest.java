/*
 * Checks the update prompt. With the backend reporting a version above the app's, opening Home
 * leads to the prompt. Its update button starts a view intent for the backend's apk address, and
 * its close link finishes the prompt. The @After method puts the backend's version back so later
 * tests are not sent to the prompt.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.After;
import org.junit.Test;

/** Job 11: a cdn_list version above the app's opens the update prompt from Home. */
public class TayPlusUpdateAvailableActivityTest extends AppTest {

    @After
    public void backToTheAppsVersion() {
        // Restores the version the other tests run with; JUnit runs this even when the test fails.
        backend.setAppVersion("8");
    }

    @Test
    public void newerVersionPromptsUpdateOrClose() {
        String msisdn = "959420086001";
        storeUser(backend.userId(msisdn), msisdn);
        backend.setAppVersion("8.1");
        HomeActivity home = launch(HomeActivity.class, HomeActivity.newIntent());
        TayPlusUpdateAvailableActivity prompt = follow(home, TayPlusUpdateAvailableActivity.class);

        click(prompt.findViewById(R.id.btn_update));
        // The update tap must start an intent rather than finish the prompt; the close link is
        // tried after it on the same screen.
        Intent update = nextStarted(prompt);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(backend.baseUrl() + "apk", update.getDataString());

        click(prompt.findViewById(R.id.tv_close_app));
        assertTrue(prompt.isFinishing());
    }
}
