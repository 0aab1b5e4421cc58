/*
 * Finishes sign-in by checking an OTP code for the number passed in the launching intent. onCreate
 * reads the intent extras, sets up AuthModel with three listeners and connects a socket for that
 * number, which onDestroy closes. Verify sends the code to verifyOTP when the status is
 * "subscribe" and to subscribeOTPValidate otherwise. The verify path continues through
 * getVerifyOtp to getUserInfo, then saveUser and the home screen. On the validate path, a
 * successful low-balance check starts a 5-second timer. The socket callback bound in onResume sets
 * socketVerified and fetches user info. If the timer fires first, the user is saved as a guest
 * with id 0.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.SubscribeOTPValidateResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.response.VerifyOTPResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.SocketListenerUtils;

public class OTPActivity extends BaseActivity implements AuthDelegate.VerifyOtpListener,
        AuthDelegate.SubscribeOTPValidateListener, AuthDelegate.UserInfoListener {

    @BindView(R.id.edtxt_otp)
    EditText edOtp;
    @BindView(R.id.btn_verify)
    Button btnVerify;


    private AuthModel authModel;
    private String msisdn;
    /**
     * Read from the "status" extra. onTapVerify and startLowBalanceTimer call equals on it
     * directly, so the extra must be present.
     */
    private String subscribeStatus;
    private String transId;
    private String heFlag;
    /**
     * Null until getVerifyOtp runs. dialogToAction uses this to choose which dialog close to log.
     */
    private VerifyOTPResponse verifyOtpResponse;
    private FBEventUtils fbEventUtils;
    /**
     * Set by the socket callback and read by the low-balance timer. Whichever runs first decides
     * between a full login and a guest save.
     */
    private boolean socketVerified = false;

    /**
     * These keys must match the ones onCreate reads back.
     */
    public static Intent newIntent(String msisdn, String status, String transId,
                                   String heFlag) {
        Intent intent = new Intent(TayPlusApp.getContext(), OTPActivity.class);
        intent.putExtra("msisdn", msisdn);
        intent.putExtra("status", status);
        intent.putExtra("transId", transId);
        intent.putExtra("heflag", heFlag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        fbEventUtils = FBEventUtils.getInstance();

        // Without extras, every field stays null.
        if (bundle != null) {
            msisdn = bundle.getString("msisdn");
            subscribeStatus = bundle.getString("status");
            transId = bundle.getString("transId");
            heFlag = bundle.getString("heflag");
        }

        authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initTayForUApi("https://app.example/");
        authModel.initialDatabase(this);
        authModel.setVerifyOtpListener(this);
        authModel.setSubscribeOTPValidateListener(this);
        authModel.setUserInfoListener(this);

        SocketListenerUtils.getInstance().onConnect(msisdn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocketListenerUtils.getInstance().onDisconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is bound again on each resume. When it runs, it stores the operation id and
        // requests user info. The answer arrives in getUserInfo, which saves the user and opens
        // home.
        SocketListenerUtils.bindListener((phoneNo, type, operationId) -> {
            socketVerified = true;
            PreferenceUtils.getObjInstance().setOperationId(operationId);
            authModel = ViewModelProviders.of(this).get(AuthModel.class);
            authModel.initTayForUApi("https://app.example/");
            authModel.initialDatabase(this);
            authModel.getUserInfo(phoneNo);
        });
    }

    @OnClick(R.id.btn_verify)
    public void onTapVerify() {
        if (ConnectionUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(edOtp.getText().toString())) {
                edOtp.setError(getString(R.string.error_missing_otp));
            } else {
                // Only "subscribe" uses verifyOTP. Every other status, "low_balance" included,
                // goes to subscribeOTPValidate.
                if (subscribeStatus.equals("subscribe")) {
                    authModel.verifyOTP(msisdn, edOtp.getText().toString(), transId);
                } else {
                    authModel.subscribeOTPValidate(msisdn, edOtp.getText().toString(), transId);
                }
                GAUtils.getInstance().sendAppAction("Click", btnVerify.getText().toString());
                fbEventUtils.sendClickEvent("Click", btnVerify.getText().toString());
                // The dialog stays up until hideProgressbar or an error path dismisses it.
                showProgressDialog(getString(R.string.lbl_please_wait));
            }
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network),
                    Toast.LENGTH_SHORT).show();
        }
        // The keyboard is hidden on every tap, even with an empty code or no network.
        hideKeyboard();
    }

    /**
     * Stores the number in preferences, deletes all saved users and inserts this one, then opens
     * home. Both the socket login and the guest fallback end here.
     */
    private void saveUser(int userId, String phoneNo, String token, String profileUrl) {
        UserVO user = new UserVO();
        user.setUserId(userId);
        user.setPhoneNo(phoneNo);
        user.setToken(token);
        user.setProfilePhoto(profileUrl);
        PreferenceUtils.getObjInstance().setMsisdn(phoneNo);
        AppDatabase appDatabase = AppDatabase.getDatabase(this);
        appDatabase.userDao().deleteAllUser();
        appDatabase.userDao().insertUser(user);
        openHome();
    }

    @Override
    public void showMessage(String errorMessage) {
        Toast.makeText(TayPlusApp.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void openHome() {
        startActivity(HomeActivity.newIntent());
        finish();
    }

    // Without a socket confirmation within 5 seconds, a low-balance user is saved as a guest
    private void startLowBalanceTimer() {
        // No other status starts a timer.
        if (subscribeStatus.equals("low_balance")) {
            // The Handler posts to the current thread's looper. The check runs 5000 ms after
            // validation succeeds.
            new Handler().postDelayed(() -> {
                if (!socketVerified) {
                    // Guest record: empty operation id, user id 0, and empty token and photo.
                    PreferenceUtils.getObjInstance().setOperationId("");
                    saveUser(0, msisdn, "", "");
                }
            }, 5000);
        }
    }

    @Override
    public void getSubscribeOTPValidate(SubscribeOTPValidateResponse subscribeOTPValidateResponse) {
        // "0" is the only error code treated as success. Anything else closes the progress dialog
        // and reports a wrong code.
        if (subscribeOTPValidateResponse.getErrorCode().equals("0")) {
            startLowBalanceTimer();
        } else {
            dismissProgressDialog();
            showStatusAlertDialog(getString(R.string.msg_wrong_otp_code));
        }
    }

    @Override
    public void getUserInfo(UserInfoResponse userInfoResponse) {
        // For user id 12, the label reads "Android Active Subscribe User - userID 12." followed by
        // the number.
        String actionLabel = "Android Active Subscribe User - userID " + userInfoResponse.getUserId() + "." + userInfoResponse.getMsisdn();
        GAUtils.getInstance().sendActiveSubscribeUser("Subscribe", actionLabel);
        fbEventUtils.sendSubscribeEvent("Subscribe User" + userInfoResponse.getUserId() + "." + userInfoResponse.getMsisdn());
        saveUser(userInfoResponse.getUserId(), userInfoResponse.getMsisdn(), userInfoResponse.getToken(), userInfoResponse.getUserProfilePhoto());
    }

    @Override
    public void getVerifyOtp(VerifyOTPResponse verifyOTPResponse) {
        verifyOtpResponse = verifyOTPResponse;
        // The subscribe status is checked only after the error code is "0".
        if (verifyOTPResponse.getErrorObj().getErrorCode().equals("0")) {
            switch (verifyOTPResponse.getSubscribeStatus()) {
                case "subscribe":
                    // Unlike the socket path, the database is not initialised here before user
                    // info is requested.
                    authModel = ViewModelProviders.of(this).get(AuthModel.class);
                    authModel.initTayForUApi("https://app.example/");
                    authModel.getUserInfo(verifyOTPResponse.getMsisdn());
                    break;
                case "unsubscribe":
                    // This screen is not finished here, so back returns to it.
                    startActivity(TayPlusLandingPageActivity.newIntent(verifyOTPResponse.getMsisdn(), verifyOTPResponse
                            .getSubscribeStatus(), heFlag));
                    break;
                case "low_balance":
                    // dialogToAction logs the close of this dialog.
                    showStatusAlertDialog(getString(R.string.low_balance_text));
                    break;
                default:
                    // An unknown status is shown as raw text.
                    Toast.makeText(TayPlusApp.getContext(), verifyOTPResponse.getSubscribeStatus()
                            , Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            showStatusAlertDialog(getString(R.string.msg_wrong_otp_code));
        }
    }

    @Override
    public void dialogToAction() {
        super.dialogToAction();
        // A non-null response logs only a low-balance close. A null one means the dialog came from
        // the validate path's wrong-code alert.
        if (verifyOtpResponse != null) {
            if (verifyOtpResponse.getSubscribeStatus().equals("low_balance")) {
                GAUtils.getInstance().sendAppAction("Click", getString(R.string.low_balance_text) + "." + getString(R
                        .string.mm_close));
                fbEventUtils.sendClickEvent("Click", getString(R.string.low_balance_text) + "["
                        + getString(R.string.mm_close) + "]");
            }
        } else {
            GAUtils.getInstance().sendAppAction("Click", getString(R.string.msg_wrong_otp_code) + "." + getString(R
                    .string.mm_close));
            fbEventUtils.sendClickEvent("Click", getString(R.string.msg_wrong_otp_code) + "[" + getString(R
                    .string.mm_close) + "]");
        }
    }

    @Override
    public void hideProgressbar() {
        // The model calls this to close the dialog opened in onTapVerify.
        dismissProgressDialog();
    }
}
