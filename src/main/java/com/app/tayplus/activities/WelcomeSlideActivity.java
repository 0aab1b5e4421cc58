/*
 * Shows a four-page welcome pager with a page indicator and sends the user to RegisterActivity
 * from either the sign-in button or the adapter's subscribe callback. onCreate sets the layout,
 * binds the views, then builds the pager, in that order because setupViewPager reads the bound
 * fields.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.WelcomePagerAdapter;
import com.app.tayplus.components.CircularPageIndicator;

public class WelcomeSlideActivity extends BaseActivity implements WelcomePagerAdapter.SubscribeListener {
    @BindView(R.id.vp_welcome)
    ViewPager vpWelcome;
    @BindView(R.id.cpi_welcome_slider)
    CircularPageIndicator circularPageIndicator;

    /**
     * Builds the intent from the application context, so callers pass no context; starting the
     * activity is left to the caller.
     */
    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), WelcomeSlideActivity.class);
    }

    private void setupViewPager() {
        final WelcomePagerAdapter welcomePagerAdapter = new WelcomePagerAdapter(TayPlusApp.getContext());
        // The last page reuses the landing-page layout. The array has four entries, matching
        // setNumPage(4) below; if either changes alone, the indicator and the pager disagree on
        // the page count.
        welcomePagerAdapter.setLayouts(new int[]{R.layout.welcome_slider_one, R.layout.welcome_slider_two,
                R.layout.welcome_slider_three, R.layout.activity_tayplus_landingpage});
        // Registering this activity sends the adapter's subscribe taps to onTapSubscribe.
        welcomePagerAdapter.setSubscribeListener(this);
        circularPageIndicator.setNumPage(4);
        vpWelcome.setAdapter(welcomePagerAdapter);
        vpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only page selection updates the indicator; the scroll callbacks are empty, so
                // the indicator jumps on a page change rather than following the drag.
                circularPageIndicator.setCurrentPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_slide);
        ButterKnife.bind(this);
        setupViewPager();
    }

    @OnClick(R.id.btn_sign_in)
    public void onTapSignIn() {
        // Builds the same intent as onTapSubscribe, passing three empty strings to
        // RegisterActivity.newIntent.
        startActivity(RegisterActivity.newIntent("", "", ""));
    }

    @Override
    public void onTapSubscribe() {
        startActivity(RegisterActivity.newIntent("", "", ""));
    }
}
