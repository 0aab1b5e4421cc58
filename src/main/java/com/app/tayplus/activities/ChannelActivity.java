/*
 * Shows a two-column grid of albums loaded page by page through ChannelModel, and sends taps and
 * account-status callbacks on to other screens. onCreate binds the views, creates the model and
 * registers this activity as its channel, MSISDN status and MSISDN parking listener. It then
 * builds the grid, installs the scroll listener and asks for page 1. Album pages arrive in
 * getAlbum, which appends them to albumList, hands the whole list to the adapter and sets
 * canLoadMore. The scroll listener reads canLoadMore to request the next page once the scroll view
 * reaches its bottom, so pageNumber and canLoadMore are paging state shared by the listener,
 * loadAlbumPage and the response callbacks.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.AlbumAdapter;
import com.app.tayplus.adapters.ChannelAdapter;
import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.AlbumListResponse;
import com.app.tayplus.data.response.ChannelResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.ChannelModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The implemented interfaces are the callbacks that the model and the album adapter reach this
 * screen through.
 */
@SuppressLint({"NonConstantResourceId"})
public class ChannelActivity extends BaseActivity implements TayPlusDelegate.ChannelListener,
        ChannelAdapter.OnChannelVideoAdapterListener,
        AlbumAdapter.OnAlbumClickListener,
        TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener {

    // Each BindView field is filled by ChannelActivity_ViewBinding when ButterKnife.bind runs in
    // onCreate, so all of them are null before that call.
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    // Works as the footer loading indicator: visible after a page of 9 or more items and hidden
    // after a shorter one or when nothing has loaded.
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.hr_line)
    View hrLine;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    private ChannelModel channelModel;
    private AlbumAdapter albumAdapter;

    // Stays null until the first non-empty page arrives, and the empty-state checks treat null and
    // empty alike.
    private List<VideoVO> videoList;
    private List<AlbumVO> albumList;
    // Last status from statusAction, used again by dialogToAction; it is null if no status has
    // arrived yet.
    private String statusText;

    // Paging gate: set true after a non-empty page and cleared when the scroll listener fires, so
    // a new request waits for a response. It starts false, so scrolling does nothing before the
    // first page lands.
    private boolean canLoadMore = false;
    // One-based page index passed to loadAlbum; it only ever grows.
    private int pageNumber = 1;

    private void setupScrollPaging() {
        // Hooks the tree observer, so this runs on every scroll change of any view in the
        // hierarchy, not only this scroll view.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The last child is the scroll content, and diff is how far its bottom lies below the
            // visible bottom. Example: content bottom 2400, view height 1800, scrollY 600 gives
            // diff 0 and loads a page; scrollY 590 gives 10 and does nothing.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));

            if (diff == 0) {
                if (canLoadMore) {
                    canLoadMore = false; // prevent double loading
                    // The counter is advanced before the call, so loadAlbumPage asks for the
                    // following page.
                    pageNumber = pageNumber + 1;
                    loadAlbumPage();
                }
            }
        });
    }

    // Explicit intent built from the application context with no extras; each new instance starts
    // again at page 1.
    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), ChannelActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        // Must follow setContentView, since binding searches the window's views for the layout
        // ids.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title text is only set when an action bar exists after setSupportActionBar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvToolbarTitle.setText("Channel");
        }

        tvEmptyData.setText(getResources().getString(R.string.empty_channel));

        // Order matters: the model must exist before loadAlbumPage, and setupRecyclerView must
        // create albumAdapter before getAlbum uses it.
        setupViewModel();
        setupRecyclerView();
        setupScrollPaging();
        loadAlbumPage();
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TayPlusApp.getContext(), 2);
        albumAdapter = new AlbumAdapter();
        albumAdapter.setOnAlbumClickListener(this);

        rvChannel.setLayoutManager(gridLayoutManager);
        rvChannel.setHasFixedSize(true);
        // The outer NestedScrollView does all the scrolling, which is why paging watches the
        // scroll view and not the RecyclerView.
        rvChannel.setNestedScrollingEnabled(false);
        rvChannel.setAdapter(albumAdapter);
    }

    private void setupViewModel() {
        channelModel = new ViewModelProvider(this).get(ChannelModel.class);
        // Gives the model its API base address before any request is made.
        channelModel.initTayForUApi("https://api.example/");
        channelModel.setChannelListener(this);
        channelModel.setMsisdnStatusListener(this);
        channelModel.setMsisdnParkingStatusListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back; every item, handled or not, is reported as consumed by returning
        // true.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }

        return true;
    }

    private void loadAlbumPage() {
        channelModel.loadAlbum(pageNumber);
    }

    @Override
    public void statusAction(String status) {
        statusText = status;
        // Shows the status on the coordinator layout through the inherited checkStatusAction.
        checkStatusAction(coordinatorLayout, status);
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void getChannel(ChannelResponse response) {
        List<VideoVO> videoList = response.getChannelResponseObject().getDataList();
        // Same append-and-toggle pattern as getAlbum, applied to videoList.
        if (!videoList.isEmpty()) {
            if (this.videoList == null)
                this.videoList = new ArrayList<>();

            this.videoList.addAll(videoList);

            // Example: pages of 9 and then 4 items show the footer bar after the first and hide it
            // after the second.
            if (videoList.size() < 9) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            canLoadMore = true;
        }

        // Visibility follows the accumulated list, not the latest page, so an empty later page
        // keeps the items already shown.
        if (this.videoList != null && !this.videoList.isEmpty()) {
            rvChannel.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvChannel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAlbum(AlbumListResponse response) {
        List<AlbumVO> albumList = response.getViewAlbumObject().getDataList();

        // An empty page leaves canLoadMore false, since it starts false and the scroll listener
        // cleared it before the request, so later scrolling asks for nothing more.
        if (!albumList.isEmpty()) {
            if (this.albumList == null)
                this.albumList = new ArrayList<>();

            this.albumList.addAll(albumList);
            // The adapter gets the full accumulated list each time, not just the new page.
            albumAdapter.setAlbumNotify(this.albumList);

            if (albumList.size() < 9) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            canLoadMore = true;
        }

        if (this.albumList != null && !this.albumList.isEmpty()) {
            rvChannel.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvChannel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onChannelVideoClick(VideoVO vo) {
        // Opens the rating screen with the tapped video's id and type.
        startActivity(VideoRatingViewActivity.newInstance(vo.getVideoId(), vo.getVidType()));
    }

    @Override
    public void dialogToAction() {
        // Runs the base handling first, then reads the stored user's phone number from an
        // AuthModel whose database is initialised here. It opens the landing page with that number
        // and statusText, and finishes this screen so Back does not return to it.
        super.dialogToAction();
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        startActivity(TayPlusLandingPageActivity.newIntent(authModel.getUser().getPhoneNo(), statusText, "NO"));
        finish();
    }

    @Override
    public void getMsisdnParking(String parkingStatus, String msisdn, String createDate) {
        // Any parking callback leads to the parking screen; the parkingStatus value is not
        // checked.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

    @Override
    public void onAlbumItemClick(AlbumVO vo) {
        // Logs the album name to both analytics helpers before opening that album's video list.
        GAUtils.getInstance().sendAppAction("Click", vo.getAlbumName());

        FBEventUtils.getInstance().sendMovieEvents("Channel_Name", vo.getAlbumName());

        startActivity(AlbumVideoActivity.newIntent(vo.getAlbumId(), vo.getAlbumName()));
    }
}
