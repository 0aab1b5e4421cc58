/*
 * Shows search results for a keyword and video type in a two-column grid, and loads further pages
 * when the scroll view reaches its bottom. The page counter, the results list and the canLoadMore
 * flag are shared by the scroll listener, the search callbacks and the EventBus handler that
 * receives a new query as a String. A page with more than 9 results leaves the progress bar
 * visible, and that visibility is what reopens paging. Tapping a result sends analytics events and
 * opens a detail screen chosen by video type.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.activities.ChannelVideoDetailActivity;
import com.app.tayplus.activities.VideoRatingViewActivity;
import com.app.tayplus.adapters.SearchResultAdapter;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.SearchResponse;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment
    implements TayPlusDelegate.TayPlusSearchListener, SearchResultAdapter.OnSearchAdapterListener {

  @BindView(R.id.nsv_scroll) NestedScrollView nestedScrollView;
  @BindView(R.id.rv_result) RecyclerView rvResult;
  @BindView(R.id.ll_empty) LinearLayout llEmpty;
  @BindView(R.id.progressbar) ProgressBar progressBar;

  private SearchResultAdapter adapter;
  private TayPlusModel viewModel;
  /**
   * Null until the first non-empty page, and set back to null when the query changes, so the next
   * result starts a fresh list.
   */
  private List<VideoVO> results;
  private int page = 1;
  /**
   * Set to true only after a result has left the progress bar visible. The scroll listener clears
   * it before each further request.
   */
  private boolean canLoadMore = false;
  private String keyword = "";
  private String type = "film";

  public SearchFragment() {
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   * @return A new instance of fragment SearchFragment.
   */
  public static SearchFragment newInstance(String keyword, String type) {
    SearchFragment fragment = new SearchFragment();
    Bundle args = new Bundle();
    args.putString("query_type", type);
    args.putString("query_keyword", keyword);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_search, container, false);
    ButterKnife.bind(this, rootView);

    if (getArguments() != null){
      keyword = getArguments().getString("query_keyword");
      type = getArguments().getString("query_type");
    }
    initialViewModel();
    setupScrollListener();
    setupRecyclerView();
    // A null or empty keyword becomes "" before the first request, which is still sent.
    if (keyword == null || keyword.isEmpty()){
      keyword = "";
    }
    loadResults();
    return rootView;
  }

  private void setupRecyclerView(){
    adapter = new SearchResultAdapter();
    adapter.setmOnSearchAdapterListener(this);
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    rvResult.setLayoutManager(layoutManager);
    rvResult.setHasFixedSize(true);
    rvResult.setNestedScrollingEnabled(false);
    rvResult.setAdapter(adapter);
  }

  private void setupScrollListener() {
    nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
      // The last child of the scroll view is its content, and diff is how far that content's
      // bottom lies below the visible area. Example: bottom 2400, height 1600 and scrollY 800 give
      // 0, the exact bottom.
      View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

      int diff = (view.getBottom() - (nestedScrollView.getHeight() +
          nestedScrollView.getScrollY()));

      // load the next page once the bottom of the list is reached
      if (diff == 0) {
        // canLoadMore means "another page may be requested". It is cleared before the request so that
        // more scroll events at the bottom do not start duplicate loads.
        if (canLoadMore && keyword != null) {
          canLoadMore = false;
          progressBar.setVisibility(View.VISIBLE);
          page = page + 1;
          loadResults();
        }
      }
    });
  }

  private void loadResults(){
    viewModel.loadSearch(keyword, type, page);
  }

  private void initialViewModel(){
    viewModel = ViewModelProviders.of(this).get(TayPlusModel.class);
    viewModel.initTayPlusApi("https://api.video.example/");
    viewModel.setTayPlusSearchListener(this);
  }

  @Override
  public void getSearchResult(SearchResponse data) {
    // An empty or null page only hides the progress bar. Otherwise the page is appended to
    // results, and the whole list is given to the adapter.
    if (data.getData().getSearchResult() == null
        || data.getData().getSearchResult().size() < 1){
      progressBar.setVisibility(View.GONE);
    } else {
      if (results == null) {
        results = new ArrayList<>();
      }

      results.addAll(data.getData().getSearchResult());

      // A page of 9 or fewer is treated as the last one, and hiding the bar here keeps canLoadMore
      // false below. With 10 results the bar stays visible, and the next scroll to the bottom
      // requests page + 1.
      if (data.getData().getSearchResult().size() <= 9){
        progressBar.setVisibility(View.GONE);
      }
      rvResult.setVisibility(View.VISIBLE);
      adapter.setSearchResult(results);
    }

    // The empty view appears only when nothing has been collected, so an empty later page keeps
    // the earlier results on screen.
    if (results == null || results.size() <= 0){
      rvResult.setVisibility(View.GONE);
      llEmpty.setVisibility(View.VISIBLE);
    }

    if (progressBar.getVisibility() == View.VISIBLE)
      canLoadMore = true;
  }

  @Override
  public void onPause() {
    // Unregistering here and registering in onResume means query events are handled only while the
    // fragment is resumed.
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override
  public void onSearchError() {
    // A failure at any page drops all results, resets to page 1 and shows the empty view.
    canLoadMore = false;
    page = 1;
    llEmpty.setVisibility(View.VISIBLE);
    rvResult.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
    results = new ArrayList<>();
    adapter.setSearchResult(results);
  }

  @SuppressLint("SetTextI18n")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSearchEvent(String query) {
    // A query equal to the current keyword is ignored. Otherwise paging is reset, results is
    // dropped and page 1 is requested, and a null or empty query searches with "". The progress
    // bar is shown so that a full first page reopens paging.
    if (!keyword.equals(query)){
      page = 1;
      canLoadMore = false;
      results = null;
      rvResult.setVisibility(View.GONE);
      if (query != null && !query.isEmpty()){
        keyword = query;
      } else {
        keyword = "";
      }
      loadResults();
      progressBar.setVisibility(View.VISIBLE);
      llEmpty.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSearchItemClick(VideoVO data) {
    GAUtils.getInstance().sendAppAction("Click",
        "Search (" + data.getVidType() + ") - " + data.getVideoTitle());
    FBEventUtils.getInstance().sendMovieEvents("Search_Movie", data.getVideoTitle());

    // A vidType of "Channel", in any letter case, opens the channel screen. Any other or null type
    // opens the rating view and passes the type on.
    if (data.getVidType() != null && data.getVidType().equalsIgnoreCase("Channel")){
      startActivity(ChannelVideoDetailActivity.newInstance(data.getVideoId()));
    } else {
      startActivity(VideoRatingViewActivity.newInstance(data.getVideoId(), data.getVidType()));
    }

  }

  @Override public void onResume() {
    super.onResume();
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }
}
