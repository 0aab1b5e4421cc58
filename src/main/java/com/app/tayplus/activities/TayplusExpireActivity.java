/*
 * Screen shown once the package has expired; it sets its toolbar as the action bar with a back
 * arrow that finishes it, and its buy button moves on to the web login screen.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;

/**
 * Tells the user the package has expired; "buy package" opens the portal's sign-in and payment.
 */
public class TayplusExpireActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), TayplusExpireActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tayplus_expire);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar may return null, in which case the arrow is simply
        // not shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the back arrow reports; other items go to the default
        // handling.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_buyPackage)
    public void onTapBuyPackage() {
        startActivity(TayPlusMobileWebLoginActivity.newIntent());
        // Finishing after the start means back from the login screen does not return here.
        finish();
    }
}
