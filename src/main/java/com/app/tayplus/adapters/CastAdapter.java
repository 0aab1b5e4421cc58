/*
 * Shows cast members as rows with a name and a profile picture that loads behind a progress bar.
 * setCastData swaps in a new list and redraws every row. Each holder's setData fills its views
 * from one member. No click listener is offered, and the holder's onClick does nothing.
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
import com.app.tayplus.data.CastVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;

import java.util.List;

public class CastAdapter extends BaseRecyclerAdapter<CastAdapter.CastViewHolder, CastVO> {
    /**
     * A separate inflater from the application context, used here instead of the one held by the
     * base adapter.
     */
    private LayoutInflater inflater=LayoutInflater.from(TayPlusApp.getContext());
    public CastAdapter() {
        super(TayPlusApp.getContext());
    }

    public void setCastData(List<CastVO> list){
        this.mData=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.cast_item,parent,false);
        return new CastViewHolder(view);
    }



    class CastViewHolder extends BaseViewHolder<CastVO> implements View.OnClickListener {
        @BindView(R.id.iv_cast)
        ImageView ivCast;

        @BindView(R.id.tv_cast_name)
        TextView tvCastName;
        @BindView(R.id.img_progress)
        ProgressBar imgProgress;
        CastViewHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void setData(CastVO vo) {
            // vo is used without a null check, so every entry in the list must be non-null.
            tvCastName.setText(vo.getName());
            // The address is the image base joined directly to the member's image path.
            // dummy_profile is passed along with the target view and the progress view.
            GlideUtils.getObjInstance().displayImageWithLoading(PreferenceUtils.getObjInstance().getImageUrl()+vo.getImageUrl(),R.drawable.dummy_profile,ivCast,imgProgress);
        }
    }
}
