/*
 * Shows one home-screen category row: a name, a "view more" icon and a horizontal nested list of
 * its videos. The constructor binds the views, stores both listeners and then builds the inner
 * list once, so a recycled row keeps the same adapter and setData only swaps the data and the
 * visibility. setData also keeps the category, and the "view more" tap reports it to the more
 * listener. Taps on single videos go from the inner adapter straight to the video listener, and
 * taps on the row itself are ignored.
 */
package com.app.tayplus.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.HomeVideoItemAdpater;
import com.app.tayplus.components.EqualSpacingItemDecoration;
import com.app.tayplus.data.CategoryVO;
import com.app.tayplus.delegate.OnMoreItemClickListener;
import com.app.tayplus.delegate.OnVideoItemClickListener;

public class HomeCategoryItemViewHolder extends BaseViewHolder<CategoryVO> {

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.rv_video_post)
    RecyclerView rvVideos;
    @BindView(R.id.iv_view_more)
    ImageView ivViewMore;
    private HomeVideoItemAdpater adapter;
    private OnMoreItemClickListener moreListener;
    private OnVideoItemClickListener videoListener;
    private CategoryVO category;

    public HomeCategoryItemViewHolder(View itemView, OnVideoItemClickListener videoListener, OnMoreItemClickListener moreListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.videoListener = videoListener;
        this.moreListener = moreListener;
        // Must run after both listeners are stored, since the video listener is handed to the
        // inner adapter during setup.
        setUpVideoList();
    }

    private void setUpVideoList() {
        adapter = new HomeVideoItemAdpater(TayPlusApp.getContext());
        rvVideos.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The spacing of 8 is set once per holder, and the decoration is never added again on
        // rebinding, so the gaps do not grow each time the row is reused.
        rvVideos.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.HORIZONTAL));
        rvVideos.setHasFixedSize(true);
        rvVideos.setFocusable(false);
        rvVideos.setNestedScrollingEnabled(true);
        rvVideos.setAdapter(adapter);
        adapter.setOnVideoItemClickListener(videoListener);
    }

    @OnClick(R.id.iv_view_more)
    void onTapViewMore() {
        // Reports the category from the latest setData call, which is null before any call or
        // after a null item.
        moreListener.onMoreItemClick(category);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(CategoryVO data) {
        // Stored even when null, so a "view more" tap after a null item passes null on to the more
        // listener.
        this.category = data;
        if (data != null) {
            if (!TextUtils.isEmpty(data.getName())) {
                tvCategoryName.setText(category.getName());
            }
            // The header, "view more" icon and video list are shown only when the category has at
            // least one video, so a recycled row shows no videos of its previous category.
            if (data.getDataList()!=null&&!data.getDataList().isEmpty()) {
                tvCategoryName.setVisibility(View.VISIBLE);
                ivViewMore.setVisibility(View.VISIBLE);
                rvVideos.setVisibility(View.VISIBLE);
                // The category's type goes to the inner adapter together with its videos.
                adapter.setData(data.getDataList(), this.category.getCategoryType());
            }else {
                tvCategoryName.setVisibility(View.GONE);
                ivViewMore.setVisibility(View.GONE);
                rvVideos.setVisibility(View.GONE);
            }
        }
    }
}
