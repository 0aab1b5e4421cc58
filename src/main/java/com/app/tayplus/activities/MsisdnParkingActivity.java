/*
 * Shows a parked-number screen with an advertising banner and buttons that either open the SMS app
 * with a preset message or continue into the app. onCreate reads the number and its creation date
 * from the intent, decides whether the ON button is enabled, and asks TayPlusModel for slider
 * data. getSlider stores the banner's link in adUrl, which onTapBanner later opens. The continue
 * button asks AuthModel for user info, and getUserInfo then replaces the stored user and opens the
 * home screen.
 */
package com.app.tayplus.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.HomeResponse;
import com.app.tayplus.data.response.SliderResponse;
import com.app.tayplus.data.response.UserInfoResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.utils.PreferenceUtils;
import com.bumptech.glide.Glide;

/**
 * Receives user-info results from AuthModel and slider or home results from TayPlusModel,
 * registered as their listener in onCreate.
 */
public class MsisdnParkingActivity extends BaseActivity implements AuthDelegate.UserInfoListener, TayPlusDelegate {
  @BindView(R.id.btn_on)
  Button btnOn;
  @BindView(R.id.btn_nine)
  Button btnNine;
  @BindView(R.id.btn_continue)
  Button btnContinue;
  @BindView(R.id.ll_on_and_nine)
  LinearLayout llonAndNine;
  @BindView(R.id.iv_banner)
  ImageView ivBanner;


  /**
   * Number taken from the intent extras and sent unchanged to AuthModel.getUserInfo when continue
   * is tapped.
   */
  private String msisdn;
  /**
   * Only used in onCreate to decide whether the ON button starts enabled.
   */
  private String msisdnCreateDate;

  private AuthModel authModel;
  /**
   * Stays null until getSlider receives an ad object, so banner taps before then do nothing.
   */
  private String adUrl;

  /**
   * The extra keys here must match the ones onCreate reads back.
   */
  public static Intent newIntent(String msisdn, String msisdnCreateDate){
    Intent intent=new Intent(TayPlusApp.getContext(),MsisdnParkingActivity.class);
    intent.putExtra("msisdn",msisdn);
    intent.putExtra("msisdn_create_date",msisdnCreateDate);
    return intent;
  }

  private void navigateToHome(){
    // finish removes this screen, so Back from home does not return here.
    startActivity(HomeActivity.newIntent());
    finish();
  }

  /**
   * Saves the user in two places: the number in preferences and the full record in the database.
   */
  private void saveUserAndNavigateHome(int userId, String msisdn, String token, String profilePhoto){
    UserVO userVO=new UserVO();
    userVO.setUserId(userId);
    userVO.setPhoneNo(msisdn);
    userVO.setToken(token);
    userVO.setProfilePhoto(profilePhoto);
    PreferenceUtils.getObjInstance().setMsisdn(msisdn);
    AppDatabase db=AppDatabase.getDatabase(this);
    // Deleting before inserting leaves exactly one user row in the table.
    db.userDao().deleteAllUser();
    db.userDao().insertUser(userVO);
    navigateToHome();
  }

  @Override
  public void getSlider(SliderResponse response) {
    // A response without a parking ad leaves the banner and adUrl untouched.
    if(response.getParkingAdViewObj()!=null) {
      adUrl=response.getParkingAdViewObj().getUrlLink();
      // The image path in the response is relative, so it is appended to the base URL stored in
      // preferences.
      Glide.with(TayPlusApp.getContext()).load(PreferenceUtils.getObjInstance().getImageUrl()+response.getParkingAdViewObj().getMobileImage()).into(ivBanner);
    }
  }

  @Override
  public void getHomeData(HomeResponse response) {

  }

  @Override
  public void getUserInfo(UserInfoResponse response) {
    saveUserAndNavigateHome(response.getUserId(),response.getMsisdn(),response.getToken(),response.getUserProfilePhoto());
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void hideProgressbar() {
    // Closes the progress dialog opened by onTapContinue.
    dismissProgressDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_msisdn_parking);
    ButterKnife.bind(this);

    Bundle extras=getIntent().getExtras();
    // Without extras both fields stay null; the create-date check below is then skipped.
    if(extras!=null){
      msisdn=extras.getString("msisdn");
      msisdnCreateDate=extras.getString("msisdn_create_date");
    }

    authModel=ViewModelProviders.of(this).get(AuthModel.class);
    authModel.initTayForUApi("https://app-backend.example/");
    authModel.setUserInfoListener(this);

    // With no creation date the ON button keeps whatever state the layout gives it.
    if(!TextUtils.isEmpty(msisdnCreateDate)) {
      if (checkMsisdnCreateDate(msisdnCreateDate)) {
        btnOn.setAlpha(0.9f);
        btnOn.setClickable(true);
      } else {
        btnOn.setAlpha(0.3f);
        // Dimming alone would not stop taps, so clicks are also turned off.
        btnOn.setClickable(false);
      }
    }

    TayPlusModel model=ViewModelProviders.of(this).get(TayPlusModel.class);
    model.initTayPlusApi("https://app-backend.example/");
    // The delegate is set after the load request, so getSlider depends on the response arriving
    // after this method returns.
    model.loadSlider();
    model.setTayPlusDelegate(this);

  }

  @OnClick(R.id.iv_banner)
  public void onTapBanner(){
    // no ad link loaded yet
    if(TextUtils.isEmpty(adUrl)) {
      return;
    }

    // Any ad link is handed to whichever app handles ACTION_VIEW for its scheme.
    Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
    try {
      startActivity(i);
    }catch (ActivityNotFoundException ae){
      Log.d("ADS_LINK_ERROR",ae.getMessage());
    }
  }

  @OnClick(R.id.btn_continue)
  public void onTapContinue(){
    showProgressDialog(getString(R.string.lbl_please_wait));
    authModel.getUserInfo(msisdn);
  }

  @OnClick(R.id.btn_nine)
  public void onTapNine(){

    // After one tap the nine button is dimmed and disabled, and continue appears so the user can
    // move on.
    btnNine.setAlpha(0.3f);
    btnNine.setClickable(false);
    btnContinue.setVisibility(View.VISIBLE);
    btnContinue.setClickable(true);
    Intent smsIntent=new Intent(Intent.ACTION_VIEW);
    // The sms: URI names the recipient, and sms_body pre-fills the text for the user to send.
    smsIntent.setData(Uri.parse("sms:8334"));
    smsIntent.putExtra("sms_body","9");
    // Without an app for SMS links (a tablet, say), the tap only disables the button.
    try {
      startActivity(smsIntent);
    }catch (ActivityNotFoundException ae){
      Log.d("SMS_LINK_ERROR",ae.getMessage());
    }
  }

  @OnClick(R.id.btn_on)
  public void onTapOn(){
      // ON is likewise a one-shot button: it is disabled even if no SMS app is found.
      btnOn.setAlpha(0.3f);
      btnOn.setClickable(false);
      Intent smsIntent=new Intent(Intent.ACTION_VIEW);
      smsIntent.setData(Uri.parse("sms:8334"));
      smsIntent.putExtra("sms_body","ON");
      try {
        startActivity(smsIntent);
      }catch (ActivityNotFoundException ae){
        Log.d("SMS_LINK_ERROR",ae.getMessage());
      }
  }

  @OnClick(R.id.btn_smsSubscribe)
  public void onTapSmsSubscribe(){
    // Tapping only ever reveals the ON/nine row; a second tap does not hide it again.
    if(llonAndNine.getVisibility()==View.GONE) {
      llonAndNine.setVisibility(View.VISIBLE);
    }
  }

}
