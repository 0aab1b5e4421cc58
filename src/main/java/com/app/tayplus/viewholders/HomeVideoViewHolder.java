/*
 * Shows one video as a poster and a title; a tap anywhere on the row passes the video from the
 * last non-null setData call to the listener.
 */
package com.app.tayplus.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;

public class HomeVideoViewHolder extends BaseViewHolder<VideoVO> {

    @BindView(R.id.iv_video_poster)
    ImageView ivVideoPoster;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    private VideoVO video;
    private OnVideoItemClickListener listener;

    public HomeVideoViewHolder(View itemView, OnVideoItemClickListener videoListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = videoListener;
    }

    @Override
    public void onClick(View v) {
        // video stays null until setData has received a non-null item.
        listener.onVideoItemClick(video);
    }

    @Override
    public void setData(VideoVO data) {
        // A null item changes nothing, so the views and the stored video keep their earlier
        // values.
        if (data != null) {
            this.video = data;
            // The poster URL is the thumbnail base from preferences joined to the video's poster
            // path; for example, a base of "…/thumb/" and a poster of "a.jpg" give
            // "…/thumb/a.jpg".
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getThumbUrl() + data.getVideoPoster(), R.drawable.vid_post_place_holder, ivVideoPoster);
            tvVideoTitle.setText(data.getVideoTitle());
        }
    }
}
