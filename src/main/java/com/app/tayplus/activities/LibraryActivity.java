/*
 * Shows the library screen with tabs. onCreate binds views, sets up the toolbar with an up arrow
 * and title, then setupPager fills a ViewPager with three LibraryFragment pages linked to the
 * TabLayout. As MsisdnStatusActionDelegate it keeps the last status from statusAction and passes
 * it to checkStatusAction. When the dialog action runs it opens the landing page with that status
 * and the stored user's phone and closes this screen; navigateToMsisdnParking also replaces this
 * screen.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.MsisdnStatusActionDelegate;
import com.app.tayplus.fragments.LibraryFragment;
import com.google.android.material.tabs.TabLayout;

public class LibraryActivity extends BaseActivity implements MsisdnStatusActionDelegate {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Last value given to statusAction and read later by dialogToAction; null until statusAction
     * has run.
     */
    private String status;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), LibraryActivity.class);
    }

    // Sets up the film, series and channel tabs
    private void setupPager() {
        Fragment filmFragment = LibraryFragment.newInstance("film");
        Fragment seriesFragment = LibraryFragment.newInstance("series");
        Fragment channelFragment = LibraryFragment.newInstance("channel");

        // Pages show in the order they are added, so film is index 0, the page setCurrentItem
        // selects.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(filmFragment, "FILM");
        pagerAdapter.addFragment(seriesFragment, "SERIES");
        pagerAdapter.addFragment(channelFragment, "CHANNEL");

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // Links tabs and pager so choosing a tab or swiping a page moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            actionBar.setTitle(R.string.library);
            // The title goes to both the action bar and the custom toolbar TextView, and only when
            // an action bar exists.
            tvToolbarTitle.setText(R.string.library);
        }

        setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; true is returned for every item, so none goes on to default
        // menu handling.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }

        return true;
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // The AuthModel is fetched and given the database at the moment of the action, only to
        // read the stored user's phone number.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        // Passes the stored status and "NO" to the landing page, then finishes so back does not
        // return here.
        startActivity(TayPlusLandingPageActivity.newIntent(authModel.getUser().getPhoneNo(), status, "NO"));
        finish();
    }

    @Override
    public void navigateToMsisdnParking(String msisdn, String msisdnCreateDate) {
        startActivity(MsisdnParkingActivity.newIntent(msisdn, msisdnCreateDate));
        finish();
    }

    @Override
    public void statusAction(String status) {
        this.status = status;
        checkStatusAction(coordinatorLayout, status);
    }
}
