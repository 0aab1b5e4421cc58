/*
 * Shows a list of albums as rows, each with a title and a poster that loads behind a progress bar.
 * The caller passes in the list through setAlbumNotify and registers a listener. Each row holder
 * keeps the album it last showed, so its onClick can hand that album to the listener. onClick
 * calls the listener directly, so the listener must be set before any row reacts to a click.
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
import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter<AlbumAdapter.AlbumViewHolder,AlbumVO> {
    /**
     * This inflater is built from the application context, so rows take that context's theme
     * rather than the hosting screen's. The rows reuse the channel video layout, whose ids match
     * the three lookups in the binding.
     */
    private LayoutInflater inflater=LayoutInflater.from(TayPlusApp.getContext());
    private OnAlbumClickListener albumClickListener;

    public AlbumAdapter() {
        super(TayPlusApp.getContext());
    }

    /**
     * The caller's own list is kept, not a copy. Later edits to it are not announced to the view
     * until another notify.
     */
    public void setAlbumNotify(List<AlbumVO> list){
        mData = list;
        notifyDataSetChanged();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.view_item_channel_video,parent,false);
        return new AlbumViewHolder(view);
    }


    class AlbumViewHolder extends BaseViewHolder<AlbumVO>{
        @BindView(R.id.tv_video_title)
        TextView tvAlbumTitle;
        @BindView(R.id.iv_video_poster)
        ImageView ivAlbumPoster;
        @BindView(R.id.progressbar)
        ProgressBar imgProgress;
        private AlbumVO album;
        AlbumViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        @Override
        public void onClick(View view) {
            albumClickListener.onAlbumItemClick(album);
        }

        @Override
        public void setData(AlbumVO album) {
            // The album is stored before the null check. A null item therefore clears what onClick
            // will report, but leaves the old title and image on screen.
            this.album=album;
            if (album!=null){
                tvAlbumTitle.setText(album.getAlbumName());
                // The address is the stored image base followed directly by the album's image
                // path, with nothing inserted between them.
                GlideUtils.getObjInstance().displayImageWithLoading(
                        PreferenceUtils.getObjInstance().getImageUrl()+this.album.getAlbumImage(),0
                        ,ivAlbumPoster,imgProgress);

            }
        }
    }

    public interface OnAlbumClickListener{
        void onAlbumItemClick(AlbumVO album);
    }
}
