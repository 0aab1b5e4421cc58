/*
 * Shows a subscriber's service details from the launch intent and lets the user cancel the
 * subscription through a confirmation dialog. newIntent() packs seven string extras under fixed
 * keys. onCreate() reads them back to fill the labels, show the provider logo and decide whether
 * the unsubscribe button appears. onCreate() also opens a socket callback for the phone number,
 * onResume() registers the listener that reports the unsubscribe outcome, and onDestroy()
 * disconnects. The confirm button sends the request through AuthModel with the stored user's phone
 * and token, and this activity receives the progress and response callbacks as the AuthDelegate
 * listener.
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
import com.app.tayplus.data.db.AppDatabase;
import com.app.tayplus.data.response.UnSubscribeTelenorResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.delegate.AuthDelegate;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.SocketListenerUtils;

@SuppressLint("NonConstantResourceId")
public class TayplusServiceOtherProviderActivity extends BaseActivity implements AuthDelegate.UnSubscribeTelenorListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;
    @BindView(R.id.tv_subscribe_status)
    TextView tvSubscribeStatus;
    @BindView(R.id.tv_expire_date)
    TextView tvExpireDate;
    @BindView(R.id.iv_provider_logo)
    ImageView ivProviderLogo;
    @BindView(R.id.btn_unSubscribe)
    Button btnUnsubscribe;
    @BindView(R.id.tv_service_package)
    TextView tvService;

    /**
     * Read from the intent in onCreate() and passed on when the logo is tapped; it stays null if
     * the intent has no extras.
     */
    private String providerId;

    /**
     * The keys here must match the ones onCreate() reads, including the capitals in "Service" and
     * "providerID"; the provider id is only stored, never displayed.
     */
    public static Intent newIntent(String phoneNumber, String subscribe, String expireDate, String providerLogo, String providerId, String providerName, String service) {
        Intent mIntent = new Intent(TayPlusApp.getContext(), TayplusServiceOtherProviderActivity.class);
        mIntent.putExtra("msisdn", phoneNumber);
        mIntent.putExtra("subscribe", subscribe);
        mIntent.putExtra("expireDate", expireDate);
        mIntent.putExtra("providerLogo", providerLogo);
        mIntent.putExtra("providerID", providerId);
        mIntent.putExtra("providerName", providerName);
        mIntent.putExtra("Service", service);
        return mIntent;
    }

    @Override
    public void displayProgressDialog() {
        showProgressDialog(getString(R.string.lbl_please_wait));
    }

    @Override
    public void getUnSubscribeTelenor(UnSubscribeTelenorResponse result) {
        // The response's status text becomes the toast message.
        Toast.makeText(TayPlusApp.getContext(), result.getStatus(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgressbar() {
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tayplus_service_other_provider);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        // Starts empty so the socket call below still gets a value when there are no extras; a key
        // missing from a present bundle yields null instead.
        String phoneNumber = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("msisdn");
            String subscribe = bundle.getString("subscribe");
            String expireDate = bundle.getString("expireDate");
            String providerLogo = bundle.getString("providerLogo");
            String providerName = bundle.getString("providerName");
            String service = bundle.getString("Service");

            GlideUtils.getObjInstance().displayImage(providerLogo, 0, ivProviderLogo);
            tvPhoneNo.setText(String.format("Phone Number - %s", phoneNumber));
            tvSubscribeStatus.setText(String.format("%s %s", getString(R.string.label_service), subscribe));
            tvExpireDate.setText(String.format("Expire Date - %s", expireDate));
            providerId = bundle.getString("providerID");

            // The package line is set only when a service was passed; otherwise the label keeps
            // its layout text.
            if (!TextUtils.isEmpty(service)) {
                tvService.setText(String.format("Service Package - %s", service));
            }


            // The button is shown for the one provider name checked below when the status is
            // "subscribe", and hidden for any other provider. It keeps its layout visibility when
            // the status is anything else or either value is empty. For example, "subscribe" with
            // a different provider name gives GONE.
            if (!TextUtils.isEmpty(subscribe) && !TextUtils.isEmpty(providerName)) {
                if (subscribe.equals("subscribe")) {
                    if (providerName.equals("Telenor")) {
                        btnUnsubscribe.setVisibility(View.VISIBLE);
                    } else {
                        btnUnsubscribe.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Runs even without extras, in which case the phone number is empty; onDestroy() pairs it
        // with a disconnect.
        SocketListenerUtils.getInstance().onTeleConnectCallBack(phoneNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocketListenerUtils.getInstance().onDisconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back; every item, handled or not, returns true, so no selection reaches the
        // superclass.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set statically and replaced on every resume. The dialog and the toast go
        // through runOnUiThread because the callback is not assumed to be on the main thread.
        SocketListenerUtils.setmTeleUnSubCallbackListener((msisdn, responseCode, expiredAt) -> {
            if (!TextUtils.isEmpty(responseCode)) {
                String unSubMessage = getString(R.string.unsubscribe_invalid_keyword);
                // Only "200" builds the success text, with expiredAt between the two localized parts.
                // Any other non-empty code shows the invalid-keyword message.
                if (responseCode.equals("200")){
                    unSubMessage = getString(R.string.st_tele_unsub_msg) + expiredAt + getString(R.string.en_tele_unsub_msg);
                }

                String finalUnSubMessage = unSubMessage;
                runOnUiThread(() -> showStatusAlertDialog(finalUnSubMessage));
            } else {
                runOnUiThread(() -> Toast.makeText(TayPlusApp.getContext(), "invalid responseCode ", Toast.LENGTH_SHORT).show());
            }
        });
    }

    @Override
    public void showMessage(String mesage) {
        Toast.makeText(TayPlusApp.getContext(), mesage, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_provider_logo)
    public void onTapProviderLogo() {
        startActivity(TayPlusLpWalletActivity.newIntent(providerId));
    }

    @OnClick(R.id.btn_unSubscribe)
    public void onTapUnSubscribe() {
        // The dialog takes the activity as its context so it can attach to this window, while its
        // custom layout is inflated from the application context.
        AlertDialog alert = new AlertDialog.Builder(TayplusServiceOtherProviderActivity.this).create();
        View view = View.inflate(TayPlusApp.getContext(), R.layout.dialog_confirm_unsubscribe, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setVisibility(View.VISIBLE);
        TextView msg = view.findViewById(R.id.tv_service_content);
        msg.setVisibility(View.VISIBLE);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        cancelBtn.setText(getString(R.string.mm_cancel));
        cancelBtn.setOnClickListener(v -> alert.dismiss());
        Button okBtn = view.findViewById(R.id.btn_ok);
        okBtn.setText(getString(R.string.mm_confirm_ok));
        okBtn.setOnClickListener(v -> {
            // Phone number and token come from the stored user; with no stored user both stay
            // empty and the request is still sent.
            AppDatabase db = AppDatabase.getDatabase(TayPlusApp.getContext());
            UserVO user = db.userDao().getUser();
            String phoneNumber = "";
            String token = "";
            if (user != null) {
                phoneNumber = user.getPhoneNo();
                token = user.getToken();
            }
            // ViewModelProvider scoped to this activity returns the same AuthModel on every
            // confirm, so the base URL and listener are set again before each call.
            AuthModel authModel = new ViewModelProvider(TayplusServiceOtherProviderActivity.this).get(AuthModel.class);
            authModel.initTayForUApi("https://service.example/");
            authModel.setUnSubscribeTelenorListener(TayplusServiceOtherProviderActivity.this);
            authModel.unSubscribeTelenor(phoneNumber, token);
            // The dialog closes at once; the outcome arrives later through this activity's
            // listener callbacks.
            alert.dismiss();
        });
        alert.setView(view);
        alert.show();
    }
}
