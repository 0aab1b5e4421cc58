/*
 * Shows the FAQ web page in an in-app WebView, with a back arrow in the action bar that closes the
 * screen. onCreate installs the custom client and enables DOM storage and a wide, zoomed-out
 * viewport. It also prefers cached content and loads the address built from FAQ_URL.
 */
package com.app.tayplus.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.api.ApiClient;

public class FAQActivity extends BaseActivity {

    public static final String FAQ_URL = "https://www.streamapp.example/faq";

    @BindView(R.id.wv_web)
    WebView webView;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), FAQActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("FAQ");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        webView.setWebViewClient(new FaqWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setFocusable(true);
        webView.loadUrl(ApiClient.backendUrl(FAQ_URL));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home arrow closes the activity; every other item goes to the superclass.
        switch (id) {

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * For a link where this client returns true, it loads the URL itself in the same WebView, so
     * that navigation stays inside the screen rather than opening another app.
     */
    private class FaqWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (FAQ_URL.equals(Uri.parse(url).getHost())) {
                return false;
            }
            view.loadUrl(url);
            return true;
        }
    }
}
