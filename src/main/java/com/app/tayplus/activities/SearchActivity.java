/*
 * Hosts a search box above two tabs of results, film and series, each a SearchFragment in a
 * ViewPager. The query reaches the fragments in two ways: as a creation argument when onCreate
 * builds the tabs, and afterwards as a plain String posted on the default EventBus. That String is
 * posted when a tab is selected and again 600 ms after typing stops. The search input must be
 * bound before setupTabs and setupSearchDebounce run, since both read it. Selecting a tab, or
 * lifting a finger outside the focused field, hides the keyboard.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.components.CustomEditText;
import com.app.tayplus.fragments.SearchFragment;
import com.app.tayplus.utils.KeyboardUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ed_search)
    CustomEditText searchInput;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Built from the application context, so the caller needs no activity of its own to create the
     * intent.
     */
    public static Intent newInstant() {
        return new Intent(TayPlusApp.getContext(), SearchActivity.class);
    }

    private void setupTabs() {
        // Falls back to an empty query when the field reports no text.
        String query = "";
        if (searchInput.getText() != null) {
            query = searchInput.getText().toString();
        }

        SearchFragment filmFragment = SearchFragment.newInstance(query, "film");
        SearchFragment seriesFragment = SearchFragment.newInstance(query, "series");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Tabs follow insertion order: position 0 is film and position 1 is series. These titles
        // become the tab labels once setupWithViewPager runs.
        adapter.addFragment(filmFragment, "FILM");
        adapter.addFragment(seriesFragment, "SERIES");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Linking after setAdapter lets the TabLayout build one tab per adapter page, using the
        // page titles.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String query = "";
                if (searchInput.getText() != null) {
                    query = searchInput.getText().toString();
                }
                KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), searchInput);
                // Posts the current search text on each tab switch rather than a tab-specific
                // value, so subscribers receive the raw String.
                EventBus.getDefault().post(query);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupSearchDebounce() {
        // onTextChanged cancels the pending timer and afterTextChanged schedules a new one, so
        // only the last edit inside any 600 ms window posts. Example: with keystrokes at 0, 200
        // and 400 ms, only the timer from 400 ms survives, and it posts at about 1000 ms.
        searchInput.addTextChangedListener(new TextWatcher() {
            // Cancelled on each change so the query is posted only 600 ms after typing stops
            Timer timer;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // A fresh Timer per edit, whose task runs on that timer's own background thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // runOnUiThread moves the post from the timer thread onto the main thread.
                        // The Editable is read when the post runs, so the posted text is the
                        // latest content.
                        runOnUiThread(() -> EventBus.getDefault().post(editable.toString()));
                        try {
                            Thread.sleep(1200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is captured before dispatch, so the check applies only when an EditText held focus
        // as the touch arrived. w is read again after dispatch because the touch may have moved
        // focus.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);
        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int[] scrcoords = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns raw screen coordinates into the parent coordinate space used by getLeft and
            // getRight. Example: a field at screen x 100 with left 20 and a touch at raw x 50
            // gives x = 50 + 20 - 100 = -30, which is below 20 and so counts as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];
            // Acts only when the finger lifts, and only when it lifts outside the field's bounds.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), searchInput);
            }
        }

        return ret;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that the closing transition is a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        setupTabs();
        setupSearchDebounce();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow navigates back. Any other item still gets the fade transition and is
        // reported as handled, because the method returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        return true;
    }
}
