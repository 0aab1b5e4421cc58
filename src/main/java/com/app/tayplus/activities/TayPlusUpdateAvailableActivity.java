/*
 * Screen that offers an app update: the update button opens the update URL stored in
 * PreferenceUtils with whatever app handles ACTION_VIEW, and the close link shuts the app.
 */
package com.app.tayplus.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.utils.PreferenceUtils;

/**
 * Update prompt: open the update link from the CDN settings, or close the app.
 */
public class TayPlusUpdateAvailableActivity extends BaseActivity {

    public static Intent newInstance() {
        return new Intent(TayPlusApp.getContext(), TayPlusUpdateAvailableActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_plus_update_available);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_update)
    public void onTapUpdate() {
        try {
            // The URL is read at tap time, so a value stored after the screen opened is the one
            // used; if no app can open it, the exception is swallowed and the screen stays.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtils.getObjInstance().getApkUpdateUrl())));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @OnClick(R.id.tv_close_app)
    public void onTapCloseApp() {
        finishAffinity();
    }
}
