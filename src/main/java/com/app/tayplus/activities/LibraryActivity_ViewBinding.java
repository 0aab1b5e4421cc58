/*
 * Assigns LibraryActivity's five bound views the way ButterKnife.bind does, looking up each id in
 * the given root and casting it to the field's type; unbind sets them back to null. No click
 * listeners are set here.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.google.android.material.tabs.TabLayout;

public class LibraryActivity_ViewBinding implements Unbinder {

    private LibraryActivity target;

    @UiThread
    public LibraryActivity_ViewBinding(LibraryActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LibraryActivity_ViewBinding(LibraryActivity target, View view) {
        this.target = target;
        // A missing id throws an IllegalStateException naming the field, so a layout without one
        // of these views fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibraryActivity target = this.target;
        // Nulling target first marks the bindings as cleared; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.tvToolbarTitle = null;
        target.viewPager = null;
        target.coordinatorLayout = null;
    }
}
