/*
 * Plays a downloaded video on a landscape screen, with a title and URL taken from the Intent that
 * newInstance builds. initPlayer looks the URL up in the app's download tracker, wraps the request
 * in a media source and attaches a new ExoPlayer to the PlayerView. The player field is the shared
 * state: it is null whenever playback has been torn down. releasePlayer clears it in onPause on
 * SDK 23 and lower, in onStop above that, in onDestroy and on back. onResume builds a new player
 * only while the field is null, so the first start does not build a second one after onCreate.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class OfflinePlayerActivity extends BaseActivity {
    /**
     * Intent extra keys that newInstance writes and onCreate reads back.
     */
    public static final String VIDEO_TITLE = "video_title";
    public static final String VIDEO_URL = "video_url";
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.volume_seekbar)
    SeekBar volumeSeekBar;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_setting)
    ImageView ivSettings;
    @BindView(R.id.sub_title)
    ImageView ivSubTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SimpleExoPlayer player;
    private String videoUrl;

    /**
     * Uses the application context, so the Intent can be built before any Activity is at hand.
     */
    public static Intent newInstance(String title, String url) {
        Intent intent = new Intent(TayPlusApp.getContext(), OfflinePlayerActivity.class);
        intent.putExtra(VIDEO_TITLE, title);
        intent.putExtra(VIDEO_URL, url);
        return intent;
    }

    /**
     * Needs videoUrl from onCreate and bound views, and builds a new player, selector and load
     * control each time it runs.
     */
    private void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().createDefaultLoadControl();
        // The media source comes from the download tracker's stored request for this URI, so
        // playback reads downloaded data rather than the URL itself.
        MediaSource mediaSource = DownloadHelper.createMediaSource(TayPlusApp.getContext()
                        .getDownloadTracker().getDownloadRequest(Uri.parse(videoUrl)),
                TayPlusApp.buildDataSourceFactory());
        player = new SimpleExoPlayer.Builder(this, TayPlusApp.buildRenderersFactory(true))
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl).build();

        // Keeps any position (resetPosition false) but clears old player state (resetState true).
        player.prepare(mediaSource, false, true);

        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setPlayer(player);

        // Playback starts looping the one item, so the first tap in onTapRepeat switches looping
        // off.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);

        // The bar runs 0–200 and maps to volume 0.0–2.0; 120 stands for 1.2.
        volumeSeekBar.setMax(200);
        // The listener is attached below, so this first setProgress does not reach
        // player.setVolume.
        volumeSeekBar.setProgress(120);


        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int volumeProgress, boolean fromUser) {
                // For example, progress 120 gives 1.2 and progress 0 gives 0.0, which shows the
                // muted icon.
                float convertVolume = volumeProgress / 100.0f;
                if (convertVolume == 0) {
                    ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.icon_volume_off, getTheme()));
                } else {
                    ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.icon_volume_up, getTheme()));
                }
                // Reads the player field at call time, so after onResume it drives the newly built
                // player.
                player.setVolume(convertVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
                Log.v("tay_plus", "Listener-onTracksChanged...");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.v("tay_plus", "Listener-onLoadingChanged...isLoading:" + isLoading);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.v("tay_plus", "Listener-onPlaybackParametersChanged...");
            }

            @Override
            public void onSeekProcessed() {
                // Empty Method
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.v("tay_plus", "Listener-onRepeatModeChanged...");
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                // Empty Method
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.v("tay_plus", "Listener-onPlayerError...");
                // Recovers by stopping and preparing the same source again from the start, then
                // resuming play.
                player.stop();
                player.prepare(mediaSource);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Empty Method
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.v("tay_plus", "Listener-onPlayerStateChanged..." + playbackState);
                // Only buffering and ready change the UI: the spinner shows while buffering and
                // hides once frames can play.
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.d("tay_plus", "playbackState : STATE_IDLE");
                        break;
                    case Player.STATE_BUFFERING:
                        Log.d("tay_plus", "playbackState : STATE_BUFFERING");
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        Log.d("tay_plus", "playbackState : STATE_READY");
                        progressBar.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        Log.d("tay_plus", "playbackState : STATE_ENDED");
                        break;
                }
            }
        });
    }

    /**
     * Both fields are null-checked because this runs from several lifecycle callbacks and from the
     * back button. The view is detached after the player is released, and onResume builds a new
     * player.
     */
    private void releasePlayer() {
        if (player != null) {
            // Playback is paused and stopped before release, and the field is nulled so onResume
            // and onTapRepeat can tell it is gone.
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The cast requires the player view's parent to be a FrameLayout, or this throws
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_video);
        // Locks the screen to landscape before the views are bound.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, videoUrl stays null and the title stays empty.
        if (bundle != null) {
            String videoTitle = bundle.getString(VIDEO_TITLE);
            videoUrl = bundle.getString(VIDEO_URL);
            tvTitle.setText(videoTitle);
        }

        //Player icons and buttons which are not used in offline mode
        ivShare.setVisibility(View.GONE);
        ivSettings.setVisibility(View.GONE);
        ivSubTitle.setVisibility(View.GONE);

        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player released in onPause or onStop is built again on return to the screen.
        if (player == null) {
            initPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // At SDK 23 and lower the activity is no longer visible once paused, so release happens
        // here. Above 23 a paused activity can still be on screen, for example in multi-window, so
        // release waits for onStop.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @OnClick(R.id.iv_audio)
    public void onTapAudioOnOff() {
        // The icon shown doubles as the mute flag; constant states are compared because the two
        // Drawable objects differ.
        if (ivAudio.getDrawable().getConstantState() == Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_off,
                getTheme())).getConstantState()) {
            ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_up, getTheme()));
            // Unmuting restores 120 (volume 1.2) and muting sets 0. Each setProgress fires
            // onProgressChanged, which sets the icon and volume again.
            volumeSeekBar.setProgress(120);
        } else {
            ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_off, getTheme()));
            volumeSeekBar.setProgress(0);
        }
    }

    @OnClick(R.id.iv_back)
    public void onTapBack() {
        // Releases before going back so sound stops at once instead of waiting for onStop or
        // onDestroy.
        releasePlayer();
        super.onBackPressed();
    }

    @OnClick(R.id.iv_repeat)
    public void onTapRepeat() {
        // The player is null between release and onResume, and then the tap does nothing.
        if (player != null) {
            String msg;
            // Toggles only between off and repeat-one; any mode other than off goes to off.
            if (player.getRepeatMode() == Player.REPEAT_MODE_OFF) {
                ivRepeat.setImageResource(R.drawable.ic_repeat_one_black_24dp);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                msg = "Repeat One";
            } else {
                ivRepeat.setImageResource(R.drawable.ic_repeat_black_24dp);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                msg = "Repeat Off";
            }
            Toast.makeText(TayPlusApp.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
