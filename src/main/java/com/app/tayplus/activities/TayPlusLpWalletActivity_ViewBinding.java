/*
 * Connects TayPlusLpWalletActivity's toolbar and webView fields to views in its layout and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails at once when an id is missing or has the wrong type. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayPlusLpWalletActivity_ViewBinding implements Unbinder {
  private TayPlusLpWalletActivity target;

  @UiThread
  public TayPlusLpWalletActivity_ViewBinding(TayPlusLpWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayPlusLpWalletActivity_ViewBinding(TayPlusLpWalletActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TayPlusLpWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
