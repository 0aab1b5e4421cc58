/*
 * Collects a phone number, normalizes it to the 959 prefix and sends it to one of two server
 * checks through AuthModel. The checks are a payment-gateway subscription check or, in
 * change-number mode, an existing-user check followed by an OTP request. Each reply arrives on one
 * of the listener callbacks, which opens the next screen, shows a dialog or opens the website. The
 * last gateway reply is kept so the shared dialog action can decide what the dialog's button does.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.response.CheckExistUserResponse;
import com.app.tayplus.data.response.CheckPGMsisdnResponse;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;

public class RegisterActivity extends BaseActivity implements AuthDelegate.CheckPGMsisdnListener, AuthDelegate.CheckExistUserListener, AuthDelegate.RequestOTPListener {

    @BindView(R.id.edtxt_ph_no)
    EditText edPhNo;
    @BindView(R.id.tv_msg)
    TextView tvLabel;

    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * This is the number as received in the extras; it stays null when the intent has no extras.
     */
    private String msisdn;
    private AuthModel authModel;
    /**
     * When true, a login tap runs the existing-user check and OTP path instead of the gateway
     * check.
     */
    private boolean changeNumberStatus;
    /**
     * Set by getCheckPGMsisdn and read by dialogToAction; it stays null on the change-number path.
     */
    private CheckPGMsisdnResponse pgMsisdnResponse;
    /**
     * Starts as the raw extra and is replaced by the normalized form on each login tap, so OTP
     * requests use the form with 959.
     */
    private String normalizedMsisdn;
    private FBEventUtils fbEventUtils;


    public static Intent newIntent(String status, String msisdn, String heFlag) {
        Intent intent = new Intent(TayPlusApp.getContext(), RegisterActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("msisdn", msisdn);
        intent.putExtra("HE_FLAG", heFlag);
        return intent;
    }

    /**
     * Builds the intent whose four extras onCreate reads back into the label, the button text, the
     * number field and the mode flag.
     */
    public static Intent newIntent(String msisdn, String label, String buttonLabel, boolean changeNumberStatus) {
        Intent intent = new Intent(TayPlusApp.getContext(), RegisterActivity.class);
        intent.putExtra("msisdn", msisdn);
        intent.putExtra("message", label);
        intent.putExtra("changeNumberStatus", changeNumberStatus);
        intent.putExtra("btnLabel", buttonLabel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);


        // With no extras, the labels keep their layout text, the field stays empty and
        // changeNumberStatus stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msisdn = bundle.getString("msisdn");
            normalizedMsisdn = msisdn;
            String label = bundle.getString("message");
            changeNumberStatus = bundle.getBoolean("changeNumberStatus");

            String buttonLogin = bundle.getString("btnLabel");

            tvLabel.setText(label);
            btnLogin.setText(buttonLogin);

            edPhNo.setText(normalizedMsisdn);
        }

        fbEventUtils = FBEventUtils.getInstance();


        // ViewModelProvider keyed on this activity returns the same AuthModel instance on later
        // get calls, including the one in getCheckExistUserListener.
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initTayForUApi("https://203.0.113.10/");
        authModel.setCheckPGMsisdnListener(this);
        authModel.setCheckExistUserListener(this);
    }

    @OnClick({R.id.btn_login})
    public void onTapLogin() {

        // With no network, only a toast is shown; no request is made and no progress dialog is
        // opened.
        if (ConnectionUtils.isNetworkConnected()) {
            // Set Error Message if the edittext is empty
            if (!TextUtils.isEmpty(edPhNo.getText().toString())) {

                // Normalize the number to the 959 prefix
                if (edPhNo.getText().toString().startsWith("959")) {
                    // The 959 check comes before the bare 9 check, so a number that already has
                    // 959 is not prefixed again.
                    normalizedMsisdn = edPhNo.getText().toString();

                } else if (edPhNo.getText().toString().startsWith("09")) {
                    // For example, 0912345678 loses its first two characters and becomes
                    // 95912345678.
                    normalizedMsisdn = "959" + edPhNo.getText().toString().substring(2);

                } else if (edPhNo.getText().toString().startsWith("9")) {
                    // For example, 912345678 loses its leading 9 and becomes 95912345678.
                    normalizedMsisdn = "959" + edPhNo.getText().toString().substring(1);

                } else {
                    // Any other input gets 959 prepended as is, so 12345678 becomes 95912345678.
                    normalizedMsisdn = "959" + edPhNo.getText().toString();
                }

                // The change-number path points the API at a different base before checking. The
                // reply comes back through getCheckExistUserListener, while the other path replies
                // through getCheckPGMsisdn.
                if (changeNumberStatus) {
                    authModel.initTayForUApi("https://service.example/");
                    authModel.checkExistUser(normalizedMsisdn);
                } else {
                    authModel.checkPGMsisdn(normalizedMsisdn);
                }
                GAUtils.getInstance().sendAppAction("Click", btnLogin.getText().toString());
                fbEventUtils.sendClickEvent("Click", btnLogin.getText().toString());
                // The progress dialog opens after the request is dispatched and is closed by
                // hideProgressbar.
                showProgressDialog(getString(R.string.lbl_please_wait));
            } else {
                edPhNo.setError(getString(R.string.error_missing_no));
            }
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        }
        // The keyboard is hidden on every path, including the empty-field and no-network cases.
        hideKeyboard();
    }

    @Override
    public void showMessage(String massage) {
        Toast.makeText(TayPlusApp.getContext(), massage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCheckExistUserListener(CheckExistUserResponse responseAnswer) {
        // An empty status does nothing. existing_user shows an alert, and any other status goes on
        // to request an OTP.
        if (!TextUtils.isEmpty(responseAnswer.getCheckExistUserObj().getStatus())) {
            if (responseAnswer.getCheckExistUserObj().getStatus().equals("existing_user")) {
                showStatusAlertDialog(getString(R.string.msg_existing_user));
            } else {
                showProgressDialog(getString(R.string.lbl_please_wait));
                // This is the same AuthModel instance as the field. The OTP listener is registered
                // only here, so getRequestOTP fires only after this branch.
                AuthModel model = new ViewModelProvider(this).get(AuthModel.class);
                model.initTayForUApi("https://service.example/");
                model.setRequestOTPListener(this);
                model.requestOTP(normalizedMsisdn);
            }
        }
    }

    @Override
    public void hideProgressbar() {
        dismissProgressDialog();
    }

    @Override
    public void getRequestOTP(RequestOTPResponse responseAnswer) {
        int requestId = responseAnswer.getData().getRequestId();
        // The request id and number from the OTP reply go to the verify screen, together with
        // msisdn as it was received in the extras.
        startActivity(NextVerifyOTPActivity.newIntent(msisdn, requestId, responseAnswer.getData().getNumber()));
    }


    @Override
    public void getCheckPGMsisdn(CheckPGMsisdnResponse pgMsisdnResponse) {
        // The reply is stored before branching so dialogToAction can act on its status once a
        // dialog is dismissed.
        this.pgMsisdnResponse = pgMsisdnResponse;
        // A subscribed MPT number goes to the OTP screen. Other providers go to the password
        // screen if the user exists, or otherwise to the get-or-change-number screen. That last
        // screen does not finish this activity, so back returns here.
        if (pgMsisdnResponse.getSubscribeStatus().equals("subscribe")) {
            if (pgMsisdnResponse.getProvider().equals("MPT")) {
                startActivity(OTPActivity.newIntent(pgMsisdnResponse.getMsisdn(), pgMsisdnResponse.getSubscribeStatus(), pgMsisdnResponse.getErrorObj().getTransId(), ""));
                finish();
            } else {
                if (pgMsisdnResponse.isUserStatus()) {
                    startActivity(CheckPasswordActivity.newIntent(pgMsisdnResponse.getMsisdn()));
                    finish();
                } else {
                    startActivity(GetOrChangeNumActivity.newIntent(pgMsisdnResponse.getMsisdn()));
                }
            }
        } else if (pgMsisdnResponse.getSubscribeStatus().equals("unsubscribe")) {
            openWebsite();

        } else if (pgMsisdnResponse.getSubscribeStatus().equals("low_balance")) {
            showStatusAlertDialog(getString(R.string.msg_lowbalance));
        } else if ((pgMsisdnResponse.getSubscribeStatus().equals("expire"))) {
            // The expire dialog's action button leads to dialogToAction, which opens the website
            // for this status.
            showExipreDialog(getString(R.string.msg_expire_alert), getString(R.string.btn_expire_txt));
        } else {
            Toast.makeText(TayPlusApp.getContext(), "wrong subscribeStatus", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dialogToAction() {
        // With no stored gateway reply, as on the change-number path, only the base action runs.
        super.dialogToAction();
        if (pgMsisdnResponse != null) {
            if (pgMsisdnResponse.getSubscribeStatus().equals("low_balance")) {
                // For low_balance, the dialog action only records the close click in both
                // analytics services.
                GAUtils.getInstance().sendAppAction("Click", getString(R.string.low_balance_text) + "." + getString(R.string.mm_close));
                fbEventUtils.sendClickEvent("Click", getString(R.string.low_balance_text) + "[" + getString(R.string.mm_close) + "]");
            } else if (pgMsisdnResponse.getSubscribeStatus().equals("expire")) {
                openWebsite();
            }
        }

    }

    /**
     * Starts an ACTION_VIEW intent on a fixed address, which the system hands to whichever app can
     * open it.
     */
    private void openWebsite() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.service.example/"));
        startActivity(intent);
    }
}
