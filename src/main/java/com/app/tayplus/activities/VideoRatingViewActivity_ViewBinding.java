/*
 * Binds the views of VideoRatingViewActivity's layout to that activity's fields and sends taps on
 * thirteen views to its tap handlers. The constructor looks up each id under a root view and casts
 * it to the field's type. For each clickable view it keeps the View in a private field here and
 * attaches a debounced listener that calls the handler on the target. unbind() reverses this: it
 * nulls every bound activity field, then detaches and forgets each stored listener view, and a
 * second unbind() call throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class VideoRatingViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null, and that null is also the
   * marker that the bindings were already cleared.
   */
  private VideoRatingViewActivity target;

  /**
   * Each view* field below holds a clicked view only so unbind() can remove its listener. Views
   * bound only for clicks (comment input, comment button, share) are referenced nowhere else.
   */
  private View viewReview;

  private View viewPlay;

  private View viewCommentCount;

  private View viewAddToList;

  private View viewProfile;

  private View viewWatch;

  private View viewDownload;

  private View viewLike;

  private View viewTryAgain;

  private View viewUnLike;

  private View viewShare;

  private View viewCommentInput;

  private View viewComment;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise every required lookup fails.
   */
  @UiThread
  public VideoRatingViewActivity_ViewBinding(VideoRatingViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under source. A missing id, or a view of the wrong class, makes ButterKnife
   * throw IllegalStateException carrying the quoted description, so all ids here must exist in the
   * layout.
   */
  @UiThread
  public VideoRatingViewActivity_ViewBinding(final VideoRatingViewActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets both a field and a listener, so the found
    // View can be cast, stored and given a listener from a single lookup.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvCastes = Utils.findRequiredViewAsType(source, R.id.rv_cast, "field 'rvCastes'", RecyclerView.class);
    // The description names both the field and the handler so a lookup error points at both. The
    // same View is cast into llReview and also kept in viewReview for unbind().
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onTapReview'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    viewReview = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread runs the re-enable
    // posted by the previous tap. That flag is shared by every debounced listener, so a rapid
    // double tap calls onTapReview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapReview();
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // tvCommentCount is one of three views wired to onTapCommentView. The comment input and
    // comment button further down call the same handler.
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onTapCommentView'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    viewCommentCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.rvRelateds = Utils.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelateds'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onTapPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPlay();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvGener = Utils.findRequiredViewAsType(source, R.id.tv_gener, "field 'tvGener'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotalLike = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tvTotalLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onTapProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircularImageView.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapProfile();
      }
    });
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.tvCast = Utils.findRequiredViewAsType(source, R.id.tv_cast, "field 'tvCast'", TextView.class);
    target.ivAddToList = Utils.findRequiredViewAsType(source, R.id.iv_add_to_list, "field 'ivAddToList'", ImageView.class);
    target.tvAddToList = Utils.findRequiredViewAsType(source, R.id.tv_add_to_list, "field 'tvAddToList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_to_lis, "field 'llAddToList' and method 'onTapAddToList'");
    target.llAddToList = Utils.castView(view, R.id.ll_add_to_lis, "field 'llAddToList'", LinearLayout.class);
    viewAddToList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapAddToList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch, "field 'llWatch' and method 'onTapVideoWatch'");
    target.llWatch = Utils.castView(view, R.id.ll_watch, "field 'llWatch'", LinearLayout.class);
    viewWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVideoWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onTapDownload'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onTapVidLike'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", Button.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVidLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onTapTryAgain'");
    target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlike, "field 'btnUnLike' and method 'onTapVidUnLike'");
    target.btnUnLike = Utils.castView(view, R.id.btn_unlike, "field 'btnUnLike'", Button.class);
    viewUnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVidUnLike();
      }
    });
    // The download status views from here on are bound without listeners, so only ll_download
    // reacts to taps in that area.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.llDownloadProgressLayout = Utils.findRequiredViewAsType(source, R.id.ll_progressLayout, "field 'llDownloadProgressLayout'", LinearLayout.class);
    target.tvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_dwonload_percent, "field 'tvDownloadPercent'", TextView.class);
    target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.pb_downloadStatus, "field 'progressBarDownload'", ProgressBar.class);
    // This view is bound for its click only and has no activity field, so the description names
    // just the method and unbind() has no field to null for it.
    view = Utils.findRequiredView(source, R.id.comment_input, "method 'onTapCommentView'");
    viewCommentInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onTapCommentView'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onTapShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRatingViewActivity target = this.target;
    // A second call finds target already null and throws here, before it could call
    // setOnClickListener on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail fast, while the rest of this
    // method keeps working through the local copy.
    this.target = null;

    // Once these are nulled, activity code that reads any of these fields gets null instead of a
    // view.
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.collapsingToolbarLayout = null;
    target.tvTitle = null;
    target.tvYear = null;
    target.nestedScrollView = null;
    target.tvDescription = null;
    target.rvCastes = null;
    target.llReview = null;
    target.ivCover = null;
    target.tvCommentCount = null;
    target.tabLayout = null;
    target.rvRelateds = null;
    target.ivPlay = null;
    target.progressBar = null;
    target.tvGener = null;
    target.tvDate = null;
    target.tvTotalLike = null;
    target.ivProfile = null;
    target.tvRelated = null;
    target.tvCast = null;
    target.ivAddToList = null;
    target.tvAddToList = null;
    target.llAddToList = null;
    target.llWatch = null;
    target.llDownload = null;
    target.btnLike = null;
    target.tvTryAgain = null;
    target.btnUnLike = null;
    target.coordinatorLayout = null;
    target.ivDownload = null;
    target.downloadProgress = null;
    target.tvDownload = null;
    target.llDownloadProgressLayout = null;
    target.tvDownloadPercent = null;
    target.progressBarDownload = null;

    // Removing each listener drops the anonymous listener, which holds target, so the views no
    // longer keep the activity reachable. The stored field is then cleared as well.
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewCommentCount.setOnClickListener(null);
    viewCommentCount = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewAddToList.setOnClickListener(null);
    viewAddToList = null;
    viewWatch.setOnClickListener(null);
    viewWatch = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewUnLike.setOnClickListener(null);
    viewUnLike = null;
    viewCommentInput.setOnClickListener(null);
    viewCommentInput = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
