package com.app.tayplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.Backend;

/** Runs the app under Robolectric against the stub backend on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
        System.setProperty("tayplus.backend", backend.baseUrl());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for the given time, letting background work land in between. */
    protected static void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Waits until the condition holds, running the main looper. */
    protected static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and idles: ButterKnife ignores every later click until the looper has run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another of the given type, and launches that one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextStarted(from);
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected static UserVO storeUser(int userId, String msisdn) {
        UserVO user = new UserVO();
        user.setUserId(userId);
        user.setPhoneNo(msisdn);
        user.setToken("token-" + msisdn);
        user.setProfilePhoto("");
        AppDatabase.getInMemoryDatabase(TayPlusApp.getContext()).userDao().insertUser(user);
        return user;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
