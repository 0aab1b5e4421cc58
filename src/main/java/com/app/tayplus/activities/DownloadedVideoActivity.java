/*
 * Lists the videos held by the download tracker, lets the user play one offline or delete it from
 * a popup menu, and shows an empty-state panel when nothing is listed. onCreate binds the views,
 * reads the "off_line" extra and builds the list adapter. onResume then fills the list from the
 * tracker's map, but only when storage read permission is held and the download view model also
 * reports stored videos. Deleting removes the download from the download manager, the stored
 * record through the view model, and the row from the adapter. When the extra equals 1536, back
 * navigation opens the home screen instead of returning.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.DownloadedVidAdapter;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.PopupMenuShowHelper;
import com.app.tayplus.utils.PermissionUtils;
import com.google.android.exoplayer2.offline.Download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class DownloadedVideoActivity extends BaseActivity implements DownloadedVidAdapter.VideoDownloadItemDelegate {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rv_downloaded_videos)
    RecyclerView rvDownloadedVideos;

    @BindView(R.id.ll_empty_download)
    LinearLayout llEmptyDownload;

    private DownloadedVidAdapter videoAdapter;
    Handler handler = new Handler();
    Runnable pendingRunnable;

    /**
     * Holds the "off_line" intent extra and is 0 when it is absent; both back paths compare it
     * with 1536.
     */
    private int offlineMode = 0;

    public static Intent newInstance() {
        Intent intent = new Intent(TayPlusApp.getContext(), DownloadedVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void setupRecyclerView() {
        // ViewModelProvider scoped to this activity returns the same VideoDownloadViewModel here,
        // in onMenuItemClick and in onResume, so the adapter and the delete action share one
        // model.
        VideoDownloadViewModel viewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
        videoAdapter = new DownloadedVidAdapter(this, this, viewModel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvDownloadedVideos.setLayoutManager(linearLayoutManager);
        rvDownloadedVideos.setNestedScrollingEnabled(false);
        rvDownloadedVideos.setAdapter(videoAdapter);
    }

    /**
     * Copies only the values of the tracker's Uri-keyed map, so list order follows HashMap
     * iteration rather than download order.
     */
    private void loadDownloadedVideos() {
        List<Download> downloads = new ArrayList<>();
        for (Map.Entry<Uri, Download> entry : TayPlusApp.getContext().getDownloadTracker().downloads.entrySet()) {
            downloads.add(entry.getValue());
        }

        videoAdapter.setNotifyData(downloads);
    }

    @Override
    public void onBackPressed() {
        if (offlineMode == 1536) {
            Intent intent = HomeActivity.newIntent();
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);

        tvTitle.setText(getString(R.string.my_download_videos));

        // getIntExtra falls back to 0, so an intent without the extra takes the normal back path.
        if (getIntent() != null)
            offlineMode = getIntent().getIntExtra("off_line", 0);

        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);

        setupRecyclerView();
    }

    @Override
    public void onMenuItemClick(View view, DownloadVideoObj videoObj, int whichPosition) {

        VideoDownloadViewModel viewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
        // The lambda runs only when the menu action fires. The delete goes ahead only if the
        // tracker still reports the Uri as downloaded; otherwise nothing changes and no toast
        // appears.
        PopupMenuShowHelper.showMenu(view, () -> {
            Uri uri = Uri.parse(videoObj.getContentUrl());
            if (TayPlusApp.getContext().getDownloadTracker().isDownloaded(uri)) {
                TayPlusApp.getContext().getDownloadManager().removeDownload(videoObj.getContentUrl());
                viewModel.deleteDownloadVideoById(videoObj.getVideoId());
                // whichPosition is the position captured when the menu was opened.
                videoAdapter.removeItem(whichPosition);

                Toast.makeText(TayPlusApp.getContext(), "Successful Deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Mirrors onBackPressed so the toolbar arrow and the system back key behave the same;
        // every other item is also reported as handled by returning true.
        if (android.R.id.home == id) {
            if (offlineMode == 1536) {
                Intent intent = HomeActivity.newIntent();
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onVideoItemClick(DownloadVideoObj videoObj, int whichPosition) {
        Intent intent = OfflinePlayerActivity.newInstance(videoObj.getVideoTitle(), videoObj.getContentUrl());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        lockPortraitOrientation();
        // Without read permission none of the visibility changes below run, so the layout keeps
        // whatever state it already had.
        if (PermissionUtils.haveStorageReadPermission(this, Constant.READ_STORAGE_REQUEST_CODE)) {
            VideoDownloadViewModel viewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
            HashMap<Uri, Download> downloadHashMap = TayPlusApp.getContext().getDownloadTracker().downloads;
            // The list is shown only when both the view model's stored videos and the tracker's
            // map are non-empty. If either is empty, the empty panel is made visible, but the list
            // and the progress bar keep their earlier visibility.
            if (viewModel.getDownloadVideo().size() > 0) {

                if (!downloadHashMap.isEmpty()) {
                    loadDownloadedVideos();
                    llEmptyDownload.setVisibility(View.GONE);
                    rvDownloadedVideos.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    llEmptyDownload.setVisibility(View.VISIBLE);
                }


            } else {
                llEmptyDownload.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null)
            handler.removeCallbacks(pendingRunnable);
    }
}
