/*
 * Runs the web login page inside a WebView and turns a completed login into an app session. Each
 * loaded resource rereads the msisdn cookie for the portal address. When a page finishes with an
 * msisdn present, the socket is connected with it. The socket callback installed in onResume saves
 * the received msisdn and token and moves on to HomeActivity. onDestroy wipes cookies, cache and
 * history and disconnects the socket.
 */
package com.app.tayplus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.api.ApiClient;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.SocketListenerUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

@SuppressLint("NonConstantResourceId")
public class TayPlusMobileWebLoginActivity extends BaseActivity {

    @BindView(R.id.wv_web)
    WebView webView;
    private KProgressHUD progressHud;
    private String msisdn;
    private CookieManager cookieManager;

    public static Intent newIntent() {
        return new Intent(TayPlusApp.getContext(), TayPlusMobileWebLoginActivity.class);
    }

    private void initProgressHud() {
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * Splits the cookie header held for siteName on ';' and each pair on the first '=' only, so a
     * value may contain '='. Names are trimmed before comparing, values are not. For example,
     * "a=1; msisdn=123" yields the pair " msisdn=123", whose trimmed name matches and gives "123".
     * If a name occurs twice the last match wins. The method returns null when there are no
     * cookies or no match. It also stores the manager in cookieManager, which onDestroy checks.
     */
    public String getCookie(String siteName, String cookieName) {
        String cookieValue = null;
        cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);

        if (cookies != null) {
            String[] pairs = cookies.split(";");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && keyValue[0].trim().equals(cookieName)) {
                    cookieValue = keyValue[1];
                }
            }
        }
        return cookieValue;
    }

    /**
     * Steps back through the WebView's history first and leaves the screen only when there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_plus_mobile_web_login);
        ButterKnife.bind(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs on every resource load, so msisdn always holds the latest cookie value, or
                // null when it is absent; onPageFinished acts on whatever was read last.
                msisdn = getCookie(ApiClient.backendUrl("https://portal.example/?app_status=mobile"), "msisdn");
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressHud.dismiss();
                // Pages that finish before the cookie exists do nothing. Every later finished page
                // calls onConnectCallBack again with the same msisdn.
                if (!TextUtils.isEmpty(msisdn)) {
                    SocketListenerUtils.getInstance().onConnectCallBack(msisdn);
                }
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
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            if (intent != null) {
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
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture, and LOAD_DEFAULT reuses cached
        // resources when their cache headers allow it.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setFocusable(true);
        webView.loadUrl(ApiClient.backendUrl("https://portal.example/?app_status=mobile"));
        // The spinner exists before any page callback runs, because those callbacks come after
        // onCreate returns.
        initProgressHud();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cookieManager is set only after getCookie has run at least once. removeAllCookies clears
        // every cookie the app's WebViews hold, not only the portal's, and flush writes the
        // emptied store to disk.
        if (cookieManager != null) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        webView.clearCache(true);
        webView.clearHistory();
        SocketListenerUtils.getInstance().onDisconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocketListenerUtils.setmCallbackListener((msisdn, token) -> {
            // Hides any spinner a page load is still showing before leaving for HomeActivity.
            progressHud.dismiss();
            PreferenceUtils.getObjInstance().setMsisdn(msisdn);
            PreferenceUtils.getObjInstance().setToken(token);
            Intent intent = HomeActivity.newIntent();
            startActivity(intent);
            finish();
        });
    }
}
