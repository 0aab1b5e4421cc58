/*
 * Shows a paged list of lucky-draw notifications fetched through LuckyWheelModel. onCreate binds
 * the views, sets up the toolbar and the RecyclerView, registers this activity as the model's
 * listener for three callbacks, asks for page 1 and then installs the scroll listener. Results
 * come back in getLDNoti, which shares pageNumber and canLoadMore with the scroll listener so that
 * only one next page is requested at a time. The status callbacks can end this screen early by
 * opening the landing page or the parking screen.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.adapters.NotiAdapter;
import com.app.tayplus.data.response.LuckDrawNotiResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.LuckyWheelModel;
import com.app.tayplus.delegate.LuckyWheelDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;

public class NotificationActivity extends BaseActivity implements LuckyWheelDelegate.LDNotiListener,
        TayPlusDelegate.MsisdnStatusListener, TayPlusDelegate.MsisdnParkingStatusListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rv_noti)
    RecyclerView rvNoti;

    @BindView(R.id.iv_emp)
    ImageView ivEmp;
    @BindView(R.id.tv_empty_data)
    TextView tvEmpty;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nestedScrollView;

    private LuckyWheelModel luckyWheelModel;

    private NotiAdapter notiAdapter;

    /**
     * Page sent to loadNoti. It starts at 1 and only the scroll listener increments it, so
     * getLDNoti reads it as the page of the response it is handling when it decides between
     * replacing and appending.
     */
    private int pageNumber = 1;
    /**
     * False until a non-empty page arrives, so the scroll listener cannot request page 2 before
     * page 1 has loaded.
     */
    private boolean canLoadMore = false;
    /**
     * Status from the latest statusAction, passed on in dialogToAction. It stays null if that
     * dialog action comes first.
     */
    private String status;

    /**
     * Built from the application context and carries no extras.
     */
    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), NotificationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvTitle.setText(getString(R.string.notification));
        }
        notiAdapter = new NotiAdapter(TayPlusApp.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvNoti.setLayoutManager(layoutManager);
        rvNoti.setHasFixedSize(true);
        rvNoti.setAdapter(notiAdapter);
        luckyWheelModel = ViewModelProviders.of(this).get(LuckyWheelModel.class);
        luckyWheelModel.initTayPlusApi("https://app.example/");
        luckyWheelModel.setLdNotiListener(this);
        luckyWheelModel.setMsisdnStatusListener(this);
        luckyWheelModel.setMsisdnParkingStatusListener(this);
        // Page 1 is requested before the scroll listener exists. Even so, canLoadMore stays false
        // until that page returns.
        loadNotifications();
        setupPagination();
    }

    private void loadNotifications() {
        luckyWheelModel.loadNoti(pageNumber);
    }

    // Loads the next page once the scroll view reaches its bottom
    private void setupPagination() {
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The last child holds the content. diff is that child's bottom minus the visible
            // bottom edge, so child bottom 2000, height 800 and scrollY 1200 give 0. Only that
            // exact value counts as the end.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));
            if (diff == 0) {
                if (canLoadMore) {
                    // Cleared before the request because the listener fires on every scroll change
                    // while the view sits at the bottom. Without this, the same page would be
                    // requested several times.
                    canLoadMore = false;
                    pageNumber++;
                    loadNotifications();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow has an action, but true is returned for every item, so all menu
        // selections are consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
        }
        return true;
    }

    @Override
    public void statusAction(String status) {
        this.status = status;
        checkStatusAction(coordinatorLayout, status);
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // The database must be initialised before getUser can read the stored phone number for the
        // landing page.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        // "NO" goes in the third slot, where OTPActivity passes its heFlag.
        startActivity(TayPlusLandingPageActivity.newIntent(authModel.getUser().getPhoneNo(),
                status, "NO"));
        finish();
    }

    @Override
    public void getLDNoti(LuckDrawNotiResponse luckDrawNotiResponse) {
        // Hidden on every response, empty ones included.
        progressBar.setVisibility(View.GONE);
        // Page 1 replaces the list and later pages append to it. An empty page leaves the list
        // untouched and stops paging; the empty-state views show only when page 1 is empty.
        if (!luckDrawNotiResponse.getDataList().isEmpty()) {
            if (pageNumber > 1) {
                notiAdapter.appendNewData(luckDrawNotiResponse.getDataList());
            } else {
                notiAdapter.setData(luckDrawNotiResponse.getDataList());
            }
            ivEmp.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            // Only a non-empty page re-enables paging. After the first empty page, no further page
            // is requested while this activity lives.
            canLoadMore = true;
        } else if (pageNumber == 1) {
            ivEmp.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // The status argument is not used. finish removes this screen from the back stack.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
        finish();
    }

}
