/*
 * Hosts the home screen. onCreate connects two view models to this activity as listeners, then
 * either opens the update screen or, when online, asks for CDN settings and user info. getCdn
 * saves the returned URLs and control values in PreferenceUtils, checks the fresh version, swaps
 * in HomeFragment and sets the notification badge; getUserInfo replaces the stored user row.
 * onResume shows a status dialog for any pending operation id and refreshes the icon state, and
 * dialogToAction clears that id. Each icon tap logs to GAUtils and FBEventUtils before opening
 * another screen.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bolts.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CDNResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.delegate.CdnDelegate;
import com.app.tayplus.fragments.HomeFragment;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.ToastUtils;
import com.facebook.appevents.AppEventsLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/*
 * This is need to display home fragment
 * */
@SuppressLint("NonConstantResourceId")
public class HomeActivity extends BaseActivity implements CdnDelegate, AuthDelegate.UserInfoListener {

    /**
     * Badge on the notification icon; getCdn hides it for a zero count and onTapNoti hides it when
     * tapped.
     */
    @BindView(R.id.tv_noti_count)
    TextView tvNoti;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Its image and clickable state are set only by checkKyiLaeRemainTime.
     */
    @BindView(R.id.iv_kyi_lae)
    ImageView ivKyiLae;

    private TayPlusModel tayPlusModel;
    private AuthModel authModel;

    /**
     * Set by the first back press and cleared in every onResume, so leaving takes two presses
     * within one resumed session.
     */
    private boolean backPressedOnce = false;

    /**
     * Deleting every row before the insert keeps a single user row, so repeated user-info
     * responses never leave duplicates.
     */
    private void saveUser(int userId, String phoneNo, String token, String profilePhoto) {
        UserVO user = new UserVO();
        user.setUserId(userId);
        user.setPhoneNo(phoneNo);
        user.setToken(token);
        user.setProfilePhoto(profilePhoto);
        AppDatabase appDatabase = AppDatabase.getDatabase(this);

        appDatabase.userDao().deleteAllUser();
        appDatabase.userDao().insertUser(user);
    }

    @Override
    public void getUserInfo(UserInfoResponse response) {
        // Called back by AuthModel through setUserInfoListener after authModel.getUserInfo; the
        // msisdn is stored as the phone number.
        saveUser(response.getUserId(), response.getMsisdn(), response.getToken(), response.getUserProfilePhoto());
    }

