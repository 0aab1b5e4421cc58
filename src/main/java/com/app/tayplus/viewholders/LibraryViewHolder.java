/*
 * Shows one library video as a title and a poster whose loading also drives a progress bar; a tap
 * hands the video from the last non-null setData call to the listener.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;

public class LibraryViewHolder extends BaseViewHolder<VideoVO> {

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_video_poster)
    ImageView ivPoster;
    @BindView(R.id.progressbar)
    ProgressBar imgProgress;
    private VideoVO video;
    private OnVideoItemClickListener listener;

    public LibraryViewHolder(View itemView, OnVideoItemClickListener videoListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = videoListener;
    }

    @Override
    public void onClick(View v) {
        // video is null until a non-null item has been bound.
        listener.onVideoItemClick(video);
    }

    @Override
    public void setData(VideoVO data) {
        if (data != null) {
            this.video = data;
            // The URL is the same thumbnail base plus poster path used by the other video rows; 0
            // takes the place where HomeVideoViewHolder passes a placeholder drawable, and the
            // progress bar goes to the loader together with the image view.
            GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getThumbUrl() + data.getVideoPoster(), 0, ivPoster, imgProgress);
            tvVideoTitle.setText(data.getVideoTitle());
        }
    }
}
