/*
 * Shows a list of recently watched videos in a RecyclerView. setRecentList replaces the shared
 * mData with the caller's whole list and redraws every row, while updateLength later patches one
 * entry's watched length in place and redraws just that row. onCreateViewHolder inflates a row,
 * and RecentViewHolder.setData fills its title, watch progress and poster from one VideoVO. The
 * holder's onClick forwards that stored VideoVO to the listener given to setmOnRecentViewListener.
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

public class RecentAdapter extends BaseRecyclerAdapter<RecentAdapter.RecentViewHolder, VideoVO> {
    /**
     * Built once per adapter from the application context, not from the parent passed to
     * onCreateViewHolder.
     */
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());
    public interface OnRecentViewListener{
        void onRecentViewClick(VideoVO videoVO);
    }
    private OnRecentViewListener recentListener;

    public RecentAdapter() {
        super(TayPlusApp.getContext());
    }

    /**
     * Keeps the caller's list itself rather than a copy, so updateLength later edits the same
     * VideoVO objects the caller holds.
     */
    public void setRecentList(List<VideoVO> recentList){
       mData = recentList;
       notifyDataSetChanged();
    }

    public void setmOnRecentViewListener(OnRecentViewListener recentListener){
        this.recentListener = recentListener;
    }

    /**
     * Scans for the first entry whose id matches and whose type matches ignoring case, sets its
     * recent length and redraws only that position. The loop stops at that first match even when
     * it has no recent data, and then nothing changes and no redraw happens. With no match the
     * call does nothing. Example: in a list of three where index 1 matches, length 5000 is stored
     * there and only notifyItemChanged(1) runs.
     */
    public void updateLength(VideoVO videoVO, long length){

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getVideoId() == videoVO.getVideoId() && mData.get(i).getVidType().equalsIgnoreCase(videoVO.getVidType())){
                if (mData.get(i).getRecentData() != null){
                    mData.get(i).getRecentData().setRecentLength(length);
                    notifyItemChanged(i);
                }
                break;
            }
        }

    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recent_view_item,parent,false);
        return new RecentViewHolder(view);
    }

    class RecentViewHolder extends BaseViewHolder<VideoVO>{
        private VideoVO video;
        @BindView(R.id.iv_video_poster)
        ImageView ivVideoPoster ;
        @BindView(R.id.current_see_progress)
        ProgressBar currentSeeProgress ;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.img_progress)
        ProgressBar imgProgress;

        RecentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(VideoVO video) {
            // A null video updates nothing, so the row keeps whatever the previous item left in
            // its views and in the stored video.
            if(video != null){
                this.video = video;
                tvVideoTitle.setText(video.getVideoTitle());
                // The progress bar shows the recent data's percent, or 0 without recent data, so a
                // recycled row shows no progress left over from its previous video.
                if (this.video.getRecentData() != null){
                  // The cast to int drops any fractional part of the percentage, so 42.9 shows as
                  // 42.
                  currentSeeProgress.setProgress((int) this.video.getRecentData().getRecentPercentage());
                }
                else currentSeeProgress.setProgress(0);
                // The poster URL is the thumbnail base from preferences joined directly to the
                // poster path, with no separator added. imgProgress is passed in together with the
                // placeholder drawable.
                GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getThumbUrl()+this.video.getVideoPoster(),R.drawable.vid_post_place_holder,ivVideoPoster,imgProgress);
            }
        }

        @Override
        public void onClick(View v){
            // Sends the video stored by the last non-null setData call, so it is null if no video
            // has been bound yet.
            recentListener.onRecentViewClick(video);
        }
    }
}
