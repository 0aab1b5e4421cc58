/*
 * Binds the web view field of FAQActivity from a root view and clears it again in unbind, which
 * throws if called a second time.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    // The window's decor view is the default root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
