/*
 * Shows a wallet web page inside a WebView for the wallet id passed in the launch intent, and
 * waits on the socket for a login result. newIntent stores the id under "walletId". onCreate reads
 * it back, builds the page address from the id and the stored msisdn, and loads it. It also
 * connects the socket when an msisdn is stored. The page client shows the spinner while pages load
 * and hands intent: links to other apps. onResume installs the socket callback that saves the
 * received msisdn and token and replaces this screen with HomeActivity, and onDestroy disconnects
 * the socket.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.SocketListenerUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

@SuppressLint("NonConstantResourceId")
public class TayPlusLpWalletActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_web)
    WebView webView;
    private KProgressHUD progressHud;
    private String walletId;

    /**
     * Uses the application context, so no activity is needed to build the intent; the "walletId"
     * key must match the one onCreate reads.
     */
    public static Intent newIntent(String walletId) {
        Intent intent = new Intent(TayPlusApp.getContext(), TayPlusLpWalletActivity.class);
        intent.putExtra("walletId", walletId);
        return intent;
    }

    /**
     * The spinner can be cancelled by the user and dims the screen behind it to half; only the
     * page client's start and finish callbacks show and hide it.
     */
    private void initProgressHud() {
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_plus_lp_wallet);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        // Without extras walletId stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            walletId = bundle.getString("walletId");
        }
        // The query carries the wallet id, the stored msisdn and app_status=mobile, and the result
        // of ApiClient.backendUrl is what gets loaded.
        String url = ApiClient.backendUrl("https://portal.example/lp/wallet?id=" + walletId + "&msisdn=" + PreferenceUtils.getObjInstance().getMsisdn() + "&app_status=mobile");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with onPageStarted, so each page load hides the spinner it showed.
                progressHud.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressHud.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                boolean handled = false;
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        if (!url.startsWith("https://") && !url.startsWith("http://") && url.startsWith("intent:")) {
                            // URI_INTENT_SCHEME reads the intent: syntax, including action,
                            // package and extras, into a full Intent.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
                                // CATEGORY_BROWSABLE limits matches to activities that accept
                                // links from a browser. Clearing the component and selector makes
                                // the system pick the target by action and data instead of a class
                                // named in the link.
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                startActivity(intent);
                                handled = true;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("exception", "shouldOverrideUrlLoading Exception: ==" + e);
                        handled = true;
                    }

                }
                return handled;
            }
        });
        // JavaScript and DOM storage let the page run scripts and keep local storage, and wide
        // viewport with overview mode fits the page to the screen width.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setFocusable(true);
        webView.loadUrl(url);
        // progressHud has to exist before the client's first onPageStarted uses it, and those
        // callbacks come after onCreate returns.
        initProgressHud();
        // The socket is connected with the stored msisdn only when one exists.
        if (!TextUtils.isEmpty(PreferenceUtils.getObjInstance().getMsisdn())) {
            SocketListenerUtils.getInstance().onConnectCallBack(PreferenceUtils.getObjInstance().getMsisdn());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the shared socket when this screen goes away.
        SocketListenerUtils.getInstance().onDisconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow acts, as a back press, yet every item is reported handled by
        // returning true.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume, so this screen owns the socket callback whenever it is in
        // front. On a login result the msisdn and token are saved to preferences before
        // HomeActivity starts and this screen finishes.
        SocketListenerUtils.setmCallbackListener((msisdn, token) -> {
            PreferenceUtils.getObjInstance().setMsisdn(msisdn);
            PreferenceUtils.getObjInstance().setToken(token);
            Intent intent = HomeActivity.newIntent();
            startActivity(intent);
            finish();
        });
    }
}
