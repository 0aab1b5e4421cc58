/*
 * Connects TayPlusMobileWebLoginActivity's webView field to the wv_web view under the given root,
 * or under the window's decor view, and fails at once if that view is missing or is not a WebView.
 * unbind clears the field and the stored target, and a second call throws.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayPlusMobileWebLoginActivity_ViewBinding implements Unbinder {
  private TayPlusMobileWebLoginActivity target;

  @UiThread
  public TayPlusMobileWebLoginActivity_ViewBinding(TayPlusMobileWebLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayPlusMobileWebLoginActivity_ViewBinding(TayPlusMobileWebLoginActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TayPlusMobileWebLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
