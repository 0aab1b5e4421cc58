/*
 * Adapter for search results: setSearchResult replaces the whole list and redraws, each row is the
 * premium video tile, and a tap on a tile is handed to the listener.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.viewholders.PremiumVideoViewHolder;

import java.util.List;

/**
 * Search result tiles, shown with the premium video tile.
 */
public class SearchResultAdapter extends BaseRecyclerAdapter<PremiumVideoViewHolder, VideoVO> {

    private OnSearchAdapterListener mOnSearchAdapterListener;

    public SearchResultAdapter() {
        super(TayPlusApp.getContext());
    }

    public void setmOnSearchAdapterListener(OnSearchAdapterListener listener) {
        mOnSearchAdapterListener = listener;
    }

    public void setSearchResult(List<VideoVO> results) {
        // The caller's list is kept by reference, not copied; a null list shows as zero rows.
        mData = results;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PremiumVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_premium_video, parent, false);
        // The lambda reads the listener when a tile is tapped, so the listener must be set before
        // the first tap but may be set after rows exist.
        return new PremiumVideoViewHolder(view, video -> mOnSearchAdapterListener.onSearchItemClick(video));
    }

    public interface OnSearchAdapterListener {
        void onSearchItemClick(VideoVO data);
    }
}
