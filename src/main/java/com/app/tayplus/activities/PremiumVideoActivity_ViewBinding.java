/*
 * Binds the activity's layout views into its fields and wires the dropdown icon's click, and
 * undoes both on unbind. The constructor looks up each required view by id under the given root,
 * by default the window's decor view, and assigns it to the matching field; unbind nulls those
 * fields and removes the click listener. The target is cleared on unbind, so a second unbind
 * throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

public class PremiumVideoActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private PremiumVideoActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View genreDropDownView;

    @UiThread
    public PremiumVideoActivity_ViewBinding(PremiumVideoActivity target) {
        // The decor view is the window's root, so every id in the activity's layout is reachable
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremiumVideoActivity_ViewBinding(final PremiumVideoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or of another type; the quoted text names the
        // field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideo'", RecyclerView.class);
        target.spGenre = Utils.findRequiredViewAsType(source, R.id.sp_genre, "field 'spGenre'", Spinner.class);
        target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmptyData'", LinearLayout.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.rlPremium = Utils.findRequiredViewAsType(source, R.id.rl_premium_layout, "field 'rlPremium'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_genre_dropdown, "method 'onTapGenreDropDown'");
        genreDropDownView = view;
        // The debouncing listener drops rapid repeat taps and forwards the rest to
        // onTapGenreDropDown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTapGenreDropDown();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PremiumVideoActivity target = this.target;
        // Throws on the second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvVideo = null;
        target.spGenre = null;
        target.llDropDown = null;
        target.llEmptyData = null;
        target.tvEmptyData = null;
        target.rlPremium = null;
        target.progressBar = null;
        target.tvToolbarTitle = null;
        target.nestedScrollView = null;
        target.coordinatorLayout = null;

        // Detaching the listener drops the view's reference to the activity.
        genreDropDownView.setOnClickListener(null);
        genreDropDownView = null;
    }
}
