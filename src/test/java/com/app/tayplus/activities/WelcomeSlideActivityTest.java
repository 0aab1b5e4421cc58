/*
 * Checks that the pager holds four slides and that the subscribe button cannot be found while the
 * first slide is current. The test then follows both exits, from sign-in and from the last slide's
 * subscribe button, into the next started activity.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;

/** Job 13: nothing starts the slides, so they are launched directly; sign-in and the last page's subscribe lead to Register. */
public class WelcomeSlideActivityTest extends AppTest {

    private static void assertRegister(Intent intent) {
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void slidesLeadToRegister() {
        WelcomeSlideActivity welcome = launch(WelcomeSlideActivity.class, WelcomeSlideActivity.newIntent());
        ViewPager pager = welcome.findViewById(R.id.vp_welcome);
        assertEquals(4, pager.getAdapter().getCount());
        // Only the last slide carries the subscribe button, so a lookup inside the pager finds
        // nothing while the first slide is current.
        assertNull(pager.findViewById(R.id.btn_subscribe));

        click(welcome.findViewById(R.id.btn_sign_in));
        assertRegister(nextStarted(welcome));

        // Index 3 is the fourth and last slide. It is shown without animation, and the looper is
        // idled so that its view exists before the button is looked up.
        pager.setCurrentItem(3, false);
        idle(100);
        View subscribe = pager.findViewById(R.id.btn_subscribe);
        click(subscribe);
        assertRegister(nextStarted(welcome));
    }
}
