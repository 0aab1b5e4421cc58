/*
 * Lists recommended videos in a RecyclerView. setRecommandVideos swaps in a new list and redraws
 * all rows. onCreateViewHolder inflates each row, and RecommandVideoViewHolder.setData fills it
 * with the title and the poster. The holder registers itself as the row's click listener, so a tap
 * hands the row's current VideoVO to the listener given to setOnRecomandVideoAdapterListener.
 */
package com.app.tayplus.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class RecommandVideoAdapter extends BaseRecyclerAdapter<RecommandVideoAdapter.RecommandVideoViewHolder,VideoVO> {
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());
    private OnRecomandVideoAdapterListener videoListener;

    public interface OnRecomandVideoAdapterListener{
        void onRecomandVideoClick(VideoVO videoVO);
    }

    public RecommandVideoAdapter() {
        super(TayPlusApp.getContext());
    }

    public void setOnRecomandVideoAdapterListener(OnRecomandVideoAdapterListener videoListener){
        this.videoListener = videoListener;
    }

    /**
     * Stores the caller's list itself, and notifyDataSetChanged makes every visible row rebind
     * from it.
     */
    public void setRecommandVideos(List<VideoVO> videos){
        this.mData = videos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecommandVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recomand_video_item,parent,false);
        return new RecommandVideoViewHolder(view);
    }

    class RecommandVideoViewHolder extends BaseViewHolder<VideoVO> implements View.OnClickListener {
        @BindView(R.id.iv_poster)
        ImageView ivPoster;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_progress)
        ProgressBar imgProgress;
        private VideoVO video;
        RecommandVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Registered once per holder, so the handler reads whichever video the holder last
            // showed, not the one it was created with.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
           videoListener.onRecomandVideoClick(video);
        }

        @Override
        public void setData(VideoVO video) {
            // The video must be non-null, because its title and poster are read right away.
            this.video=video;
            tvTitle.setText(video.getVideoTitle());
            // The poster URL is the thumbnail base from preferences joined directly to the poster
            // path. The placeholder drawable and imgProgress are handed to the loader along with
            // the target view.
            GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getThumbUrl()+video.getVideoPoster(),R.drawable.vid_post_place_holder,ivPoster,imgProgress);
        }
    }
}
