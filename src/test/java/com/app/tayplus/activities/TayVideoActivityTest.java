/*
 * Plays an HLS video from the detail screen with ExoPlayer running on Robolectric's clock. detail
 * opens film 1 and waits for its play button. playFrom taps that button and returns the intent it
 * started, which the test then launches itself. player takes the SimpleExoPlayer out of the
 * PlayerView, and until advances the clock in 100 ms steps while loads and playback move on. The
 * tests cover switching quality from the settings dialog and resuming from a position saved in
 * view_logs. They also cover turning subtitles off and on, and recovering after the media server
 * refuses requests.
 */
package com.app.tayplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.tayplus.AppTest;
import com.app.tayplus.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class TayVideoActivityTest extends AppTest {

    /**
     * The number whose view logs lastViewLog filters on; the other tests use their own numbers.
     */
    private static final String MSISDN = "959420002401";

    @Test
    public void playsTheHlsStreamSwitchesQualityResumesAndLogsTheView() {
        subscriber(MSISDN);
        addDecoders();
        VideoRatingViewActivity detail = detail();
        Intent play = playFrom(detail);
        TayVideoActivity screen = launch(TayVideoActivity.class, play);
        SimpleExoPlayer player = player(screen);
        // Ready alone is not enough: the switch below reads the current video format's height.
        until(() -> player.getPlaybackState() == Player.STATE_READY && player.getVideoFormat() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());

        click(screen.findViewById(R.id.iv_setting));
        // The settings tap adds a dialog fragment, taken as the first fragment in the manager.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        List<CheckedTextView> rows = new ArrayList<>();
        // Collects every CheckedTextView in the dialog's view tree; each is a selectable track
        // row.
        rows(dialog.getDialog().getWindow().getDecorView(), rows);
        String labels = rows.stream().map(r -> r.getText().toString()).collect(Collectors.joining("|"));
        assertTrue(labels, labels.contains("640 × 360") && labels.contains("1280 × 720"));
        assertTrue(labels, labels.contains("English") && labels.contains("Burmese"));
        // Picks the size not playing now: a video 720 high switches to 640 × 360, anything else to
        // 1280 × 720.
        String other = player.getVideoFormat().height == 720 ? "640 × 360" : "1280 × 720";
        rows.stream().filter(r -> r.getText().toString().startsWith(other)).findFirst().get().performClick();
        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The switch is done once the playing width matches the start of the chosen label, for
        // example "640 " for "640 × 360".
        until(() -> player.getVideoFormat() != null && other.startsWith(player.getVideoFormat().width + " "));

        // A seek to 6 000 ms, so the logged position should be at least 6.
        player.seekTo(6_000);
        until(() -> player.getPlaybackState() == Player.STATE_READY);
        screen.onBackPressed();
        // Robolectric does not pass results between activities, so the player screen's result code
        // and intent are handed to the detail screen by hand before the log is awaited.
        shadowOf(detail).receiveResult(play, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        await(() -> lastViewLog() != null);
        assertEquals(1, lastViewLog().get("video_id"));
        // recent_length is in seconds: after the 6 000 ms seek it must be at least 6, and the
        // resumed player must stand at saved * 1000 ms or later.
        int saved = (Integer) lastViewLog().get("recent_length");
        assertTrue(saved >= 6);

        // A new detail screen and player screen for the same film; the new player must start at or
        // after the logged position.
        SimpleExoPlayer resumed = player(launch(TayVideoActivity.class, playFrom(detail())));
        until(() -> resumed.getPlaybackState() == Player.STATE_READY);
        assertTrue(resumed.getCurrentPosition() >= saved * 1000L);
    }

    @Test
    public void subtitleCuesShowAndTheSubtitleButtonTurnsThemOffAndOn() {
        subscriber("959420002402");
        addDecoders();
        TayVideoActivity screen = launch(TayVideoActivity.class, playFrom(detail()));
        SimpleExoPlayer player = player(screen);
        List<Cue> shown = new ArrayList<>();
        // The listener keeps every cue it is given; the first cue's text is checked once playback
        // is ready.
        player.addListener(new Player.Listener() {
            @Override
            public void onCues(List<Cue> cues) {
                shown.addAll(cues);
            }
        });
        until(() -> player.getPlaybackState() == Player.STATE_READY && !shown.isEmpty());
        assertTrue(shown.get(0).text.toString().startsWith("Subtitle line "));

        // The text renderer's index is found by its type, not assumed from its position.
        int text = IntStream.range(0, player.getRendererCount()).filter(i -> player.getRendererType(i) == C.TRACK_TYPE_TEXT).findFirst().getAsInt();
        click(screen.findViewById(R.id.sub_title));
        // One tap on the subtitle button leaves no selection on the text renderer; a second tap
        // brings one back.
        until(() -> player.getCurrentTrackSelections().get(text) == null);
        click(screen.findViewById(R.id.sub_title));
        until(() -> player.getCurrentTrackSelections().get(text) != null);
    }

    @Test
    public void playbackRecoversOnceTheStreamAnswersAgainAfterAnError() {
        subscriber("959420002403");
        addDecoders();
        VideoRatingViewActivity detail = detail();
        // The finally block always clears the refusal, so later tests get media even if this one
        // fails.
        backend.refuseMedia("");
        try {
            SimpleExoPlayer player = player(launch(TayVideoActivity.class, playFrom(detail)));
            List<Boolean> failed = new ArrayList<>();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    failed.add(true);
                }
            });
            // The player must report an error first; only then is the media let through again.
            until(() -> !failed.isEmpty());
            backend.refuseMedia(null);
            // Recovery means this same player reaches ready, with no new screen launched.
            until(() -> player.getPlaybackState() == Player.STATE_READY);
        } finally {
            backend.refuseMedia(null);
        }
    }

    private static VideoRatingViewActivity detail() {
        VideoRatingViewActivity detail = launch(VideoRatingViewActivity.class, VideoRatingViewActivity.newInstance(1, "film"));
        // The play button is visible only once the detail has loaded, so playFrom would tap too
        // early without this wait.
        await(() -> detail.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static Intent playFrom(Activity detail) {
        click(detail.findViewById(R.id.iv_play));
        // The started intent is returned, not run; callers launch the player screen from it.
        return nextStarted(detail);
    }

    private static SimpleExoPlayer player(Activity screen) {
        return (SimpleExoPlayer) ((PlayerView) screen.findViewById(R.id.player_view)).getPlayer();
    }

    private static Map<String, Object> lastViewLog() {
        // The backend's view_logs records whose user_id matches MSISDN's backend id, in the order
        // the backend returns them.
        List<Map<String, Object>> logs = backend.records("view_logs").stream()
                .filter(log -> log.get("user_id").equals(backend.userId(MSISDN))).collect(Collectors.toList());
        // The last matching record is taken as the newest, and null means none yet, which is what
        // the await polls for.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1);
    }

    /**
     * Depth-first, so rows are collected in the order the dialog's view tree holds them.
     */
    private static void rows(View view, List<CheckedTextView> out) {
        if (view instanceof CheckedTextView) {
            out.add((CheckedTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lets the player's clock and loads run until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // At most 150 steps of 100 ms, about 15 s of clock; the condition is checked before each
        // step.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        // Checked once more, so a condition that never held fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }
}
