/*
 * Shows the phone number passed in the "msisdn" extra and offers two actions through the auth view
 * model: request an OTP for that number, or send a notification SMS before changing it. Each tap
 * checks the network, shows a progress dialog, sets this activity as the listener and starts the
 * call. The success callbacks open either the OTP verification screen, with the returned request
 * id and number, or the registration screen. In both cases this screen stays on the back stack.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.response.RequestOTPResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;

public class GetOrChangeNumActivity extends BaseActivity implements AuthDelegate.RequestOTPListener,
  AuthDelegate.SendNotiSmsListener {

  @BindView(R.id.btn_change_number)
  Button btnChangeNumber;

  @BindView(R.id.btn_get_otp)
  Button btnGetOtp;

  @BindView(R.id.txtPhoneNum)
  TextView txtPhoneNumber;

  private String msisdn;

  public static Intent newIntent(String msisdn) {
    Intent intent = new Intent(TayPlusApp.getContext(), GetOrChangeNumActivity.class);
    intent.putExtra("msisdn", msisdn);
    return intent;
  }

  @Override
  public void getRequestOTP(RequestOTPResponse requestOTPResponse) {
    // The request id and the number from the response go to the verify screen together with the
    // original msisdn.
    int requestOTPId = requestOTPResponse.getData().getRequestId();
    startActivity(NextVerifyOTPActivity.newIntent(msisdn, requestOTPId, requestOTPResponse.getData().getNumber()));
  }

  @Override
  public void hideProgressbar() {
    dismissProgressDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_get_or_change_num);

    ButterKnife.bind(this);

    // Without extras, the label keeps its layout text and msisdn stays null for both requests.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      msisdn = extras.getString("msisdn");
      txtPhoneNumber.setText(msisdn);
    }

  }

  @OnClick(R.id.btn_change_number)
  public void onTapChangeNumber() {

    if (ConnectionUtils.isNetworkConnected()) {
      showProgressDialog(getString(R.string.lbl_please_wait));
      // ViewModelProviders returns the same AuthModel for this activity on each tap, so
      // initialisation and listener setup are repeated on every tap.
      AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
      authModel.initTayForUApi("https://streamapp.example/");
      authModel.setSendNotiSmsListener(this);
      authModel.sendNotiSms(msisdn);
    } else {
      Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
    }
  }

  @OnClick(R.id.btn_get_otp)
  public void onTapGetOtp() {

    if (ConnectionUtils.isNetworkConnected()) {
      showProgressDialog(getString(R.string.lbl_please_wait));
      AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
      authModel.initTayForUApi("https://streamapp.example/");
      authModel.setRequestOTPListener(this);
      authModel.requestOTP(msisdn);
    } else {
      Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void sendNotiSmsListener() {
    // Opens registration with the same msisdn and two string resources as its texts; no finish()
    // follows, so back returns here.
    startActivity(
      RegisterActivity.newIntent(
        msisdn,
        getString(R.string.confirm_number_msg),
        getString(R.string.get_otp),
        true
      )
    );
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(TayPlusApp.getContext(), message, Toast.LENGTH_SHORT).show();
  }
}
