/*
 * Connects NotificationActivity's eight view fields to views found by id, and disconnects them on
 * unbind. The one-argument constructor uses the window's decor view as the root to search. The
 * two-argument constructor looks up each id and casts it to the field's type. unbind nulls every
 * field so the activity no longer holds the views.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target) {
        // The decor view must already hold the content layout, so binding has to follow
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.rvNoti = Utils.findRequiredViewAsType(source, R.id.rv_noti, "field 'rvNoti'", RecyclerView.class);
        target.ivEmp = Utils.findRequiredViewAsType(source, R.id.iv_emp, "field 'ivEmp'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmpty'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationActivity target = this.target;
        // Clearing the target first makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.rvNoti = null;
        target.ivEmp = null;
        target.tvEmpty = null;
        target.progressBar = null;
        target.nestedScrollView = null;
    }
}
