/*
 * Drives the parking flow against the in-process backend. A number whose subscription is set to
 * "parking" is sent from a content screen to MsisdnParkingActivity, where SMS buttons build sms:
 * intents and Continue signs the number in. Each test sets the backend state before launching,
 * since the screens read it through their own requests. The first test follows the whole path: the
 * redirect, the ON/nine panel shown by the subscribe button, the "9" message, then Home with the
 * user stored in the local database and in preferences.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.utils.PreferenceUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 8, parking: a content request answered "parking" opens this screen; Continue signs in. */
public class MsisdnParkingActivityTest extends AppTest {

    @Test
    public void parkedNumberSendsNineThenContinueSignsIn() {
        String msisdn = "959420081001";
        storeUser(0, msisdn);
        // Set after the user is stored and before the recent screen launches, so the screen's
        // first content request is answered with parking and redirects.
        backend.setSubscription(msisdn, "parking", "MPT");
        RecentActivity recent = launch(RecentActivity.class, RecentActivity.newInstance());
        // started() returns the intent the recent screen launched, so its component proves the
        // redirect target without running that screen.
        Intent parking = BaseActivityTest.started(recent);
        assertEquals(MsisdnParkingActivity.class.getName(), parking.getComponent().getClassName());

        MsisdnParkingActivity screen = launch(MsisdnParkingActivity.class, parking);
        View on = screen.findViewById(R.id.btn_on);
        // A number that arrives through the redirect carries no old parking date, so ON starts
        // disabled; the third test covers the opposite case.
        assertFalse(on.isClickable());
        click(screen.findViewById(R.id.btn_smsSubscribe));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_on_and_nine).getVisibility());
        click(screen.findViewById(R.id.btn_nine));
        // nextStarted pops the SMS intent the nine button fired; both the sms: URI and the body
        // come from the screen.
        Intent sms = nextStarted(screen);
        assertEquals("sms:8334", sms.getDataString());
        assertEquals("9", sms.getStringExtra("sms_body"));

        click(screen.findViewById(R.id.btn_continue));
        assertEquals(HomeActivity.class.getName(), BaseActivityTest.started(screen).getComponent().getClassName());
        // Continue must have written the backend's user id and the number into Room as well as
        // into preferences.
        UserVO user = AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().getUser();
        assertEquals(backend.userId(msisdn), user.getUserId());
        assertEquals(msisdn, user.getPhoneNo());
        assertEquals(msisdn, PreferenceUtils.getObjInstance().getMsisdn());
    }

    @Test
    public void parkedSeriesEpisodesOpenThisScreen() {
        String msisdn = "959420081003";
        subscriber(msisdn);
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(7, "series"));
        // The episode list must be filled before the season changes, because the season change is
        // what sends the next content request.
        await(() -> detail.findViewById(R.id.rv_episope) != null
                && ((RecyclerView) detail.findViewById(R.id.rv_episope)).getAdapter().getItemCount() > 0);
        // Switched to parking only after the detail has loaded, so only the season-change request
        // sees it; the redirect must also pass the number on as the "msisdn" extra.
        backend.setSubscription(msisdn, "parking", "MPT");
        ((Spinner) detail.findViewById(R.id.season_spinner)).setSelection(1);
        Intent parking = BaseActivityTest.started(detail);
        assertEquals(MsisdnParkingActivity.class.getName(), parking.getComponent().getClassName());
        assertEquals(msisdn, parking.getStringExtra("msisdn"));
    }

    @Test
    public void onKeywordOnlyAfterFourDays() {
        // A parking date in the format the screen is given, 5 × 86,400,000 ms = 432,000,000 ms
        // before now, which is past the four-day limit ON waits for.
        String fiveDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 5 * 86_400_000L));
        MsisdnParkingActivity screen = launch(MsisdnParkingActivity.class, MsisdnParkingActivity.newIntent("959420081002", fiveDaysAgo));
        View on = screen.findViewById(R.id.btn_on);
        // With the date more than four days back, ON is enabled and its message body is the
        // keyword "ON".
        assertTrue(on.isClickable());
        click(on);
        assertEquals("ON", nextStarted(screen).getStringExtra("sms_body"));
    }
}
