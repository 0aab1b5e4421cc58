/*
 * Shows a channel's videos as rows with a title and a poster that loads behind a progress bar.
 * setChannelData installs the list and redraws. Each holder remembers the video it last showed,
 * and its onClick passes that video to the registered listener. The listener must be set before
 * clicks arrive, because onClick calls it directly.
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

public class ChannelAdapter extends BaseRecyclerAdapter<ChannelAdapter.ChannelViewHolder, VideoVO> {
    /**
     * Built from the application context, so inflated rows follow that context's theme rather than
     * the screen hosting the list.
     */
    private LayoutInflater inflater= LayoutInflater.from(TayPlusApp.getContext());
    private OnChannelVideoAdapterListener channelVideoListener;

    public ChannelAdapter() {
        super(TayPlusApp.getContext());
    }

    /**
     * The given list is stored by reference; edits made to it later reach the view only after
     * another notify.
     */
    public void setChannelData(List<VideoVO> videoVOList) {
        this.mData = videoVOList;
        notifyDataSetChanged();
    }

    public void setOnChannelVideoAdapterListener(OnChannelVideoAdapterListener channelVideoListener) {
        this.channelVideoListener = channelVideoListener;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.view_item_channel_video,parent,false);
        return new ChannelViewHolder(view);
    }

    class ChannelViewHolder extends BaseViewHolder<VideoVO> {
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_poster)
        ImageView ivVideoPoster;
        @BindView(R.id.progressbar)
        ProgressBar imgProgress;
        private VideoVO video;
        ChannelViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }

        @Override
        public void onClick(View view) {
            // No null check on the listener: without one registered, a click fails here.
            channelVideoListener.onChannelVideoClick(video);
        }

        @Override
        public void setData(VideoVO video) {
           // Assigned before the null check, so binding a null item clears the click payload but
           // leaves the old title and poster visible.
           this.video=video;
           if (video!=null){
               tvVideoTitle.setText(video.getVideoTitle());
               // Poster address: the thumbnail base directly followed by the video's poster path.
               GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getThumbUrl()+
                       this.video.getVideoPoster(),0,ivVideoPoster,imgProgress);
           }
        }


    }
    public interface OnChannelVideoAdapterListener{
        void onChannelVideoClick(VideoVO video);
    }
}
