/*
 * Shows the terms screen before subscribing: short and full terms read from asset text files, plus
 * a phone field prefilled from the incoming number. On subscribe the typed number is rewritten to
 * start with 959 and sent to AuthModel.subOtpGenerate. getSubOtpGenerate then either opens
 * OTPActivity with the number, subscribe status, transaction id and the he flag from the intent,
 * or shows the server's error text.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.response.SubOtpGenerateResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.TextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NewTCActivity extends BaseActivity  implements AuthDelegate.SubOtpGenerateListener,TextUtil.OnReadMoreListener {

  @BindView(R.id.ed_ph_no)
  TextView edPhNo;
  @BindView(R.id.btn_subscribe)
  Button btnSubscribe;
  @BindView(R.id.tv_mpt_rule_and_regulation)
  TextView tvRuleAndRegulation;
  @BindView(R.id.tv_tc_full_version_title)
  TextView tvTcFullVersionTitle;
  @BindView(R.id.tv_tc_full_version)
  TextView tvtcFullVersion;
  @BindView(R.id.tv_tc_short_version)
  TextView tvShortVersion;
  private String msisdn;
  private String heFlag;
  private AuthModel authModel;

  private FBEventUtils fbEventUtils;

  public static Intent newIntent(String msisdn, String heFlag){
    Intent intent=new Intent(TayPlusApp.getContext(),NewTCActivity.class);
    intent.putExtra("msisdn",msisdn);
    intent.putExtra("he_flag",heFlag);
    return intent;
  }

  /**
   * Reads the asset one line at a time and ends every line with "\n". It returns null on any
   * IOException, which leaves the text view empty.
   */
  private String loadFullTerms() {
    StringBuilder builder = new StringBuilder();
    try {
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(getAssets().open("terms_and_conditions_full.txt")));

      String mLine;
      while ((mLine = reader.readLine()) != null) {
        builder.append(mLine);
        builder.append("\n");
      }
      reader.close();
      return builder.toString();
    }catch (IOException ioe){
      ioe.printStackTrace();
    }
    return null;
  }

  /**
   * Works like loadFullTerms, but reads the short-terms asset.
   */
  private String loadShortTerms() {
    StringBuilder builder = new StringBuilder();
    try {
      BufferedReader reader = new BufferedReader(
              new InputStreamReader(getAssets().open("terms_and_conditions_short.txt")));

      String mLine;
      while ((mLine = reader.readLine()) != null) {
        builder.append(mLine);
        builder.append("\n");
      }
      reader.close();
      return builder.toString();
    }catch (IOException ioe){
      ioe.printStackTrace();
    }
    return null;
  }

  @Override
  public void getSubOtpGenerate(SubOtpGenerateResponse response) {
    // Error code "0" means success; any other code keeps the user on this screen.
    if(response.getErrorObj().getErrorCode().equals("0")){
      startActivity(OTPActivity.newIntent(response.getMsisdn(),response.getSubscribeStatus(),response.getErrorObj().getTransId(),heFlag));
      // Finishing means Back from the OTP screen skips this one.
      finish();
    }else{
      Toast.makeText(TayPlusApp.getContext(),response.getErrorObj().getErrorDesc(),Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void hideProgressbar() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_tc);
    ButterKnife.bind(this);

    Bundle extras=getIntent().getExtras();
    fbEventUtils=FBEventUtils.getInstance();

    if(extras!=null){
      msisdn=extras.getString("msisdn");
      heFlag=extras.getString("he_flag");
      // Drops the first three characters, so an incoming 959123456 shows as 123456 in the field.
      String substr = msisdn.substring(3);
      Log.e("substr ","======== "+ substr);
      edPhNo.setText(substr);
    }
    tvShortVersion.setText(loadShortTerms());
    tvtcFullVersion.setText(loadFullTerms());

    // Posting defers the resize until the view has been laid out and its line count is known.
    tvtcFullVersion.post(() -> TextUtil.makeTextViewResizable(tvtcFullVersion, 2, 2, "... Read More", true,NewTCActivity.this));

    authModel=ViewModelProviders.of(this).get(AuthModel.class);
    authModel.initTayForUApi("https://app-backend.example/");
    // The database is initialised here, before any response could need it.
    authModel.initialDatabase(TayPlusApp.getContext());
    authModel.setSubOtpGenerateListener(this);
  }

  @OnClick(R.id.btn_to_back)
  public void onTapBack(){
    finish();
  }

  @OnClick(R.id.btn_subscribe)
  public void onTapSubscribe() {
    // The 959 test must come before the plain 9 test; otherwise 959123 would become 95959123.
    if(edPhNo.getText().toString().startsWith("959")){
      msisdn = edPhNo.getText().toString();
    }else if(edPhNo.getText().toString().startsWith("09")){
      // Replaces the leading 0, for example 09123 becomes 959123.
      msisdn = "959" + edPhNo.getText().toString().substring(2);
    }else if(edPhNo.getText().toString().startsWith("9")){
      // For example 9123 becomes 959123.
      msisdn = "959" +edPhNo.getText().toString().substring(1);
      Log.e("start with ", "==== "+ msisdn);
    }
    else {
      // Any other input gets the prefix added, for example 123 becomes 959123.
      msisdn = "959" + edPhNo.getText().toString();
    }
    authModel.subOtpGenerate(msisdn);
    // The progress dialog is shown after the request is sent; hideProgressbar here does not close
    // it.
    showProgressDialog(getString(R.string.lbl_please_wait));

    // The analytics label is the button's visible text, so it changes if the label is renamed.
    GAUtils.getInstance().sendAppAction("Click", btnSubscribe.getText().toString());
    fbEventUtils.sendClickEvent("Click", btnSubscribe.getText().toString());

  }

  @Override
  public void onReadLess(boolean isLess) {
  }
}
