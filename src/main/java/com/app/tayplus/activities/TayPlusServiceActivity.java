/*
 * Shows the user's subscription state and lets them unsubscribe. onCreate builds the AuthModel and
 * registers this activity for status and unsubscribe results. refreshServiceStatus then asks for
 * the status of the stored user's phone number and joins the socket under that number.
 * getCheckStatus either sends other providers to TayplusServiceOtherProviderActivity or shows the
 * number and status here. An unsubscribe is requested through authModel, and the socket listener
 * bound in onResume shows the outcome in an alert. That alert's action logs the user out and then
 * either finishes or goes through getMsisdn to landing or registration.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CheckStatusResponse;
import com.app.tayplus.data.response.MSISDNResponse;
import com.app.tayplus.data.response.UnSubscribeResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.ConnectionUtils;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.SocketListenerUtils;

@SuppressLint("NonConstantResourceId")
public class TayPlusServiceActivity extends BaseActivity implements AuthDelegate.UnSubscribeListener,
        AuthDelegate.CheckStatusListener, AuthDelegate.MsisdnListener {

    @BindView(R.id.rl_network_connection)
    RelativeLayout rlNetworkConnection;

    @BindView(R.id.rl_tp_service)
    RelativeLayout rlTpService;

    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.btn_unSubscribe)
    Button btnunSubscribe;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AuthModel authModel;
    /**
     * Read once in onCreate and used only in the unsubscribe analytics event; it stays 0 when no
     * user is stored.
     */
    private int userId;
    /**
     * The last status code from the socket, which dialogToAction uses to choose between finishing
     * and fetching the msisdn again.
     */
    private String lastStatus;
    /**
     * Held in a field so onDestroy unbinds the same listener instance that onResume bound.
     */
    private SocketListenerUtils.MessageListener socketListener;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), TayPlusServiceActivity.class);
    }

    /**
     * Expects authModel to be built already. When offline it only shows the network error layout
     * and sends no request; the retry button calls back here. With no stored user nothing happens
     * and no spinner is shown.
     */
    private void refreshServiceStatus() {
        if (ConnectionUtils.isNetworkConnected()) {
            UserVO userVO = authModel.getUser();
            if (userVO != null) {
                showProgressDialog(getString(R.string.lbl_please_wait));
                authModel.checkStatus(userVO.getPhoneNo());
                SocketListenerUtils.getInstance().onConnect(userVO.getPhoneNo());
            }
        } else {
            rlNetworkConnection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ViewModelProvider returns the same AuthModel this activity already holds. It is pointed at a
     * different API base than in onCreate and registered for the msisdn result, which arrives in
     * getMsisdn.
     */
    private void initAuthModel() {
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initTayForUApi("http://content-api.example/");
        authModel.setMsisdnListener(this);
        authModel.getMsisdn();
    }

    /**
     * Saves the raw code in lastStatus, then maps it in two steps. ACI, GCI, SCI and PCI give
     * unsubscribe_desc, NO gives the already-unsubscribed text, and any other code gives the
     * invalid-keyword text. For example, "SCI" becomes 2 and then unsubscribe_desc. A null status
     * throws NullPointerException at the string switch.
     */
    private void handleUnsubscribeStatus(String status) {
        dismissProgressDialog();
        lastStatus = status;
        int statusResult = -1;
        switch (status) {
            case "ACI":
                statusResult = 0;
                break;
            case "GCI":
                statusResult = 1;
                break;
            case "SCI":
                statusResult = 2;
                break;
            case "PCI":
                statusResult = 3;
                break;
            case "NO":
                statusResult = 4;
                break;

        }
        String result;
        switch (statusResult) {
            case 0:
            case 1:
            case 2:
            case 3:
                result = getString(R.string.unsubscribe_desc);
                break;
            case 4:
                result = getString(R.string.lbl_already_unsubscribe_or_network_issue);
                break;
            default:
                result = getString(R.string.unsubscribe_invalid_keyword);
                break;
        }
        GAUtils.getInstance().sendAppAction("Click", result + "." + getString(R.string.mm_close));
        FBEventUtils.getInstance().sendClickEvent("Click", result + "[" + getString(R.string.mm_close) + "]");
        // runOnUiThread shows the alert on the main thread, whichever thread the socket listener
        // calls from.
        runOnUiThread(() -> showStatusAlertDialog(result));
    }

    /**
     * Makes visible the panel that onCreate hid, and fills only the non-empty values, so an empty
     * value keeps the layout's text.
     */
    private void showServiceInfo(String msisdn, String status) {
        rlTpService.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msisdn)) {
            tvPhoneNo.setText(String.format("Phone Number - %s", msisdn));
        }
        if (!TextUtils.isEmpty(status)) {
            tvStatus.setText(String.format("%s %s", getString(R.string.label_service), status));
        }
    }

    /**
     * After the base handling, logs the user out through authModel. With status NO the screen
     * closes. Any other status fetches the msisdn again to choose between landing and
     * registration. If no status was received, nothing more happens.
     */
    @Override
    public void dialogToAction() {
        super.dialogToAction();
        authModel.logoutUser();
        if (!TextUtils.isEmpty(lastStatus)) {
            if (!lastStatus.equals("NO")) {
                showProgressDialog(getString(R.string.lbl_please_wait));
                initAuthModel();
            } else {
                finish();
            }
        }
    }

    /**
     * The subscribed and other branches behave the same. A provider other than the one compared
     * here opens TayplusServiceOtherProviderActivity with the whole response and closes this
     * screen. That provider shows the number and status in place instead. An empty status or
     * provider leaves the panel hidden.
     */
    @Override
    public void getCheckStatus(CheckStatusResponse res) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(res.getSubscribeStatus())) {
            if (res.getSubscribeStatus().equals("subscribe")) {
                if (!TextUtils.isEmpty(res.getProvider())) {
                    if (!"MPT".equals(res.getProvider())) {
                        startActivity(TayplusServiceOtherProviderActivity.newIntent(res.getMsisdn(), res.getSubscribeStatus(), res.getExpireDate(), res.getProviderLogo(),
                                res.getProviderId(), res.getProvider(), res.getServicePackage()));
                        finish();
                    } else {
                        showServiceInfo(res.getMsisdn(), res.getSubscribeStatus());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(res.getProvider())) {
                    if (!"MPT".equals(res.getProvider())) {
                        startActivity(TayplusServiceOtherProviderActivity.newIntent(res.getMsisdn(), res.getSubscribeStatus(), res.getExpireDate(), res.getProviderLogo(),
                                res.getProviderId(), res.getProvider(), res.getServicePackage()));
                        finish();
                    } else {
                        showServiceInfo(res.getMsisdn(), res.getSubscribeStatus());
                    }
                }
            }
        }
    }

    /**
     * A non-empty msisdn leads to the landing page with its status and flag, otherwise
     * registration opens with empty fields. finishAffinity then closes this and every activity
     * below it in the task, so back cannot return here.
     */
    @Override
    public void getMsisdn(MSISDNResponse res) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(res.getMsisdn())) {
            startActivity(TayPlusLandingPageActivity.newIntent(res.getMsisdn(), res.getStatus(), res.getHeFlag()));
        } else {
            startActivity(RegisterActivity.newIntent("", "", ""));
        }
        finishAffinity();
    }

    /**
     * Only failures are reported, as a toast for any errorCode other than "0". On success the
     * spinner from the OK button is left for handleUnsubscribeStatus or hideProgressbar to
     * dismiss.
     */
    @Override
    public void getUnSubscribe(UnSubscribeResponse res) {
        if (!res.getErrorCode().equals("0")) {
            Toast.makeText(TayPlusApp.getContext(), res.getErrorDesc(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideProgressbar() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_plus_service);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        // This base differs from the one initAuthModel sets, and initialDatabase is called before
        // the first getUser read below.
        authModel.initTayForUApi("http://203.0.113.10/");
        authModel.initialDatabase(TayPlusApp.getContext());
        authModel.setUnSubscribeListener(this);
        authModel.setCheckStatusListener(this);
        // userId stays 0 when no user is stored.
        if (authModel.getUser() != null) {
            userId = authModel.getUser().getUserId();
        }
        refreshServiceStatus();
        // The panel stays hidden until getCheckStatus calls showServiceInfo; it is hidden only
        // after refreshServiceStatus has sent its request.
        rlTpService.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt and rebound on every resume, so unsubscribe results reach this screen while it
        // is in front; the middle status argument is unused and only subStatus is mapped.
        socketListener = (msisdn, status, subStatus) -> {
            FBEventUtils.getInstance().sendUnsubscribeEvent("UnSubscribe User" + userId+ "." + msisdn);
            handleUnsubscribeStatus(subStatus);
        };
        SocketListenerUtils.bindListener(socketListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket's callback channel stays open, so a listener that does nothing takes this
        // activity's place, unless another screen has bound its own since, and a late status
        // reaches no dead window.
        SocketListenerUtils.unbindListener(socketListener);
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        refreshServiceStatus();
    }

    @OnClick(R.id.btn_unSubscribe)
    public void onTapUnSubscribe() {
        // Needs a connection; when offline only a toast appears and no dialog opens.
        if (ConnectionUtils.isNetworkConnected()) {
            GAUtils.getInstance().sendAppAction("Click", btnunSubscribe.getText().toString());
            FBEventUtils.getInstance().sendClickEvent("Click",  btnunSubscribe.getText().toString());
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            final View dlgView = View.inflate(TayPlusApp.getContext(), R.layout.dialog_confirm_unsubscribe, null);
            ImageView ivAdsImage = dlgView.findViewById(R.id.iv_ads_image);

            GlideUtils.getObjInstance().displayImage(PreferenceUtils.getObjInstance().getImageUrl() + PreferenceUtils.getObjInstance().getBannerUnsubscribe(),
                    0, ivAdsImage);

            final Button btnCancel = dlgView.findViewById(R.id.btn_cancel);
            // Cancel keeps the subscription, opens the reward screen and closes this one.
            btnCancel.setOnClickListener((View v) -> {
                GAUtils.getInstance().sendAppAction("Click", btnCancel.getText().toString());
                FBEventUtils.getInstance().sendClickEvent("Click", btnCancel.getText().toString());
                Intent intent = RewardActivity.newIntent();
                startActivity(intent);
                dialog.dismiss();
                finish();
            });

            final Button btnOk = dlgView.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener((View v) -> {
                // The unsubscribe is sent only for a non-empty phone number, but the stored
                // operation id is cleared and the dialog closes either way.
                UserVO userVO = authModel.getUser();
                if (!TextUtils.isEmpty(userVO.getPhoneNo())) {
                    GAUtils.getInstance().sendAppAction("Click", btnOk.getText().toString());
                    FBEventUtils.getInstance().sendClickEvent("Click", btnOk.getText().toString());
                    showProgressDialog(getString(R.string.lbl_please_wait));
                    authModel.unSubscribe(userVO.getPhoneNo());
                }
                PreferenceUtils.getObjInstance().setOperationId("");
                dialog.dismiss();
            });
            dialog.setView(dlgView);
            dialog.show();
        } else {
            Toast.makeText(TayPlusApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AuthModel messages are shown as short toasts on the application context.
     */
    @Override
    public void showMessage(String msg) {
        Toast.makeText(TayPlusApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
