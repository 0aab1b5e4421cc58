/*
 * Connects HomeFragment's six @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind in HomeFragment.onCreateView creates it. A missing
 * id or a wrong view type throws from the constructor, naming the field.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.app.tayplus.components.PageIndicatorView;
import com.jetradarmobile.snowfall.SnowfallView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_slide_image, "field 'viewPager'", ViewPager.class);
    target.piHomeImageSlider = Utils.findRequiredViewAsType(source, R.id.pi_home_image_slider, "field 'piHomeImageSlider'", PageIndicatorView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideo'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.snowfallView = Utils.findRequiredViewAsType(source, R.id.sfv_snowfall, "field 'snowfallView'", SnowfallView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first means a second unbind throws rather than repeating. No listeners are
    // set here, so unbind only nulls fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.piHomeImageSlider = null;
    target.rvVideo = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
    target.snowfallView = null;
  }
}
