/*
 * Tests the lucky draw screen. A subscriber gets one spin, the wheel lands on the item the backend
 * chose, a prize is saved while an unlucky result is not, and a second spin is refused. Other
 * tests check that pausing and resuming during the wait after a spin keeps only one countdown
 * running, and that a failed save and a failed load are both shown to the user. open waits for the
 * main layout to become visible, which marks the draw data as loaded.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.data.viewmodel.LuckyWheelModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LuckyDrawActivityTest extends AppTest {

    private static final String MSISDN = "959430120001";

    private static LuckyDrawActivity open() {
        LuckyDrawActivity draw = launch(LuckyDrawActivity.class, LuckyDrawActivity.newInstance());
        await(() -> draw.findViewById(R.id.rl_luck_draw).getVisibility() == View.VISIBLE);
        return draw;
    }

    @Test
    public void spinsToTheBackendsItemSavesTheWinAndRefusesASecondSpin() {
        subscriber(MSISDN);
        LuckyDrawActivity draw = open();
        assertEquals("1", text(draw.getWindow().getDecorView(), R.id.tv_count));
        // The backend's chosen item is read before the spin. A status of 0 means an unlucky item
        // and anything else a prize, and this decides both the expected message and whether the
        // wins list grows by one.
        Map<String, Object> chosen = backend.spinTarget(MSISDN);
        assertNotNull(chosen);
        boolean prize = !Integer.valueOf(0).equals(chosen.get("status"));
        List<Map<String, Object>> before = backend.wins(MSISDN);

        click(draw.findViewById(R.id.btn_start));
        // Six seconds of idle time let the spin finish and the result dialog appear.
        idle(6000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        String shown = text(result.getWindow().getDecorView(), R.id.tv_message);
        assertTrue(shown, prize ? shown.contains((String) chosen.get("message"))
                : shown.equals(draw.getString(R.string.unlucky_message)));
        // The save is asynchronous. An unlucky spin adds no win, so in that case the wait ends
        // when the backend no longer has a target for the number.
        await(() -> backend.wins(MSISDN).size() != before.size() || backend.spinTarget(MSISDN) == null);
        List<Map<String, Object>> after = backend.wins(MSISDN);
        assertEquals(before.size() + (prize ? 1 : 0), after.size());
        // The count falls from 1 to 0 and start is disabled, so the screen itself blocks a further
        // spin.
        assertEquals("0", text(draw.getWindow().getDecorView(), R.id.tv_count));
        assertFalse(draw.findViewById(R.id.btn_start).isEnabled());
        click(result.findViewById(R.id.btn_reward));
        assertEquals(RewardActivity.class.getName(), nextStarted(draw).getComponent().getClassName());

        // A freshly opened screen must also show 0 and keep start disabled. Clicking anyway must
        // show no new dialog, start nothing and add no win.
        LuckyDrawActivity again = open();
        View start = again.findViewById(R.id.btn_start);
        assertFalse(start.isEnabled());
        assertEquals("0", text(again.getWindow().getDecorView(), R.id.tv_count));
        click(start);
        idle(6000);
        assertSame(result, ShadowDialog.getLatestDialog());
        assertNull(nextStarted(again));
        assertEquals(after.size(), backend.wins(MSISDN).size());
    }

    /** Resuming while the wait since the last spin runs starts a new countdown and stops the old one. */
    @Test
    public void resumingDuringTheWaitKeepsOneCountdown() {
        subscriber("959430120010");
        // Storing the current time in this format as the start time puts the screen in the wait
        // after a spin, so it starts a countdown and keeps it in its countDownTimer field.
        PreferenceUtils.getObjInstance().setLuckyDrawStartTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        ActivityController<LuckyDrawActivity> controller = Robolectric.buildActivity(LuckyDrawActivity.class, LuckyDrawActivity.newInstance()).setup();
        await(() -> ReflectionHelpers.getField(controller.get(), "countDownTimer") != null);
        CountDownTimer first = ReflectionHelpers.getField(controller.get(), "countDownTimer");
        // Pause and resume must replace the timer and stop the old one, so that two countdowns
        // never update the screen at once.
        controller.pause().resume();
        await(() -> ReflectionHelpers.getField(controller.get(), "countDownTimer") != first);
        assertTrue(shadowOf((CountDownTimer) ReflectionHelpers.getField(controller.get(), "countDownTimer")).hasStarted());
        assertFalse(shadowOf(first).hasStarted());
    }

    @Test
    public void aFailedSaveSaysSoAndAFailedLoadOffersTryAgain() {
        subscriber("959430120009");
        LuckyDrawActivity draw = open();
        // The first screen's view model is rebuilt while the backend property points at a closed
        // local port, so its next save fails. The second screen is launched under the same
        // setting, so its load fails. The property is then restored.
        System.setProperty(ApiClient.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        new ViewModelProvider(draw).get(LuckyWheelModel.class).initTayPlusApi("https://videoapp.example/");
        LuckyDrawActivity failed = launch(LuckyDrawActivity.class, LuckyDrawActivity.newInstance());
        System.setProperty(ApiClient.BACKEND_PROPERTY, backend.baseUrl());

        // The spin on the first screen ends in a failed save, which is shown as a toast. The
        // second screen must show try again and hide its progress bar.
        click(draw.findViewById(R.id.btn_start));
        idle(6000);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        await(() -> failed.findViewById(R.id.btn_try_again).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_try_again).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.progressbar).getVisibility());
    }
}
