/*
 * Shows one album's videos as a two-column grid that loads more entries as the user scrolls.
 * newIntent packs the album id and title as extras, and onCreate reads them back, wires the views
 * and ChannelModel, and requests page 1. ChannelModel answers through getAlbumVideo, which
 * replaces or extends videoList depending on curPage and re-arms canLoadMore. The scroll listener
 * uses that flag to request the next page, and swipe-to-refresh goes back to page 1. Account
 * status callbacks from the model either open the parking screen or go to
 * BaseActivity.checkStatusAction.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.ChannelAdapter;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.AlbumVideoResponse;
import com.app.tayplus.data.viewmodel.ChannelModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoActivity extends BaseActivity implements ChannelAdapter.OnChannelVideoAdapterListener,
        TayPlusDelegate.AlbumVideoListener, SwipeRefreshLayout.OnRefreshListener, TayPlusDelegate.MsisdnParkingStatusListener,
        TayPlusDelegate.MsisdnStatusListener {


    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_album_video)
    RecyclerView rvAlbumVideo;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    /**
     * One-based page number. Only the scroll listener advances it; refresh sets it back to 1.
     */
    private int curPage = 1;
    /**
     * Set true only by getAlbumVideo after a non-empty page, and cleared by the scroll listener
     * before each request, so reaching the bottom once starts at most one load. An empty page
     * leaves it false, which stops paging.
     */
    private boolean canLoadMore = false;
    private ChannelAdapter channelAdapter;
    private ChannelModel channelModel;
    /**
     * Rows gathered across pages; null until the first non-empty page arrives. The adapter gets
     * this same list after every page.
     */
    private List<VideoVO> videoList;
    /**
     * Read from the "album_id" extra; stays 0 when the intent carries no extras.
     */
    private int albumId;

    /**
     * The extra keys set here must match the ones onCreate reads.
     */
    public static Intent newIntent(int albumId, String title){
        Intent intent = new Intent(TayPlusApp.getContext(), AlbumVideoActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_name", title);
        return intent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_video);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            albumId = bundle.getInt("album_id");
            String title = bundle.getString("album_name");
            tvTitle.setText(title);
        }
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayPlusApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayPlusApp.getContext(), R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Order matters: the adapter and the model must exist before loadAlbumVideos runs, because
        // the response goes into channelAdapter.
        setupRecyclerView();
        setupViewModel();
        loadAlbumVideos();
        setupScrollListener();
    }



    private void setupScrollListener(){
        // Load the next page once the bottom of the scroll view is reached
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                // diff is zero only when the last child's bottom lines up with the visible bottom.
                // For example, child bottom 2000, view height 800 and scrollY 1200 give 0; any
                // other offset does not load.
                View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                int diff = view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
                if (diff == 0 && canLoadMore) {
                    canLoadMore = false;
                    curPage++;
                    loadAlbumVideos();
                }

        });
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TayPlusApp.getContext(), 2);
        channelAdapter = new ChannelAdapter();
        channelAdapter.setOnChannelVideoAdapterListener(this);

        rvAlbumVideo.setLayoutManager(gridLayoutManager);
        rvAlbumVideo.setHasFixedSize(true);
        // Nested scrolling is off so the surrounding NestedScrollView does the scrolling, which is
        // the view the scroll listener measures.
        rvAlbumVideo.setNestedScrollingEnabled(false);
        rvAlbumVideo.setAdapter(channelAdapter);
    }

    private void setupViewModel(){
        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initTayForUApi("https://video-portal.example/");
        channelModel.setAlbumVideoListener(this);
        channelModel.setMsisdnParkingStatusListener(this);
        channelModel.setMsisdnStatusListener(this);
    }

    private void loadAlbumVideos(){
        channelModel.loadAlbumVideo(albumId, curPage);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void getAlbumVideo(AlbumVideoResponse albumVideoResponse) {
        List<VideoVO> videoVOList = albumVideoResponse.getAlbumVideoView().getDataList();
        // An empty page changes neither the list nor canLoadMore.
        if (!videoVOList.isEmpty()) {
            if (videoList == null)
                videoList = new ArrayList<>();

            // Page 1 (first load or refresh) replaces the list with the response's own list
            // object; later pages are appended to it.
            if (curPage > 1)
                videoList.addAll(videoVOList);
            else
                videoList = videoVOList;

            channelAdapter.setChannelData(videoList);

            // A page of fewer than nine rows hides the bottom progress bar; nine or more keeps it
            // visible.
            if (videoVOList.size() < 9)
                progressBar.setVisibility(View.GONE);
            else
                progressBar.setVisibility(View.VISIBLE);
            canLoadMore = true;
        }

        // The empty view appears only when no rows are held at all, since an empty page keeps the
        // previous list.
        if (videoList != null && !videoList.isEmpty()) {
            rvAlbumVideo.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            rvAlbumVideo.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // The parking screen takes over, and finish removes this screen from the back stack.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

    @Override
    public void statusAction(String status) {
        // nestedScrollView serves as the Snackbar anchor for statuses that show one.
        checkStatusAction(nestedScrollView, status);
    }

    @Override
    public void onChannelVideoClick(VideoVO videoVO) {
        GAUtils.getInstance().sendAppAction("Click", videoVO.getVideoTitle());
        FBEventUtils.getInstance().sendMovieEvents("Channel_Movie_Name", videoVO.getVideoTitle());
        startActivity(ChannelVideoDetailActivity.newInstance(videoVO.getVideoId()));
    }

    @Override
    public void hideProgressbar() {
        // Stops the swipe-refresh spinner that onRefresh's reload started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (android.R.id.home == menuItem.getItemId()) {
            super.onBackPressed();
        }
        // Returns true for every item, including ones that are not home.
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes getAlbumVideo replace the list instead of appending to it.
        curPage = 1;
        loadAlbumVideos();
    }
}
