/*
 * Shows the detail screen of one channel video. It reads the video id from the launching intent,
 * asks TayPlusVideoModel for the details, and binds the response into the header, like, save,
 * genre, recommendation and related-album views. Taps on those views go back to the model, and its
 * delegate callbacks update the local flags and counters and re-enable the buttons. A second path
 * follows the offline download of the same video: the ExoPlayer DownloadManager and the app's
 * DownloadTracker report state, and a one-second Handler poll re-reads progress.
 * setCommonDownloadButton turns each state into a tag on the download button, which onTapDownload
 * later reads to choose an action. EventBus delivers comment, review and status events from
 * onStart until the exit paths unregister the screen.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.AlbumEpisopeAdpater;
import com.app.tayplus.adapters.ChannelAlbumAdapter;
import com.app.tayplus.components.EqualSpacingItemDecoration;
import com.app.tayplus.data.AlbumVO;
import com.app.tayplus.data.CommentEvent;
import com.app.tayplus.data.DownloadState;
import com.app.tayplus.data.DownloadVideoObj;
import com.app.tayplus.data.EventVO;
import com.app.tayplus.data.GenerVO;
import com.app.tayplus.data.RecentData;
import com.app.tayplus.data.ReviewVO;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.VideoVO;
import com.app.tayplus.data.response.VideoResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.data.viewmodel.VideoDownloadViewModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.fragments.RatingInputDialogFragment;
import com.app.tayplus.fragments.ReviewFragment;
import com.app.tayplus.helper.Constant;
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
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen is its own delegate for every callback it registers. Detail, save, like and status
 * results arrive here from TayPlusVideoModel, and download changes arrive from DownloadTracker and
 * DownloadManager.
 */
