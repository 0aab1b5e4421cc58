/*
 * Starts from a user whose backend record says expire: opening film 1's detail must start the
 * expire screen at once and finish the detail. The test then launches the expire screen with that
 * same intent, so its extras carry over. Buying a package must start the web login screen and
 * finish the expire screen.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

/** Job 8, expire: movie_detail answered "expire" opens this screen; buy package goes to the portal. */
public class TayplusExpireActivityTest extends AppTest {

    @Test
    public void expiredVideoDetailOpensExpireThenBuyPackage() {
        String msisdn = "959420082001";
        storeUser(backend.userId(msisdn), msisdn);
        backend.setSubscription(msisdn, "expire", "MPT");
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(1, "film"));
        // Read right after launch: the detail moves on with no tap at all.
        Intent expire = BaseActivityTest.started(detail);
        assertEquals(TayplusExpireActivity.class.getName(), expire.getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // Launching with the detail's own intent keeps whatever extras the detail passed.
        TayplusExpireActivity screen = launch(TayplusExpireActivity.class, expire);
        click(screen.findViewById(R.id.btn_buyPackage));
        // The package is bought on the web login screen, which must be the next activity started.
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
