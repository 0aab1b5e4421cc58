/*
 * Lists downloaded video folders (DownloadVO) as rows showing a name, a thumbnail taken from a
 * file inside the folder, and a duration. setData resets the row, fills in the name and thumbnail,
 * then calls loadDuration. loadDuration releases any player left by the previous bind and prepares
 * a new ExoPlayer on the folder's offline HLS playlist. That player's state listener writes the
 * duration and releases the player once it is ready. All rows share one data source factory and
 * one track selector built in initPlayback. Menu clicks and other clicks go to the delegate with
 * the row's item and position.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadVO;
import com.app.tayplus.utils.FileUtils;
import com.app.tayplus.utils.TimeUtils;
import com.app.tayplus.viewholders.BaseViewHolder;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.util.List;

public class DownloadedVideoAdapter extends BaseRecyclerAdapter<DownloadedVideoAdapter.DownloadVideoViewHolder, DownloadVO> {

    /**
     * Receives menu clicks and item clicks together with the bound DownloadVO and its adapter
     * position.
     */
    private DownloadVideoDelegate delegate;

    /**
     * Built once and shared by every row's media source in buildMediaSource.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * A single selector handed to every player that loadDuration builds, across all rows.
     */
    private DefaultTrackSelector trackSelector;

    public interface DownloadVideoDelegate {
        void onVideoItemClick(DownloadVO downloadItem, int position);

        void onMenuItemClick(View view, DownloadVO downloadItem, int position);
    }

    public DownloadedVideoAdapter(Context context, DownloadVideoDelegate delegate) {
        super(context);
        this.delegate = delegate;
        initPlayback();
    }

    /**
     * Runs from the constructor, so both fields are set before any row can be bound.
     */
    private void initPlayback() {
        dataSourceFactory = TayPlusApp.buildDataSourceFactory();
        trackSelector = new DefaultTrackSelector();
    }


    /**
     * adapterPosition must be a valid index into mData. The removal happens first so the change
     * notice matches the list.
     */
    public void removeItem(int adapterPosition) {
        mData.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }


    /**
     * Stores the caller's list by reference and rebinds every visible row.
     */
    public void setDownloadVideos(List<DownloadVO> mDownloadVIDs) {
        this.mData = mDownloadVIDs;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same download_video_view layout as the other downloads adapter, but binds only
        // five of its views.
        View view = mLayoutInflater.inflate(R.layout.download_video_view, parent, false);
        return new DownloadVideoViewHolder(view);
    }


    class DownloadVideoViewHolder extends BaseViewHolder<DownloadVO> {

        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_duration)
        TextView tvDuration;

        @BindView(R.id.tv_menu)
        TextView tvMenu;

        @BindView(R.id.rl_download_layout)
        RelativeLayout rlDownloadLayout;
        /**
         * The item last bound. The click handler passes it to the delegate.
         */
        private DownloadVO download;
        /**
         * The player reading the bound item's duration, until it is ready or the row is rebound.
         */
        private SimpleExoPlayer player;

        DownloadVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tvMenu.setOnClickListener(this);
        }


        /**
         * Always builds an HLS source, so the URI must point at an HLS playlist.
         */
        private MediaSource buildMediaSource(Uri fileUri) {
            HlsMediaSource.Factory mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
            return mediaSourceFactory.createMediaSource(fileUri);
        }

        /**
         * Each call creates a new player just to read the duration, and releases the one the
         * previous bind left, so its events cannot reach this reused row. If no playlist is found,
         * the duration view stays as setData left it.
         */
        private void loadDuration(File cachedVideoItemFile) {
            File m3u8File = FileUtils.getM3u8File(cachedVideoItemFile.getAbsolutePath());
            if (player != null) player.release();
            player = null;

            if (m3u8File != null) { // An offline HLS playlist was found; prepare a player only to read its duration

                // Each player gets the adapter's shared track selector.
                player = new SimpleExoPlayer.Builder(TayPlusApp.getContext()).setTrackSelector(trackSelector).build();
                MediaSource videoSource = buildMediaSource(Uri.parse(m3u8File.getAbsolutePath()));
                // Resets both position and state, so nothing carries over from an earlier source.
                player.prepare(videoSource, true, true);
                // The player is prepared but never plays, so it loads only enough to report a
                // duration.
                player.setPlayWhenReady(false);

                player.addListener(new Player.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // getDuration is negative while the duration is unknown. The minus-sign
                        // check below hides the view in that case.
                        String duration = TimeUtils.milliSecondsToTimer(player.getDuration());
                        if (!duration.contains("-")) {
                            // The text is posted but the visibility is set at once, so the view
                            // can briefly show the empty text setData left.
                            tvDuration.post(() -> tvDuration.setText(duration));
                            tvDuration.setVisibility(View.VISIBLE);
                        } else {
                            tvDuration.setVisibility(View.GONE);
                        }
                        // Once ready, the duration is known and the player is no longer needed.
                        if (playbackState == Player.STATE_READY) {
                            // Release happens inside the listener, so a player that never reaches
                            // READY (for example after an error, which is ignored below) stays
                            // held until the next bind releases it.
                            player.release();
                            player = null;
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {
                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    }

                    @Override
                    public void onSeekProcessed() {
                    }
                });
            }
        }

        @Override
        public void setData(DownloadVO item) {
            this.download = item;

            // The displayed name is derived by FileUtils from the downloaded file's own name.
            tvName.setText(FileUtils.getDownloadedFileName(download.getDownLoadFile().getName()));
            // A recycled row starts from the placeholder and no duration, not the previous item's.
            ivThumbnail.setImageResource(R.drawable.vid_post_place_holder);
            tvDuration.setText("");
            // Only a directory is searched for a thumbnail, so a plain file keeps the placeholder.
            if (download.getDownLoadFile().isDirectory()) {
                File[] files = download.getDownLoadFile().listFiles();
                // Uses the second directory entry. A null listFiles result or fewer than two
                // entries skips the thumbnail and leaves the placeholder.
                File file = files != null && files.length > 1 ? files[1] : null;
                if (file != null) {
                    try {
                        // Any exception is caught, so an unreadable file leaves the placeholder
                        // in place.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        // A null bitmap from createVideoThumbnail clears the image view rather
                        // than keeping the placeholder.
                        ivThumbnail.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs last, after the duration view was reset, so a new player can only fill in this
            // item's duration.
            loadDuration(download.getDownLoadFile());

        }

        @Override
        public void onClick(View view) {
            // This holder registers itself only on tvMenu. Any other view that reaches here is
            // treated as a click on the whole item.
            if (view.getId() == R.id.tv_menu){
                delegate.onMenuItemClick(view, download,getAdapterPosition());
            }else {
                delegate.onVideoItemClick(download,getAdapterPosition());
            }

        }
    }
}
