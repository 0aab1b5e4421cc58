/*
 * Base class for Robolectric tests of the whole app. A Backend shared by the test class is started
 * once, and its base URL is published through the tayplus.backend system property. Before each
 * test, reflection clears the PreferenceUtils and AppDatabase singletons and re-enables
 * ButterKnife clicks, and the manifest providers are installed, so every test starts like a new
 * process. The static helpers launch activities, run the main looper while background work
 * completes, read views, pick popup items, and seed users, downloads, decoders and network state.
 */
package com.app.tayplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.backend.AppStart;
import stubs.backend.Backend;

/** Runs the app under Robolectric against the stub backend on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
        // Set before any test launches an activity, so code reading the tayplus.backend property
        // sees this backend's URL.
        System.setProperty("tayplus.backend", backend.baseUrl());
    }

    /** A new process's preferences and database: PreferenceUtils and AppDatabase would keep the first test's otherwise. */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        // The field names must match the private statics exactly; a renamed field makes
        // getDeclaredField throw NoSuchFieldException and fails every test.
        Field instance = PreferenceUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** ButterKnife's clicks stay off after a click whose test failed before the looper re-enabled them. */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A static flag, so one stuck click would otherwise block clicks in later tests too.
        enabled.set(null, true);
    }

    @Before
    public void manifestProviders() throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        // Runs before every test, after the singletons have been cleared above.
        AppStart.installProviders(TayPlusApp.getContext());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Robolectric's setup drives the activity through creation to resume and makes it visible
        // before returning it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for the given time, letting background work land in between. */
    protected static void idle(long millis) {
        // Advances looper time in 100 ms steps with a 20 ms real sleep after each. For example,
        // idle(1000) makes 10 steps: 1 s of looper time and about 200 ms of real time. Any value
        // from 1 to 100 still makes one step.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Waits until the condition holds, running the main looper. */
    protected static void await(BooleanSupplier condition) {
        // Tries up to 250 times with a 20 ms sleep, about 5 s of real time. It does not fail on
        // timeout, so callers must assert the result themselves. The final idle runs either way.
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

    /** The row view at an adapter position, after a layout pass that binds every row. */
    protected static View row(RecyclerView rv, int position) {
        // The width is fixed at 1080 and the height is unspecified, so the RecyclerView measures
        // tall enough to bind every row. A position with no holder makes
        // findViewHolderForAdapterPosition return null, and the call then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a view and picks the item with this title in the popup menu it opens. */
    protected static void longPressMenu(View view, String title) {
        view.performLongClick();
        // Takes the most recently created popup and calls its click listener directly. Every item
        // with a matching title is clicked, not just the first.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent from the queue; peekNextStartedActivity reads it without removing it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another of the given type, and launches that one. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Peeks so that the intent is still queued for nextStarted to take.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextStarted(from);
        Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Compares the started component's class name with the expected type.
        Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected static UserVO storeUser(int userId, String msisdn) {
        UserVO user = new UserVO();
        user.setUserId(userId);
        user.setPhoneNo(msisdn);
        // The token is derived from the number; for example, msisdn 123 gives token-123.
        user.setToken("token-" + msisdn);
        user.setProfilePhoto("");
        // Goes through UserDao.insertUser with uid left at 0, so an existing row with the same
        // userId is replaced.
        AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().insertUser(user);
        return user;
    }

    /** What a new process starts with: no download cache, index or service manager left by an earlier test. */
    protected static void freshDownloads() throws ReflectiveOperationException {
        // The old cache is released before its field is cleared, because SimpleCache allows only
        // one instance per folder and a later test's new cache on the same directory would fail
        // otherwise.
        Field cache = TayPlusApp.class.getDeclaredField("downloadCache");
        cache.setAccessible(true);
        if (cache.get(null) != null) {
            ((SimpleCache) cache.get(null)).release();
        }
        for (String name : new String[]{"downloadCache", "databaseProvider", "downloadDirectory"}) {
            Field f = TayPlusApp.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // DownloadService keeps its manager helpers in a static map; clearing it makes the next
        // service start build a new manager.
        Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
    }

    /** Gives the device an H.264 and an AAC decoder (Robolectric has none), so ExoPlayer selects those tracks. */
    protected static void addDecoders() {
        MediaCodecInfo.CodecProfileLevel main = new MediaCodecInfo.CodecProfileLevel();
        main.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        main.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        String[][] codecs = {{"video/avc", "c2.test.avc.decoder"}, {"audio/mp4a-latm", "c2.test.aac.decoder"}};
        for (String[] c : codecs) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, c[0]);
            if (c[0].startsWith("video")) {
                // The video decoder advertises 1920 by 1080, and its profile list holds AVC Main
                // at level 5.1.
                format.setInteger(MediaFormat.KEY_WIDTH, 1920);
                format.setInteger(MediaFormat.KEY_HEIGHT, 1080);
            }
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                    .setName(c[1]).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format).setIsEncoder(false).setColorFormats(c[0].startsWith("video") ? new int[]{0x7F420888} : null)
                            .setProfileLevels(c[0].startsWith("video") ? new MediaCodecInfo.CodecProfileLevel[]{main}
                                    : new MediaCodecInfo.CodecProfileLevel[0]).build()).build());
        }
        // Clears MediaCodecUtil's cached decoder lookups, which may have been made before these
        // codecs existed.
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The device is on a validated Wi-Fi network (Robolectric's default one is not validated, so downloads would wait). */
    protected static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) TayPlusApp.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whichever network is currently active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Cache keys (URLs) held in the app's download cache. */
    protected static Set<String> cachedKeys() {
        return TayPlusApp.getDownloadCache().getKeys();
    }

    /** A stored, subscribed user whose app holds the video and subtitle addresses HomeActivity takes from cdn_list. */
    protected static UserVO subscriber(String msisdn) {
        // Registers the subscription with the backend first. The stored user then takes the
        // backend's userId for the same msisdn, so both sides agree.
        backend.setSubscription(msisdn, "subscribe", "MPT");
        PreferenceUtils.getObjInstance().setVideoUrl(backend.baseUrl() + "media/hls/");
        PreferenceUtils.getObjInstance().setSubstitleUrl(backend.baseUrl() + "media/sub/");
        return storeUser(backend.userId(msisdn), msisdn);
    }

    protected static UserVO storedUser() {
        return AppDatabase.getDatabase(TayPlusApp.getContext()).userDao().getUser();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it; the waiting loops carry on
            // regardless.
            Thread.currentThread().interrupt();
        }
    }
}
