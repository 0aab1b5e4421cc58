/*
 * Shows albums related to a channel as rows with a poster that loads behind a progress bar and a
 * title. setData replaces the list and redraws. Each holder's setData records the album and fills
 * its views, and onClick hands that album to the registered listener. The listener must be set
 * before any click, since onClick calls it without a check.
 */
package com.app.tayplus.adapters;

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
import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class ChannelAlbumAdapter extends BaseRecyclerAdapter<ChannelAlbumAdapter.ChannelAlbumViewHolder,AlbumVO> {
    private OnRecommendChannelAlbumListener recommendChannelAlbumListener;

    public ChannelAlbumAdapter() {
        super(TayPlusApp.getContext());
    }

    public void setData(List<AlbumVO> list){
        this.mData=list;
        notifyDataSetChanged();
    }

    public void setOnRecommendChannelAlbumListener(OnRecommendChannelAlbumListener recommendChannelAlbumListener) {
        this.recommendChannelAlbumListener = recommendChannelAlbumListener;
    }

    @NonNull
    @Override
    public ChannelAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the base adapter's mLayoutInflater with the related channel album layout, whose ids
        // must match the three lookups in the binding.
        View view=mLayoutInflater.inflate(R.layout.related_channel_album_view,parent,false);
        return new ChannelAlbumViewHolder(view);
    }


    class ChannelAlbumViewHolder extends BaseViewHolder<AlbumVO>{
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;
        @BindView(R.id.iv_album_poster)
        ImageView ivAlbumPoster;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        private AlbumVO album;
        ChannelAlbumViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            // Reports the album recorded by the holder's last non-null bind.
            recommendChannelAlbumListener.onAlbumClick(album);
        }

        @Override
        public void setData(AlbumVO album) {
            // A null item skips everything, so the previous album and views remain, and a click
            // still reports that earlier album.
            if (album!=null){
                this.album=album;
                // Uses getAlbumPoster after the image base, where AlbumAdapter uses getAlbumImage.
                GlideUtils.getObjInstance().displayImageWithLoading(
                        PreferenceUtils.getObjInstance().getImageUrl()+this.album.getAlbumPoster(),0,
                        ivAlbumPoster,progressBar
                );

                tvAlbumTitle.setText(this.album.getAlbumName());
            }
        }
    }
    public interface OnRecommendChannelAlbumListener{
        void onAlbumClick(AlbumVO album);
    }
}
