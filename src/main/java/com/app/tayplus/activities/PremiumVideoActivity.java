/*
 * Shows a two-column grid of premium videos for one genre or custom category read from the
 * launching intent, fetching them page by page through TayPlusModel and taking the results back in
 * listener callbacks. onCreate reads the extras, builds the adapter and registers the activity as
 * the model's genre, movie and MSISDN-status listener before the first request; the status extra
 * picks genre loads with a genre spinner, or custom loads with the spinner hidden. The spinner,
 * the scroll listener and the response callbacks share page, canLoadMore, genreId and the videos
 * list. Status callbacks may leave for a landing or parking screen.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.PremiumVideoAdapter;
import com.app.tayplus.data.Genre;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.GenreResponse;
import com.app.tayplus.data.response.MovieByCustomResponse;
import com.app.tayplus.data.response.MovieByGenreResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.ToastUtils;
import com.app.tayplus.viewholders.PremiumVideoViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PremiumVideoActivity extends BaseActivity implements TayPlusDelegate.GenreListener,
        TayPlusDelegate.MovieByGenreListener, TayPlusDelegate.MovieByCustomListener,
        PremiumVideoViewHolder.OnVideoItemClick, TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_videos)
    RecyclerView rvVideo;

    @BindView(R.id.sp_genre)
    Spinner spGenre;

    @BindView(R.id.ll_drop_down)
    LinearLayout llDropDown;

    @BindView(R.id.ll_empty)
    LinearLayout llEmptyData;

    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;

    @BindView(R.id.rl_premium_layout)
    RelativeLayout rlPremium;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Grid adapter; it is handed the whole accumulated list again after every non-empty response.
     */
    private PremiumVideoAdapter videoAdapter;
    /**
     * Holds every page received so far for the current genre or category; a new spinner genre
     * clears it.
     */
    private List<VideoVO> videos;
    private TayPlusModel tayPlusModel;

    /**
     * Category id from the extras, also sent with custom loads; 0 means none, so the spinner keeps
     * its default selection.
     */
    private int genreId;
    private String genreName;
    /**
     * One-based number of the last page requested; the scroll listener increments it and a spinner
     * change resets it to 1.
     */
    private int page = 1;
    /**
     * Guards the scroll listener so one arrival at the bottom requests one page: a non-empty
     * response sets it true, and every load request is preceded by setting it false.
     */
    private boolean canLoadMore = false;
    /**
     * status "genre" selects the genre calls, any other value the custom calls; type is only
     * passed through; currentStatus keeps the last value given to statusAction for dialogToAction.
     */
    private String status, type, currentStatus;

    private void setupScrollListener() {
        // Loads the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // diff is the gap from the viewport bottom to the content bottom, e.g. content bottom
            // 2000, height 800 and scrollY 1200 give 0, so only an exact fit counts as the bottom.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));
            if (diff == 0) {
                if (canLoadMore) {
                    // Cleared before the request so further scroll events before the response
                    // cannot ask for the same page again.
                    canLoadMore = false;
                    ++page;
                    // Same choice of endpoint as in onCreate.
                    if (status.equals("genre")) {
                        tayPlusModel.loadMovieByGenre(genreId, page, status, type);
                    } else {
                        tayPlusModel.loadCustomMovie(genreId, page, status, type);
                    }
                }
            }
        });
    }

    private void setupGenreSpinner(List<Genre> genres) {
        // The spinner holds only names, so a pick is mapped back to its Genre by name in
        // onItemSelected.
        List<String> spinnerList = new ArrayList<>();
        for (Genre vo : genres) {
            spinnerList.add(vo.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGenre.setAdapter(dataAdapter);
        // Preselects the genre the activity was opened with, found by its name.
        if (genreId != 0) {
            int pos = dataAdapter.getPosition(genreName);
            spGenre.setSelection(pos);
        }
        spGenre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e("selected genre ", "===== " + spGenre.getItemAtPosition(pos).toString());
                GAUtils.getInstance().sendAppAction("Click", spGenre.getItemAtPosition(pos).toString());
                FBEventUtils.getInstance().sendClickEvent("Click", spGenre.getItemAtPosition(pos).toString());
                String genreName = spGenre.getItemAtPosition(pos).toString();
                // Genres are matched by display name. Every genre whose name equals the picked
                // text sets genreId and starts a load, unless it is the genre already loading or
                // shown, such as the initial selection of the genre onCreate requested.
                for (Genre vo : genres) {
                    if (vo.getName().equals(genreName) && vo.getId() != genreId) {
                        genreId = vo.getId();
                        // Paging restarts at page 1 for the new genre before its first request.
                        canLoadMore = false;
                        page = 1;
                        tayPlusModel.loadMovieByGenre(genreId, page, status, type);
                        // With the list emptied, only the progress bar shows until the new genre's
                        // first page arrives.
                        if (!videos.isEmpty()) {
                            videos.clear();
                            updateViewVisibility(true, false, false);
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });
    }

    /**
     * Each view is set on its own, so callers can combine them, e.g. (true, false, true) keeps the
     * grid with the progress bar below it.
     */
    private void updateViewVisibility(boolean showProgressbar, boolean showEmptyData, boolean showRecyclerView) {
        rvVideo.setVisibility(showRecyclerView ? View.VISIBLE : View.GONE);
        llEmptyData.setVisibility(showEmptyData ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(showProgressbar ? View.VISIBLE : View.GONE);
    }

    /**
     * Built on the application context; the four keys are the ones onCreate reads back.
     */
    public static Intent newIntent(int genreId, String genreName, String status, String type) {
        Intent intent = new Intent(TayPlusApp.getContext(), PremiumVideoActivity.class);
        intent.putExtra("_id", genreId);
        intent.putExtra("name", genreName);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // Reads the stored user and opens the landing page with its phone number and the status
        // last seen by statusAction, then closes this screen.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        UserVO userVO = authModel.getUser();
        startActivity(TayPlusLandingPageActivity.newIntent(userVO.getPhoneNo(), currentStatus, "NO"));
        finish();
    }

    @Override
    public void getGenre(GenreResponse genreResponse) {
        rlPremium.setVisibility(View.VISIBLE);
        spGenre.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        // Only genre mode requests genres, so only it builds and shows the dropdown.
        setupGenreSpinner(genreResponse.getDataList());
    }

    @Override
    public void getMovieByCustom(MovieByCustomResponse movieByCustomResponse) {
        rlPremium.setVisibility(View.VISIBLE);
        // A page of fewer than 9 items hides the progress bar, while 9 or more leave it showing
        // below the grid, e.g. 5 items hide it and 9 keep it.
        if (movieByCustomResponse.getDataList() != null && movieByCustomResponse.getDataList().size() > 0) {
            if (videos == null) {
                videos = new ArrayList<>();
            }
            videos.addAll(movieByCustomResponse.getDataList());
            videoAdapter.setData(videos);
            if (movieByCustomResponse.getDataList().size() < 9) {
                updateViewVisibility(false, false, true);
            } else {
                updateViewVisibility(true, false, true);
            }
            // Lets the next arrival at the bottom request the following page.
            canLoadMore = true;
        } else {
            // An empty response shows the empty view only when nothing was loaded before;
            // otherwise earlier pages stay. canLoadMore stays false, so scrolling requests no more
            // pages.
            boolean emptyList = videos == null || videos.size() <= 0;
            updateViewVisibility(false, emptyList, !emptyList);
        }

    }

    @Override
    public void getMovieByGenre(MovieByGenreResponse movieByGenreResponse) {
        rlPremium.setVisibility(View.VISIBLE);
        // Same visibility rules as getMovieByCustom.
        if (movieByGenreResponse.getDataList() != null && movieByGenreResponse.getDataList().size() > 0) {
            // A first page replaces the list, so a page 1 still in flight when a genre is picked
            // is not shown twice.
            if (videos == null || page == 1) {
                videos = new ArrayList<>();
            }
            videos.addAll(movieByGenreResponse.getDataList());
            videoAdapter.setData(videos);
            if (movieByGenreResponse.getDataList().size() < 9) {
                updateViewVisibility(false, false, true);
            } else {
                updateViewVisibility(true, false, true);
            }
            canLoadMore = true;
        } else {
            boolean emptyList = videos == null || videos.size() <= 0;
            updateViewVisibility(false, emptyList, !emptyList);
        }
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String msisdnCreateDate) {
        // The parking screen replaces this one, taking the number and its creation date.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, msisdnCreateDate));
        finish();
    }

    /**
     * Left empty; the progress bar is driven by updateViewVisibility in the response callbacks.
     */
    @Override
    public void hideProgressbar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_video);
        // Must follow setContentView so the bound views exist; every view field used below depends
        // on it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvToolbarTitle.setText("Premium");
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras these keep their defaults: genreId 0 and null strings.
            genreId = extras.getInt("_id");
            genreName = extras.getString("name");
            status = extras.getString("status");
            type = extras.getString("type");
        }

        tvEmptyData.setText(getResources().getString(R.string.empty_list));
        // List and adapter exist before any request, as the callbacks append to them.
        videos = new ArrayList<>();
        videoAdapter = new PremiumVideoAdapter(TayPlusApp.getContext());
        rvVideo.setLayoutManager(new GridLayoutManager(TayPlusApp.getContext(), 2));
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnVideoItemClick(this);
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        UserVO userVO = authModel.getUser();
        // The model gets its API and all listeners before the requests below, so responses reach
        // this activity's callbacks.
        tayPlusModel = ViewModelProviders.of(this).get(TayPlusModel.class);
        tayPlusModel.initTayPlusApi("https://streaming.example/");
        tayPlusModel.setGenreListener(this);
        tayPlusModel.setMovieByCustomListener(this);
        tayPlusModel.setMovieByGenreListener(this);
        tayPlusModel.setMsisdnStatusListener(this);
        tayPlusModel.setMsisdnParkingStatusListener(this);
        if (status.equals("genre")) {
            // Genre mode requests both the genre list for the spinner and the first page of
            // videos.
            tayPlusModel.loadGenre(userVO.getUserId());
            tayPlusModel.loadMovieByGenre(genreId, page, status, type);
        } else {
            tayPlusModel.loadCustomMovie(genreId, page, status, type);
            spGenre.setVisibility(View.GONE);
            llDropDown.setVisibility(View.GONE);
        }
        // Attached last, after the first page has been requested.
        setupScrollListener();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow acts as back; every menu item is reported as handled.
                super.onBackPressed();
                break;
        }
        return true;
    }

    @OnClick(R.id.iv_genre_dropdown)
    public void onTapGenreDropDown() {
        Log.e("dropdown action ", "======== ");
        // The dropdown icon opens the spinner's list as if the spinner itself was tapped.
        spGenre.performClick();
    }

    @Override
    public void onTapVideoDetail(VideoVO videoVO) {
        // Opens the rating screen for the tapped video's id and type.
        startActivity(VideoRatingViewActivity.newInstance(videoVO.getVideoId(), videoVO.getVidType()));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void statusAction(String status) {
        // Remembers the status for dialogToAction before the base class acts on it.
        currentStatus = status;
        checkStatusAction(coordinatorLayout, status);
    }
}
