/*
 * Binds ChannelVideoDetailActivity's fields to views in its layout and wires its tap handlers. The
 * constructor looks up each view by id. For views that also carry a handler, it keeps the view in
 * a private field and sets a DebouncingOnClickListener that calls the matching method on the
 * activity. Three tapped views (comment input, comment button and share) have no activity field
 * and are found only as click sources. unbind nulls each activity field and then detaches each
 * stored listener, so it runs once and only after the constructor has finished.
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
import com.mikhaellopez.circularimageview.CircularImageView;

public class ChannelVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are gone.
   */
  private ChannelVideoDetailActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach each one, including the three
   * that have no activity field to reach them through.
   */
  private View reviewView;
  private View commentCountView;
  private View playView;
  private View profileView;
  private View addToListView;
  private View watchView;
  private View downloadView;
  private View likeView;
  private View tryAgainView;
  private View unlikeView;
  private View commentInputView;
  private View commentButtonView;
  private View shareView;

  @UiThread
  public ChannelVideoDetailActivity_ViewBinding(ChannelVideoDetailActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelVideoDetailActivity_ViewBinding(final ChannelVideoDetailActivity target,
      View source) {
    this.target = target;

    // Reused local for each view that needs both a typed field and a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The lookup message names both the field and the handler so a missing id reports which
    // binding failed; castView then checks the type on its own.
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onTapReview'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    reviewView = view;
    // ButterKnife's debouncing listener ignores taps until the main thread re-enables it after the
    // previous one. The flag is shared by all instances, so two bound views tapped in the same
    // frame also give a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapReview();
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The comment count is one of three views that call onTapCommentView; the comment input and
    // comment button further down are the other two.
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onTapCommentView'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onTapPlay'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPlay();
      }
    });
    // From here on, only views that are named with a method in their lookup message get a
    // listener; plain findRequiredViewAsType calls just fill a field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvGener = Utils.findRequiredViewAsType(source, R.id.tv_gener, "field 'tvGener'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotalLike = Utils.findRequiredViewAsType(source, R.id.tv_total_like, "field 'tvTotalLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onTapProfile'");
    // The cast requires a CircularImageView, so a plain ImageView at this id would fail binding.
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircularImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapProfile();
      }
    });
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related_albums, "field 'tvRelated'", TextView.class);
    target.tvRecomand = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecomand'", TextView.class);
    // The add-to-list icon and label get no listener; only llAddToList calls onTapAddToList.
    target.ivAddToList = Utils.findRequiredViewAsType(source, R.id.iv_add_to_list, "field 'ivAddToList'", ImageView.class);
    target.tvAddToList = Utils.findRequiredViewAsType(source, R.id.tv_add_to_list, "field 'tvAddToList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_to_lis, "field 'llAddToList' and method 'onTapAddToList'");
    target.llAddToList = Utils.castView(view, R.id.ll_add_to_lis, "field 'llAddToList'", LinearLayout.class);
    addToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapAddToList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch, "field 'llWatch' and method 'onTapVideoWatch'");
    target.llWatch = Utils.castView(view, R.id.ll_watch, "field 'llWatch'", LinearLayout.class);
    watchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVideoWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onTapDownload'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapDownload();
      }
    });
    // Like and unlike are separate buttons, each with its own handler and stored view, so each is
    // detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onTapVidLike'");
    target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", Button.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVidLike();
      }
    });
    // Try again is a TextView with a listener, bound with the same find-cast-listen steps as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvTryAgain' and method 'onTapTryAgain'");
    target.tvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'tvTryAgain'", TextView.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlike, "field 'btnUnLike' and method 'onTapVidUnLike'");
    target.btnUnLike = Utils.castView(view, R.id.btn_unlike, "field 'btnUnLike'", Button.class);
    unlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapVidUnLike();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // These remaining views, including the download progress group, are fields only and receive no
    // listener here.
    target.rvRecommends = Utils.findRequiredViewAsType(source, R.id.rv_recommends, "field 'rvRecommends'", RecyclerView.class);
    target.rvRelatedAlbums = Utils.findRequiredViewAsType(source, R.id.rv_related_albums, "field 'rvRelatedAlbums'", RecyclerView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.llDownloadProgressLayout = Utils.findRequiredViewAsType(source, R.id.ll_progressLayout, "field 'llDownloadProgressLayout'", LinearLayout.class);
    target.tvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_dwonload_percent, "field 'tvDownloadPercent'", TextView.class);
    target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.pb_downloadStatus, "field 'progressBarDownload'", ProgressBar.class);
    // There is no field here, so the message names only the method; the view is kept solely so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.comment_input, "method 'onTapCommentView'");
    commentInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onTapCommentView'");
    commentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCommentView();
      }
    });
    // Share is bound the same way as the comment input, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onTapShare'");
    shareView = view;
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
    ChannelVideoDetailActivity target = this.target;
    // A second unbind call throws rather than touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references but leaves listeners on the views,
    // hence the second block below.
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.nestedScrollView = null;
    target.tvYear = null;
    target.tvDescription = null;
    target.llReview = null;
    target.ivCover = null;
    target.tvCommentCount = null;
    target.ivPlay = null;
    target.progressBar = null;
    target.tvGener = null;
    target.tvDate = null;
    target.tvTotalLike = null;
    target.ivProfile = null;
    target.tvRelated = null;
    target.tvRecomand = null;
    target.ivAddToList = null;
    target.tvAddToList = null;
    target.llAddToList = null;
    target.llWatch = null;
    target.llDownload = null;
    target.btnLike = null;
    target.tvTryAgain = null;
    target.btnUnLike = null;
    target.tvTitle = null;
    target.coordinatorLayout = null;
    target.rvRecommends = null;
    target.rvRelatedAlbums = null;
    target.ivDownload = null;
    target.downloadProgress = null;
    target.tvDownload = null;
    target.collapsingToolbarLayout = null;
    target.llDownloadProgressLayout = null;
    target.tvDownloadPercent = null;
    target.progressBarDownload = null;

    // The anonymous listeners capture the activity, so each stored view's listener is set to null
    // to stop it referring to the activity. Each stored field is then dropped.
    reviewView.setOnClickListener(null);
    reviewView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    playView.setOnClickListener(null);
    playView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    addToListView.setOnClickListener(null);
    addToListView = null;
    watchView.setOnClickListener(null);
    watchView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    unlikeView.setOnClickListener(null);
    unlikeView = null;
    commentInputView.setOnClickListener(null);
    commentInputView = null;
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
