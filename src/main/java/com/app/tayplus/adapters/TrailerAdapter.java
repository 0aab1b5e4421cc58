/*
 * Adapter for a series' trailer list. Each row reuses the episode layout with its download icon
 * hidden, and shows the poster from the stored thumbnail base URL plus the video's poster path,
 * then the title, the length and the description. The holder remembers the video it was last bound
 * to, and onClick hands that video to the listener set on the adapter.
 */
package com.app.tayplus.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;

/**
 * Lists a series' trailers in the episode row, without its download icon. A row tap reports the
 * trailer.
 */
public class TrailerAdapter extends BaseRecyclerAdapter<TrailerAdapter.TrailerViewHolder, VideoVO> {

    private OnTrailerAdapterListener listener;

    /**
     * videoUrl is what the fragment was given (the series title); the rows do not use it.
     */
    public TrailerAdapter(String videoUrl) {
        super(TayPlusApp.getContext());
    }

    public void setOnTrailerAdapterListener(OnTrailerAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TrailerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.episope_item, parent, false);
        return new TrailerViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so it can reach the adapter's listener field.
     */
    class TrailerViewHolder extends BaseViewHolder<VideoVO> {

        /**
         * Set in setData and read in onClick, so a tap reports the row shown now; it is null
         * before the first bind.
         */
        private VideoVO video;
        private ImageView ivThumbnail;
        private TextView tvName, tvDuration, tvDescription;

        TrailerViewHolder(View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvDescription = itemView.findViewById(R.id.tv_description);
            // Hidden once when the holder is made; every row here is a trailer, so a recycled
            // holder never needs the icon back.
            itemView.findViewById(R.id.iv_download).setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            listener.onTrailerItemClick(video);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(VideoVO data) {
            video = data;
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getThumbUrl() + data.getVideoPoster(),
                    R.drawable.vid_post_place_holder, ivThumbnail);
            // Joining with "" makes a null title show as the text "null" rather than throw, and
            // turns a non-String value into text.
            tvName.setText("" + data.getVideoTitle());
            tvDuration.setText("" + data.getVidLength());
            tvDescription.setText(data.getVideoDesc() != null ? data.getVideoDesc() : "");
        }
    }

    public interface OnTrailerAdapterListener {
        void onTrailerItemClick(VideoVO video);
    }
}
