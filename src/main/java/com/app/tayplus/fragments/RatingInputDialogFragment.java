/*
 * Shows a bottom sheet where the user gives a video a star rating and a review text, pre-filled
 * when an earlier review is passed in. newInstance packs the video, genre, review and user into
 * arguments, and onCreateDialog reads them back. setupDialog then inflates and binds the layout,
 * sizes the sheet, creates the view model and calls bindData. The submit button stays disabled
 * while both inputs still match the existing review, and also while a save is in flight.
 * onTapSubmit validates the inputs before submitReview calls the view model, whose onSuccess or
 * onError callback either dismisses the sheet or re-enables the button; on success the updated
 * review is posted on the EventBus.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.MsisdnParkingActivity;
import com.app.tayplus.activities.ProfileActivity;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.utils.AnimationUtil;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class RatingInputDialogFragment extends BottomSheetDialogFragment implements TayPlusVideoDelegate.CommonDataDelegate,
        TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.btn_review)
    Button btnReview;
    private VideoVO video;
    /**
     * Starts empty, then is replaced by the "gener" argument in onCreateDialog, which yields null
     * if that key holds no value.
     */
    private String genre = "";
    private UserVO user;
    private TayPlusVideoModel viewModel;
    /**
     * Null when writing a first review; onSuccess creates it after that save, so later comparisons
     * and EventBus posts use the saved values.
     */
    private ReviewVO review;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.civ_profile)
    CircularImageView civProfile;
    @BindView(R.id.tv_movie_name)
    TextView tvMovieName;
    @BindView(R.id.tv_sub_title)
    TextView tvSubtitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_rating)
    RatingBar ratingBar;
    @BindView(R.id.review_input)
    EditText reviewInput;

    /**
     * Needs the views bound and video non-null, so it runs only at the end of setupDialog; image
     * paths are appended to base URLs kept in PreferenceUtils.
     */
    private void bindData(){
        tvMovieName.setText(video.getVideoTitle());
        tvSubtitle.setText(genre);
        GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getThumbUrl()
                + video.getVideoPoster(), R.drawable.vid_post_place_holder,ivCover);
        if (null != review){
            fillReview();
        }
        if (null != user){
            // A null or empty user name falls back to the app name string so the header is never
            // blank.
            if (null != user.getUserName() && !user.getUserName().isEmpty()) {
                tvName.setText(user.getUserName());
            }else tvName.setText(TayPlusApp.getContext().getResources().getString(R.string.tayPlus));

            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl()
                    + user.getProfilePhoto(), R.drawable.dummy_profile,civProfile);
        }
    }

    /**
     * Setting the text fires the text watcher, which recomputes the submit state; the rating
     * listener is attached later in setupDialog, so setRating here does not fire it.
     */
    private void fillReview(){
        reviewInput.setText(review.getReviewText());
        ratingBar.setRating(review.getReviewRate());
    }

    /**
     * Alpha 0.90 versus 0.3 is the visual cue; disabling also blocks a second tap while a save is
     * pending.
     */
    private void setSubmitEnabled(boolean enable){
        if (enable){
            btnReview.setAlpha(0.90f);
        }else btnReview.setAlpha(0.3f);
        btnReview.setEnabled(enable);
    }

    private void submitReview(){
        String comment = reviewInput.getText().toString();
        // The cast truncates any fraction, e.g. a 3.5 rating is sent as 3.
        int rate = (int) ratingBar.getRating();
        // Requires user non-null; the result comes back through onSuccess or onError because
        // setupDialog registered this fragment as the delegate.
        viewModel.saveReview(video.getVideoId(),user.getUserId(),rate,comment,video.getVidType());
    }

    /**
     * Every key here must match the one read in onCreateDialog; review and user may be null.
     */
    public static RatingInputDialogFragment newInstance(VideoVO video
            , String gener, ReviewVO review, UserVO user){
        RatingInputDialogFragment dialogFragment = new RatingInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        bundle.putString("gener", gener);
        bundle.putSerializable("review", review);
        bundle.putSerializable("user",user);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title removal has to be requested before content is set, which happens afterwards in
        // setupDialog.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // Arguments are unpacked here because setupDialog runs after onCreateDialog and its
        // bindData call needs these fields.
        if (getArguments() != null){
            video = (VideoVO) getArguments().getSerializable("video");
            genre = getArguments().getString("gener");
            review = (ReviewVO) getArguments().getSerializable("review");
            user = (UserVO)getArguments().getSerializable("user");
        }
        return dialog;
    }

    @Override
    public void onError() {
        ToastUtils.showToast("Something went wrong!");
        setSubmitEnabled(true);
    }

    @OnTextChanged(R.id.review_input)
    public void onReviewTextChaneg(Editable s){
        if (null != s && null != review && s.toString().equals(review.getReviewText())
                && ratingBar.getRating() == review.getReviewRate()){
            setSubmitEnabled(false);
        } else setSubmitEnabled(true);
    }

    @Override
    public void onSuccess(CommonResponse response) {
        if (null != response){
            if (null == review){
                // A new review gets the server id from the response and a display time of "Just
                // Now"; an existing one keeps its id and time.
                review = new ReviewVO();
                review.setCreatedTime("Just Now");
                review.setReviewId(response.getId());
            }
            review.setReviewText(reviewInput.getText().toString());
            review.setReviewer(user);
            review.setReviewRate((int) ratingBar.getRating());
            // Subscribers to ReviewVO events receive this object to refresh their review lists.
            EventBus.getDefault().post(review);
            ToastUtils.showToast(response.getData()+"");
            GAUtils.getInstance().sendAppAction("Click","Review -"+video.getVideoTitle());
            FBEventUtils.getInstance().sendMovieEvents("Review_Movie",video.getVideoTitle());
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onTapCancel(){
        dismiss();
    }

    @OnClick(R.id.civ_profile)
    public void onTapProfile(){
        // Requires user non-null.
        startActivity(ProfileActivity.newIntent(user.getUserId()));
    }

    @OnClick(R.id.btn_review)
    public void onTapSubmit(){
        // Disabling first prevents a double send; each validation failure below re-enables the
        // button.
        setSubmitEnabled(false);
        KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(),reviewInput);
        // A rating of 0 means no star was picked, so the bar shakes instead of submitting.
        if (ratingBar.getRating() == 0.0){
            AnimationUtil.shakeAnimation(ratingBar,TayPlusApp.getContext());
            Toast.makeText(TayPlusApp.getContext(), "Rate the star ", Toast.LENGTH_SHORT).show();
            setSubmitEnabled(true);
        } else if (TextUtils.isEmpty(reviewInput.getText().toString())){
            Toast.makeText(TayPlusApp.getContext(), "Need to write your thinks", Toast.LENGTH_SHORT).show();
            setSubmitEnabled(true);
        } else submitReview();
    }

    /**
     * Hiding the sheet by dragging dismisses the dialog; the back arrow rotates 180 degrees when
     * expanded and back to 0 when collapsed.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED){
                ivBack.setRotation(180);
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                ivBack.setRotation(0);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView places it inside the bottom sheet container,
        // whose CoordinatorLayout params are read below.
        View contentView = View.inflate(getContext(), R.layout.rating_input_item,null);
        dialog.setContentView(contentView);
        contentView.setFitsSystemWindows(true);
        ButterKnife.bind(this,contentView);

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if( behavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Setting a height to the bottom sheet
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(contentHeight);

        if ( layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
        }
        // The sheet itself is given the full display height so expanding it fills the screen.
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);

        Typeface font = Typeface.createFromAsset(TayPlusApp.getContext().getAssets(), "fonts/pyidaungsu_regular.ttf");
        reviewInput.setTypeface(font);

        new KeyboardUtil(getActivity(), contentView);

        // The view model is scoped to this fragment, and its delegates must be set before any save
        // call.
        viewModel = ViewModelProviders.of(this).get(TayPlusVideoModel.class);
        viewModel.setCommonDataDelegate(this);
        viewModel.initTayPlusApi("https://video-service.example/");
        viewModel.setMsisdnStatusListener(this);
        viewModel.setMsisdnParkingStatusListener(this);
        bindData();

        // While a finger is down, parents are told not to intercept, so the text field scrolls
        // instead of dragging the sheet; the block is lifted on ACTION_UP, and returning false
        // leaves normal EditText handling intact.
        reviewInput.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        ivBack.setOnClickListener(v -> {
            // Any state other than collapsed, including expanded, toggles to collapsed.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Same rule as the text watcher, checked from the rating side, so either input can
        // re-enable or disable submit.
        ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (null != review && rating == review.getReviewRate()
                    && reviewInput.getText().toString().equals(review.getReviewText())){
                setSubmitEnabled(false);
            }else setSubmitEnabled(true);
        });
    }

    @Override
    public void statusAction(String status) {
        // Subscribers to String events on the EventBus receive the status.
        EventBus.getDefault().post(status);
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // The status argument is not passed on. Only the msisdn and created date go to the
        // activity.
        startActivity(MsisdnParkingActivity.newIntent(msisdn,createDate));
    }
}
