/*
 * Binds HomeActivity's views and clicks the way ButterKnife.bind does. Each required view is
 * looked up in the given root, cast to its field type and assigned, and each clickable view gets a
 * DebouncingOnClickListener that calls the matching onTap method. The extra View fields keep the
 * clickable views so unbind can remove their listeners after clearing the activity's fields.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class HomeActivity_ViewBinding implements Unbinder {

    private HomeActivity target;
    private View btnRetryView;
    private View kyiLaeView;
    private View menuView;
    private View searchView;
    private View notiView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as root, so every id is searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws an IllegalStateException naming this description when the id is
        // absent, so a layout missing a bound id fails at bind time.
        View retryButton = Utils.findRequiredView(view, R.id.btn_retry, "field 'btnRetry' and method 'onTapRetry'");
        // castView checks that the found view is a Button before assigning it.
        target.btnRetry = Utils.castView(retryButton, R.id.btn_retry, "field 'btnRetry'", Button.class);
        btnRetryView = retryButton;
        // DebouncingOnClickListener drops a second tap that arrives before the main thread
        // re-enables clicks, so a quick double tap calls onTapRetry once.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapRetry();
            }
        });
        target.tvNoti = Utils.findRequiredViewAsType(view, R.id.tv_noti_count, "field 'tvNoti'", TextView.class);
        View kyiLaeIcon = Utils.findRequiredView(view, R.id.iv_kyi_lae, "field 'ivKyiLae' and method 'onTapKyiLae'");
        target.ivKyiLae = Utils.castView(kyiLaeIcon, R.id.iv_kyi_lae, "field 'ivKyiLae'", ImageView.class);
        kyiLaeView = kyiLaeIcon;
        kyiLaeIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapKyiLae();
            }
        });
        // Menu, search and noti views have only click methods and no activity field, so they are
        // held only by this binding.
        View menuIcon = Utils.findRequiredView(view, R.id.iv_menu, "method 'onTapMenu'");
        menuView = menuIcon;
        menuIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapMenu();
            }
        });
        View searchIcon = Utils.findRequiredView(view, R.id.iv_search, "method 'onTapSearch'");
        searchView = searchIcon;
        searchIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapSearch();
            }
        });
        View notiLayout = Utils.findRequiredView(view, R.id.fl_noti, "method 'onTapNoti'");
        notiView = notiLayout;
        notiLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapNoti();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Nulling target first marks the bindings as cleared; a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnRetry = null;
        target.tvNoti = null;
        target.ivKyiLae = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        kyiLaeView.setOnClickListener(null);
        kyiLaeView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        notiView.setOnClickListener(null);
        notiView = null;
    }
}
