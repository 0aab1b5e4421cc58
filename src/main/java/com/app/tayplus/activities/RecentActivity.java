/*
 * Lists the signed-in user's recently played videos in a two-column grid, loaded page by page.
 * onCreate reads the user from AuthModel, registers this activity with TayPlusModel, sets up the
 * grid, requests page 1 and then watches the scroll view. Each non-empty getRecentList call
 * appends to recentVideos and arms hasMorePages, and reaching the bottom while armed fetches the
 * next page. Tapping a video opens the player for a result, and the returned playback length is
 * passed to the adapter.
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.RecentAdapter;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.utils.GAUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class RecentActivity extends BaseActivity implements TayPlusDelegate.RecentListener,
        RecentAdapter.OnRecentViewListener, TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_recents)
    RecyclerView rvRecents;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private TayPlusModel tayPlusModel;
    private UserVO currentUser;
    private RecentAdapter recentAdapter;
    /**
     * Starts at 1 and is raised only by the scroll listener, before each further request.
     */
    private int pageNumber = 1;
    /**
     * Each non-empty page arms it and a bottom reach clears it, so one bottom reach sends one
     * request; an empty page or an error leaves it false, and paging stops.
     */
    private boolean hasMorePages = false;
    /**
     * Null until the first non-empty page, then holds every page in arrival order.
     */
    private List<VideoVO> recentVideos;
    private String status;

    /**
     * currentUser must already be set, which is why loadCurrentUser runs first in onCreate.
     */
    private void loadRecentPage() {
        tayPlusModel.loadRecent(currentUser.getUserId(),pageNumber);
    }

    private void setupScrollPaging() {
        // Runs on every scroll change; the gap is the last child's bottom minus the visible bottom
        // edge.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Only an exact 0 triggers. For example, child bottom 2000, height 800 and scrollY
            // 1200 give 0.
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom()
                    - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0) {
                if(hasMorePages) {
                    // Cleared before the request, so more scroll events at the bottom do not
                    // repeat it.
                    hasMorePages = false;
                    pageNumber++;
                    loadRecentPage();
                }
            }
        });
    }

    public static Intent newInstance(){
        return new Intent(TayPlusApp.getContext(), RecentActivity.class);
    }

    /**
     * Shows the grid when any video is held, otherwise the empty message; the progress bar is
     * hidden here only in the empty case.
     */
    private void updateEmptyState() {
        if(recentVideos != null && recentVideos.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            rvRecents.setVisibility(View.VISIBLE);
            tvRecent.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            rvRecents.setVisibility(View.GONE);
            tvRecent.setVisibility(View.GONE);
        }
    }

    private void loadCurrentUser() {
        AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
        authViewModel.initialDatabase(this);
        currentUser = authViewModel.getUser();
    }

    private void setupRecyclerView() {
        recentAdapter = new RecentAdapter();
        recentAdapter.setmOnRecentViewListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(TayPlusApp.getContext(),2);
        rvRecents.setLayoutManager(layoutManager);
        rvRecents.setHasFixedSize(true);
        // The outer NestedScrollView does the scrolling, which lets its listener detect the
        // bottom.
        rvRecents.setNestedScrollingEnabled(false);
        rvRecents.setAdapter(recentAdapter);
   }

    private void initViewModel() {
        tayPlusModel = ViewModelProviders.of(this).get(TayPlusModel.class);
        tayPlusModel.initTayPlusApi("https://api.example/");
        tayPlusModel.setRecentListener(this);
        tayPlusModel.setMsisdnStatusListener(this);
        tayPlusModel.setMsisdnParkingStatusListener(this);
    }

    /**
     * Opens the landing page with the stored user's phone number and the last status, then closes
     * this screen.
     */
    @Override
    public void dialogToAction() {
        super.dialogToAction();
        AuthModel authViewModel = ViewModelProviders.of(this).get(AuthModel.class);
        authViewModel.initialDatabase(this);
        startActivity(TayPlusLandingPageActivity.newIntent(authViewModel.getUser().getPhoneNo(),status,"NO"));
        finish();
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        startActivity(MsisdnParkingActivity.newIntent(msisdn,createDate));
        finish();
    }

    /**
     * A null or empty page adds nothing and leaves hasMorePages as it was, but the empty state is
     * still refreshed.
     */
    @Override
    public void getRecentList(List<VideoVO> recentVideos) {
        if(recentVideos != null && recentVideos.size() > 0) {
            if(this.recentVideos == null) {
                this.recentVideos = new ArrayList<>();
            }
            this.recentVideos.addAll(recentVideos);
            // Hidden only while the total is at most 9: a first page of 9 hides it, while a total
            // of 18 leaves it as it was.
            if(this.recentVideos.size() <= 9) {
                progressBar.setVisibility(View.GONE);
            }
            // Any non-empty page allows one more request, even a short one.
            hasMorePages = true;
            recentAdapter.setRecentList(this.recentVideos);
        }
        updateEmptyState();
    }

    /**
     * Acts only on the player's request code with RESULT_OK. It reads the new length (0 when
     * absent) and the VideoVO stored under "video_id", and lets the adapter update that entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constant.VIDEO_PLAY_BACK_REQUEST_CODE && resultCode == RESULT_OK) {
            if(data != null) {
                long recentleghth = data.getLongExtra("recent_length",0);
                VideoVO videoVO = (VideoVO) data.getSerializableExtra("video_id");
                if(videoVO != null) {
                    if(recentAdapter != null) {
                        recentAdapter.updateLength(videoVO,recentleghth);
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull throws here if no support action bar was set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        tvTitle.setText(getString(R.string.recent));
        tvEmptyData.setText(getString(R.string.empty_recent));
        loadCurrentUser();
        initViewModel();
        setupRecyclerView();
        // Page 1 is requested before the scroll listener exists; hasMorePages stays false until
        // that page arrives.
        loadRecentPage();
        setupScrollPaging();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int viewId = item.getItemId();
        if (android.R.id.home == viewId) {
            super.onBackPressed();
        }
        return true;
    }


    /**
     * Leaves hasMorePages unchanged and only refreshes the empty state, so the empty view shows if
     * no videos are held.
     */
    @Override
    public void onRecentListError() {
        updateEmptyState();
    }

    /**
     * Logs the tap and opens the player for a result with a null first argument, so
     * onActivityResult can update the watched length.
     */
    @Override
    public void onRecentViewClick(VideoVO model) {
        GAUtils.getInstance().sendAppAction("Click", "Recent -"+ model.getVideoTitle());
        Intent intent = TayVideoActivity.newInstance(null,model.getVideoTitle(),model.getRecentData(), model);
        startActivityForResult(intent,Constant.VIDEO_PLAY_BACK_REQUEST_CODE);
    }

    /**
     * Keeps the status for dialogToAction and passes it with coordinatorLayout to
     * checkStatusAction.
     */
    @Override
    public void statusAction(String status) {
        this.status = status;
        this.checkStatusAction(coordinatorLayout,status);
    }
}
