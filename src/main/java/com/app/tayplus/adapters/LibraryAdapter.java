/*
 * Lists VideoVO items as LibraryViewHolder rows. The layout is fixed for the adapter's whole life
 * by the source type passed to the constructor: "Channel" in any letter case gives
 * view_item_channel_video, and anything else, null included, gives view_item_premium_video.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.viewholders.LibraryViewHolder;

import java.util.List;

public class LibraryAdapter extends BaseRecyclerAdapter<LibraryViewHolder, VideoVO> {

    private OnVideoItemClickListener videoItemClickListener;
    private String sourceType;

    public LibraryAdapter(Context context, String sourceType) {
        super(context);
        this.sourceType = sourceType;
    }

    public void setData(List<VideoVO> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Holders get this listener only when they are created, so it must be set before the list
     * first shows rows.
     */
    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        videoItemClickListener = listener;
    }

    @NonNull
    @Override
    public LibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (sourceType != null && sourceType.equalsIgnoreCase("Channel"))
            view = mLayoutInflater.inflate(R.layout.view_item_channel_video, parent, false);
        else
            view = mLayoutInflater.inflate(R.layout.view_item_premium_video, parent, false);
        return new LibraryViewHolder(view, videoItemClickListener);
    }
}
