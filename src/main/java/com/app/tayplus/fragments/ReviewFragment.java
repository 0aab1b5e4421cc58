/*
 * Shows the reviews of one video with a rating summary, fetched page by page through
 * TayPlusVideoModel, which calls back into this fragment as several delegates. The first response
 * fills both the list and the summary bars. Later pages, requested from "see more", only append
 * reviews, and a page holding more than 9 reviews keeps paging open. The reviews list, the page
 * counter and the cached summary are shared by the network callbacks, by the EventBus handler that
 * inserts or updates one review, and by the owner-only delete menu. The host activity must
 * implement MsisdnStatusActionDelegate, which receives the forwarded phone-number status
 * callbacks.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.ReviewAdapter;
import com.app.tayplus.data.EventVO;
import com.app.tayplus.data.RateVO;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.PopupMenuShowHelper;
import com.app.tayplus.utils.ToastUtils;
import com.ratingview.mml.BarLabels;
import com.ratingview.mml.RatingReviews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewFragment extends Fragment
    implements ReviewAdapter.OnReviewAdapterListener, TayPlusVideoDelegate.VideoReviewDelegate,
    TayPlusVideoDelegate.CommonDataDelegate, TayPlusDelegate.MsisdnStatusListener,
    TayPlusDelegate.MsisdnParkingStatusListener {

  @BindView(R.id.rv_reviews) RecyclerView rvReviews;
  @BindView(R.id.rr_rating) RatingReviews ratingReviews;
  @BindView(R.id.tv_see_more) TextView tvSeeMore;
  @BindView(R.id.rl_total_review) RelativeLayout rlTotalReview;
  @BindView(R.id.tv_nothing) TextView tvNothing;
  @BindView(R.id.progressbar) ProgressBar progressBar;
  @BindView(R.id.tv_total_rate) TextView tvTotalRate;
  @BindView(R.id.rb_total_rate) RatingBar rbTotalRate;
  @BindView(R.id.tv_total_count) TextView tvTotalCount;

  /**
   * Read from the "video_id" argument in onCreateView, and 0 when that argument is absent.
   */
  private int videoId = 0;
  private String type;
  /**
   * One-based number of the review page last requested. onTapSeeMore raises it, and error lowers
   * it again when a later page fails.
   */
  private int page = 1;
  private TayPlusVideoModel viewModel;
  private ReviewAdapter adapter;
  /**
   * Summary taken from the first successful response. While it is non-null, later pages do not
   * rebind the rating header.
   */
  private RateVO rateSummary;
  private UserVO user;
  /**
   * Every review loaded or added so far, in the order shown. onReviewEvent and delete edit it in
   * place and then hand the whole list to the adapter.
   */
  private List<ReviewVO> reviews = new ArrayList<>();
  private MsisdnStatusActionDelegate msisdnStatusDelegate;


  /**
   * Every page goes to showReviews. The summary arrives with each page, but only the first copy
   * after onCreateView is bound.
   */
  @Override
  public void getVideoReview(List<ReviewVO> reviews, RateVO rateVO) {
    showReviews(reviews);
    if (rateSummary == null) {
      this.rateSummary = rateVO;
      bindRateSummary(rateVO);
    }
  }

  /**
   * A non-empty page is appended to both the kept list and the adapter. A full page is taken as a
   * sign that another may exist: 10 reviews enable "see more", 9 disable it, and an empty or null
   * page also disables it.
   */
  private void showReviews(List<ReviewVO> data){
    if (data != null && data.size() > 0){
        reviews.addAll(data);
        appendToAdapter(data);

        if(data.size() > 9){
          setSeeMoreEnabled(true);
        } else {
          setSeeMoreEnabled(false);
        }

    } else {
      setSeeMoreEnabled(false);
    }

    if (reviews == null){
      showEmptyState();
    } else {
      showContent();
    }
  }

  @SuppressLint("SetTextI18n")
  private void bindRateSummary(@Nullable RateVO data){
    if (data != null){
      tvTotalRate.setText("" + data.getAvgStarCount());
      rbTotalRate.setRating(Float.parseFloat(data.getAvgStarCount()));
      tvTotalCount.setText("" + data.getTotalReviewCount());
      setupRatingBars(data);
      showContent();
    } else {
      showEmptyState();
    }
  }

  /**
   * Besides blocking taps, a disabled link is dimmed to alpha 0.2, and an enabled one is raised to
   * 0.9.
   */
  private void setSeeMoreEnabled(boolean isEnabled){
    if (isEnabled){
      tvSeeMore.setAlpha(0.9f);
    } else {
      tvSeeMore.setAlpha(0.2f);
    }
    tvSeeMore.setEnabled(isEnabled);
  }

  /**
   * Hides the list, link, header and bars, shows the "nothing" text and ends the loading state.
   * showContent does the reverse.
   */
  private void showEmptyState(){
    rvReviews.setVisibility(View.GONE);
    tvSeeMore.setVisibility(View.GONE);
    rlTotalReview.setVisibility(View.GONE);
    ratingReviews.setVisibility(View.GONE);
    tvNothing.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  private void setupRecyclerView() {
    adapter = new ReviewAdapter(TayPlusApp.getContext());
    // The adapter reports menu taps back through this listener to onReviewMenuClick.
    adapter.setOnReviewAdapterListener(this);

    rvReviews.setLayoutManager(
        new LinearLayoutManager(TayPlusApp.getContext(), LinearLayoutManager.VERTICAL, false));
    rvReviews.setHasFixedSize(true);
    rvReviews.setNestedScrollingEnabled(false);
    rvReviews.setAdapter(adapter);
  }

  /**
   * Builds one bar value per star entry, taking the entries in reverse list order and truncating
   * each count to an int. Example: counts 3, 0, 7, 1, 4 give the values 4, 1, 7, 1, 3. The five
   * colors are applied to the bars in the order listed.
   */
  private void setupRatingBars(RateVO data) {
    int[] values = new int[data.getStarRateVOList().size()];
    int index = 0;
    int value;
    for (int i = data.getStarRateVOList().size() - 1; i >= 0; i--) {
      value = Double.valueOf(data.getStarRateVOList().get(i).getCount()).intValue();
      // A count of 0 is drawn as 1, so every bar gets a nonzero value.
      if (value == 0){
        values[index] = 1;
      } else {
        values[index] = value;
      }

      index++;
    }

    int[] colors = {
        Color.parseColor("#0e9d58"),
        Color.parseColor("#bfd047"),
        Color.parseColor("#ffc105"),
        Color.parseColor("#ef7e14"),
        Color.parseColor("#d36259")
    };

    ratingReviews.createRatingBars(100, BarLabels.STYPE3, colors, values);
  }

  /**
   * The append is posted to the UI thread. When the fragment is no longer attached to an activity,
   * the adapter gets nothing, although reviews already holds the page.
   */
  private void appendToAdapter(List<ReviewVO> data){
    Activity mActivity = getActivity();
    if (null != mActivity){
      mActivity.runOnUiThread(() -> adapter.appendNewData(data));
    }
  }

  private void showContent(){
    rvReviews.setVisibility(View.VISIBLE);
    tvSeeMore.setVisibility(View.VISIBLE);
    rlTotalReview.setVisibility(View.VISIBLE);
    ratingReviews.setVisibility(View.VISIBLE);
    tvNothing.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  public ReviewFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of this fragment using the provided parameters.
   *
   * @param videoId id of the video whose reviews are shown
   * @param type type of the video
   * @return A new instance of fragment ReviewFragment.
   */
  public static ReviewFragment newInstance(int videoId, String type) {
    // The keys "video_id" and "type" must match the ones read in onCreateView.
    Bundle args = new Bundle();
    args.putInt("video_id", videoId);
    args.putString("type", type);
    ReviewFragment fragment = new ReviewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host does not implement
    // MsisdnStatusActionDelegate. statusAction and getMsisdnParking rely on this reference.
    msisdnStatusDelegate = (MsisdnStatusActionDelegate)context;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_review, container, false);
    ButterKnife.bind(this, rootView);
    if (getArguments() != null) {
      videoId = getArguments().getInt("video_id", 0);
      type = getArguments().getString("type");
    }

    // The user is loaded once here and later decides whether the review menu appears.
    AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
    authViewModel.initialDatabase(TayPlusApp.getContext());

    user = authViewModel.getUser();
    // Each new view starts again from page 1, with no summary or reviews kept from the old one.
    page = 1;
    rateSummary = null;
    reviews.clear();

    viewModel = ViewModelProviders.of(this).get(TayPlusVideoModel.class);
    viewModel.initTayPlusApi("https://api.video.example/");
    // The delegates are registered before loadReview, so the callbacks for the first page reach
    // this fragment.
    viewModel.setVideoReviewDelegate(this);
    viewModel.setCommonDataDelegate(this);
    viewModel.setMsisdnStatusListener(this);
    viewModel.setMsisdnParkingStatusListener(this);
    viewModel.loadReview(videoId, page,type);

    setupRecyclerView();

    return rootView;
  }

  /**
   * A failed first page hides all content and blocks paging. A failed later page keeps the reviews
   * shown, and "see more" asks for that page again.
   */
  @Override
  public void error(String msg) {
    if (page > 1) {
      page--;
      setSeeMoreEnabled(true);
    } else {
      showEmptyState();
      setSeeMoreEnabled(false);
    }
    ToastUtils.showToast(msg + "");
  }

  @Override
  public void onError() {
    ToastUtils.showToast("Something wrong!");
  }

  @Override
  public void onSuccess(CommonResponse data) {
    // Posts an EventVO carrying the delete code for other subscribers, then shows the response
    // text as a toast.
    EventBus.getDefault().post(new EventVO(Constant.REVIEW_DELET_CODE));
    ToastUtils.showToast(data.getData());
  }

  /**
   * Disabling first stops repeated taps from requesting the same page twice. Only a later response
   * with more than 9 reviews, or a failure of that page, enables it again.
   */
  @OnClick(R.id.tv_see_more) public void onTapSeeMore() {
    setSeeMoreEnabled(false);
    page = page + 1;
    viewModel.loadReview(videoId, page, type);
  }

  @Override public void onStart() {
    super.onStart();
    // The isRegistered check avoids registering twice. Because onStop unregisters, review events
    // are received only while the fragment is started.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @SuppressLint("SetTextI18n")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReviewEvent(ReviewVO data) {
    // Matches on review id. An existing review gets its rate and text replaced at its current
    // position, and an unknown one is put at the top. Only the first match is updated. The whole
    // list then goes to the adapter, and the empty text is hidden.
    if (data == null) return;
    if (reviews == null)
      reviews = new ArrayList<>();
    boolean isUpdate = false;
    int updateIndex = 0;
    for (int i = 0; i < reviews.size(); i++){
      if (data.getReviewId() == reviews.get(i).getReviewId()) {
        isUpdate = true;
        updateIndex = i;
        break;
      }
    }

    if (isUpdate){
      reviews.get(updateIndex).setReviewRate(data.getReviewRate());
      reviews.get(updateIndex).setReviewText(data.getReviewText());
    } else {
      reviews.add(0, data);
    }
    adapter.setReviewData(reviews);
    tvNothing.setVisibility(View.GONE);
    rvReviews.setVisibility(View.VISIBLE);
  }

  @Override
  public void statusAction(String status) {
    // Forwards the status to the host activity captured in onAttach.
    msisdnStatusDelegate.statusAction(status);
  }

  @Override
  public void onReviewMenuClick(View view,final ReviewVO data) {
    // The menu opens only when a user is loaded and is also the reviewer. Otherwise the tap does
    // nothing.
    if (user != null && user.getUserId() == data.getReviewer().getUserId()){
      PopupMenuShowHelper.showReviewMenu(view,
          new PopupMenuShowHelper.OnMenuDelegate.OnReviewMenuListener() {
        @Override public void onDelete() {
          // The review is removed locally right after the delete request is sent, without waiting
          // for its result. When the last review goes, the empty state is shown.
          viewModel.deleteReview(data.getReviewId(), user.getUserId());
          reviews.remove(data);
          adapter.setReviewData(reviews);
          if (reviews == null || reviews.size() <= 0){
            showEmptyState();
          }
        }

        @Override public void onEdit() {
          // Editing is left to the subscribers of the edit-code event.
          EventBus.getDefault()
              .post(new EventVO(Constant.REVIEW_EDIT_CODE));
        }
      });
    }

  }

  @Override
  public void getMsisdnParking(String status, String msisdn, String createDate) {
    // Only msisdn and createDate are passed on; status is not used.
    msisdnStatusDelegate.navigateToMsisdnParking(msisdn, createDate);
  }
}
