/*
 * Shows offline downloads as list rows. Each Download is matched to a DownloadVideoObj through the
 * view model by its request id, and its state chooses a queued, downloading or downloaded look.
 * While a download runs, a background thread re-reads the tracker's download map every 200 ms and
 * posts the percent to the main thread through progressHandler. A tracker listener added by each
 * holder switches the row to downloaded when its download completes. Menu clicks go to the
 * delegate. Other clicks open the video only when it has completed, and show a toast while it is
 * queued or downloading.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.viewholders.BaseViewHolder;
import com.google.android.exoplayer2.offline.Download;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadedVidAdapter extends BaseRecyclerAdapter<DownloadedVidAdapter.VideoDownloadViewHolder, Download> {

    /**
     * Receives the menu and item clicks of every row, with the row's DownloadVideoObj and adapter
     * position.
     */
    private VideoDownloadItemDelegate itemDelegate;
    /**
     * Maps a download's request id to the DownloadVideoObj holding its title, image and content
     * URL.
     */
    private VideoDownloadViewModel viewModel;
    /**
     * Created with the looper of the thread that constructs the adapter, and the polling threads
     * post their text updates through it. The adapter must therefore be built on the main thread
     * for those updates to touch views legally.
     */
    Handler progressHandler = new Handler();

    public interface VideoDownloadItemDelegate {
        void onVideoItemClick(DownloadVideoObj videoObj, int position);

        void onMenuItemClick(View view, DownloadVideoObj downloadVideoObj, int adapterPosition);


    }

    /**
     * mData starts as an empty list, so the adapter shows no rows until setNotifyData is called.
     */
    public DownloadedVidAdapter(Context context, VideoDownloadItemDelegate itemDelegate, VideoDownloadViewModel videoDownloadViewModel) {
        super(context);
        this.itemDelegate = itemDelegate;
        mData = new ArrayList<>();
        this.viewModel = videoDownloadViewModel;
    }

    /**
     * pos must be a valid index into mData. The item is removed before notifyItemRemoved so the
     * RecyclerView animates just that row out against data that already matches.
     */
    public void removeItem(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
    }


    /**
     * Keeps the caller's list by reference rather than copying it, and redraws every visible row.
     */
    public void setNotifyData(List<Download> downloads) {
        this.mData = downloads;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoDownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.download_video_view, parent, false);
        return new VideoDownloadViewHolder(view);
    }


    public class VideoDownloadViewHolder extends BaseViewHolder<Download> {

        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_duration)
        TextView tvDuration;

        @BindView(R.id.tv_menu)
        TextView tvMenu;

        @BindView(R.id.tv_downloading_status)
        TextView tvDownloadingStatus;

        @BindView(R.id.ll_anim_view)
        RelativeLayout rlAnimView;

        @BindView(R.id.lotteria_view)
        LottieAnimationView loadingView;

        @BindView(R.id.iv_download)
        ImageView ivDownload;

        @BindView(R.id.rl_download_layout)
        RelativeLayout rlDownloadLayout;
        /**
         * Null when the view model has no entry for the request id. The tracker listener and the
         * menu click both read this field at event time.
         */
        private DownloadVideoObj videoObj;
        /**
         * The Download last bound to this row. Each polling thread compares it with its own item
         * so the thread stops once the row is rebound.
         */
        private Download download;
        /**
         * One field for each row, written by that row's polling thread. A posted Runnable reads it
         * when it runs, not when it was posted.
         */
        int progressPercent = 0;

        public VideoDownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must come before setOnClickListener, because tvMenu stays null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            tvMenu.setOnClickListener(this);
            // One tracker listener per holder, added once. It reads the videoObj field when an
            // event fires, so it sees the most recent binding. The row switches to downloaded only
            // when the URL matches, the percent is exactly 100 and the state is completed.
            TayPlusApp.getContext().getDownloadTracker().addListener(downloadItem -> {

                if (videoObj != null && !TextUtils.isEmpty(videoObj.getContentUrl())) {
                    if (downloadItem.request.uri.equals(Uri.parse(videoObj.getContentUrl()))) {
                        if (downloadItem.getPercentDownloaded() == 100) {
                            if (downloadItem.state == Download.STATE_COMPLETED) {
                                showDownloadedState();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Hides the loading, download and animation views, then puts a 20×20 pixel done icon with
         * 8 px padding before the status text. The cast requires ic_down_done to resolve to a
         * bitmap drawable; any other drawable type would throw a ClassCastException.
         */
        @SuppressLint("SetTextI18n")
        private void showDownloadedState() {

            loadingView.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
            rlAnimView.setVisibility(View.GONE);
            tvDownloadingStatus.setText("Downloaded");
            Bitmap doneBitmap = ((BitmapDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(TayPlusApp.getContext().getResources(), R.drawable.ic_down_done, TayPlusApp.getContext().getTheme()))).getBitmap();
            BitmapDrawable doneIcon = new BitmapDrawable(TayPlusApp.getContext().getResources(), Bitmap.createScaledBitmap(doneBitmap, 20, 20, true));
            tvDownloadingStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(doneIcon, null, null, null);
            tvDownloadingStatus.setCompoundDrawablePadding(8);
            tvDownloadingStatus.setTextColor(ContextCompat.getColor(TayPlusApp.getContext(), R.color.gray_700));
        }

        private void showLoadingState() {
            loadingView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's space, so the row layout does not shift while loading,
            // unlike the GONE used in the downloaded state.
            ivDownload.setVisibility(View.INVISIBLE);
        }


        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.tv_menu) {
                // videoObj may be null here if the view model had no match for this download.
                itemDelegate.onMenuItemClick(view, videoObj, getAdapterPosition());

            } else {
                // States other than downloading, queued and completed (for example stopped or
                // failed) do nothing on click.
                if (download.state == Download.STATE_DOWNLOADING) {
                    Toast.makeText(TayPlusApp.getContext(), "Please wait...!, This video is downloading ", Toast.LENGTH_SHORT).show();
                } else if (download.state == Download.STATE_QUEUED) {
                    Toast.makeText(TayPlusApp.getContext(), "Please wait...!, Download video in Queue", Toast.LENGTH_SHORT).show();

                } else if (download.state == Download.STATE_COMPLETED) {
                    itemDelegate.onVideoItemClick(videoObj, getAdapterPosition());
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Download item) {
            this.download = item;
            // The request id is the key both here and when the view model stores the object, so a
            // mismatch leaves videoObj null.
            videoObj = viewModel.getDownloadVideoObj(download.request.id);
            if (videoObj != null) {


                System.out.println("IncrementId" + videoObj.getId());

                // An empty title or image leaves whatever the row showed before, which matters for
                // recycled rows.
                if (!TextUtils.isEmpty(videoObj.getVideoTitle())) {
                    tvName.setText(videoObj.getVideoTitle());
                }

                if (!TextUtils.isEmpty(videoObj.getVideoImage())) {
                    GlideUtils.getObjInstance().displayImage(videoObj.getVideoImage(), 0, ivThumbnail);

                }

            }
            // States other than the three handled cases leave the status text, colour and icon as
            // the previous bind set them.
            switch (download.state) {

                case Download.STATE_QUEUED:
                    tvDownloadingStatus.setText("Download In Queue");
                    tvDownloadingStatus.setTextColor(ContextCompat.getColor(TayPlusApp.getContext(), R.color.tay_color));

                    break;
                case Download.STATE_DOWNLOADING:
                    tvDownloadingStatus.setTextSize(9);


                    // Polls the progress and shows it on the status text until the download is done,
                    // the tracker has it in another state (stopped, failed or removed) or the row is
                    // bound to another item
                    new Thread(() -> {
                        // Starts from the bound snapshot. Later iterations use the tracker's
                        // current entry for the same URI.
                        Download current = item;
                        while (download == item && current != null && current.state == Download.STATE_DOWNLOADING
                                && current.getPercentDownloaded() < 100) {
                            // Shows one more than the truncated percent. For example, 42.7 gives
                            // (int) 43.7 = 43, shown as "43% Downloading...", and 0 shows 1%.
                            progressPercent = (int) (1 + current.getPercentDownloaded());
                            progressHandler.post(() -> tvDownloadingStatus.setText(progressPercent + "%" + " Downloading..."));

                            try {
                                // A 200 ms pause gives about five progress updates a second.
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                // An interrupt is only logged, and the loop keeps polling.
                                e.printStackTrace();
                            }
                            // A download missing from the tracker's map yields null, which ends
                            // the loop on the next check.
                            current = TayPlusApp.getContext().getDownloadTracker().downloads.get(item.request.uri);
                        }
                    }).start();

                    // Clears a done icon left on this recycled view by an earlier downloaded bind.
                    tvDownloadingStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    tvDownloadingStatus.setTextColor(ContextCompat.getColor(TayPlusApp.getContext(), R.color.tay_color));
                    showLoadingState();
                    break;
                case Download.STATE_COMPLETED:
                    showDownloadedState();
                    break;
            }


        }
    }
}
