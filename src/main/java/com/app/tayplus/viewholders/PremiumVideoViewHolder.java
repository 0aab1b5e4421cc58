/*
 * Shows one premium video as a title and a poster whose loading drives a progress bar. Taps go to
 * the nested OnVideoItemClick callback, not to the shared video listener, and they carry the video
 * from the last non-null setData call.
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
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;

public class PremiumVideoViewHolder extends BaseViewHolder<VideoVO> {

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_video_poster)
    ImageView ivPoster;
    @BindView(R.id.progressbar)
    ProgressBar imgProgress;
    private VideoVO video;
    private OnVideoItemClick listener;

    public PremiumVideoViewHolder(View itemView, OnVideoItemClick videoListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = videoListener;
    }

    @Override
    public void onClick(View v) {
        // video is null until setData has received a non-null item.
        listener.onTapVideoDetail(video);
    }

    @Override
    public void setData(VideoVO data) {
        if (data != null) {
            this.video = data;
            // Builds the URL from the thumbnail base and the poster path, like the library row,
            // with 0 where HomeVideoViewHolder passes a placeholder drawable.
            GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getThumbUrl() + data.getVideoPoster(), 0, ivPoster, imgProgress);
            tvVideoTitle.setText(data.getVideoTitle());
        }
    }

    /**
     * Callback for a tap on a premium row; it receives the bound video.
     */
    public interface OnVideoItemClick {
        void onTapVideoDetail(VideoVO videoVO);
    }
}
