/*
 * Follows the portal sign-in. The login screen loads the backend root with app_status=mobile, and
 * the test posts the number to that page as the WebView would. It copies the returned cookie into
 * CookieManager and fires the WebViewClient callbacks by hand. The app must then open Home and
 * store the user with the backend's id. A fresh splash screen, once its timeout has passed, must
 * route straight to Home, because a user is now stored.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.utils.SocketListenerUtils;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TayPlusMobileWebLoginActivityTest extends AppTest {

    @Test
    public void portalSignInPushesTheNumberAndHomeStoresTheUser() throws Exception {
        String msisdn = "959420002001";
        // A fresh process has no socket connection; earlier tests in this JVM may have left one.
        SocketListenerUtils.getInstance().onDisconnect();
        TayPlusMobileWebLoginActivity web = launch(TayPlusMobileWebLoginActivity.class, TayPlusMobileWebLoginActivity.newIntent());
        WebView view = web.findViewById(R.id.wv_web);
        String page = shadowOf(view).getLastLoadedUrl();
        // The page address is the backend base followed only by the app_status query.
        assertEquals(backend.baseUrl() + "?app_status=mobile", page);

        // The WebView's part: the page signs the number in on the portal, keeps its cookie and finishes.
        HttpURLConnection portal = (HttpURLConnection) new URL(page).openConnection();
        portal.setRequestMethod("POST");
        portal.setDoOutput(true);
        portal.getOutputStream().write(("msisdn=" + msisdn).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, portal.getResponseCode());
        // The portal's cookie is put into CookieManager before the client callbacks run, where the
        // app's side of the WebView can read it.
        CookieManager.getInstance().setCookie(page, portal.getHeaderField("Set-Cookie"));
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The shadow WebView does not call its client, so the resource and finish callbacks are
        // invoked directly, in the order a real load has them.
        client.onLoadResource(view, page);
        client.onPageFinished(view, page);

        follow(web, HomeActivity.class);
        // The user may be stored after Home has opened, hence the wait before reading it.
        await(() -> storedUser() != null);
        assertEquals(msisdn, storedUser().getPhoneNo());
        assertEquals(backend.userId(msisdn), storedUser().getUserId());

        SplashActivity splash = launch(SplashActivity.class, null);
        // Runs the clock 200 ms past the splash timeout, so the splash's delayed start has fired.
        idle(SplashActivity.SPLASH_TIME_OUT + 200);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
