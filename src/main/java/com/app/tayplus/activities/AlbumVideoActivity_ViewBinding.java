/*
 * Binds the seven view fields of AlbumVideoActivity by id and clears them again. The one-argument
 * constructor searches under the window's decor view. The two-argument one searches any given root
 * and fails if a view is missing or has another type. unbind sets every field and the stored
 * target to null, so a second call throws IllegalStateException.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class AlbumVideoActivity_ViewBinding implements Unbinder {
  private AlbumVideoActivity target;

  @UiThread
  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it; the quoted text names the field in the error
    // raised when the id is absent.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvAlbumVideo = Utils.findRequiredViewAsType(source, R.id.rv_album_video, "field 'rvAlbumVideo'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call throw.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvAlbumVideo = null;
    target.progressBar = null;
    target.llEmpty = null;
    target.nestedScrollView = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
