/*
 * Checks a one-time code entered by the user for a phone-number change. onCreate reads the current
 * number, a request id and the new number from the intent. onTapVerify sends all of these together
 * with the typed code through AuthModel.verifyOTP. The success callback opens
 * ConfirmPasswordActivity for the new number, while errors arrive through showMessage as a toast.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.app.tayplus.data.response.OTPVerifyResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;

public class NextVerifyOTPActivity extends BaseActivity implements AuthDelegate.NextVerifyOTPListener {

  @BindView(R.id.edtxt_otp)
  EditText edOtp;
  @BindView(R.id.btn_verify)
  Button btnVerify;

  private String msisdn;
  /**
   * Defaults to 0 when the extras are missing or lack request_id.
   */
  int requestId;
  private String newPhone;

  public static Intent newIntent(String msisdn,int requestId,String newPhone){
    Intent intent=new Intent(TayPlusApp.getContext(),NextVerifyOTPActivity.class);
    intent.putExtra("msisdn",msisdn);
    intent.putExtra("request_id",requestId);
    intent.putExtra("new_phone",newPhone);
    return intent;
  }

  @Override
  public void getVerifyOTP(OTPVerifyResponse response) {
    // Finishing here means Back from the password screen skips this one.
    startActivity(ConfirmPasswordActivity.newIntent(newPhone));
    finish();
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(TayPlusApp.getContext(),message,Toast.LENGTH_SHORT).show();
  }

  @Override
  public void hideProgressbar() {
    // Closes the dialog that onTapVerify opened before sending the request.
    dismissProgressDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_o_t_p_test_view);
    ButterKnife.bind(this);

    Bundle extras=getIntent().getExtras();
    if(extras!=null){
      msisdn=extras.getString("msisdn");
      requestId=extras.getInt("request_id");
      newPhone=extras.getString("new_phone");
    }
  }

  @OnClick(R.id.btn_verify)
  public void onTapVerify() {
    // Offline taps only show a toast, and no request is made.
    if (ConnectionUtils.isNetworkConnected()) {
      if (TextUtils.isEmpty(edOtp.getText().toString())) {
        // An empty code is flagged on the field itself, and nothing is sent.
        edOtp.setError(getString(R.string.error_missing_otp));
      } else {
        showProgressDialog(getString(R.string.lbl_please_wait));
        // Within this activity ViewModelProviders returns the same AuthModel on every tap, so
        // setup and listener registration run again for each submit.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initTayForUApi("https://app-backend.example/");
        authModel.verifyOTP(msisdn,requestId,newPhone,edOtp.getText().toString());
        authModel.setNextVerifyOTPListener(this);

        GAUtils.getInstance().sendAppAction("Click",btnVerify.getText().toString());
        FBEventUtils.getInstance().sendClickEvent("Click", btnVerify.getText().toString());
      }
    } else {
      Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
    }
    // The keyboard is hidden whichever branch was taken.
    hideKeyboard();
  }
}
