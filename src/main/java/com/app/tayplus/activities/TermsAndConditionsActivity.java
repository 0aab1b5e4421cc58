/*
 * Displays a terms page in a WebView, choosing the page from a string extra. newIntent() stores
 * the choice under "param_tc". onCreate() reads it and maps TP_TERMS_AND_CONDITIONS to the general
 * terms page and any other non-empty value to the other page. It then loads that address after
 * passing it through ApiClient.backendUrl(). Navigation inside the page goes through the inner
 * WebViewClient.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.api.ApiClient;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class TermsAndConditionsActivity extends BaseActivity {

    /**
     * Stays empty when no extra is given, in which case termsUrl also stays empty when it reaches
     * backendUrl().
     */
    private String paramTc = "";
    private String termsUrl = "";

    @BindView(R.id.wv_web)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;


    public static Intent newIntent(String param) {
        Intent termIntent = new Intent(TayPlusApp.getContext(), TermsAndConditionsActivity.class);
        termIntent.putExtra("param_tc", param);
        return termIntent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title and up arrow are set only when an action bar exists, which
            // setSupportActionBar() above provides.
            tvTitle.setText("Terms and Conditions");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paramTc = bundle.getString("param_tc");
        }
        webView.setWebViewClient(new TermsAndConditionsActivity.TermsWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Cached copies are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setFocusable(true);
        // Example: "TP_TERMS_AND_CONDITIONS" picks the first address, any other text such as
        // "DRAW" picks the second, and null or empty leaves termsUrl empty.
        if (!TextUtils.isEmpty(paramTc)) {
            if (paramTc.equals("TP_TERMS_AND_CONDITIONS")) {
                termsUrl = "https://www.service.example/terms_conditions";
            } else {
                termsUrl = "https://service.example/luckydraw_tnc";
            }
        }
        webView.loadUrl(ApiClient.backendUrl(termsUrl));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class so it can read termsUrl. Returning false lets the WebView load the URL itself;
     * otherwise it calls loadUrl on the same view and reports the load as handled.
     */
    private class TermsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Objects.equals(Uri.parse(url).getHost(), termsUrl)) {
                return false;
            }
            view.loadUrl(url);
            return true;
        }
    }

}
