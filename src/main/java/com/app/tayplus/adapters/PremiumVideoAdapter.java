/*
 * Lists VideoVO items as PremiumVideoViewHolder rows built from view_item_premium_video. Each
 * holder receives the OnVideoItemClick that is set when it is created, and setData replaces the
 * list and redraws.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.app.tayplus.R;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.viewholders.PremiumVideoViewHolder;

import java.util.List;

public class PremiumVideoAdapter extends BaseRecyclerAdapter<PremiumVideoViewHolder, VideoVO> {

    private PremiumVideoViewHolder.OnVideoItemClick videoItemClick;

    public PremiumVideoAdapter(Context context) {
        super(context);
    }

    public void setData(List<VideoVO> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Set this before the list is shown, because holders that already exist keep the listener they
     * got.
     */
    public void setOnVideoItemClick(PremiumVideoViewHolder.OnVideoItemClick listener) {
        videoItemClick = listener;
    }

    @NonNull
    @Override
    public PremiumVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_premium_video, parent, false);

        return new PremiumVideoViewHolder(view, videoItemClick);
    }
}
