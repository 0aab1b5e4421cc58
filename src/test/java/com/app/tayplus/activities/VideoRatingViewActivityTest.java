/*
 * Drives the film detail screen under Robolectric against the test backend. Each test registers a
 * subscriber, opens VideoRatingViewActivity for video 2 as a "film", and checks what the screen
 * shows or starts. The first test likes the film and adds it to the list on one instance, then
 * opens a second instance to confirm that the state was stored and reloaded. Sharing goes through
 * a chooser whose result is fed back, and then a share record is expected on the backend. The
 * helper open waits for the title to fill before any test reads the views.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.app.tayplus.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoRatingViewActivityTest extends AppTest {

    private static final String MSISDN = "959420002101";

    @Test
    public void aFilmShowsItsDetailAndItsLikeListAndShareReachTheBackend() throws Exception {
        subscriber(MSISDN);
        VideoRatingViewActivity detail = open();
        assertEquals("Golden Hour", text(detail, R.id.tv_title));
        assertEquals("Two photographers meet on the last evening of the season.", text(detail, R.id.tv_description));
        // Genres are expected joined by a comma with no space and wrapped in parentheses.
        assertEquals("(Drama,Romance)", text(detail, R.id.tv_gener));
        assertEquals(2, count(detail, R.id.rv_cast));
        assertTrue(count(detail, R.id.rv_related) > 0);

        click(detail.findViewById(R.id.btn_like));
        // The like count changes after the click rather than during it, so the text is awaited
        // instead of asserted at once.
        await(() -> "1 Like, 0 Unlike".equals(text(detail, R.id.tv_total_like)));
        click(detail.findViewById(R.id.ll_add_to_lis));
        String remove = detail.getString(R.string.remove_from_list);
        await(() -> remove.equals(text(detail, R.id.tv_add_to_list)));
        // A fresh instance loads its data again, so matching text here shows that the like and the
        // list entry were stored, not only drawn.
        VideoRatingViewActivity again = open();
        assertEquals("1 Like, 0 Unlike", text(again, R.id.tv_total_like));
        assertEquals(remove, text(again, R.id.tv_add_to_list));

        // Registers a plain-text ACTION_SEND handler on the second instance's package manager
        // before the share is tapped; the social_media value checked at the end is tied to this
        // component.
        installFacebookComposer(again);
        click(again.findViewById(R.id.btn_share));
        Intent chooser = nextStarted(again);
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text must end
        // with the share path for film id 2.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/film/2"));
        // RESULT_OK is returned for the chooser request, and the test then waits for a shares
        // record for video 2 to appear.
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, null);
        await(() -> backend.records("shares").stream().anyMatch(s -> "2".equals(s.get("video_id"))));
        assertTrue(backend.records("shares").stream().anyMatch(s -> "2".equals(s.get("video_id")) && "facebook".equals(s.get("social_media"))));
    }

    @Test
    public void commentReviewAndProfileOpenTheirScreens() {
        subscriber(MSISDN);
        VideoRatingViewActivity detail = open();
        click(detail.findViewById(R.id.tv_comment_count));
        assertEquals(CommentActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail.findViewById(R.id.iv_profile));
        assertEquals(ProfileActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        click(detail.findViewById(R.id.ll_review));
        // The review entry shows a fragment under the tag "Image Detail" instead of starting an
        // activity.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("Image Detail"));
    }

    @Test
    public void closingThroughTheExpiryScreenLeavesNoEventBusRegistration() {
        subscriber(MSISDN);
        ActivityController<VideoRatingViewActivity> screen = Robolectric.buildActivity(VideoRatingViewActivity.class,
                VideoRatingViewActivity.newInstance(2, "film")).setup();
        // Goes to the expiry screen first and then runs the full pause, stop and destroy sequence;
        // by the end the activity must no longer be registered on the default EventBus.
        screen.get().navigateToTayPlusExpire();
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void aDescriptionOfShortLinesCollapsesBehindReadMore() {
        subscriber(MSISDN);
        VideoRatingViewActivity detail = open();
        TextView description = detail.findViewById(R.id.tv_description);
        await(() -> description.length() > 0);
        // Five one-character lines replace the loaded description, so the collapse depends only on
        // the line count.
        description.setText("1\n2\n3\n4\n5");
        TextUtil.makeTextViewResizable(description, 4, 4, "... Read More", true, detail);
        // The text is read only after idling, because the resize is not expected to happen
        // synchronously.
        idle(200);
        assertEquals("1\n2\n3\n ... Read More", description.getText().toString());
    }

    /**
     * Not private, so other tests in this package can call it. It adds the component only if it is
     * absent, then attaches an ACTION_SEND filter for text/plain so that plain-text shares resolve
     * to it.
     */
    static void installFacebookComposer(Activity activity) throws IntentFilter.MalformedMimeTypeException {
        ComponentName composer = new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(composer, filter);
    }

    private static VideoRatingViewActivity open() {
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(2, "film"));
        await(() -> !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    private static int count(Activity activity, int id) {
        // Counts adapter items, not laid-out children, so rows that are off screen are included.
        // It throws if the view is not a RecyclerView or has no adapter.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }
}
