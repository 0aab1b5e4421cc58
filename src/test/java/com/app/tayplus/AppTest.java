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

    /** A new process's preferences: PreferenceUtils would keep the first test's otherwise. */
    @org.junit.Before
    public void freshPreferences() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.app.tayplus.utils.PreferenceUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** ButterKnife's clicks stay off after a click whose test failed before the looper re-enabled them. */
    @org.junit.Before
    public void clicksEnabled() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Android creates the manifest's content providers (the Facebook SDK's init) as the process starts; Robolectric does not. */
    @org.junit.Before
    public void manifestProviders() throws ReflectiveOperationException, android.content.pm.PackageManager.NameNotFoundException {
        android.content.Context c = TayPlusApp.getContext();
        for (android.content.pm.ProviderInfo p : c.getPackageManager().getPackageInfo(c.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
        }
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

    /** The row view at an adapter position, after a layout pass that binds every row. */
    protected static View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a view and picks the item with this title in the popup menu it opens. */
    protected static void longPressMenu(View view, String title) {
        view.performLongClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (title.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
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

    /** What a new process starts with: no download cache, index or service manager left by an earlier test. */
    protected static void freshDownloads() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = TayPlusApp.class.getDeclaredField("downloadCache");
        cache.setAccessible(true);
        if (cache.get(null) != null) {
            ((com.google.android.exoplayer2.upstream.cache.SimpleCache) cache.get(null)).release();
        }
        for (String name : new String[]{"downloadCache", "databaseProvider", "downloadDirectory"}) {
            java.lang.reflect.Field f = TayPlusApp.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        java.lang.reflect.Field helpers = com.google.android.exoplayer2.offline.DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((java.util.Map<?, ?>) helpers.get(null)).clear();
    }

    /** Gives the device an H.264 and an AAC decoder (Robolectric has none), so ExoPlayer selects those tracks. */
    protected static void addDecoders() {
        android.media.MediaCodecInfo.CodecProfileLevel main = new android.media.MediaCodecInfo.CodecProfileLevel();
        main.profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        main.level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        String[][] codecs = {{"video/avc", "c2.test.avc.decoder"}, {"audio/mp4a-latm", "c2.test.aac.decoder"}};
        for (String[] c : codecs) {
            android.media.MediaFormat format = new android.media.MediaFormat();
            format.setString(android.media.MediaFormat.KEY_MIME, c[0]);
            if (c[0].startsWith("video")) {
                format.setInteger(android.media.MediaFormat.KEY_WIDTH, 1920);
                format.setInteger(android.media.MediaFormat.KEY_HEIGHT, 1080);
            }
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                    .setName(c[1]).setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(format).setIsEncoder(false).setColorFormats(c[0].startsWith("video") ? new int[]{0x7F420888} : null)
                            .setProfileLevels(c[0].startsWith("video") ? new android.media.MediaCodecInfo.CodecProfileLevel[]{main}
                                    : new android.media.MediaCodecInfo.CodecProfileLevel[0]).build()).build());
        }
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The device is on a validated Wi-Fi network (Robolectric's default one is not validated, so downloads would wait). */
    protected static void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) TayPlusApp.getContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Cache keys (URLs) held in the app's download cache. */
    protected static java.util.Set<String> cachedKeys() {
        return TayPlusApp.getDownloadCache().getKeys();
    }

    /** A stored, subscribed user whose app holds the video and subtitle addresses HomeActivity takes from cdn_list. */
    protected static UserVO subscriber(String msisdn) {
        backend.setSubscription(msisdn, "subscribe", "MPT");
        com.app.tayplus.utils.PreferenceUtils.getObjInstance().setVideoUrl(backend.baseUrl() + "media/hls/");
        com.app.tayplus.utils.PreferenceUtils.getObjInstance().setSubstitleUrl(backend.baseUrl() + "media/sub/");
        return storeUser(backend.userId(msisdn), msisdn);
    }

    protected static UserVO storedUser() {
        return AppDatabase.getInMemoryDatabase(TayPlusApp.getContext()).userDao().getUser();
    }

    /** Plays a WebView's part: GET (or POST with an empty form) the page over HTTP; returns its text, failing unless 200. */
    protected static String fetch(String url, boolean post) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(post ? "POST" : "GET");
        org.junit.Assert.assertEquals(url, 200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
