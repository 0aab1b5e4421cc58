/*
 * Asks for the password of a phone number passed in by intent, then either logs the user in or
 * starts the one-time-code flow for a forgotten password. Each button tap takes an AuthModel from
 * this activity's ViewModel store, starts a request and registers this activity as listener. The
 * model answers through getCheckPasswordListener, getRequestOTP, showMessage or hideProgressbar. A
 * correct password replaces the locally stored user with the returned one and opens the home
 * screen; a code request opens the code check screen with the returned request id. Both requests
 * send msisdn as read from the intent extras in onCreate.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.CheckPasswordResponse;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.PreferenceUtils;

public class CheckPasswordActivity extends BaseActivity implements AuthDelegate.CheckPasswordListener,
        AuthDelegate.RequestOTPListener {

    /**
     * Read from the "msisdn" extra in onCreate; it stays null when the activity starts without
     * extras, and is then sent as null to both requests.
     */
    private String msisdn;
    @BindView(R.id.edtxt_password)
    EditText edPassword;

    /**
     * Uses the application context, so callers need no Context of their own; the "msisdn" key must
     * match the one read in onCreate.
     */
    public static Intent newIntent(String msisdn) {
        Intent intent = new Intent(TayPlusApp.getContext(), CheckPasswordActivity.class);
        intent.putExtra("msisdn", msisdn);
        return intent;
    }

    /**
     * finish takes this screen off the back stack, so Back from home does not return to the
     * password prompt.
     */
    private void goHome() {
        startActivity(HomeActivity.newIntent());
        finish();
    }

    /**
     * deleteAllUser runs before insertUser, so afterwards the table holds only the user who just
     * logged in. The phone number is also written to preferences.
     */
    private void saveUserAndGoHome(final int id, String msisdn, String token, String profile) {
        UserVO user = new UserVO();
        user.setUserId(id);
        user.setPhoneNo(msisdn);
        user.setToken(token);
        user.setProfilePhoto(profile);
        PreferenceUtils.getObjInstance().setMsisdn(msisdn);
        AppDatabase db = AppDatabase.getDatabase(this);
        db.userDao().deleteAllUser();
        db.userDao().insertUser(user);
        goHome();
    }

    @Override
    public void getCheckPasswordListener(CheckPasswordResponse checkPasswordResponse) {
        // A null or empty status does nothing at all: no toast and no navigation. Only the exact
        // string "true" logs in; any other non-empty value, such as "false", shows the
        // incorrect-password message.
        if (!TextUtils.isEmpty(checkPasswordResponse.getData().getPassStatus())) {
            if (checkPasswordResponse.getData().getPassStatus().equals("true")) {
                int id = checkPasswordResponse.getData().getUserId();
                String token = checkPasswordResponse.getData().getToken();
                saveUserAndGoHome(id, checkPasswordResponse.getData().getMsisdn(), token, checkPasswordResponse.getData().getProfilePhoto());
            } else
                Toast.makeText(TayPlusApp.getContext(), getString(R.string.msg_incorrect_password), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getRequestOTP(RequestOTPResponse requestOTPResponse) {
        int requestId = requestOTPResponse.getData().getRequestId();
        // msisdn is passed as both the first and third argument, with the request id from the
        // response between them.
        startActivity(NextVerifyOTPActivity.newIntent(msisdn, requestId, msisdn));
        finish();
    }

    @Override
    public void hideProgressbar() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_password);

        ButterKnife.bind(this);
        // getExtras is null when the intent carried no extras, so the null check keeps onCreate
        // from crashing in that case.
        Bundle values = getIntent().getExtras();
        if (values != null) {
            msisdn = values.getString("msisdn");
        }
    }

    @OnClick(R.id.btn_forgot_password)
    public void onTapForgotPassword() {

        if (ConnectionUtils.isNetworkConnected()) {
            showProgressDialog(getString(R.string.lbl_please_wait));
            // ViewModelProviders returns the same AuthModel for this activity on every tap, so
            // each tap re-registers this activity as its listener.
            AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
            authModel.initTayForUApi("https://streaming.example/");
            authModel.requestOTP(msisdn);
            authModel.setRequestOTPListener(this);
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();

        }

    }

    @OnClick(R.id.btn_login)
    public void onTapLogin() {

        if (ConnectionUtils.isNetworkConnected()) {
            // When offline, only the network toast is shown and the field is not checked. An empty
            // password only marks the field with an error, and no request is sent.
            if (TextUtils.isEmpty(edPassword.getText().toString())) {
                edPassword.setError(getString(R.string.err_password));
            } else {
                showProgressDialog(getString(R.string.lbl_please_wait));
                AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
                authModel.initTayForUApi("https://streaming.example/");
                authModel.checkPassword(msisdn, edPassword.getText().toString());
                authModel.setCheckPasswordListener(this);
            }
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the model are shown as short toasts using the application context.
        Toast.makeText(TayPlusApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
