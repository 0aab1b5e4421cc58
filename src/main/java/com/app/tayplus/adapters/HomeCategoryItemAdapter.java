/*
 * Lists CategoryVO items in view_item_video_category rows, each backed by a
 * HomeCategoryItemViewHolder that gets both the video-tap and the more-tap listener. setNotifyData
 * replaces the whole list and redraws every row. The listeners are handed over only when a holder
 * is created, so they must be set before the first rows appear; holders created earlier keep
 * whatever values they got.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.data.CategoryVO;
import com.app.tayplus.delegate.OnMoreItemClickListener;
import com.app.tayplus.delegate.OnVideoItemClickListener;
import com.app.tayplus.viewholders.HomeCategoryItemViewHolder;

import java.util.List;

public class HomeCategoryItemAdapter extends BaseRecyclerAdapter<HomeCategoryItemViewHolder,CategoryVO> {

    private OnVideoItemClickListener videoItemClickListener;
    private OnMoreItemClickListener moreItemClickListener;


    public HomeCategoryItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNotifyData(List<CategoryVO> data) {
        // The list is stored by reference, not copied. Changing it later without another notify
        // call leaves the rows showing old content.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        moreItemClickListener = listener;
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener listener) {
        videoItemClickListener = listener;
    }

    @NonNull
    @Override
    public HomeCategoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_video_category,parent,false);
        return new HomeCategoryItemViewHolder(view,videoItemClickListener,moreItemClickListener);
    }
}
