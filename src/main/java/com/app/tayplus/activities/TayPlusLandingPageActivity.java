/*
 * Subscription landing screen, opened with an MSISDN, status and heFlag in its intent extras.
 * onCreate reads the MSISDN and heFlag into fields, and these decide where the subscribe button
 * leads. The FAQ and terms links open their own screens and leave this one on the back stack. Each
 * tap first logs a click event to both analytics helpers, labelled with the tapped view's text.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.utils.FBEventUtils;
import com.app.tayplus.utils.GAUtils;

public class TayPlusLandingPageActivity extends BaseActivity {

    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;

    @BindView(R.id.tv_faq)
    TextView tvFaq;

    @BindView(R.id.tv_terms_and_condition)
    TextView tvTC;

    private FBEventUtils fbEventUtils;
    private String msisdn;
    private String heFlag;

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static Intent newIntent(String msisdn, String status, String heFlag) {
        Intent intent = new Intent(TayPlusApp.getContext(), TayPlusLandingPageActivity.class);
        intent.putExtra("msisdn", msisdn);
        intent.putExtra("status", status);
        intent.putExtra("heFlag", heFlag);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tayplus_landingpage);
        ButterKnife.bind(this);
        fbEventUtils = FBEventUtils.getInstance();
        Bundle extras = getIntent().getExtras();
        // Without extras, msisdn stays null, so subscribe leads to registration.
        if (extras != null) {
            msisdn = extras.getString("msisdn");
            heFlag = extras.getString("heFlag");
        }
        // Deep-link data is only logged here; no routing depends on it.
        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.e("get uri ", "==== " + uri.getQueryParameter("status"));
        } else {
            Log.e("uri is null ", "===== ");
        }
    }

    @OnClick(R.id.tv_faq)
    public void onTapFAQ() {
        GAUtils.getInstance().sendAppAction("Click", tvFaq.getText().toString());
        fbEventUtils.sendClickEvent("Click", tvFaq.getText().toString());
        startActivity(FAQActivity.newIntent());
    }

    @OnClick(R.id.btn_subscribe)
    public void onTapSubscribe() {
        GAUtils.getInstance().sendAppAction("Click", btnSubscribe.getText().toString());
        fbEventUtils.sendClickEvent("Click", btnSubscribe.getText().toString());
        // With an MSISDN, the terms-acceptance screen opens with that MSISDN and heFlag. Without
        // one, registration opens with empty strings. The activity finishes in both cases, so back
        // does not return here.
        if (!TextUtils.isEmpty(msisdn)) {
            startActivity(NewTCActivity.newIntent(msisdn, heFlag));
        } else {
            startActivity(RegisterActivity.newIntent("", "", ""));
        }

        finish();
    }

    @OnClick(R.id.tv_terms_and_condition)
    public void onTapTermsAndCondition() {
        GAUtils.getInstance().sendAppAction("Click", tvTC.getText().toString());
        fbEventUtils.sendClickEvent("Click", tvTC.getText().toString());
        startActivity(TermsAndConditionsActivity.newIntent("TP_TERMS_AND_CONDITIONS"));
    }
}
