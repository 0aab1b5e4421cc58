/*
 * Shows one video's detail screen and drives its play, trailer, like, save, review, share, comment
 * and download actions. onCreate binds the views, reads the video id and type from the intent,
 * wires this activity into TayPlusVideoModel as its delegate and starts loading when a user is
 * stored. getVideoDetail then stores the casts, seasons, linked video and flags, and fills the
 * screen through bindVideo. For anything but a series, bindVideo also sets the download button and
 * starts a polling runnable on the shared handler. The button keeps its next action as a
 * DownloadState tag that setCommonDownloadButton writes and onTapDownload reads. Like, unlike and
 * save taps dim their control until the model's success or error callback restores it and updates
 * the local counts and flags.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.CastAdapter;
import com.app.tayplus.adapters.RecommandVideoAdapter;
import com.app.tayplus.components.EqualSpacingItemDecoration;
import com.app.tayplus.data.CastVO;
import com.app.tayplus.data.CommentEvent;
import com.app.tayplus.data.DownloadState;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.EventVO;
import com.app.tayplus.data.GenerVO;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.SeasonVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.fragments.EpisopeFragment;
import com.app.tayplus.fragments.RatingInputDialogFragment;
import com.app.tayplus.fragments.ReviewFragment;
import com.app.tayplus.fragments.TrailerFragment;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.DownloadTrackSelectionHelper;
import com.app.tayplus.helper.DownloadTracker;
import com.app.tayplus.services.TPDownloadService;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.DialogUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PermissionUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.SocialShareUtils;
import com.app.tayplus.utils.TextUtil;
import com.app.tayplus.utils.ToastUtils;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class VideoRatingViewActivity extends BaseActivity implements TextUtil.OnReadMoreListener,
        TabLayout.OnTabSelectedListener,
        RecommandVideoAdapter.OnRecomandVideoAdapterListener,
        DownloadTrackSelectionHelper.OnDownloadTrackSelectionListener,
        TayPlusVideoDelegate.VideoDetailDelegate,
        TayPlusVideoDelegate.VideoSaveDelegate,
        TayPlusVideoDelegate.VideoLikeUnLikeDelegate,
        MsisdnStatusActionDelegate,
        TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener,
        DownloadTracker.Listener,
        EpisopeFragment.DownloadOptionListener {

    /**
     * Created in initDownloadSelector once details arrive, so it is null before then;
     * onDownloadTracker checks for that, and it is handed to fetchDownloadOptions.
     */
    private DefaultTrackSelector trackSelector;

    /**
     * Passed to checkStatusAction as the anchor when a status comes through statusAction; the
     * EventBus path passes null instead.
     */
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_watch)
    LinearLayout llWatch;
    @BindView(R.id.tv_gener)
    TextView tvGener;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_profile)
    CircularImageView ivProfile;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_total_like)
    TextView tvTotalLike;

    @BindView(R.id.btn_like)
    Button btnLike;
    @BindView(R.id.btn_unlike)
    Button btnUnLike;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.ll_add_to_lis)
    LinearLayout llAddToList;
    @BindView(R.id.iv_add_to_list)
    ImageView ivAddToList;
    @BindView(R.id.tv_add_to_list)
    TextView tvAddToList;

    /**
     * Made visible by showDownloadProgress and hidden 3 seconds after a download reports
     * completion.
     */
    @BindView(R.id.ll_progressLayout)
    LinearLayout llDownloadProgressLayout;
    /**
     * Its tag holds the DownloadState that the next tap performs, written by
     * setCommonDownloadButton.
     */
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_dwonload_percent)
    TextView tvDownloadPercent;
    @BindView(R.id.pb_downloadStatus)
    ProgressBar progressBarDownload;

    /**
     * Shown only for series; tab positions 0, 1 and 2 load the episode, trailer and review
     * fragments.
     */
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;

    /**
     * Shown by onVideoError; tapping it loads the details again.
     */
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.tv_cast)
    TextView tvCast;
    // Recycler ViewList
    @BindView(R.id.rv_cast)
    RecyclerView rvCastes;
    @BindView(R.id.rv_related)
    RecyclerView rvRelateds;
    @BindView(R.id.download_progress)
    ProgressBar downloadProgress;
    @BindView(R.id.tv_related)
    TextView tvRelated;

    //model
    private TayPlusVideoModel videoModel;
    //Adapters
    private CastAdapter castAdapter;
    private RecommandVideoAdapter relatedAdapter;

    //Variables
    private int videoId = 1;
    /**
     * Replaced in onCreate by the "type" extra; "series" selects the tabbed episode layout, any
     * other value the movie layout with watch, download and review.
     */
    private String type = "series";
    /**
     * Empty until getVideoDetail sets it; onTapShare does nothing while it is empty.
     */
    private String shareUrl = "";
    private List<CastVO> castList;
    private List<SeasonVO> seasons;
    /**
     * Set by bindVideo, and replaced by onTapDownloadOption with the episode the user picked.
     */
    private VideoVO video;
    /**
     * Playback position passed to the player; created on demand when playback returns a length.
     */
    private RecentData recentData;
    /**
     * onLike and onUnLike each clear the other flag, so after either callback at most one of liked
     * and unliked is true.
     */
    private boolean liked = false;
    private boolean saved = false;
    private boolean unliked = false;
    private UserVO user;
    /**
     * When present, its path and poster are used for playback and download in place of video's,
     * and its title is shown in brackets after the main title.
     */
    private VideoVO linkedVideo;
    /**
     * Last status received; dialogToAction uses it to choose between the expire screen and the web
     * login screen.
     */
    private String msisdnStatus;
    /**
     * The user's own review, passed to the rating dialog so it can be edited; cleared by the
     * delete event.
     */
    private ReviewVO review;
    private FBEventUtils eventUtils;

    /**
     * Full URL built in initDownloadSelector; onDownloadsChanged compares download URIs with it
     * and onTapDownload passes it to handleDownloadAction.
     */
    String videoUrl;
    private DownloadTracker downloadTracker;
    private DownloadManager downloadManager;
    /**
     * Built in bindVideo only for non-series videos; onStop and checkDownloadProgress remove it
     * from the handler.
     */
    Runnable downloadChecker;
    /**
     * Created during construction on the main thread, so its posts run on the UI thread and may
     * touch views.
     */
    Handler handler = new Handler();
    /**
     * Written only when a download reports the completed state.
     */
    String downloadStatus = "";


    /*
     * Set button tint color method
     * */
    private void tintButtonDrawables(Button button, boolean isLiked) {
        // getCompoundDrawables returns four slots (start, top, end, bottom); empty ones are null
        // and skipped.
        for (Drawable drawable : button.getCompoundDrawables()) {
            if (drawable != null) {
                if (isLiked) {
                    // SRC_ATOP paints the colour over the drawable's opaque pixels, so the icon
                    // keeps its shape and takes the colour.
                    drawable.setColorFilter(TayPlusApp.getContext().getResources().
                            getColor(R.color.tay_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.setColorFilter(TayPlusApp.getContext().getResources().
                            getColor(R.color.gray_500), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Used for the watch and download controls: gray_dark tint with clicks blocked when disabled,
     * tay_color tint when enabled.
     */
    private void setViewEnabledWithTint(boolean enabled, View view) {
        if (!enabled) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.gray_dark));
        } else {
            view.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.tay_color));
        }
        view.setEnabled(enabled);
    }

    /**
     * For 42 it shows "42%Downloading..." and sets the bar to 42; the local string shadows the
     * downloadStatus field, which stays unchanged.
     */
    private void showDownloadProgress(int downloadPercentage) {
        String downloadStatus = downloadPercentage + "%" + "Downloading...";
        llDownloadProgressLayout.setVisibility(View.VISIBLE);
        tvDownloadPercent.setText(downloadStatus);
        progressBarDownload.setProgress(downloadPercentage);
        tvDownloadPercent.setTextSize(12);
    }

    /**
     * Looks the download up by the parsed URL, the key the tracker's map uses; an empty map or no
     * entry passes null, which setCommonDownloadButton shows as the plain Download state.
     */
    private void refreshDownloadButton(String contentUrl) {
        Download download;
        if (downloadTracker.downloads.size() > 0) {
            if ((download = (downloadTracker.downloads.get(Uri.parse(contentUrl)))) != null) {
                // Any download found is handed on whatever its percentage.
                if (download.getPercentDownloaded() > 99) {
                    setCommonDownloadButton(download);
                } else {
                    setCommonDownloadButton(download);
                }
            } else {
                setCommonDownloadButton(null);
            }
        } else {
            setCommonDownloadButton(null);
        }


    }

    /**
     * Blocks repeat taps while a like, unlike or save request is pending: alpha 0.3 while
     * disabled, 0.9 once the callback enables it again.
     */
    private void setViewDimmedEnabled(boolean enabled, View view) {
        if (enabled) {
            view.setAlpha(.9f);
        } else {
            view.setAlpha(.3f);
        }
        view.setEnabled(enabled);
    }

    /**
     * The action comes from llDownload's tag. A null tag or an empty URL shows a "tap again" toast
     * instead, and DOWNLOAD_QUEUE falls to the default branch and does nothing.
     */
    private void handleDownloadAction(DownloadState action, String contentUrl) {

        if (action != null && !contentUrl.isEmpty()) {
            switch (action) {
                case DOWNLOAD_START:
                    // Starting goes through the base class's fetchDownloadOptions with the track
                    // selector rather than adding a download here.
                    fetchDownloadOptions(trackSelector, contentUrl);
                    break;
                case DOWNLOAD_PAUSE:
                    // A non-zero stop reason pauses the download
                    DownloadRequest downloadRequest = downloadTracker.getDownloadRequest(Uri.parse(contentUrl));
                    downloadManager.addDownload(downloadRequest, 1);

                    break;
                case DOWNLOAD_RETRY:
                case DOWNLOAD_RESUME:
                    DownloadRequest downloadRequestResume = downloadTracker.getDownloadRequest(Uri.parse(contentUrl));
                    // STOP_REASON_NONE clears the stop reason, so the manager carries on with the
                    // partly downloaded content, or queues a failed download again.
                    downloadManager.addDownload(downloadRequestResume, Download.STOP_REASON_NONE);

                    break;
                case DOWNLOAD_COMPLETED:
                    Toast.makeText(VideoRatingViewActivity.this, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(this, "Please, Tap Again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * onCreate reads back both extras. CLEAR_TOP removes any activities stacked above an existing
     * instance in the task; related videos open through this method.
     */
    public static Intent newInstance(int videoId, String type) {
        Intent intent = new Intent(TayPlusApp.getContext(), VideoRatingViewActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    /*
     * Setup RecyclerView Method
     * */
    private void setupRecyclerViews() {

        // Runs before the details load, so both adapters exist by the time getVideoDetail hands
        // them data.
        castAdapter = new CastAdapter();
        rvCastes.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCastes.addItemDecoration(new EqualSpacingItemDecoration(24, 0));
        rvCastes.setHasFixedSize(true);
        // With nested scrolling off, these horizontal lists do not pass scroll gestures to the
        // surrounding NestedScrollView.
        rvCastes.setNestedScrollingEnabled(false);
        rvCastes.setAdapter(castAdapter);

        relatedAdapter = new RecommandVideoAdapter();
        // Taps on a related video come back to onRecomandVideoClick.
        relatedAdapter.setOnRecomandVideoAdapterListener(this);
        rvRelateds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRelateds.addItemDecoration(new EqualSpacingItemDecoration(24, 0));
        rvRelateds.setHasFixedSize(true);
        rvRelateds.setNestedScrollingEnabled(false);
        rvRelateds.setAdapter(relatedAdapter);

    }

    /**
     * Prefers the linked video's path. With a base URL ending in "/" and a path "m/1.mp4",
     * videoUrl becomes the base followed by "m/1.mp4". It runs last in getVideoDetail, so videoUrl
     * is still null while bindVideo first refreshes the button.
     */
    private void initDownloadSelector() {
        if (linkedVideo != null) {
            videoUrl = PreferenceUtils.getObjInstance().getVideoUrl() + linkedVideo.getVideoPath();
        } else {
            videoUrl = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();

        }
        // A fresh selector is made on every detail load.
        trackSelector = new DefaultTrackSelector(this);
    }

    /**
     * Does nothing unless type is "series". The episode, trailer and review fragments share
     * episode_container, so each replace shows only one of them.
     */
    private void showEpisodeFragment(String type) {
        if (type.equalsIgnoreCase("series")) {
            // onCreate calls this before seasons are loaded; getVideoDetail calls it again with
            // the loaded seasons.
            Fragment fragment = EpisopeFragment.newInstance(videoId, seasons, this.type, user);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.episode_container, fragment)
                    .commit();
        }
    }

    /**
     * Used directly for movies, which have no tabs, and for tab 2 on series.
     */
    private void showReviewFragment() {
        Fragment fragment = ReviewFragment.newInstance(videoId, type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.episode_container, fragment)
                .commit();
    }

    /**
     * Needs video bound because it passes the title; only tab 1 reaches it, and the tabs are
     * visible only after bindVideo.
     */
    private void showTrailerFragment(String type) {
        if (type.equalsIgnoreCase("series")) {
            Fragment fragment = TrailerFragment.newInstance(videoId, seasons, video.getVideoTitle(), user);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.episode_container, fragment)
                    .commit();
        }
    }

    /**
     * Builds the saved record from video, which onTapDownloadOption may have replaced with an
     * episode, and marks it with episode code 0.
     */
    private void saveVideoForDownload() {
        if (video != null) {
            String videoTitle = video.getVideoTitle();
            String vidCoverUrl = PreferenceUtils.getObjInstance().getThumbUrl() + video.getVideoPoster();
            int videoId = video.getVideoId();
            int userId = user.getUserId();
            String videoUrl = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();
            DownloadVideoObj videoObj = new DownloadVideoObj();
            videoObj.setUserId(userId);
            videoObj.setVideoId(videoId);
            videoObj.setVideoTitle(videoTitle);
            videoObj.setVideoImage(vidCoverUrl);
            videoObj.setContentUrl(videoUrl);
            videoObj.setEpisopeDownloadCode(0);

            // A provider on this activity returns the same view model instance each time for its
            // lifetime.
            VideoDownloadViewModel videoDownloadViewModel = new ViewModelProvider(VideoRatingViewActivity.this).get(VideoDownloadViewModel.class);
            videoDownloadViewModel.saveDownloadVideo(videoObj);
        }
    }

    /**
     * Both states set the same image; only the background tint and the label change.
     */
    private void updateAddToListState(boolean isSaved) {
        if (isSaved) {
            ivAddToList.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.added_to_playlist, getTheme()));
            llAddToList.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.gray_dark));
            tvAddToList.setText(getString(R.string.remove_from_list));
        } else {
            ivAddToList.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.added_to_playlist, getTheme()));
            llAddToList.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.tay_color));
            tvAddToList.setText(getString(R.string.add_to_list));
        }
    }


    /*
     * Update Total Like and Unlike text
     * */
    @SuppressLint("SetTextI18n")
    private void updateTotalLikeText() {
        // With 12 likes and 3 unlikes this reads "12 Like, 3 Unlike".
        String likeUnLikeText = "" + video.getVidLikeCount() + " Like, " + video.getVidUnLikeCount() + " Unlike";
        tvTotalLike.setText(likeUnLikeText);
    }

    /*
     * Update Like and Unlike Button state
     * */
    @SuppressLint("UseCompatTextViewDrawableApis")
    private void updateLikeButtons() {
        // On API 23 and up the compound drawable tint list colours the icon; below that the
        // drawables get a colour filter instead. Each button is coloured from its own flag.
        if (this.liked) {
            this.btnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.tay_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.btnLike.setCompoundDrawableTintList(AppCompatResources.getColorStateList(this.btnLike.getContext(), R.color.tay_color));
            } else {
                tintButtonDrawables(btnLike, this.liked);
            }
        } else {
            this.btnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.gray_500));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.btnLike.setCompoundDrawableTintList(AppCompatResources.getColorStateList(this.btnLike.getContext(), R.color.gray_500));
            } else {
                tintButtonDrawables(btnLike, this.liked);
            }
        }

        if (this.unliked) {
            btnUnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.tay_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnUnLike.setCompoundDrawableTintList(AppCompatResources.getColorStateList(this, R.color.tay_color));
            } else {
                tintButtonDrawables(btnUnLike, this.unliked);
            }
        } else {
            btnUnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.gray_500));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnUnLike.setCompoundDrawableTintList(AppCompatResources.getColorStateList(this, R.color.gray_500));
            } else {
                tintButtonDrawables(btnUnLike, this.unliked);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onReviewEvent(ReviewVO reviewVO) {
        if (reviewVO == null) {
            return;
        }
        this.review = reviewVO;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onReviewDeleteEvent(EventVO eventVO) {
        if (eventVO == null) {
            return;
        }

        if (eventVO.getEventCode() == Constant.REVIEW_DELET_CODE) {
            this.review = null;
        } else if (eventVO.getEventCode() == Constant.REVIEW_EDIT_CODE) {
            if (this.video != null) {
                RatingInputDialogFragment.newInstance(this.video, tvGener.getText().toString(), this.review, this.user)
                        .show(getSupportFragmentManager(), "Rating View");
            }
        }
    }


    /*
     * Set ActionBar title and  Methods
     * */
    private void setupAppBarListener() {
        // verticalOffset is 0 when expanded and grows more negative as the bar collapses. It
        // reaches toolbar height minus collapsing height at full collapse: a 56-pixel toolbar in a
        // 300-pixel layout is collapsed at -244.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == toolbar.getHeight() - collapsingToolbarLayout.getHeight()) {
                    // The visibility checks keep the title from being set again on every offset
                    // change while already visible.
                    if (toolbarTitle.getVisibility() != View.VISIBLE) {
                        toolbarTitle.setVisibility(View.VISIBLE);
                        if (video != null) {
                            toolbarTitle.setText(video.getVideoTitle());
                        }
                    }
                } else {
                    if (toolbarTitle.getVisibility() != View.GONE) {
                        toolbarTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * For names "Drama" and "Action" the text is "(Drama,Action)"; a length of 1 means only "(" is
     * present, so the first name gets no comma. A null or empty list leaves the previous text.
     */
    private void showGenres(List<GenerVO> generVOS) {

        if (generVOS != null) {
            if (generVOS.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("(");
                for (GenerVO item : generVOS) {
                    if (stringBuilder.length() != 1) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(item.getName());
                }
                stringBuilder.append(")");
                tvGener.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * Hides the header and list when there is nothing related, so no empty row is left.
     */
    private void showRelatedVideos(List<VideoVO> relatedVOList) {
        if (relatedVOList != null && relatedVOList.size() > 0) {
            tvRelated.setVisibility(View.VISIBLE);
            rvRelateds.setVisibility(View.VISIBLE);
            relatedAdapter.setRecommandVideos(relatedVOList);
        } else {
            tvRelated.setVisibility(View.GONE);
            rvRelateds.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on user being set: loading only starts in onCreate when a user exists, and the
     * profile photo is read from it.
     */
    @SuppressLint("SetTextI18n")
    private void bindVideo(VideoVO vid) {
        this.video = vid;
        GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getThumbUrl()
                + video.getVideoPoster(), R.drawable.vid_post_place_holder, ivCover);
        GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl()
                + user.getProfilePhoto(), R.drawable.dummy_profile, ivProfile);

        ivPlay.setVisibility(View.VISIBLE);
        tvTitle.setText(video.getVideoTitle());
        tvYear.setText(video.getVidReleaseYear());
        if (video.getVidLength() != null) {
            tvDate.setText(video.getVidLength());
        }

        tvDescription.setText(video.getVideoDesc());
        // post runs after layout, when getLineCount reflects the measured text. Descriptions over
        // four lines are cut to four with a "Read More" link that reports back through onReadLess.
        tvDescription.post(() -> {
            if (tvDescription.getLineCount() > 4) {
                TextUtil.makeTextViewResizable(tvDescription, 4, 4, "... Read More", true, VideoRatingViewActivity.this);
            }
        });


        updateTotalLikeText();

        // A count of 0 shows "No Comment Yet"; 5 shows "View 5 comments".
        String commentText = "No Comment Yet";
        if (video.getVidCommentCount() != 0) {
            commentText = "View " + video.getVidCommentCount() + " comments";
        }


        tvCommentCount.setText(commentText);
        progressBar.setVisibility(View.GONE);
        tvTryAgain.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);


        // Cast data
        castAdapter.setCastData(castList);
        if (castList != null && castList.size() > 0) {
            tvCast.setVisibility(View.VISIBLE);
        } else {
            tvCast.setVisibility(View.INVISIBLE);
        }
        //trailer
        if ((linkedVideo != null && !TextUtils.isEmpty(linkedVideo.getVidTralierPath())) || (!TextUtils.isEmpty(video.getVidTralierPath()))) {
            setViewEnabledWithTint(true, llWatch);
        } else {
            setViewEnabledWithTint(false, llWatch);
        }


        //download option
        if (type.equalsIgnoreCase("series")) {

            tvDate.setVisibility(View.INVISIBLE);
            llWatch.setVisibility(View.GONE);
            llDownload.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {

            tvDate.setVisibility(View.VISIBLE);
            llWatch.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            showReviewFragment();


            //To make pause, resume button functional on UI
            // The same URL as initDownloadSelector's: the linked video's when there is one.
            String contentUrl = PreferenceUtils.getObjInstance().getVideoUrl() + (linkedVideo != null ? linkedVideo : video).getVideoPath();

            // Sets the button from the tracker's stored downloads before polling starts.
            refreshDownloadButton(contentUrl);

            // This runnable polls the download state every 1000 ms by reposting itself. It stops
            // only when checkDownloadProgress finds no current downloads, or when onStop removes
            // it.
            downloadChecker = new Runnable() {
                @Override
                public void run() {
                    checkDownloadProgress(contentUrl);

                    handler.postDelayed(this, 1000);

                }
            };

            // The first check runs on the next pass of the main loop; each run then reposts
            // itself.
            handler.post(downloadChecker);


        }


    }

    /**
     * getCurrentDownloads leaves out downloads in terminal states, so polling stops once nothing
     * is active. While other videos are downloading and none match, polling continues with no
     * change here.
     */
    public void checkDownloadProgress(String contentUrl) {
        if (downloadManager.getCurrentDownloads().size() > 0) {
            for (Download download : downloadManager.getCurrentDownloads()) {

                if (download.request.uri.equals(Uri.parse(contentUrl))) {

                    download.getPercentDownloaded();

                    setCommonDownloadButton(download);


                }
            }

        } else {
            handler.removeCallbacks(downloadChecker);
        }


    }

    @SuppressLint("SetTextI18n")
    public void setCommonDownloadButton(Download download) {
        boolean enableDownload = true;
        if (download != null) {
            switch (download.state) {
                case Download.STATE_QUEUED:
                    llDownload.setTag(DownloadState.DOWNLOAD_QUEUE);
                    tvDownload.setText("Download in Queue");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_queue, this.getTheme()));
                    enableDownload = false;

                    break;
                case Download.STATE_DOWNLOADING:
                    llDownload.setTag(DownloadState.DOWNLOAD_PAUSE);
                    tvDownload.setText("Pause");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_pause_24, this.getTheme()));

                    // The progress row is shown only for non-series videos.
                    if (!TextUtils.isEmpty(type) && !type.equals("series")) {
                        showDownloadProgress((int) download.getPercentDownloaded());
                    }
                    break;
                case Download.STATE_STOPPED:
                    llDownload.setTag(DownloadState.DOWNLOAD_RESUME);
                    tvDownload.setText("Resume");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_play_arrow_24, this.getTheme()));
                    break;
                case Download.STATE_COMPLETED:
                    downloadStatus = "Downloaded";
                    ivDownload.setVisibility(View.VISIBLE);
                    llDownload.setTag(DownloadState.DOWNLOAD_COMPLETED);
                    tvDownload.setText(downloadStatus);
                    ivDownload.setImageResource(R.drawable.ic_download_done);



                    // At 100 it shows "100% Downloading", fills the bar and hides the row 3000 ms
                    // later.
                    if (download.getPercentDownloaded() > 99) {
                        int downloadPercentage = (int) download.getPercentDownloaded();
                        tvDownloadPercent.setText(MessageFormat.format("{0}% Downloading", downloadPercentage));
                        progressBarDownload.setProgress(downloadPercentage);

                        // Posted on the shared handler; onStop removes only downloadChecker, so
                        // this hide still runs.
                        handler.postDelayed(() -> llDownloadProgressLayout.setVisibility(View.GONE), 3000);

                    }

                    enableDownload = false;

                    break;
                case Download.STATE_FAILED:
                    llDownload.setTag(DownloadState.DOWNLOAD_RETRY);
                    tvDownload.setText("Retry");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.ic_replay_24, this.getTheme()));

                    break;
                default:
                    break;
            }
        } else {
            llDownload.setTag(DownloadState.DOWNLOAD_START);
            tvDownload.setText("Download");
            ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    android.R.drawable.stat_sys_download, this.getTheme()));

        }
        // setTextSize with a bare number uses scaled pixels.
        tvDownload.setTextSize(9);

        setViewEnabledWithTint(enableDownload, llDownload);
    }

    @Override
    public void getDownloadTrackSelection(String trackName, String selection) {
        type.equalsIgnoreCase("series");
        String movieName;
        if (linkedVideo != null) {
            movieName = linkedVideo.getVideoTitle();
            String vidCoverUrl = PreferenceUtils.getObjInstance().getThumbUrl() + linkedVideo.getVideoPoster();
            String videoIdText = "" + linkedVideo.getVideoId();
            linkedVideo.getVideoPath().substring(0, linkedVideo.getVideoPath().lastIndexOf("/") + 1);
        } else {
            movieName = video.getVideoTitle();
            String vidCoverUrl = PreferenceUtils.getObjInstance().getThumbUrl() + video.getVideoPoster();
            String videoIdText = "" + video.getVideoId();
            video.getVideoPath().substring(0, video.getVideoPath().lastIndexOf("/") + 1);
        }
        String gaEventTitle = "Download - " + movieName;
        GAUtils.getInstance().sendAppAction("Click", gaEventTitle);
        eventUtils.sendMovieEvents("Download_Movie", movieName);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 2 do nothing.
        int position = tab.getPosition();
        switch (position) {
            case 0:
                showEpisodeFragment(type);
                break;
            case 1:
                showTrailerFragment(type);
                break;
            case 2:
                showReviewFragment();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onRecomandVideoClick(VideoVO vid) {
        // Opens the related video as a new instance of this screen.
        startActivity(newInstance(vid.getVideoId(), vid.getVidType()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onCommentEvent(CommentEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCommentCode() == Constant.COMMENT_EVENT_CODE && event.getStatus().equalsIgnoreCase("success")) {
            int newTotalComment = video.getVidCommentCount() + 1;
            video.setVidCommentCount(newTotalComment);
            tvCommentCount.setText("View " + newTotalComment + " comments");
        }
    }

    @Override
    public void getVideoDetail(VideoVO vid, List<GenerVO> genres, List<CastVO> casts, List<VideoVO> relateds,
                               ReviewVO review, boolean isVidLike, boolean isVidUnlike, boolean isSaved,
                               List<SeasonVO> seasons, VideoVO linkedVideo, String shareUrl, RecentData recentData) {
        // The fields are set before bindVideo because it reads castList, linkedVideo and type;
        // initDownloadSelector also needs linkedVideo.
        this.castList = casts;
        this.review = review;
        this.seasons = seasons;
        this.liked = isVidLike;
        this.saved = isSaved;
        this.shareUrl = shareUrl;
        this.recentData = recentData;
        this.linkedVideo = linkedVideo;
        this.unliked = isVidUnlike;

        bindVideo(vid);
        showEpisodeFragment(type);
        showGenres(genres);
        showRelatedVideos(relateds);
        updateLikeButtons();
        updateAddToListState(this.saved);
        // Until this runs, videoUrl and trackSelector are null and onDownloadTracker skips
        // fetching.
        initDownloadSelector();

        GAUtils.getInstance().sendAppAction("Click", vid.getVideoTitle());
        eventUtils.sendMovieEvents("Movie_Name", vid.getVideoTitle());
        eventUtils.sendMovieEvents("Movie_Type", vid.getVidType());

    }

    @Override
    public void onVideoError() {
        // Swaps the content for the try-again text; nothing else is cleared.
        progressBar.setVisibility(View.GONE);
        tvTryAgain.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }


    /*
     * Like or UnLike Value to Backend Methods
     * */
    @Override
    public void onLike() {
        //for success like event
        video.setVidLikeCount(liked ? video.getVidLikeCount() - 1 : video.getVidLikeCount() + 1);
        video.setVidUnLikeCount(unliked ? video.getVidUnLikeCount() - 1 : video.getVidUnLikeCount());
        liked = !liked;
        unliked = false;
        updateLikeButtons();
        updateTotalLikeText();
        setViewDimmedEnabled(true, btnLike);

        GAUtils.getInstance().sendAppAction("Click", "Like -" + video.getVideoTitle());
        eventUtils.sendMovieEvents("Movie_Like", video.getVideoTitle());
    }

    @Override
    public void onLikeError() {
        // Re-enables both buttons; counts and flags stay as they were.
        setViewDimmedEnabled(true, btnLike);
        setViewDimmedEnabled(true, btnUnLike);
    }

    @Override
    public void onUnLike() {
        //for success unlike event
        video.setVidUnLikeCount(unliked ? video.getVidUnLikeCount() - 1 : video.getVidUnLikeCount() + 1);
        video.setVidLikeCount(liked ? video.getVidLikeCount() - 1 : video.getVidLikeCount());
        unliked = !unliked;
        liked = false;
        updateLikeButtons();
        updateTotalLikeText();
        setViewDimmedEnabled(true, btnUnLike);

        GAUtils.getInstance().sendAppAction("Click", "UnLike -" + video.getVideoTitle());
        eventUtils.sendMovieEvents("Movie_UnLike", video.getVideoTitle());
    }


    @Override
    public void onVideoSaveError(String msg) {
        // Re-enables the control; saved is not flipped.
        setViewDimmedEnabled(true, llAddToList);
    }

    /*
     * Save or UnSave Value to Backend Methods
     * */
    @Override
    public void onVideoSaveSuccess(String msg) {
        setViewDimmedEnabled(true, llAddToList);
        // Flips only on success, so the label tracks the server result.
        saved = !saved;
        updateAddToListState(this.saved);
        ToastUtils.showToast(msg);

        if (saved) {
            GAUtils.getInstance().sendAppAction("Click", "Save -" + video.getVideoTitle());
            eventUtils.sendMovieEvents("Save_Movie", video.getVideoTitle());
        } else {
            GAUtils.getInstance().sendAppAction("Click", "UnSave -" + video.getVideoTitle());
            eventUtils.sendMovieEvents("UnSave_Movie", video.getVideoTitle());
        }
    }


    /*
     * Navigate to MSISDN Parking Page
     * */
    @Override
    public void navigateToMsisdnParking(String msisdn, String createDate) {
        //Go to MsisdnParking
        Intent intent = MsisdnParkingActivity.newIntent(msisdn, createDate);
        startActivity(intent);
    }

    /*
     * Navigate to TayplusExpireActivity
     * */
    @Override
    public void navigateToTayPlusExpire() {
        //Navigate To TayPlus Expire Activity


        Intent intent = TayplusExpireActivity.newIntent();
        startActivity(intent);
        finish();

    }

    @Override
    public void statusAction(String status) {
        // Keeps the status so a later dialogToAction can act on it.
        msisdnStatus = status;
        checkStatusAction(coordinatorLayout, status);
    }

    /*
     * EventBus subscriber for MSISDN status
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMsisdnStatusEvent(String status) {
        // EventBus matches by event type, so any String posted on the bus arrives here.
        msisdnStatus = status;
        checkStatusAction(null, status);
    }


    /**
     * Override BaseActivity method
     */
    @Override
    public void onSaveVideo() {
        // Records the video after the base class's own handling.
        super.onSaveVideo();
        saveVideoForDownload();
    }

    @Override
    public void onReadLess(boolean isReadMore) {
        // Brings the title back into view and expands the app bar once the description collapses.
        tvTitle.requestFocus();
        nestedScrollView.requestChildFocus(tvTitle, tvTitle);
        appBarLayout.setActivated(true);
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void showStatusAlertDialog(String status) {
        // Unknown or empty statuses leave the message empty; the dialog is shown in every case.
        msisdnStatus = status;
        String msg = "";
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "unsubscribe":
                    msg = getString(R.string.unsubscribe_message);
                    break;
                case "expire":
                    msg = getString(R.string.msg_expire_alert);
                    break;
                case "low_balance":
                    msg = getString(R.string.msg_lowbalance);
                    break;
            }
        }
        showExipreDialog(msg, getString(R.string.mm_close));
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();

        // "expire" opens the expire screen, any other non-empty status the web login; the activity
        // finishes either way.
        if (!TextUtils.isEmpty(msisdnStatus)) {
            if (msisdnStatus.equals("expire")) {
                Intent intent = TayplusExpireActivity.newIntent();
                startActivity(intent);
            } else {
                Intent intent = TayPlusMobileWebLoginActivity.newIntent();
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        //Navigate to MsisdnParking
        Intent intent = MsisdnParkingActivity.newIntent(msisdn, createDate);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a share result, non-null data is treated as a Twitter share and null as a Facebook
        // share. The chosen name goes to analytics and to socialShareType.
        if (requestCode == Constant.SOCIAL_SHARE_REQUEST_CODE) {
            String typeName = "";
            //twitter share
            if (data != null) {
                eventUtils.sendMovieEvents("Twitter_Share", video.getVideoTitle());
                typeName = "twitter";

            } else {
                //Facebook share
                eventUtils.sendMovieEvents("Facebook_Share", video.getVideoTitle());
                typeName = "facebook";
            }
            GAUtils.getInstance().sendAppAction("Click", typeName + " Share -" + video.getVideoTitle());
            videoModel.socialShareType(videoId, user.getUserId(), type, typeName);

        } else if (requestCode == Constant.VIDEO_PLAY_BACK_REQUEST_CODE) {
            // A successful playback result carries "recent_length", defaulting to 0. It is stored
            // locally for the next play and sent with saveRecentAction.
            if (resultCode == RESULT_OK && data != null) {
                long recentLength = data.getLongExtra("recent_length", 0);
                if (recentData == null) {
                    recentData = new RecentData();
                }
                recentData.setRecentLength(recentLength);
                videoModel.saveRecentAction(user.getUserId(), videoId, type, recentLength);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowAnimations();
        setContentView(R.layout.activity_video_rating_view);
        // ButterKnife must bind before any field view is used, starting with the toolbar just
        // below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);

        nestedScrollView.setFillViewport(true);

        videoId = getIntent().getIntExtra("video_id", 0);
        type = getIntent().getStringExtra("type");

        videoModel = new ViewModelProvider(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://video-service.example/");
        // The delegates are set before loadVideo so the result has somewhere to go.
        videoModel.setVideoDetailDelegate(this);
        videoModel.setVideoSaveDelegate(this);
        videoModel.setVideoLikeUnLikeDelegate(this);
        videoModel.setMsisdnStatusListener(this);
        videoModel.setMsisdnParkingStatusListener(this);


        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        this.user = authModel.getUser();
        eventUtils = FBEventUtils.getInstance();

        // Without a stored user no load starts, and the screen waits.
        if (this.user != null) {
            videoModel.loadVideo(videoId, this.user.getUserId(), type, user.getPhoneNo(), user.getToken());
        }


        setupRecyclerViews();
        setupAppBarListener();

        downloadTracker = ((TayPlusApp) getApplication()).getDownloadTracker();
        // Download changes arrive in onDownloadsChanged; onDestroy removes this listener.
        downloadTracker.addListener(this);

        downloadManager = ((TayPlusApp) getApplication()).getDownloadManager();

        // Starts the download service so the shared manager keeps running downloads.
        DownloadService.start(this, TPDownloadService.class);


        // After recreation the fragment manager restores the shown fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            showEpisodeFragment(type);
        }

        tabLayout.addOnTabSelectedListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while hidden; it resumes only when bindVideo runs again.
        if (handler != null) {
            handler.removeCallbacks(downloadChecker);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every way out of the screen ends here, so neither the tracker nor EventBus keeps it.
        downloadTracker.removeListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDownloadTracker() {
        super.onDownloadTracker();
        // Both values come from initDownloadSelector, so nothing happens before details load.
        if (!TextUtils.isEmpty(videoUrl) && trackSelector != null) {
            fetchDownloadOptions(trackSelector, videoUrl);
        }
    }

    @Override
    public void onDownloadsChanged(Download download) {
        // Other videos' downloads leave this screen's button as it is.
        if (download.request.uri.toString().equals(videoUrl)) {
            setCommonDownloadButton(download);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume.
        lockPortraitOrientation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item goes back; the home item also unregisters from EventBus first.
        if (android.R.id.home == item.getItemId()) {
            EventBus.getDefault().unregister(this);
        }
        super.onBackPressed();
        return true;
    }

    @OnClick({R.id.tv_comment_count, R.id.comment_input, R.id.btn_comment})
    public void onTapCommentView() {

        // Opens comments for this video; new comments return as a CommentEvent.
        Intent intent = CommentActivity.newInstance(videoId, type, user, video.getVideoTitle());
        startActivity(intent);
    }

    @OnClick(R.id.btn_like)
    public void onTapVidLike() {
        // The button stays dimmed until onLike or onLikeError.
        videoModel.videoLike(videoId, user.getUserId(), Constant.LIKE_ICON_ID, type);
        setViewDimmedEnabled(false, btnLike);
    }

    @OnClick(R.id.btn_unlike)
    public void onTapVidUnLike() {
        videoModel.videoLike(videoId, user.getUserId(), Constant.UNLIKE_ICON_ID, type);
        setViewDimmedEnabled(false, btnUnLike);
    }

    @OnClick(R.id.ll_watch)
    public void onTapVideoWatch() {
        // Not started for a result, so the trailer's watched length is not saved.
        Log.e("watch ", "==");
        Intent intent;
        String categoryName;
        if (linkedVideo == null) {
            intent = TayVideoActivity.newInstance(null, video.getVideoTitle(), recentData, video);
            categoryName = video.getVideoTitle();
        } else {
            // For a linked video the title reads "Show (Episode)", main title then linked title in
            // brackets.
            intent = TayVideoActivity.newInstance(null, video.getVideoTitle() + " (" + linkedVideo.getVideoTitle() + ")", recentData, linkedVideo);
            categoryName = video.getVideoTitle() + " (" + linkedVideo.getVideoTitle() + ")";
        }
        intent.putExtra("TRAILER & MORE", Constant.VIDEO_TRAILER_CODE);
        startActivity(intent);

        GAUtils.getInstance().sendAppAction("Click", "Watch Trailer - " + categoryName);
    }

    @OnClick(R.id.ll_add_to_lis)
    public void onTapAddToList() {
        // The control stays dimmed until onVideoSaveSuccess or onVideoSaveError.
        videoModel.saveVideo(videoId, user.getUserId(), type);
        setViewDimmedEnabled(false, llAddToList);
    }

    @OnClick(R.id.ll_review)
    public void onTapReview() {
        if (this.video != null) {
            // The genre text from the screen is passed to the dialog along with any existing
            // review.
            RatingInputDialogFragment.newInstance(this.video, tvGener.getText().toString(), this.review, this.user)
                    .show(getSupportFragmentManager(), "Image Detail");
        }
    }

    @OnClick(R.id.btn_share)
    public void onTapShare() {
        // The host is joined to shareUrl as given, so shareUrl starts with its own separator.
        if (!shareUrl.isEmpty()) {
            String url = "https://video-service.example" + shareUrl;
            SocialShareUtils.showShareDialog(this, url, video.getVideoTitle());
        }
    }

    @OnClick(R.id.tv_try_again)
    public void onTapTryAgain() {
        // Shows the progress bar until onVideoError or getVideoDetail updates the screen.
        videoModel.loadVideo(videoId, user.getUserId(), type, user.getPhoneNo(), user.getToken());
        tvTryAgain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
        // Finishes through the transition so any shared element animation runs in reverse.
        supportFinishAfterTransition();
    }

    @OnClick(R.id.iv_profile)
    public void onTapProfile() {
        Intent intent = ProfileActivity.newIntent(user.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.ll_download)
    public void onTapDownload() {

        // When checkNetworkType returns false, the user must confirm the download dialog first. In
        // both paths the tag is read at that moment, so it reflects the latest state.
        if (ConnectionUtils.checkNetworkType()) {
            if (PermissionUtils.haveStorageWritePermission(this, Constant.WRIET_STORAGE_REQUEST_CODE)) {
                handleDownloadAction((DownloadState) llDownload.getTag(), videoUrl);
            }
        } else {
            DialogUtils.showConfirmDialog(this, getString(R.string.confirm_download_msg),
                    () -> {
                        if (PermissionUtils.haveStorageWritePermission(this, Constant.WRIET_STORAGE_REQUEST_CODE)) {
                            handleDownloadAction((DownloadState) llDownload.getTag(), videoUrl);
                        }
                    });
        }
    }

    @Override
    public void onTapDownloadOption(VideoVO vid, boolean needSub) {
        video = vid;

        String contentUrl = PreferenceUtils.getObjInstance().getVideoUrl() + vid.getVideoPath();

        fetchDownloadOptions(trackSelector, contentUrl);
    }

    @OnClick(R.id.iv_play)
    public void onTapPlay() {
        Intent intent;
        String videoName;
        if (linkedVideo == null) {
            intent = TayVideoActivity.newInstance(null, video.getVideoTitle(), recentData, video);
            videoName = video.getVideoTitle();
        } else {
            intent = TayVideoActivity.newInstance(null, video.getVideoTitle() + " (" + linkedVideo.getVideoTitle() + ")", recentData, linkedVideo);
            videoName = video.getVideoTitle() + " (" + linkedVideo.getVideoTitle() + ")";
        }
        // Started for a result so onActivityResult can save the watched length.
        startActivityForResult(intent, Constant.VIDEO_PLAY_BACK_REQUEST_CODE);
        GAUtils.getInstance().sendAppAction("Click", "Watch Movie -" + videoName);
    }

}
