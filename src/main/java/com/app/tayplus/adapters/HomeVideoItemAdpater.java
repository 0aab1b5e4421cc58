/*
 * Lists VideoVO items as HomeVideoViewHolder rows and picks the row layout from the source type
 * given together with the data. getItemViewType ignores the position, so every row in one list has
 * the same type, and each holder receives the video-tap listener that is set when it is created.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.viewholders.HomeVideoViewHolder;

import java.util.List;

public class HomeVideoItemAdpater extends BaseRecyclerAdapter<HomeVideoViewHolder, VideoVO> {

    private OnVideoItemClickListener videoItemClickListener;
    private String sourceType = "";

    public HomeVideoItemAdpater(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 for "Channel" in any letter case, so "channel" also gives 1; null or ""
        // give 2. onCreateViewHolder maps 1 to the channel layout and any other value to the home
        // video layout.
        if (sourceType != null && sourceType.equalsIgnoreCase("Channel"))
            return 1;
        else return 2;
    }

    public void setData(List<VideoVO> data, String sourceType) {
        // The list and the source type change together before the redraw, so the redraw uses the
        // layout that matches the new type.
        mData = data;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        videoItemClickListener = listener;
    }

    @NonNull
    @Override
    public HomeVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.channel_item_view, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.view_item_home_video, parent, false);
        }
        return new HomeVideoViewHolder(view, videoItemClickListener);
    }
}
