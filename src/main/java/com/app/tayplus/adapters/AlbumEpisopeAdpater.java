/*
 * Shows a list of videos as rows with a poster and a title, and hands the video of a clicked row
 * to a registered listener. setData replaces the whole list and redraws it. Each holder's setData
 * fills its views and records the video for its onClick. Rows are inflated with the inflater held
 * by the base adapter.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class AlbumEpisopeAdpater extends BaseRecyclerAdapter<AlbumEpisopeAdpater.AlbumEpisopeViewHolder,VideoVO> {
    private OnRecommendVideoClickListener recommendVideoClickListener;

    public AlbumEpisopeAdpater() {
        super(TayPlusApp.getContext());
    }

    /**
     * The list reference is kept as it is, so the adapter sees later edits to it only after it is
     * notified again.
     */
    public void setData(List<VideoVO> list){
        mData = list;
        notifyDataSetChanged();
    }

    public void setOnRecommendVideoClickListener(OnRecommendVideoClickListener recommendVideoClickListener) {
        this.recommendVideoClickListener = recommendVideoClickListener;
    }

    @NonNull
    @Override
    public AlbumEpisopeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mLayoutInflater.inflate(R.layout.channel_item_view,parent,false);

        return new AlbumEpisopeViewHolder(view);
    }

    class AlbumEpisopeViewHolder extends BaseViewHolder<VideoVO>{
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_poster)
        ImageView ivVideoPoster;
        private VideoVO video;
        AlbumEpisopeViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }

        @Override
        public void onClick(View view) {

            // The listener is called without a null check, so it must be registered before any row
            // reacts to a click.
            recommendVideoClickListener.onRecommendVideoClick(video);
        }

        @Override
        public void setData(VideoVO video) {
            // A null item changes nothing here: the video and views from the holder's previous
            // bind stay in place.
            if (video!=null){
                this.video=video;
                // Unlike the album rows, this joins the thumbnail base to the poster path and
                // shows a fixed placeholder drawable, with no progress bar.
                GlideUtils.getObjInstance().displayImage(
                        PreferenceUtils.getObjInstance().getThumbUrl()+this.video.getVideoPoster()
                ,R.drawable.vid_post_place_holder,ivVideoPoster);
                tvVideoTitle.setText(this.video.getVideoTitle());

            }
        }
    }
    public interface OnRecommendVideoClickListener{
        void onRecommendVideoClick(VideoVO video);
    }
}
