/*
 * Shows user reviews in a RecyclerView. setReviewData replaces the list and redraws it. Each row
 * binds through ReviewViewHolder.setData, which fills the reviewer photo, name, rating, date and a
 * collapsed description, then waits for layout to decide whether to offer the full-review link.
 * The link, a tap on the description and a tap on the photo or name act on the row itself. A long
 * press hands the row's review and menu view to the OnReviewAdapterListener set through
 * setOnReviewAdapterListener.
 */
package com.app.tayplus.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.ProfileActivity;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.viewholders.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class ReviewAdapter extends BaseRecyclerAdapter<ReviewAdapter.ReviewViewHolder, ReviewVO> {
    private LayoutInflater inflater = LayoutInflater.from(TayPlusApp.getContext());
    private OnReviewAdapterListener reviewListener;
    /**
     * The given context goes to the base class, while the inflater always uses the application
     * context.
     */
    public ReviewAdapter(Context context) {
        super(context);
    }
    public void setOnReviewAdapterListener(OnReviewAdapterListener listener){
        this.reviewListener = listener;
    }

    public void setReviewData(List<ReviewVO> reviews){
        mData = reviews;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.review_item,parent,false);
        return  new ReviewViewHolder(view);
    }

    /**
     * interface for review listener
     *
     */
    public interface OnReviewAdapterListener{
        /**
         * Called on a long press of a row, with that row's tvMenu view and the review it shows.
         */
        void onReviewMenuClick(View view,ReviewVO reviewVO);
    }

    /**
     * class Review View Holder
     *
     */
    class ReviewViewHolder extends BaseViewHolder<ReviewVO> implements View.OnLongClickListener,View.OnClickListener{
        @BindView(R.id.iv_profile)
        CircularImageView ivProfile;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_rating)
        RatingBar rbRating;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_description)
        ExpandableTextView tvDescription;
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.tv_full_review)
        TextView tvFullReview;
        private ReviewVO review;
        ReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void setData(ReviewVO item) {
            review = item;
            // The photo URL is the image base from preferences joined directly to the reviewer's
            // photo path. dummy_profile is the drawable passed for the image view.
            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl()+review.getReviewer().getProfilePhoto(),R.drawable.dummy_profile,ivProfile);
            // A null or empty user name falls back to the R.string.tayPlus text, so the name view
            // is always set and a recycled row never keeps an old name.
            if (review.getReviewer().getUserName()!=null&&!review.getReviewer().getUserName().isEmpty()){
                tvName.setText(review.getReviewer().getUserName());
            }else{
                tvName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));
            }
            tvDescription.setText(review.getReviewText());
            tvDescription.setInterpolator(new OvershootInterpolator());
            // Collapsing on every bind makes a recycled holder that was expanded for an earlier
            // review start out collapsed.
            tvDescription.collapse();
            tvDate.setText(review.getCreatedTime());
            rbRating.setRating(review.getReviewRate());

            // The font is loaded from assets again on each bind.
            Typeface typeface = Typeface.createFromAsset(TayPlusApp.getContext().getAssets(), "fonts/pyidaungsu_regular.ttf");
            tvDescription.setTypeface(typeface);
            // The line count and layout text exist only after the view has been laid out, which is
            // why this runs in post. The link shows only when the text takes at least 3 lines and
            // the laid-out text differs, ignoring case, from the review text. For example, 4 lines
            // with differing text gives VISIBLE, and 2 lines gives GONE.
            tvDescription.post(()->{
                int nbLines = tvDescription.getLineCount();
                boolean hasHideText = ! tvDescription.getLayout().getText().toString().equalsIgnoreCase(item.getReviewText());

                if(nbLines >= 3 && hasHideText){
                    tvFullReview.setVisibility(View.VISIBLE);
                }else{
                    tvFullReview.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onClick(View v) {}

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no ordinary click fires after it.
            reviewListener.onReviewMenuClick(tvMenu, review);
            return true;
        }

        @OnClick({R.id.iv_profile,R.id.tv_name})
        public void onTapProfile(){
            // Opens ProfileActivity for the reviewer's user id, using the row's own context to
            // start it.
            itemView.getContext().startActivity(ProfileActivity.newIntent(review.getReviewer().getUserId()));
        }

        @OnClick(R.id.tv_full_review)
        void onTapViewReview(){
            tvDescription.expand();
            // INVISIBLE rather than GONE keeps the link's space, so the row does not lose that
            // height when the text expands.
            tvFullReview.setVisibility(View.INVISIBLE);
        }

        @OnClick(R.id.tv_description)
        public void onTapDescriptionToLess(){
            // Only an expanded description reacts: it collapses and the link comes back. A tap on
            // a collapsed description does nothing.
            if(tvDescription.isExpanded()){
                tvDescription.collapse();
                tvFullReview.setVisibility(View.VISIBLE);
            }
        }


    }
}
