/*
 * Checks how a content screen routes a user by the subscription status the test backend answers.
 * With no subscription it goes to web sign-in and finishes; low balance shows a dialog and then
 * the landing page; any other status shows a notice before opening registration. recentFor stores
 * the user and sets the backend status before launching, so the screen's first request already
 * sees them. started polls until a next activity has been launched rather than reading it only
 * once.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a content screen (Recent) routes by the status the backend answers. */
public class BaseActivityTest extends AppTest {

    /**
     * A null status leaves the number without a subscription on the backend, which is the case the
     * unsubscribed test needs. Each test uses its own number so backend records don't mix.
     */
    private static RecentActivity recentFor(String msisdn, String status) {
        storeUser(backend.userId(msisdn), msisdn);
        if (status != null) {
            backend.setSubscription(msisdn, status, "MPT");
        }
        return launch(RecentActivity.class, RecentActivity.newInstance());
    }

    static Intent started(Activity activity) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals; it carries the intent that the poll finds back out to the caller.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    @Test
    public void unsubscribedOpensWebSignIn() {
        RecentActivity recent = recentFor("959420080001", null);
        assertEquals(TayPlusMobileWebLoginActivity.class.getName(), started(recent).getComponent().getClassName());
        assertTrue(recent.isFinishing());
    }

    @Test
    public void lowBalanceShowsTheDialogThenTheLandingPage() {
        RecentActivity recent = recentFor("959420080002", "low_balance");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(recent.getString(R.string.low_balance_text), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Nothing is launched while the dialog is open; the landing page only follows the close
        // button.
        assertNull(nextStarted(recent));

        click(dialog.findViewById(R.id.btn_close));
        Intent landing = started(recent);
        assertEquals(TayPlusLandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("959420080002", landing.getStringExtra("msisdn"));
    }

    @Test
    public void anyOtherStatusLeadsToRegisterAfterTheNotice() {
        RecentActivity recent = recentFor("959420080003", "expire");
        await(() -> recent.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(recent.getString(R.string.lbl_please_login),
                ((TextView) recent.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(nextStarted(recent));
        // The register screen is expected only after this idle, as the null check just before
        // shows. The msisdn travels to it as an extra.
        idle(3100);
        Intent register = nextStarted(recent);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("959420080003", register.getStringExtra("msisdn"));
    }
}