@SuppressLint("NonConstantResourceId")
public class ChannelVideoDetailActivity extends BaseActivity implements
        TextUtil.OnReadMoreListener,
        TayPlusVideoDelegate.AlbumVideoDetailDelegate,
        TayPlusVideoDelegate.VideoSaveDelegate,
        TayPlusVideoDelegate.VideoLikeUnLikeDelegate,
        AlbumEpisopeAdpater.OnRecommendVideoClickListener,
        ChannelAlbumAdapter.OnRecommendChannelAlbumListener,
        MsisdnStatusActionDelegate,
        TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener,
        DownloadTracker.Listener,
        DownloadManager.Listener {
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.iv_profile)
    CircularImageView ivProfile;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_gener)
    TextView tvGener;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_add_to_list)
    ImageView ivAddToList;
    @BindView(R.id.tv_add_to_list)
    TextView tvAddToList;
    @BindView(R.id.ll_add_to_lis)
    LinearLayout llAddToList;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.ll_watch)
    LinearLayout llWatch;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btn_like)
    Button btnLike;
    @BindView(R.id.btn_unlike)
    Button btnUnLike;
    @BindView(R.id.tv_total_like)
    TextView tvTotalLike;
    @BindView(R.id.tv_recommend)
    TextView tvRecomand;
    @BindView(R.id.rv_recommends)
    RecyclerView rvRecommends;
    @BindView(R.id.tv_related_albums)
    TextView tvRelated;
    @BindView(R.id.rv_related_albums)
    RecyclerView rvRelatedAlbums;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.pb_downloadStatus)
    ProgressBar progressBarDownload;
    @BindView(R.id.tv_dwonload_percent)
    TextView tvDownloadPercent;
    @BindView(R.id.ll_progressLayout)
    LinearLayout llDownloadProgressLayout;
    @BindView(R.id.download_progress)
    ProgressBar downloadProgress;
    /**
     * Created in setupRecyclerViews, which onCreate runs after the first detail request is sent.
     * getAlbumVideoDetail fills both adapters, so that callback must not arrive before onCreate
     * returns.
     */
    private AlbumEpisopeAdpater recommendAdapter;
    private ChannelAlbumAdapter channelAlbumAdapter;
    /**
     * Local copies of the viewer's reaction and save state. They are first read from the detail
     * response, then toggled by the success callbacks rather than read back from the server.
     */
    private boolean liked = false, saved = false, disliked = false;
    private UserVO user;
    /**
     * Stays 0 when the intent carries no video_id extra. The same id is sent with every load,
     * save, like, comment and share request.
     */
    private int videoId = 0;
    /**
     * Sent as the content type with saves, likes, shares, reviews and recent-play records. The
     * detail load itself passes "channel".
     */
    private String videoType = "film";
    private VideoVO video;
    private TayPlusVideoModel videoModel;
    /**
     * Path appended to the share host in onTapShare. While it is empty, sharing does nothing.
     */
    private String shareUrl = "";
    /**
     * Resume position handed to TayVideoActivity. onActivityResult creates it when the response
     * carried none.
     */
    private RecentData recentData;
    /**
     * Latest review of the viewer. The rating dialog opens prefilled with it, and the review
     * events below replace or clear it.
     */
    private ReviewVO review;
    /**
     * Last status code received. dialogToAction reads it to choose between the expiry screen and
     * the login screen.
     */
    private String status;
    private FBEventUtils fbEventUtils;
    private DefaultTrackSelector trackSelector;
    /**
     * Full stream URL (video base URL plus video path). It is set only by initTrackSelector. It is
     * the key compared against download request URIs.
     */
    String videoUrl;
    private DownloadTracker downloadTracker;
    private DownloadManager downloadManager;
    /**
     * Set up by getAlbumVideoDetail once the URL is known. onStop removes it from the handler.
     */
    Runnable downloadCheckRunnable;

    /**
     * Login Action
     */
    @Override
    public void dialogToAction() {
        // The branches run only when a status was stored first by showStatusAlertDialog,
        // statusAction or onMsisdnStatusEvent. With no status, the screen still finishes without
        // opening anything.
        super.dialogToAction();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("expire")) {
                startActivity(TayplusExpireActivity.newIntent());
            } else {
                startActivity(TayPlusMobileWebLoginActivity.newIntent());
            }
        }
        finish();
    }

    @Override
    public void showStatusAlertDialog(String msg1) {
        // Maps a status code to its message and keeps the code for dialogToAction. An unknown or
        // empty code still opens the dialog, but with an empty message.
        String msg = "";
        status = msg1;
        if (!TextUtils.isEmpty(msg1)) {
            switch (msg1) {
                case "unsubscribe":
                    msg = getString(R.string.unsubscribe_message);
                    break;
                case "low_balance":
                    msg = getString(R.string.msg_lowbalance);
                    break;
                case "expire":
                    msg = getString(R.string.msg_expire_alert);
                    break;
                default:
                    msg = "";
                    break;
            }
        }


        showExipreDialog(msg, getString(R.string.mm_close));
    }

    /**
     * isAdd is the saved flag. When true, the button shows the added icon on a gray tint with the
     * remove label. When false, it shows the add icon on the app colour.
     */
    private void updateAddToListButton(boolean isAdd) {
        if (isAdd) {
            ivAddToList.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.added_to_playlist, getTheme()));
            llAddToList.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.gray_dark));
            tvAddToList.setText(getString(R.string.remove_from_list));
        } else {
            ivAddToList.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_add_playlist, getTheme()));
            llAddToList.setBackgroundTintList(ContextCompat.getColorStateList(this, (R.color.tay_color)));
            tvAddToList.setText(getString(R.string.add_to_list));
        }
    }

    /**
     * Disabled views get the gray_dark background tint and enabled ones the app colour. Used for
     * the trailer and download buttons, whose state lasts.
     */
    private void setEnabledWithTint(boolean isEnable, View view) {
        if (!isEnable) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(this, (R.color.gray_dark)));
        } else {
            view.setBackgroundTintList(ContextCompat.getColorStateList(this, (R.color.tay_color)));
        }
        view.setEnabled(isEnable);
    }

    /**
     * Marks a button as busy: 0.3 alpha and disabled while a save or like request is in flight,
     * back to 0.9 when the callback arrives.
     */
    private void setEnabledWithAlpha(boolean isEnable, View view) {
        if (isEnable) {
            view.setAlpha(0.9f);
        } else {
            view.setAlpha(0.3f);
        }
        view.setEnabled(isEnable);
    }

    @SuppressLint("SetTextI18n")
    private void updateLikeCountText() {
        // For example, 10 likes and 3 unlikes read "10 Like, 3 Unlike". The counts come from the
        // video object that onLike and onUnLike adjust.
        tvTotalLike.setText(video.getVidLikeCount() + " Like, " + video.getVidUnLikeCount() + " Unlike");
    }

    /**
     * Both lists scroll sideways inside the NestedScrollView. Their own nested scrolling is off so
     * vertical drags reach the outer scroll view, and each uses 24 as the
     * EqualSpacingItemDecoration spacing.
     */
    private void setupRecyclerViews() {
        recommendAdapter = new AlbumEpisopeAdpater();
        recommendAdapter.setOnRecommendVideoClickListener(this);
        rvRecommends.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRecommends.addItemDecoration(new EqualSpacingItemDecoration(24, 0));
        rvRecommends.setHasFixedSize(true);
        rvRecommends.setNestedScrollingEnabled(false);
        rvRecommends.setAdapter(recommendAdapter);

        channelAlbumAdapter = new ChannelAlbumAdapter();
        channelAlbumAdapter.setOnRecommendChannelAlbumListener(this);
        rvRelatedAlbums.setLayoutManager(new LinearLayoutManager(TayPlusApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRelatedAlbums.addItemDecoration(new EqualSpacingItemDecoration(24, 0));
        rvRelatedAlbums.setHasFixedSize(true);
        rvRelatedAlbums.setNestedScrollingEnabled(false);
        rvRelatedAlbums.setAdapter(channelAlbumAdapter);
    }

    /**
     * Builds the launch intent with the application context, so callers need no activity. setFlags
     * replaces any earlier flags with CLEAR_TOP and CLEAR_TASK. onRecommendVideoClick uses this to
     * open another video in this same screen.
     */
    public static Intent newInstance(int videoId) {
        Intent intent = new Intent(TayPlusApp.getContext(), ChannelVideoDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @SuppressLint("SetTextI18n")
    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset reaches toolbar height minus collapsing height only when fully collapsed.
            // For example, a 56 px toolbar in a 300 px layout matches at -244. The title shows
            // only at that point.
            if (verticalOffset == toolbar.getHeight() - collapsingToolbarLayout.getHeight()) {
                // The visibility checks keep the title text from being set again on every scroll
                // frame.
                if (toolbarTitle.getVisibility() != View.VISIBLE) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    // The app bar may collapse before the detail response arrives. The title is
                    // then left unset until the next collapse after loading.
                    if (video != null) {
                        toolbarTitle.setText(video.getVideoTitle());
                    }
                }
            } else {
                if (toolbarTitle.getVisibility() != View.GONE) {
                    toolbarTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Needs video to be set, so it runs only from getAlbumVideoDetail. Until then videoUrl is null
     * and trackSelector is null, and onDownloadTracker skips fetching download options.
     */
    private void initTrackSelector() {
        videoUrl = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(this);
    }

    /**
     * Joins genre names inside brackets. Drama and Action become "(Drama,Action)", and an empty or
     * null list hides the view. The genre text is later passed to the rating dialog.
     */
    private void showGenres(List<GenerVO> generList) {
        if (generList != null && generList.size() > 0) {
            tvGener.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append("(");
            for (GenerVO genre : generList) {
                // A length of 1 means only the opening bracket has been written, so the first name
                // gets no leading comma. An empty first name leaves the length at 1, so the next
                // name gets no comma either.
                if (builder.length() != 1) {
                    builder.append(",");
                }
                builder.append(genre.getName());
            }
            builder.append(")");
            tvGener.setText(builder.toString());
        } else {
            tvGener.setText("");
            tvGener.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes user is non-null, because the profile photo is read from it. onCreate and
     * onTapTryAgain only request details when a user exists.
     */
    private void bindVideoDetails(VideoVO vidDetail) {
        video = vidDetail;

        //display ui details
        GlideUtils.getObjInstance()
                .displayImage(PreferenceUtils.getObjInstance().getThumbUrl() + vidDetail.getVideoPoster(),
                        R.drawable.vid_post_place_holder, ivCover);
        GlideUtils.getObjInstance()
                .displayImage(PreferenceUtils.getObjInstance().getImageUrl() + user.getProfilePhoto(),
                        R.drawable.dummy_profile, ivProfile);
        ivPlay.setVisibility(View.VISIBLE);
        tvTitle.setText(vidDetail.getVideoTitle());
        if (vidDetail.getVidReleaseYear() == null) {
            tvYear.setVisibility(View.GONE);
        } else {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(vidDetail.getVidReleaseYear());
        }
        if (vidDetail.getVidLength() != null) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(vidDetail.getVidLength());
        } else {
            tvDate.setVisibility(View.GONE);
        }
        if (vidDetail.getVideoDesc() != null) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(vidDetail.getVideoDesc());
            // Line count is only known after layout, so the check is posted. Descriptions longer
            // than four lines are cut to four with a "Read More" link, and this screen is its
            // listener for onReadLess.
            tvDescription.post(() -> {
                if (tvDescription.getLineCount() > 4) {
                    TextUtil.makeTextViewResizable(tvDescription, 4, 4, "... Read More", true, this);
                }
            });
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        updateLikeCountText();
        // For example, 0 gives "No Comment Yet" and 5 gives "View 5 comments". onCommentEvent
        // later rewrites this text as comments are added.
        String commentCount = vidDetail.getVidCommentCount() == 0 ? "No Comment Yet" : "View " + vidDetail.getVidCommentCount() + " comments";
        tvCommentCount.setText(commentCount);
        // Switches from the loading or error state to the content state. This undoes what
        // onVideoError and onTapTryAgain set.
        progressBar.setVisibility(View.GONE);
        tvTryAgain.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);

        // The trailer button works only when the video has a trailer path. Otherwise it is grayed
        // and disabled.
        if (!TextUtils.isEmpty(vidDetail.getVidTralierPath())) {
            setEnabledWithTint(true, llWatch);
        } else {
            setEnabledWithTint(false, llWatch);
        }
        // Adds a new ReviewFragment into fl_container each time details are bound, keyed by
        // videoId and videoType.
        showReviewFragment();
    }

    /**
     * Active reactions use the app colour and inactive ones gray_500. API 23 and up tint the
     * compound drawables through a tint list. Older versions fall back to colour filters on each
     * drawable in tintButtonDrawables.
     */
    private void updateLikeButtons() {
        if (liked) {
            btnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.tay_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnLike.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.tay_color));
            } else {
                tintButtonDrawables(btnLike, liked);
            }
        } else {
            btnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.gray_500));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnLike.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.gray_500));
            } else {
                tintButtonDrawables(btnLike, liked);
            }
        }

        if (disliked) {
            btnUnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.tay_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnUnLike.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.tay_color));
            } else {
                tintButtonDrawables(btnUnLike, disliked);
            }
        } else {
            btnUnLike.setTextColor(TayPlusApp.getContext().getResources().getColor(R.color.gray_500));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnUnLike.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.gray_500));
            } else {
                tintButtonDrawables(btnUnLike, disliked);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindowAnimations();
        setContentView(R.layout.activity_channel_video_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        nestedScrollView.setFillViewport(true);
        // Missing extra gives id 0, which is still sent in the detail request.
        videoId = getIntent().getIntExtra("video_id", 0);

        // The model keeps this activity as the callback target for details, save, like, MSISDN
        // status and parking status.
        videoModel = new ViewModelProvider(this).get(TayPlusVideoModel.class);
        videoModel.initTayPlusApi("https://media.example/");
        videoModel.setAlbumVideoDetailDelegate(this);
        videoModel.setVideoSaveDelegate(this);
        videoModel.setVideoLikeUnLikeDelegate(this);
        videoModel.setMsisdnStatusListener(this);
        videoModel.setMsisdnParkingStatusListener(this);

        // The user is read once from the local database. Without a user no details are requested,
        // and the progress view stays on screen.
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        user = authModel.getUser();
        fbEventUtils = FBEventUtils.getInstance();
        if (user != null) {
            loadAlbumVideo();
            PreferenceUtils.getObjInstance().setLastActiveDate(new Date());
        }
        setupRecyclerViews();
        setupAppBarListener();


        // The tracker and download manager are shared through the application object. Registering
        // here makes onDownloadsChanged receive changes for every download, which that method then
        // filters by URL.
        downloadTracker = ((TayPlusApp) getApplication()).getDownloadTracker();
        downloadTracker.addListener(this);
        downloadManager = ((TayPlusApp) getApplication()).getDownloadManager();
        // Starts TPDownloadService so the shared DownloadManager can run downloads for this
        // screen.
        DownloadService.start(this, TPDownloadService.class);
    }

    private void loadAlbumVideo() {
        videoModel.loadAlbumVideo(videoId, user.getUserId(), "channel", user.getPhoneNo(), user.getToken());
    }

    /**
     * Runs once per successful load. It copies the response flags into local state, binds the
     * views, derives videoUrl, fills the two lists, and then starts the download poll. The order
     * matters: initTrackSelector must set videoUrl before any download button state is compared
     * with it.
     */
    @Override
    public void getAlbumVideoDetail(VideoResponse vidReponse) {
        video = vidReponse.getData().getVidDetail();
        liked = vidReponse.getData().isReact();
        disliked = vidReponse.getData().isDislike();
        saved = vidReponse.getData().isSaved();
        shareUrl = vidReponse.getData().getShareUrl();
        recentData = vidReponse.getData().getRecentData();
        review = vidReponse.getData().getReview();
        bindVideoDetails(vidReponse.getData().getVidDetail());
        updateAddToListButton(saved);
        initTrackSelector();
        showGenres(vidReponse.getData().getGenreList());
        // Each list and its heading are hidden together when the response has no items for it.
        if (vidReponse.getData().getPlaylistVideos() != null && vidReponse.getData().getPlaylistVideos().size() > 0) {
            rvRecommends.setVisibility(View.VISIBLE);
            tvRecomand.setVisibility(View.VISIBLE);
            recommendAdapter.setData(vidReponse.getData().getPlaylistVideos());
        } else {
            rvRecommends.setVisibility(View.GONE);
            tvRecomand.setVisibility(View.GONE);
        }

        if (vidReponse.getData().getRelatedAlbums() != null && vidReponse.getData().getRelatedAlbums().size() > 0) {
            tvRelated.setVisibility(View.VISIBLE);
            rvRelatedAlbums.setVisibility(View.VISIBLE);
            channelAlbumAdapter.setData(vidReponse.getData().getRelatedAlbums());
        } else {
            tvRelated.setVisibility(View.GONE);
            rvRelatedAlbums.setVisibility(View.GONE);
        }
        updateLikeButtons();
        GAUtils.getInstance().sendAppAction("Click", video.getVideoTitle());
        fbEventUtils.sendMovieEvents("Movie_Type", "channel");
        fbEventUtils.sendMovieEvents("Movie_Name", video.getVideoTitle());
        // Built the same way as videoUrl, so the poll and the button lookup use the same key as
        // onDownloadsChanged.
        String url = PreferenceUtils.getObjInstance().getVideoUrl() + video.getVideoPath();

        updateDownloadButton(url);


        // Re-reads the matching download from DownloadManager every second. This keeps the
        // percentage moving between change events, which may not fire for each progress step.
        downloadCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkDownloadProgress(url);
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(downloadCheckRunnable);
    }

    /**
     * Sets the button from the tracker's known downloads when the screen opens. A URL the tracker
     * does not know gives the plain Download state. Both percent branches pass the download on
     * unchanged.
     */
    private void updateDownloadButton(String url) {
        if (downloadTracker.downloads.size() > 0) {
            Download download = downloadTracker.downloads.get(Uri.parse(url));
            if (download != null) {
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


    @Override
    public void onAlbumClick(AlbumVO albumVO) {
        startActivity(AlbumVideoActivity.newIntent(albumVO.getAlbumId(), albumVO.getAlbumName()));
    }

    /**
     * Called when the description collapses back to four lines. It scrolls to the title and
     * expands the app bar so the header is in view again.
     */
    @Override
    public void onReadLess(boolean isReadMore) {
        tvTitle.requestFocus();
        nestedScrollView.requestChildFocus(tvTitle, tvTitle);
        appBarLayout.setActivated(true);
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onVideoSaveError(String msg) {
        setEnabledWithAlpha(true, llAddToList);
    }

    /**
     * Swaps the content for the try-again text. onTapTryAgain reverses this.
     */
    @Override
    public void onVideoError() {
        progressBar.setVisibility(View.GONE);
        tvTryAgain.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Flips the local saved flag instead of reading the result. For example, saved false becomes
     * true and the button switches to the remove label.
     */
    @Override
    public void onVideoSaveSuccess(String msg) {
        setEnabledWithAlpha(true, llAddToList);
        saved = !saved;
        updateAddToListButton(saved);
        ToastUtils.showToast(msg);
        if (saved) {
            GAUtils.getInstance().sendAppAction("Click", "Save -" + video.getVideoTitle());
            fbEventUtils.sendMovieEvents("Save_Movie", video.getVideoTitle());
        } else {
            GAUtils.getInstance().sendAppAction("Click", "UnSave -" + video.getVideoTitle());
            fbEventUtils.sendMovieEvents("UnSave_Movie", video.getVideoTitle());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onUnLike() {
        // For example, with liked true, disliked false, 10 likes and 3 unlikes, this gives 9 likes
        // and 4 unlikes, then disliked true and liked false. Tapping unlike again then takes
        // unlikes back to 3.
        video.setVidUnLikeCount(disliked ? video.getVidUnLikeCount() - 1 : video.getVidUnLikeCount() + 1);
        video.setVidLikeCount(liked ? video.getVidLikeCount() - 1 : video.getVidLikeCount());
        disliked = !disliked;
        liked = false;
        updateLikeButtons();
        updateLikeCountText();
        setEnabledWithAlpha(true, btnUnLike);
        GAUtils.getInstance().sendAppAction("Click", "UnLike -" + video.getVideoTitle());
        fbEventUtils.sendMovieEvents("Movie_UnLike", video.getVideoTitle());
    }

    @Override
    public void onLike() {
        // Mirrors onUnLike. With liked false, disliked true, 10 likes and 3 unlikes, this gives 11
        // likes and 2 unlikes, then liked true and disliked false. The two flags are never both
        // true afterwards.
        video.setVidLikeCount(liked ? video.getVidLikeCount() - 1 : video.getVidLikeCount() + 1);
        video.setVidUnLikeCount(disliked ? video.getVidUnLikeCount() - 1 : video.getVidUnLikeCount());
        liked = !liked;
        disliked = false;
        updateLikeButtons();
        updateLikeCountText();
        setEnabledWithAlpha(true, btnLike);
        GAUtils.getInstance().sendAppAction("Click", "Like -" + video.getVideoTitle());
        fbEventUtils.sendMovieEvents("Movie_Like", video.getVideoTitle());
    }

    /**
     * Either button may be the one in flight, so both are re-enabled.
     */
    @Override
    public void onLikeError() {
        setEnabledWithAlpha(true, btnLike);
        setEnabledWithAlpha(true, btnUnLike);
    }

    @Override
    public void onRecommendVideoClick(VideoVO videoVO) {
        startActivity(ChannelVideoDetailActivity.newInstance(videoVO.getVideoId()));
    }

    /**
     * Pre-API-23 path: paints every non-null compound drawable with a SRC_ATOP filter in the app
     * colour or gray_500.
     */
    private void tintButtonDrawables(Button btn, boolean like) {
        for (Drawable drawable : btn.getCompoundDrawables()) {
            if (drawable != null) {
                if (like) {
                    drawable.setColorFilter(TayPlusApp.getContext().getResources().getColor(R.color.tay_color), PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.setColorFilter(TayPlusApp.getContext().getResources().getColor(R.color.gray_500), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    private void showReviewFragment() {
        ReviewFragment reviewFragment = ReviewFragment.newInstance(videoId, videoType);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, reviewFragment).commit();
    }


    /**
     * Keeps the code for dialogToAction before the shared status handling in the base class runs.
     */
    @Override
    public void statusAction(String userStatus) {
        status = userStatus;
        checkStatusAction(coordinatorLayout, userStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the player also restores portrait mode.
        lockPortraitOrientation();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // Only the home arrow unregisters here. Any selected item then goes back through
            // super.onBackPressed and returns true.
            EventBus.getDefault().unregister(this);
        }
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Unregistering before the back navigation stops late events from reaching a closing
        // screen. onDestroy checks registration before unregistering again.
        EventBus.getDefault().unregister(this);
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public void navigateToTayPlusExpire() {
        startActivity(TayplusExpireActivity.newIntent());
        finish();
    }

    @Override
    public void navigateToMsisdnParking(String msisdn, String createDate) {
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share result is reported by whether data came back. Non-null data is recorded with
        // the type "twitter" and null data with "facebook", and the same type string goes to
        // socialShareType.
        if (requestCode == Constant.SOCIAL_SHARE_REQUEST_CODE) {
            String type = "";
            if (data != null) {
                fbEventUtils.sendMovieEvents("Twitter_Share", video.getVideoTitle());
                type = "twitter";
            } else {
                fbEventUtils.sendMovieEvents("Facebook_Share", video.getVideoTitle());
                type = "facebook";
            }
            GAUtils.getInstance().sendAppAction("Click", type + " Share -" + video.getVideoTitle());
            videoModel.socialShareType(videoId, user.getUserId(), videoType, type);
        } else if (requestCode == Constant.VIDEO_PLAY_BACK_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing extra records 0.
                long recentLength = data.getLongExtra("recent_length", 0);
                if (recentData == null) {
                    recentData = new RecentData();
                }
                recentData.setRecentLength(recentLength);
                videoModel.saveRecentAction(user.getUserId(), videoId, videoType, recentLength);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, and onStart runs again after
        // each return to the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Counts one more comment only for the comment event code with status "success", compared
     * without case. For example, 4 becomes 5 and the text reads "View 5 comments".
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent commentEvent) {
        int comment_count = video.getVidCommentCount();
        if (commentEvent != null) {
            if (commentEvent.getCommentCode() == Constant.COMMENT_EVENT_CODE
                    && commentEvent.getStatus().equalsIgnoreCase("success")) {
                comment_count = comment_count + 1;
                video.setVidCommentCount(comment_count);
                tvCommentCount.setText("View " + comment_count + " comments");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsisdnStatusEvent(String status) {
        this.status = status;
        checkStatusAction(null, status);
    }


    /**
     * A null review keeps the current one, so a later edit still opens with the last known review.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewEvent(ReviewVO review) {
        if (review != null) {
            this.review = review;
        }
    }

    /**
     * The delete code clears the stored review. The edit code reopens the rating dialog with the
     * current review, but only after details have loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onReviewDeleteEvent(EventVO eventVO) {
        if (eventVO != null) {
            if (eventVO.getEventCode() == Constant.REVIEW_DELET_CODE) {
                this.review = null;
            } else if (eventVO.getEventCode() == Constant.REVIEW_EDIT_CODE) {
                if (video != null) {
                    RatingInputDialogFragment dialogFragment = RatingInputDialogFragment
                            .newInstance(video, tvGener.getText().toString(), review, user);
                    dialogFragment.show(getSupportFragmentManager(), "Rating View");
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the pending poll while the screen is not visible. Nothing in onStart posts it
        // again.
        if (handler != null) {
            handler.removeCallbacks(downloadCheckRunnable);

        }
    }

    /**
     * Opens the player for the trailer with the trailer code extra. There is no result request, so
     * trailer viewing never updates recentData.
     */
    @OnClick({R.id.ll_watch})
    public void onTapVideoWatch() {
        Intent intent = TayVideoActivity.newInstance(null, video.getVideoTitle(), recentData, video);

        intent.putExtra("TRAILER & MORE", Constant.VIDEO_TRAILER_CODE);
        startActivity(intent);
        GAUtils.getInstance().sendAppAction("Click", "Watch Trailer - " + video.getVideoTitle());
    }

    /**
     * The button stays disabled until onVideoSaveSuccess or onVideoSaveError answers.
     */
    @OnClick(R.id.ll_add_to_lis)
    public void onTapAddToList() {
        videoModel.saveVideo(videoId, user.getUserId(), videoType);
        setEnabledWithAlpha(false, llAddToList);
    }

    /**
     * Three separate views open the same comment screen.
     */
    @OnClick({R.id.tv_comment_count, R.id.btn_comment, R.id.ll_comment})
    public void onTapCommentView() {
        startActivity(CommentActivity.newInstance(videoId, videoType, user, video.getVideoTitle()));
    }

    @OnClick(R.id.ll_review)
    public void onTapReview() {
        // The dialog needs the loaded video. Before the response arrives, taps do nothing.
        if (video != null) {
            RatingInputDialogFragment dialogFragment = RatingInputDialogFragment
                    .newInstance(video, tvGener.getText().toString(), review, user);
            dialogFragment.show(getSupportFragmentManager(), "Image Detail");
        }
    }

    @OnClick(R.id.iv_profile)
    public void onTapProfile() {
        startActivity(ProfileActivity.newIntent(user.getUserId()));
    }

    /**
     * Sends the like icon id. onLike or onLikeError re-enables the button.
     */
    @OnClick(R.id.btn_like)
    public void onTapVidLike() {
        videoModel.videoLike(videoId, user.getUserId(), Constant.LIKE_ICON_ID, videoType);
        setEnabledWithAlpha(false, btnLike);
    }

    /**
     * The same request with the unlike icon id. onUnLike or onLikeError re-enables this button.
     */
    @OnClick(R.id.btn_unlike)
    public void onTapVidUnLike() {
        videoModel.videoLike(videoId, user.getUserId(), Constant.UNLIKE_ICON_ID, videoType);
        setEnabledWithAlpha(false, btnUnLike);
    }

    @OnClick(R.id.btn_share)
    public void onTapShare() {
        // shareUrl starts empty and is set only by the detail response, so sharing waits for the
        // load.
        if (shareUrl.isEmpty()) {
            return;
        }
        SocialShareUtils.showShareDialog(this, "https://media.example" + shareUrl, video.getVideoTitle());
    }

    @OnClick(R.id.tv_try_again)
    public void onTapTryAgain() {
        if (user != null) {
            loadAlbumVideo();
        }
        tvTryAgain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the base class after it handles a download choice. It records the video in the
     * local downloads list.
     */
    @Override
    public void onSaveVideo() {
        super.onSaveVideo();
        saveDownloadVideo();
    }

    /**
     * Started for a result, so the watched length comes back to onActivityResult under the
     * playback request code.
     */
    @OnClick(R.id.iv_play)
    public void onTapPlay() {
        GAUtils.getInstance().sendAppAction("Click", "Watch Movie -" + video.getVideoTitle());
        startActivityForResult(TayVideoActivity.newInstance(null, video.getVideoTitle(), recentData, video), Constant.VIDEO_PLAY_BACK_REQUEST_CODE);
    }

    /**
     * Stores the metadata shown in the downloads list: user, video id, title, full poster URL and
     * videoUrl as the content key. The episode download code is 0.
     */
    private void saveDownloadVideo() {
        String title = video.getVideoTitle();
        String thumb = PreferenceUtils.getObjInstance().getThumbUrl() + video.getVideoPoster();
        int videoId = video.getVideoId();
        int userId = user.getUserId();
        String contentUrl = videoUrl;
        DownloadVideoObj videoObj = new DownloadVideoObj();
        videoObj.setUserId(userId);
        videoObj.setVideoId(videoId);
        videoObj.setVideoTitle(title);
        videoObj.setVideoImage(thumb);
        videoObj.setContentUrl(contentUrl);
        videoObj.setEpisopeDownloadCode(0);
        VideoDownloadViewModel downloadViewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
        downloadViewModel.saveDownloadVideo(videoObj);
    }

    /**
     * When checkNetworkType returns true, the tap goes straight to the permission check and state
     * handling. Otherwise a confirmation dialog with confirm_download_msg must be accepted first.
     * In both paths nothing runs without storage write permission.
     */
    @OnClick(R.id.ll_download)
    public void onTapDownload() {
        if (ConnectionUtils.checkNetworkType()) {
            if (PermissionUtils.haveStorageWritePermission(this, Constant.WRIET_STORAGE_REQUEST_CODE)) {
                // The tag written by setCommonDownloadButton chooses the action, so the button
                // acts on the state it last showed.
                handleDownloadState((DownloadState) llDownload.getTag(), videoUrl);
            }
        } else
            DialogUtils.showConfirmDialog(this, getString(R.string.confirm_download_msg), () -> {
                if (PermissionUtils.haveStorageWritePermission(this, Constant.WRIET_STORAGE_REQUEST_CODE)) {
                    handleDownloadState((DownloadState) llDownload.getTag(), videoUrl);
                }
            });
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

    /**
     * Fetches download options only once the detail response has set both the URL and the track
     * selector. Until then the request is dropped.
     */
    @Override
    public void onDownloadTracker() {
        super.onDownloadTracker();
        if (!TextUtils.isEmpty(videoUrl)) {
            if (trackSelector != null) {
                fetchDownloadOptions(trackSelector, videoUrl);
            }
        }
    }

    /**
     * A null state means setCommonDownloadButton has not tagged the button yet, and the user is
     * asked to tap again.
     */
    private void handleDownloadState(DownloadState state, String url) {
        if (state != null && !url.isEmpty()) {


            // Queued downloads have no case here, so taps in that state do nothing.
            switch (state) {
                // A new download goes through fetchDownloadOptions in the base class with this
                // screen's track selector.
                case DOWNLOAD_START:
                    fetchDownloadOptions(trackSelector, url);
                    break;
                case DOWNLOAD_COMPLETED:
                    Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show();

                    break;
                case DOWNLOAD_PAUSE:
                    // A non-zero stop reason stops the download. The manager then reports
                    // STATE_STOPPED, and the button turns into Resume.
                    downloadManager.addDownload(downloadTracker.getDownloadRequest(Uri.parse(url)), 1);

                    break;
                case DOWNLOAD_RETRY:
                case DOWNLOAD_RESUME:
                    // Stop reason 0 clears the stop, so the stopped download continues and the
                    // failed one is queued again.
                    downloadManager.addDownload(downloadTracker.getDownloadRequest(Uri.parse(url)), 0);

                    break;
            }
        } else {
            Toast.makeText(this, "Please, Tap Again", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDownloadsChanged(Download download) {
        // Other videos' downloads leave this screen's button as it is.
        if (download.request.uri.toString().equals(videoUrl)) {
            setCommonDownloadButton(download);
        }
    }

    /**
     * Turns one download state into the button tag, label and icon. Queued and completed downloads
     * leave the button disabled, and every other state re-enables it. A null download means no
     * download exists and gives the Download state. Removing and restarting hit the default case,
     * which keeps the previous tag and label but still re-enables the button.
     */
    @SuppressLint("SetTextI18n")
    public void setCommonDownloadButton(Download download) {
        boolean isEnabled = true;
        if (download != null) {
            switch (download.state) {
                case Download.STATE_STOPPED: {
                    llDownload.setTag(DownloadState.DOWNLOAD_RESUME);
                    tvDownload.setText("Resume");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play_arrow_24, getTheme()));
                    break;
                }
                case Download.STATE_QUEUED:
                    isEnabled = false;
                    llDownload.setTag(DownloadState.DOWNLOAD_QUEUE);
                    tvDownload.setText("Download in Queue");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_queue, getTheme()));
                    break;
                case Download.STATE_DOWNLOADING: {
                    llDownload.setTag(DownloadState.DOWNLOAD_PAUSE);
                    tvDownload.setText("Pause");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pause_24, getTheme()));
                    // Progress arrives as a float percentage. The cast drops the fraction, so 42.7
                    // shows as 42.
                    int percent = (int) download.getPercentDownloaded();

                    showDownloadProgress(percent);
                    break;
                }
                case Download.STATE_COMPLETED: {
                    isEnabled = false;
                    downloadStatusText = "Downloaded";
                    ivDownload.setVisibility(View.VISIBLE);
                    ivDownload.setImageResource(R.drawable.ic_download_done);
                    llDownload.setTag(DownloadState.DOWNLOAD_COMPLETED);
                    tvDownload.setText(downloadStatusText);
                    // When finished, the progress bar is shown at the final percentage for three
                    // seconds and then hidden.
                    if (download.getPercentDownloaded() > 99) {
                        int percent = (int) download.getPercentDownloaded();
                        tvDownloadPercent.setText(MessageFormat.format("{0}% Downloading", percent));
                        progressBarDownload.setProgress(percent);

                        handler.postDelayed(() -> {
                            llDownloadProgressLayout.setVisibility(View.GONE);
                        }, 3000);
                    }
                    break;
                }
                case Download.STATE_FAILED: {
                    llDownload.setTag(DownloadState.DOWNLOAD_RETRY);
                    tvDownload.setText("Retry");
                    ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_replay_24, getTheme()));
                    break;
                }
                default:
                    break;
            }
        } else {
            llDownload.setTag(DownloadState.DOWNLOAD_START);
            tvDownload.setText("Download");
            ivDownload.setImageDrawable(ResourcesCompat.getDrawable(getResources(), android.R.drawable.stat_sys_download, getTheme()));
        }
        // Applied on every call, whatever the state, after the label text is set.
        tvDownload.setTextSize(9);
        setEnabledWithTint(isEnabled, llDownload);
    }

    /**
     * Label shared with the completed branch. It is set only when a download completes.
     */
    String downloadStatusText = "";
    /**
     * Created with the activity on the main thread, so the poll and the delayed hide run on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();

    /**
     * For example, 42 shows "42%Downloading..." with the bar at 42. The progress layout stays
     * visible until the completed branch hides it.
     */
    private void showDownloadProgress(int percent) {
        String text = percent + "%Downloading...";

        llDownloadProgressLayout.setVisibility(View.VISIBLE);
        tvDownloadPercent.setText(text);
        progressBarDownload.setProgress(percent);

        tvDownloadPercent.setTextSize(12);
    }

    /**
     * Scans only the manager's current downloads and updates the button for the one whose URI
     * matches this video's URL. Finished downloads are not in the current list and are left alone
     * here.
     */
    public void checkDownloadProgress(String url) {
        if (downloadManager.getCurrentDownloads().size() > 0) {
            for (Download download : downloadManager.getCurrentDownloads()) {
                if (download.request.uri.equals(Uri.parse(url))) {
                    download.getPercentDownloaded();
                    setCommonDownloadButton(download);
                }
            }
        } else {
            handler.removeCallbacks(downloadCheckRunnable);
        }
    }
}
