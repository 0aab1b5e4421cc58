/*
 * Collects a password and its confirmation for the phone number passed in the "msisdn" extra, and
 * asks the auth view model to create the password once both fields are filled and equal. The model
 * answers through the CreatePasswordListener callbacks. On success, the returned user id, number,
 * token and profile photo are stored as the only user row in the local database and in
 * preferences, and the home screen then replaces this one. The progress dialog shown before the
 * request is closed through hideProgressbar, and messages from the model appear as toasts.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.tayplus.data.response.CreatePasswordResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.PreferenceUtils;

public class ConfirmPasswordActivity extends BaseActivity implements AuthDelegate.CreatePasswordListener {

  @BindView(R.id.edxtConfirmPassword)
  EditText editTextConfirmPassword;

  @BindView(R.id.edxtPassword)
  EditText editTextPassword;

  private AuthModel authModel;

  private String msisdn;

  /**
   * Built from the application context, so the caller needs no activity; the number travels under
   * the "msisdn" key that onCreate reads back.
   */
  public static Intent newIntent(String msisdn) {
    Intent intent = new Intent(TayPlusApp.getContext(), ConfirmPasswordActivity.class);
    intent.putExtra("msisdn", msisdn);
    return intent;
  }

  /**
   * finish() removes this screen, so pressing back from home does not return to the password form.
   */
  private void navigateToHome() {
    Intent intent = HomeActivity.newIntent();
    startActivity(intent);
    finish();
  }

  /**
   * Deletes every existing user row before inserting, so afterwards the table holds just this one
   * user.
   */
  private void saveUserAndNavigateHome(int userId, String msisdn, String token, String profileImage) {
    UserVO userVO = new UserVO();
    userVO.setUserId(userId);
    userVO.setPhoneNo(msisdn);
    userVO.setToken(token);
    userVO.setProfilePhoto(profileImage);
    PreferenceUtils.getObjInstance().setMsisdn(msisdn);

    AppDatabase appDatabase = AppDatabase.getDatabase(this);
    appDatabase.userDao().deleteAllUser();
    appDatabase.userDao().insertUser(userVO);

    navigateToHome();
  }

  @Override
  public void getCreatePassword(CreatePasswordResponse createPasswordResponse) {
    // Every field comes from getCreatePasswordData(), so the number stored is the one the server
    // returns, not the msisdn extra.
    saveUserAndNavigateHome(
        createPasswordResponse.getCreatePasswordData().getUserId(),
        createPasswordResponse.getCreatePasswordData().getMsisdn(),
        createPasswordResponse.getCreatePasswordData().getToken(),
        createPasswordResponse.getCreatePasswordData().getUserProfilePhoto()
    );
  }

  @Override
  public void hideProgressbar() {
    dismissProgressDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_confirm_password);
    ButterKnife.bind(this);

    // If the activity starts without extras, msisdn stays null and that null is what
    // createPassword later receives.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      msisdn = extras.getString("msisdn");
    }

    // The model is initialised and this activity is set as its listener before any tap, since
    // onTapConfirmRegister calls createPassword on it directly.
    authModel = ViewModelProviders.of(this).get(AuthModel.class);
    authModel.initTayForUApi("https://streamapp.example/");
    authModel.setCreatePasswordListener(this);
  }

  @OnClick(R.id.btn_confirm_register)
  public void onTapConfirmRegister() {

    // Checks run in order: network, empty password, empty confirmation, then equality. Only the
    // first failing check is reported, so with both fields empty only the password field gets an
    // error.
    if (ConnectionUtils.isNetworkConnected()) {

      String password = editTextPassword.getText().toString();
      String confirmPassword = editTextConfirmPassword.getText().toString();

      if (TextUtils.isEmpty(password)) {
        editTextPassword.setError(getString(R.string.err_password));
      } else if (TextUtils.isEmpty(confirmPassword)) {
        editTextConfirmPassword.setError(getString(R.string.err_confirm_password));
      } else {
        if (password.equals(confirmPassword)) {
          showProgressDialog(getString(R.string.lbl_please_wait));
          // Both values are sent even though they are equal here; the dialog stays up until the
          // model calls hideProgressbar.
          authModel.createPassword(msisdn, password, confirmPassword);
        } else {
          Toast.makeText(TayPlusApp.getContext(), "Password doesn't match confirmPassword", Toast.LENGTH_SHORT).show();
        }

      }
    } else {
      Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(TayPlusApp.getContext(), message, Toast.LENGTH_SHORT).show();
  }
}