    @Override
    public void getCdn(CDNResponse response) {
        // Every value is saved before the version check, so the next onCreate can read the stored
        // app version and go to the update screen without a network call.
        PreferenceUtils.getObjInstance().setImageUrl(response.getCdnObject().getImageUrl());
        PreferenceUtils.getObjInstance().setThumbUrl(response.getCdnObject().getThumbUrl());
        PreferenceUtils.getObjInstance().setVideoUrl(response.getCdnObject().getVideoUrl());
        PreferenceUtils.getObjInstance().setSubstitleUrl(response.getCdnObject().getSubstitleUrl());
        PreferenceUtils.getObjInstance().setUpdateAppVersion(response.getCdnObject().getAppVersion());
        PreferenceUtils.getObjInstance().setApkUpdateUrl(response.getCdnObject().getApkUpdateUrl());
        PreferenceUtils.getObjInstance().setLuckyDrawControlTime(response.getCdnObject().getLdControlTime());
        PreferenceUtils.getObjInstance().setSnowFallControlStatus(response.getCdnObject().getSfStatus());

        // Same test onCreate runs on the cached version, repeated with the fresh one; when an
        // update is needed the home fragment is not shown.
        if (isUpdateRequired(response.getCdnObject().getAppVersion())) {
            startActivity(TayPlusUpdateAvailableActivity.newInstance());
        } else {
            showHomeFragment();
            checkKyiLaeRemainTime();
        }

        // The badge is updated in both branches: a count of 0 hides it, 5 shows "5".
        int notiCount = response.getNotiCount();
        if (notiCount == 0) {
            tvNoti.setVisibility(View.GONE);
        } else {
            String notiCountStr = String.valueOf(notiCount);
            tvNoti.setText(notiCountStr);
            tvNoti.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the version as a double and compares it with 8.0: "8.1" gives true, "8" or "7.9"
     * gives false, and text that is not a number, such as "8.0.1", is caught and gives false.
     */
    private boolean isUpdateRequired(String cdnVersion) {
        boolean isUpdateRequired = false;
        double onlineVersion;
        try {
            onlineVersion = Double.parseDouble(cdnVersion);
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return false;
        }

        if (8.0 < onlineVersion) {
            isUpdateRequired = true;
        }
        return isUpdateRequired;
    }

    private void showHomeFragment() {
        Fragment fragment = HomeFragment.newInstance();
        // replace removes any fragment already in fl_container, so repeated CDN responses leave
        // one HomeFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }


    /**
     * Compares the whole seconds elapsed since getLuckyDrawDate() with the stored control time to
     * set the icon.
     */
    public void checkKyiLaeRemainTime() {
        Date currentDateTime = new Date();
        Date luckyDrawDate = getLuckyDrawDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        try {
            // Formatting then parsing with the seconds pattern drops the milliseconds of the
            // current time before the difference is taken.
            Date currentDate = sdf.parse(sdf.format(currentDateTime));

            // With no draw date the icon keeps whatever image and clickable state it already had.
            if (luckyDrawDate != null) {
                long diff = Objects.requireNonNull(currentDate).getTime() - luckyDrawDate.getTime();
                long timeSeconds = diff / 1000;
                long controlTime = PreferenceUtils.getObjInstance().getLuckyDrawControlTime();
                // Disabled while the elapsed seconds are within the control time, which also holds
                // for a draw date in the future (negative difference); e.g. 3600 s with a control
                // time of 7200 disables, 7201 s enables.
                if (timeSeconds <= controlTime) {
                    ivKyiLae.setImageResource(R.drawable.disable_kyi_lae);
                    ivKyiLae.setClickable(false);
                } else {
                    ivKyiLae.setImageResource(R.drawable.enable_kyi_lae);
                    ivKyiLae.setClickable(true);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Second press: normal back handling, then finish with the return transition.
        if (backPressedOnce) {
            super.onBackPressed();
            supportFinishAfterTransition();
            return;
        }
        this.backPressedOnce = true;
        // First press only shows the exit hint.
        ToastUtils.showToast(getString(R.string.press_again_exit));
    }

    /**
     * Built from the application context, so a caller needs no Context of its own.
     */
    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), HomeActivity.class);
    }

    /**
     * Left empty: this screen shows nothing for these two delegate callbacks.
     */
    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Both models get their API base and this activity as listener before any request in the
        // branch below is sent, so their responses reach getUserInfo and getCdn.
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        authModel.initTayForUApi("https://tayplus.com/");
        authModel.setUserInfoListener(this);

        tayPlusModel = new ViewModelProvider(this).get(TayPlusModel.class);
        tayPlusModel.initTayPlusApi("https://tayplus.com/");
        tayPlusModel.setCdnDelegate(this);

        // Checks the version stored by an earlier getCdn, so an outdated install goes straight to
        // the update screen without loading anything.
        if (isUpdateRequired(PreferenceUtils.getObjInstance().getUpdateAppVersion())) {
            startActivity(TayPlusUpdateAvailableActivity.newInstance());
        } else {
            // Requests are sent only on a fresh start; after recreation the fragment manager
            // restores HomeFragment instead.
            if (savedInstanceState == null) {

                // When offline only the retry button and a toast appear; onTapRetry later reloads
                // the CDN but not the user info.
                if (ConnectionUtils.isNetworkConnected()) {
                    tayPlusModel.loadCdn();
                    authModel.getUserInfo(PreferenceUtils.getObjInstance().getMsisdn());
                    btnRetry.setVisibility(View.GONE);
                } else {
                    btnRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Use AppLinks to provide a wrapper around the Intent that starts your app.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());

        // The app link target is only logged, not acted on.
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("fb_mobile_content_view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        backPressedOnce = false;
        // A non-empty operation id plus a stored user triggers the status dialog; the id stays set
        // until dialogToAction clears it, so the dialog comes back on each resume until then.
        if (!TextUtils.isEmpty(PreferenceUtils.getObjInstance().getOperationId()) && authModel.getUser() != null) {
            handleOperationResult(authModel.getUser().getPhoneNo(), PreferenceUtils.getObjInstance().getOperationId());
        }
        // Checked again on every resume because the elapsed time keeps growing while the screen is
        // away.
        checkKyiLaeRemainTime();
        if (authModel.getUser() != null) {
            FBEventUtils.getInstance().setFBUserProperty(authModel.getUser());
        }
    }

    // Shows the status message for the pending operation result key
    private void handleOperationResult(String msisdn, String operationkey) {
        UserVO user = authModel.getUser();
        String statusMsg;
        // Maps the operation key to a message; SR, PN and RR share one text, and any other key,
        // including a different letter case, gets the invalid-keyword text.
        switch (operationkey) {
            case "SN": {
                statusMsg = getString(R.string.thank_msg);
                break;
            }

            case "SR":
            case "PN":
            case "RR": {
                statusMsg = getString(R.string.subscribe_resume);
                break;
            }

            case "SP": {
                statusMsg = getString(R.string.low_balance_text);
                break;
            }

            case "SAA": {
                statusMsg = getString(R.string.subscribe_already);
                break;
            }

            default: {
                statusMsg = getString(R.string.subscribe_invalid_keyword);
                break;
            }
        }

        // The dialog and both click events happen only when the given number matches the current
        // user's phone; otherwise only a toast is shown.
        if (msisdn.equals(user.getPhoneNo())) {
            // Posted with runOnUiThread so the dialog is built on the main thread.
            runOnUiThread(() -> showStatusAlertDialog(statusMsg));
            GAUtils.getInstance().sendAppAction("Click", statusMsg + "(" + getString(R.string.mm_close) + ")");
            FBEventUtils.getInstance().sendClickEvent("Click", statusMsg + "(" + getString(R.string.mm_close) + ")");
        } else {
            Toast.makeText(TayPlusApp.getContext(), " MSISDN is wrong ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // Clears the pending operation id once the dialog is acted on, so onResume stops showing
        // the same status.
        if (!TextUtils.isEmpty(PreferenceUtils.getObjInstance().getOperationId())) {
            PreferenceUtils.getObjInstance().setOperationId("");
        }
    }

    @OnClick(R.id.iv_kyi_lae)
    public void onTapKyiLae() {
        GAUtils.getInstance().sendAppAction("Click", "Kyit Hlae");
        FBEventUtils.getInstance().sendClickEvent("Click", "Kyit Hlae");
        startActivity(LuckyDrawActivity.newInstance());
    }

    @OnClick(R.id.iv_menu)
    public void onTapMenu() {
        GAUtils.getInstance().sendAppAction("Click", getString(R.string.menu));
        FBEventUtils.getInstance().sendClickEvent("Click", getString(R.string.menu));
        // The menu screen opens with a scene transition bundle made from this activity.
        Bundle transition = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
        startActivity(MenuActivity.newIntent(), transition);
    }

    @OnClick(R.id.fl_noti)
    public void onTapNoti() {
        // The badge is hidden on this screen only; the next getCdn sets it again from the server
        // count.
        if (tvNoti.getVisibility() == View.VISIBLE) {
            tvNoti.setVisibility(View.GONE);
        }
        GAUtils.getInstance().sendAppAction("Click", getString(R.string.notification));
        FBEventUtils.getInstance().sendClickEvent("Click", getString(R.string.notification));
        startActivity(NotificationActivity.newIntent());
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        // Only the CDN request is retried; the response also rebuilds the home fragment and badge.
        if (ConnectionUtils.isNetworkConnected()) {
            tayPlusModel.loadCdn();
            btnRetry.setVisibility(View.GONE);
        } else {
            btnRetry.setVisibility(View.VISIBLE);
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_search)
    public void onTapSearch() {
        GAUtils.getInstance().sendAppAction("Click", getString(R.string.search));
        FBEventUtils.getInstance().sendClickEvent("Click", getString(R.string.search));
        startActivity(SearchActivity.newInstant());
        // Replaces the default transition with a fade for the search screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
