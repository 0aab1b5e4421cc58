/*
 * Shows VideoVO episodes one per row, with thumbnail, title, length, description, watch progress
 * and a download control that follows the download state. Each holder takes that state from two
 * sources. On setData it reads the DownloadManager's current downloads and the view model's saved
 * completion status. After that it reacts to download tracker events, which also write status "1"
 * back into the view model. Taps go to OnEpisopeAdapterListener: iv_download taps go to
 * onDownloadClick, unless the video is already complete, in which case a dialog appears instead.
 * setVideoDownloadViewModel must be called before any row binds.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;

public class EpisopeAdapter extends BaseRecyclerAdapter<EpisopeAdapter.EpisopeViewHolder, VideoVO> {

    /**
     * The inflater uses the application context, not the parent's, so rows inflate with the
     * application's theme.
     */
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());
    private OnEpisopeAdapterListener listener;
    /**
     * Captured from the parent in onCreateViewHolder and used by showDownloadedDialog. It stays
     * null until the first holder is created, so the dialog works only after rows exist.
     */
    private Context context;
    private VideoDownloadViewModel videoDownloadViewModel;

    public EpisopeAdapter() {
        super(TayPlusApp.getContext());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setOnEpisopeAdapterListener(OnEpisopeAdapterListener listener) {
        this.listener = listener;

    }

    public void setVideoDownloadViewModel(VideoDownloadViewModel videoDownloadViewModel) {
        this.videoDownloadViewModel = videoDownloadViewModel;
    }

    @NonNull
    @Override
    public EpisopeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = inflater.inflate(R.layout.episope_item, viewGroup, false);
        return new EpisopeViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The dialog only informs; its one button dismisses it. The title is put in front of the fixed
     * text, so the title "Ep 1" gives "Ep 1 is already downloaded".
     */
    private void showDownloadedDialog(String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Video Download");

        String msg = title + " is already downloaded";
        builder.setMessage(msg);

        builder.setPositiveButton("Ok", (dialog, which) -> {

            dialog.dismiss();
        });


        builder.show();

    }

    class EpisopeViewHolder extends BaseViewHolder<VideoVO> {

        /**
         * Assigned in setData. The click handlers and the tracker listener read it when an event
         * happens, so they act on the video the row shows at that moment.
         */
        private VideoVO video;

        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_duration)
        TextView tvDuration;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.iv_download)
        ImageView ivDownload;

        @BindView(R.id.current_see_progress)
        ProgressBar currentSeeProgress;

        @BindView(R.id.lotteria_view)
        LottieAnimationView loadingView;

        EpisopeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick taps through the ViewBinding
            // class. This must run before anything touches those fields.
            ButterKnife.bind(this, itemView);
            // One listener per holder, added once. It reads the video field when an event fires,
            // so it follows the most recent binding. It reacts to any download whose URI matches
            // this video's URL: completed stores status "1", downloading shows loading, and queued
            // shows the queue icon.
            TayPlusApp.getContext().getDownloadTracker().addListener((download) -> {
                // The match key is the video base URL from PreferenceUtils followed by the video
                // path; a base of "B/" and a path of "a.mp4" give "B/a.mp4". Uri equality compares
                // the full string, so any difference in the text, such as a missing slash, means
                // no match.
                String fullUrl = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();

                if (download.request.uri.equals(Uri.parse(fullUrl))) {

                    // Other states, such as failed or stopped, leave the row unchanged. The
                    // completed branch saves "1" so the next setData shows the row as finished.
                    if (download.state == Download.STATE_COMPLETED) {
                        loadingView.setVisibility(View.GONE);
                        ivDownload.setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.drawable.download);
                        ivDownload.setImageTintList(ContextCompat.getColorStateList(TayPlusApp.getContext(), R.color.tay_color));
                        videoDownloadViewModel.updateVideoComplete("1", video.getVideoId());

                    } else if (download.state == Download.STATE_DOWNLOADING) {
                        showLoadingState();
                    } else if (download.state == Download.STATE_QUEUED) {
                        ivDownload.setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.drawable.ic_queue_24);
                        ivDownload.setImageTintList(ContextCompat.getColorStateList(TayPlusApp.getContext(), R.color.tay_color));
                    }
                }
            });
        }

        /**
         * INVISIBLE keeps the icon's space, unlike GONE, so the animation takes its place without
         * the row losing that slot.
         */
        private void showLoadingState() {
            loadingView.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.INVISIBLE);
        }

        @OnClick({R.id.iv_thumbnail, R.id.tv_name, R.id.tv_duration, R.id.tv_description, R.id.iv_download, R.id.iv_play})
        public void onTapEpisopeItem(View v) {
            // Only iv_download goes to onDownloadClick; the other five ids open the episode.
            // listener is called without a null check, so it must be set before rows can be
            // tapped.
            if (v.getId() == R.id.iv_download) {
                listener.onDownloadClick(video);
            } else {
                listener.onEpisopeItemClick(video);
            }

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(VideoVO videoVO) {
            video = videoVO;
            // The thumbnail URL is the thumb base URL from PreferenceUtils followed by the poster
            // path.
            String url = PreferenceUtils.getObjInstance().getThumbUrl() + videoVO.getVideoPoster();

            GlideUtils.getObjInstance().displayImage(url, R.drawable.vid_post_place_holder, ivThumbnail);
            // Concatenating with "" turns a null title or length into the text "null", while a
            // null description becomes an empty string.
            tvName.setText("" + videoVO.getVideoTitle());
            tvDuration.setText("" + videoVO.getVidLength());
            tvDescription.setText(videoVO.getVideoDesc() != null ? videoVO.getVideoDesc() : "");

            // The recent percentage is cast to int, which drops any fractional part. When there is
            // no recent data the bar is set back to 0, so a recycled row does not keep another
            // video's progress.
            if (videoVO.getRecentData() != null)
                currentSeeProgress.setProgress((int) videoVO.getRecentData().getRecentPercentage());
            else currentSeeProgress.setProgress(0);

            DownloadManager downloadManager = TayPlusApp.getContext().getDownloadManager();

            // Only a request whose URI equals this video's full URL and that is actively
            // downloading switches to the loading animation. Otherwise the row shows the plain
            // download icon, whatever a recycled row showed before.
            loadingView.setVisibility(View.GONE);
            ivDownload.setVisibility(View.VISIBLE);
            ivDownload.setImageResource(R.drawable.download);
            ivDownload.setImageTintList(null);
            // Every current download is checked. Only a matching one in STATE_DOWNLOADING changes
            // the view here; queued and complete states are left to the default icon and to the
            // saved status read below.
            if (downloadManager.getCurrentDownloads().size() > 0) {
                for (Download download : downloadManager.getCurrentDownloads()) {

                    String fullUrl = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();
                    if (download.request.uri.equals(Uri.parse(fullUrl))) {
                        if (download.state == Download.STATE_DOWNLOADING) {
                            showLoadingState();
                        }
                    }
                }
            }

            // Status "1" marks a finished download. Its click listener replaces the one bound to
            // iv_download, so taps show the dialog and no longer reach onDownloadClick; every bind
            // first restores the tap, so a recycled row still downloads its own video.
            ivDownload.setOnClickListener(this::onTapEpisopeItem);
            // The record may be null or have an empty status. In either case the default icon and
            // the download tap set above remain.
            DownloadVideoObj downloadVideoObj = videoDownloadViewModel.getVideoCompleteById(video.getVideoId());
            if (downloadVideoObj != null && !TextUtils.isEmpty(downloadVideoObj.getCompleteStatus())) {
                if (downloadVideoObj.getCompleteStatus().equals("1")) {
                    loadingView.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.VISIBLE);
                    // Only the tint marks the finished look; the image stays the download drawable
                    // set earlier in this method.
                    ivDownload.setImageTintList(ContextCompat.getColorStateList(TayPlusApp.getContext(), R.color.tay_color));
                    ivDownload.setOnClickListener(v -> {
                        showDownloadedDialog(video.getVideoTitle());
                    });
                } else ivDownload.setClickable(true);
            }

        }

        /**
         * Required by BaseViewHolder. Rows handle taps through onTapEpisopeItem, so this does
         * nothing.
         */
        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Implemented by the screen that hosts the list. onDownloadClick receives only iv_download
     * taps from rows not marked complete.
     */
    public interface OnEpisopeAdapterListener {

        void onEpisopeItemClick(VideoVO videoVO);

        void onDownloadClick(VideoVO videoVO);
    }

}
