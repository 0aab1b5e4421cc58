/*
 * Looks up the toolbar, title, progress bar, video list and empty-state panel of
 * DownloadedVideoActivity in a root view and assigns them to its fields; no click handlers are
 * bound. unbind nulls those fields and marks the binding as cleared, throwing if it is called
 * again.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class DownloadedVideoActivity_ViewBinding implements Unbinder {
    private DownloadedVideoActivity target;

    @UiThread
    public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadedVideoActivity_ViewBinding(DownloadedVideoActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time with a message naming the field if the id is
        // missing or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.rvDownloadedVideos = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_videos, "field 'rvDownloadedVideos'", RecyclerView.class);
        target.llEmptyDownload = Utils.findRequiredViewAsType(source, R.id.ll_empty_download, "field 'llEmptyDownload'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadedVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind hits the null check and
        // throws.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.progressBar = null;
        target.rvDownloadedVideos = null;
        target.llEmptyDownload = null;
    }
}
