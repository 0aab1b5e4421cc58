/*
 * Startup screen that decides where the app goes next. onCreate prepares an AuthModel, registers
 * this activity as its MSISDN and user-info listener, removes unfinished downloads for the stored
 * user, and schedules a network check after SPLASH_TIME_OUT. The MSISDN callback routes by status:
 * a subscribed number triggers a user-info fetch, whose result is saved before the app goes home.
 * Other statuses open the landing, parking or register screens. The delayed task and the retry
 * button share checkNetworkAndNavigate, which goes to home or login when online and shows the
 * retry button when offline.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.MSISDNResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.FileUtils;
import com.app.tayplus.utils.GAUtils;
import com.facebook.applinks.AppLinkData;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends BaseActivity implements AuthDelegate.MsisdnListener,
        AuthDelegate.UserInfoListener {

    /**
     * Delay in milliseconds before the first network check. It is public and not final, so other
     * code can change it before onCreate reads it.
     */
    public static int SPLASH_TIME_OUT = 3500;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.pb_horizontal)
    ProgressBar progressBar;

    private AuthModel authModel;
    /**
     * Holds the last MSISDN response so dialogToAction can read its status after the alert is
     * shown.
     */
    private MSISDNResponse msisdnResponse;
    private FBEventUtils fbEventUtils;

    private void checkNetworkAndNavigate() {
        // When offline, the activity stays open and swaps the progress bar for the retry button.
        // Each retry tap repeats the whole check.
        if (ConnectionUtils.isNetworkConnected()) {
            // A stored user goes straight home and anyone else goes to web login. In both cases
            // the splash screen finishes, so back does not return to it.
            if (authModel.getUser() != null) {
                startActivity(HomeActivity.newIntent());
            } else {
                startActivity(TayPlusMobileWebLoginActivity.newIntent());
            }
            finish();
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
            btnRetry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void saveUserAndGoHome(int userID, String msisdnNo, String token, String photoUrl) {
        UserVO userVO = new UserVO();
        userVO.setUserId(userID);
        userVO.setPhoneNo(msisdnNo);
        userVO.setToken(token);
        userVO.setProfilePhoto(photoUrl);

        // deleteAllUser runs before insertUser, so the fetched user replaces any stored one. Both
        // database calls run on the calling thread.
        AppDatabase database = AppDatabase.getDatabase(this);
        database.userDao().deleteAllUser();
        database.userDao().insertUser(userVO);
        goToHome();
    }

    private void deleteIncompleteDownloads(final UserVO userVO) {
        if (userVO != null) {
            // Turns the int id into the String the helper takes; for example, 42 becomes "42".
            // With no stored user, nothing is deleted.
            FileUtils.deleteUnFinishDownloadFiles("" + userVO.getUserId());
        }
    }

    private void goToHome() {
        startActivity(HomeActivity.newIntent());
        finish();
    }

    @Override
    public void dialogToAction() {
        // Base handling runs first. The extra routing applies only when the last status was
        // low_balance.
        super.dialogToAction();
        if (msisdnResponse != null) {
            if (msisdnResponse.getStatus().equals("low_balance")) {
                startActivity(TayPlusLandingPageActivity.newIntent(msisdnResponse.getMsisdn(),
                        msisdnResponse.getStatus(), msisdnResponse.getHeFlag()));
                finish();
            }
        }
    }

    @Override
    public void getMsisdn(MSISDNResponse response) {
        msisdnResponse = response;
        // A non-empty MSISDN is routed by its status string.
        if (!TextUtils.isEmpty(response.getMsisdn())) {
            switch (response.getStatus()) {
                case "subscribe":
                    // Switches the model to a different API base before the user-info request,
                    // since onCreate set another one. The answer arrives in getUserInfo.
                    authModel.initTayForUApi("https://service.example/");
                    authModel.getUserInfo(response.getMsisdn());
                    break;
                case "unsubscribe":
                    startActivity(TayPlusLandingPageActivity.newIntent(response.getMsisdn(), response.getStatus(), response.getHeFlag()));
                    finish();
                    break;
                case "low_balance":
                    // Stays on the splash screen; leaving for the landing page is handled in
                    // dialogToAction.
                    showStatusAlertDialog(getString(R.string.low_balance_text));
                    break;
                case "parking":
                    startActivity(MsisdnParkingActivity.newIntent(response.getMsisdn(), response.getCreatedDate()));
                    finish();
                    break;
                default:
                    // An unrecognized status is shown as a toast, and the activity stays on
                    // screen.
                    Toast.makeText(TayPlusApp.getContext(), response.getStatus(), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // Without an MSISDN, a stored user still goes home. Otherwise registration opens,
            // carrying the status and heFlag from the response.
            if (authModel.getUser() == null) {
                startActivity(RegisterActivity.newIntent(response.getStatus(), response.getMsisdn(), response.getHeFlag()));
            } else {
                startActivity(HomeActivity.newIntent());
            }
            finish();
        }
    }

    @Override
    public void getUserInfo(UserInfoResponse userInfoResponse) {
        String activeSubscribeString = "Android Active Subscribe User - userID "
                + userInfoResponse.getUserId() + "." + userInfoResponse.getMsisdn();
        GAUtils.getInstance().sendActiveSubscribeUser("Subscribe", activeSubscribeString);
        fbEventUtils.sendSubscribeEvent("Subscribe User" + userInfoResponse.getUserId() + "." +
                userInfoResponse.getMsisdn());
        // The user is persisted before navigation, so HomeActivity starts with the record already
        // stored.
        saveUserAndGoHome(userInfoResponse.getUserId(), userInfoResponse.getMsisdn(),
                userInfoResponse.getToken(), userInfoResponse.getUserProfilePhoto());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        authModel = new ViewModelProvider(this).get(AuthModel.class);
        // Initial API base, used for the MSISDN lookup; getMsisdn replaces it for subscribed
        // numbers.
        authModel.initTayForUApi("http://content.example/");
        authModel.initialDatabase(TayPlusApp.getContext());
        authModel.setMsisdnListener(this);
        authModel.setUserInfoListener(this);
        // Called after initialDatabase, which runs before every getUser call in this class.
        deleteIncompleteDownloads(authModel.getUser());
        // The handler keeps this activity referenced until the delay passes. Once the activity
        // is finishing (back pressed, or already routed), the delay routes nowhere.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                checkNetworkAndNavigate();
            }
        }, SPLASH_TIME_OUT);
        fbEventUtils = FBEventUtils.getInstance();

        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {

        });
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        // Runs the same check as the delayed task.
        checkNetworkAndNavigate();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayPlusApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgressbar() {

    }
}
