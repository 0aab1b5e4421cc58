/*
 * Plays an HLS video, either a downloaded local copy or a remote stream, in a landscape ExoPlayer
 * screen with volume, repeat, subtitle and quality controls. onCreate reads the file, title,
 * resume point, video and content type from the intent that newInstance builds. It then loads the
 * user and calls initializePlayer, which picks the link, builds the player and seeks to the saved
 * position. The activity is the player's event listener: state changes drive the loading spinner
 * and the isPlaybackReady flag that gates the subtitle and quality buttons. onPause sends the
 * watch position to the API and an analytics event, and releasePlayer returns that position to the
 * caller as the recent_length result.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.TrackSelectionDialog;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.FileUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.TimeUtils;
import com.app.tayplus.utils.ToastUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.File;
import java.util.Objects;

/**
 * Implements SeekBar.OnSeekBarChangeListener with empty methods. The volume bar uses its own
 * anonymous listener, set in initializePlayer.
 */
@SuppressLint("NonConstantResourceId")
public class TayVideoActivity extends BaseActivity implements Player.EventListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.sub_title)
    ImageView ivSubTitle;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.iv_setting)
    ImageView ivSettings;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.volume_seekbar)
    SeekBar volumeSeekBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built in initializePlayer, which first releases any earlier instance.
     */
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private String title;
    /**
     * Track selection settings that survive recreation through the saved-state bundle. They must
     * be set before initializePlayer applies them to a new selector.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * The last track groups seen by onTracksChanged, compared by reference so the
     * unsupported-track warnings appear once per new set. It is reset to null each time a player
     * is built.
     */
    private TrackGroupArray lastTrackGroups;
    private RecentData recentData;
    private VideoVO video;
    private UserVO user;
    /**
     * Set true once the player is ready with playWhenReady, and false when a repeat restarts
     * playback. The subtitle and quality buttons act only while it is true.
     */
    private boolean isPlaybackReady = false;
    /**
     * Read from the TRAILER & MORE extra, defaulting to 0. It is compared with
     * Constant.VIDEO_TRAILER_CODE to choose the trailer path and the analytics event names.
     */
    private int contentType = 0;
    private FBEventUtils fbEventUtils;
    /**
     * Non-null when the video was downloaded. It selects the offline branch in initializePlayer.
     */
    private File localFile = null;

    // Function of Calling Api for Saving the Progress of User while Watching
    private void saveProgress() {
        // The provider scopes the view model to this activity, so repeated pauses get the same
        // instance.
        TayPlusVideoModel videoModel = new ViewModelProvider(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://video-api.example/"); // initalize the tay plus api
        // Nothing is sent until the player, video and user all exist. For example, a missing user
        // means no progress call and no analytics event.
        if (player != null && video != null && user != null) {
            // A video with no type is saved as "series".
            String vidType = video.getVidType() == null ? "series" : video.getVidType();
            // The player reports milliseconds. The position is converted to seconds before it is
            // sent.
            videoModel.saveRecentAction(user.getUserId(), video.getVideoId(), vidType, TimeUtils.changeMillionSecondToSecond(player.getCurrentPosition())); //calling api for saving progress
            // 1792 marks trailer content
            if (contentType == Constant.VIDEO_TRAILER_CODE) {
                fbEventUtils.sendMovieWatchEvent("Watch_Trailer_Duration", video.getVideoTitle() + "  " + TimeUtils.milliSecondsToTimer(player.getCurrentPosition()));
            } else {
                fbEventUtils.sendMovieWatchEvent("Watch_Movie_Duration", video.getVideoTitle() + "  " + TimeUtils.milliSecondsToTimer(player.getCurrentPosition()));
            }
        }
    }

    /*
        killing the ExoPlayer
     */

    private void releasePlayer() {
        // Writes the position back into the launching intent, so the caller's result carries
        // recent_length in seconds. No result is set when no player was built.
        Intent intent = getIntent();
        if (player != null) {
            intent.putExtra("recent_length", TimeUtils.changeMillionSecondToSecond(player.getCurrentPosition()));
            setResult(RESULT_OK, intent);
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        // Detaching the player from the view happens even when there was no player.
        if (playerView != null) playerView.setPlayer(null);
    }


    /*
    new instance for playing video with its details
     */

    public static Intent newInstance(File file, String title, RecentData recentData, VideoVO video) {
        // These keys must match the ones onCreate reads. The TRAILER & MORE extra is not set here,
        // so for this intent onCreate falls back to 0 for the content type.
        Intent intent = new Intent(TayPlusApp.getContext(), TayVideoActivity.class);
        intent.putExtra("VIDEO_FILE", file);
        intent.putExtra("video", title);
        intent.putExtra("video_id", video);
        intent.putExtra("Recent", recentData);
        return intent;
    }


    /*
    @local is for localfile if video is downloaded in phone
     */
    @SuppressLint("SetTextI18n")
    private void initializePlayer() {
        // Stays empty when no playable source is found, and an empty link is still passed to the
        // media source below.
        String link = "";
        if (localFile != null) {
            ivSubTitle.setVisibility(View.GONE);
            ivSettings.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            // The downloaded item is played through its m3u8 playlist. If that file is missing,
            // the link stays empty and the title from the intent is kept.
            File file = FileUtils.getM3u8File(localFile.getAbsolutePath());
            if (file != null && file.exists()) {
                link = file.getAbsolutePath();
                title = FileUtils.getDownloadedFileName(localFile.getName());
            }
        } else {
            ivShare.setVisibility(View.GONE);
            if (video != null) {
                // for trailer path
                if (contentType == Constant.VIDEO_TRAILER_CODE && !TextUtils.isEmpty(video.getVidTralierPath())) {
                    link = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVidTralierPath();
                } else {
                    link = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();
                }
            } else {
                ToastUtils.showToast("Can't play this video!");
            }
        }
        // assigning title
        // Concatenation shows "null" when no title was passed.
        tvTitle.setText("" + title);


        // A new selector on each call takes the saved parameters, so quality or subtitle choices
        // restored from the bundle carry over to the new player.
        trackSelector = new DefaultTrackSelector(TayPlusApp.getContext());
        trackSelector.setParameters(trackSelectorParameters);
        lastTrackGroups = null;
        MediaSource mediaSourc = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(link));
        EventLogger eventLogger = new EventLogger(trackSelector);
        // Any earlier player is detached and released before the new one is built, so it is not
        // left running alongside it.
        if (playerView.getPlayer() != null) {
            playerView.setPlayer(null);
        }
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
        LoadControl loadControl = new DefaultLoadControl.Builder().createDefaultLoadControl();
        player = new SimpleExoPlayer.Builder(this, TayPlusApp.buildRenderersFactory(true)).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // The activity receives state, error and track events. The EventLogger logs analytics for
        // the same selector.
        player.addListener(this);
        player.addAnalyticsListener(eventLogger);
        /*
            subtitle path: folder of the video's subtitle on the subtitle server plus "mobile.vtt",
            merged with the video source
         */
        if (video != null && !TextUtils.isEmpty(video.getSubtitle())) {
            ivSubTitle.setVisibility(View.VISIBLE);
            // Keeps the subtitle path up to and including its last "/" and appends mobile.vtt. For
            // example, "a/b/c.srt" gives "a/b/mobile.vtt"; with no "/", only "mobile.vtt" is added
            // to the base URL. The subtitle server sends this file as SubRip text, hence the MIME
            // type below.
            String subLink = PreferenceUtils.getObjInstance().getSubstitleUrl() + video.getSubtitle().substring(0, (video.getSubtitle().lastIndexOf("/") + 1)) + "mobile.vtt";
            Format subtitle = new Format.Builder().setId("eng").setSampleMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setSelectionFlags(Format.NO_VALUE).setLanguage("On").setSubsampleOffsetUs(1L).build();
            MediaSource subtitleSource = new SingleSampleMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(subLink), subtitle, C.TIME_UNSET);
            // Merging plays the subtitle sample alongside the HLS stream as one source. This gives
            // showSubtitles a text renderer to switch.
            MergingMediaSource mergingMediaSource = new MergingMediaSource(mediaSourc, subtitleSource);
            player.prepare(mergingMediaSource);
        } else {
            ivSubTitle.setVisibility(View.GONE);
            player.prepare(mediaSourc);
        }
        // Playback starts once enough is buffered, and onPlayerStateChanged hides the spinner at
        // that point.
        player.setPlayWhenReady(true);
        playerView.setKeepScreenOn(true);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        playerView.setPlayer(player);
        // The resume point is stored in seconds and converted to milliseconds. The seek comes
        // after prepare so it applies to the new media.
        if (recentData != null) {
            player.seekTo(TimeUtils.changeSeconToMillionSecond(recentData.getRecentLength()));
        }
        // code for volume manipulation
        volumeSeekBar.setMax(200);
        volumeSeekBar.setProgress(120);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 60 gives 0.6. Only 0 switches the icon to volume off.
                float ratio = progress / 100.0f;
                if (ratio == 0) {
                    ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_off, getTheme()));
                } else {
                    ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_up, getTheme()));
                }
                player.setVolume(ratio);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    // on press back
    @Override
    public void onBackPressed() {
        // Releasing first sets the result intent with the position before the activity finishes.
        releasePlayer();
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape case changes the layout. The cast requires the player view's parent
        // to be a FrameLayout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_video);
        // Binding must come before initializePlayer, which uses the bound views.
        ButterKnife.bind(this);
        fbEventUtils = FBEventUtils.getInstance();
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        localFile = (File) getIntent().getSerializableExtra("VIDEO_FILE");
        this.title = getIntent().getStringExtra("video");
        this.recentData = (RecentData) getIntent().getSerializableExtra("Recent");
        this.video = (VideoVO) getIntent().getSerializableExtra("video_id");
        // Missing from newInstance's intent, so 0 unless the launcher adds it.
        this.contentType = getIntent().getIntExtra("TRAILER & MORE", 0);
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // The database must be initialised before getUser is called.
        authModel.initialDatabase(this);
        this.user = authModel.getUser();

        if (video != null) {
            if (contentType == Constant.VIDEO_TRAILER_CODE) {
                fbEventUtils.sendMovieWatchEvent("Watch_Trailer_Name", video.getVideoTitle());
            } else {
                fbEventUtils.sendMovieWatchEvent("Watch_Movie_Name", video.getVideoTitle());
            }
        }

        // After recreation the saved parameters take priority. On a fresh start, default
        // parameters are built for this context.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(TayVideoActivity.this).build();
        }
        initializePlayer();
    }


    // onBack button press
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item releases the player, but every item leads to back navigation and
        // returns true.
        if (android.R.id.home == item.getItemId()) {
            releasePlayer();
        }
        super.onBackPressed();

        return true;
    }

    // on minimizing the app
    @Override
    protected void onPause() {
        super.onPause();
        // Saving before pausing records the position at the moment the screen leaves the
        // foreground.
        saveProgress();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Any playback error leads to a stop, a re-prepare of the same media and a resume, with
        // the spinner shown.
        player.stop();
        // Prepares the same media again from the current position. The spinner stays until
        // onPlayerStateChanged reports a ready or other non-buffering state.
        player.prepare();
        progressBar.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only a ready state with playWhenReady counts as ready. A ready state while paused falls
        // to the last branch and just hides the spinner.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
            isPlaybackReady = true;
        } else if (playbackState == Player.STATE_ENDED && player.getRepeatMode() != Player.REPEAT_MODE_OFF) {
            player.seekTo(0);
            player.setPlayWhenReady(true);
            progressBar.setVisibility(View.VISIBLE);
            isPlaybackReady = false;
        } else if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the same key that onSaveInstanceState writes, overriding what onCreate set.
        trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
    }

    // on resume the app
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }


    // for save the state of player if on pause and start again on resume
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the track selection settings are saved here, not the playback position.
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
    }


    /*
    mute or unmute the audio of video ONclick @ivaudio
     */

    @OnClick(R.id.iv_audio)
    public void onTapAudioOnOff() {
        // Compares the drawables' constant states to tell whether the volume-off icon is showing.
        // Setting the bar's progress fires its listener, which sets the player volume and the icon
        // again. Unmuting always restores 120, not the level from before muting.
        if (ivAudio.getDrawable().getConstantState() == Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_off, getTheme())).getConstantState()) {
            ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_up, getTheme()));
            volumeSeekBar.setProgress(120);
        } else {
            ivAudio.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_volume_off, getTheme()));
            volumeSeekBar.setProgress(0);
        }
    }

    @OnClick(R.id.iv_back)
    public void onTapBack() {
        releasePlayer();
        super.onBackPressed();
    }

    /*
        tap on @ivRepeat  it will play on repeat one time if clicked and click second time then it will off to repeat mode.
     */

    @OnClick(R.id.iv_repeat)
    public void onTapRepeat() {
        // Switches only between off and repeat-one, and any mode other than off goes to off.
        if (player != null) {
            int mode = player.getRepeatMode();
            String text;
            if (mode == Player.REPEAT_MODE_OFF) {
                ivRepeat.setImageResource(R.drawable.ic_repeat_one_black_24dp);
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                text = "Repeat One";
            } else {
                ivRepeat.setImageResource(R.drawable.ic_repeat_black_24dp);
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
                text = "Repeat Off";
            }
            Toast.makeText(TayPlusApp.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.sub_title)
    public void onTapSubtitle() {
        // Track info is filled in only once media is prepared, so the button waits for
        // isPlaybackReady and otherwise shows a toast.
        if (isPlaybackReady) {
            showSubtitles();
        } else {
            Toast.makeText(TayPlusApp.getContext(), "Poor Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_setting)
    public void onTapVideoQuality() {
        if (isPlaybackReady) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            // The dialog opens only when the selector has mapped tracks with something to show.
            // Otherwise the tap does nothing.
            if (mappedTrackInfo != null && TrackSelectionDialog.willHaveContent(trackSelector)) {
                TrackSelectionDialog dialogFragment = TrackSelectionDialog.createForTrackSelector(trackSelector, DialogInterface::dismiss);
                dialogFragment.show(getSupportFragmentManager(), null);
            }
        } else {
            Toast.makeText(TayPlusApp.getContext(), "Poor Connection", Toast.LENGTH_SHORT).show();
        }
    }


    // function for checking tracks is changed or not

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // The same array instance is skipped, so repeated callbacks do not repeat the toasts.
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(getApplicationContext(), "Media includes video tracks, but none are playable by this device", Toast.LENGTH_LONG).show();
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    Toast.makeText(getApplicationContext(), "Media includes audio tracks, but none are playable by this device", Toast.LENGTH_LONG).show();
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    private void showSubtitles() {
        // Turns the text renderer off when it is on, and on when it is off.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            // Loops over every renderer, since the text renderer's index depends on the renderers
            // factory. Each text renderer's disabled flag is flipped on its own.
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    trackSelector.setParameters(trackSelector.buildUponParameters()
                            .setRendererDisabled(i, !trackSelector.getParameters().getRendererDisabled(i)));
                }
            }
        }
    }

    /**
     * This callback and the remaining ones either do nothing or defer to the interface defaults.
     * Only state, error and track changes are acted on.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Not used, because the volume bar has its own listener from initializePlayer.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }
}
