/*
 * Checks where the splash screen sends the user once SPLASH_TIME_OUT has passed: the web sign-in
 * screen when no user is stored, Home when one is, and nowhere when back was pressed first. With
 * no network the splash shows a retry button and hides its progress bar, and a retry once the
 * network is back carries on as usual.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    private static SplashActivity launchFromLauncher() {
        Context context = TayPlusApp.getContext();
        // Launching through the package manager's launch intent also proves that SplashActivity is
        // the manifest's launcher entry.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        // Idling 200 ms past the splash timeout lets the delayed step run.
        idle(SplashActivity.SPLASH_TIME_OUT + 200);
        return splash;
    }

    @Test
    public void anyoneWithoutAStoredUserGoesToWebSignIn() {
        SplashActivity splash = launchFromLauncher();
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The splash finishes itself after handing over, so back from the next screen does not
        // return to it.
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        SplashActivity splash = launch(SplashActivity.class, null);
        // Back before the timeout must cancel the pending step, so nothing is started even after
        // the full wait.
        splash.onBackPressed();
        idle(SplashActivity.SPLASH_TIME_OUT + 200);
        assertNull(nextStarted(splash));
    }

    @Test
    public void aStoredUserGoesHome() {
        storeUser(7, "959420000001");
        SplashActivity splash = launchFromLauncher();
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void offlineShowsRetryUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) TayPlusApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launchFromLauncher();
        // Offline, the timeout passes without starting anything.
        assertNull(nextStarted(splash));
        View retry = splash.findViewById(R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.pb_horizontal).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(retry);
        // With the network back, retry goes on to the same web sign-in as the no-user case.
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
