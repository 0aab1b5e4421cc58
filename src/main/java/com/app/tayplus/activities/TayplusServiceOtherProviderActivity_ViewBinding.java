/*
 * Binds TayplusServiceOtherProviderActivity's annotated fields to views under a source root and
 * connects two click handlers: the provider logo to onTapProviderLogo() and the unsubscribe button
 * to onTapUnSubscribe(). Both clicked views also fill activity fields, but this class keeps its
 * own references so unbind() can remove their listeners. unbind() clears every bound field,
 * detaches both listeners and rejects a second call.
 */
package com.app.tayplus.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class TayplusServiceOtherProviderActivity_ViewBinding implements Unbinder {
  private TayplusServiceOtherProviderActivity target;

  private View ivProviderLogoView;

  private View btnUnsubscribeView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public TayplusServiceOtherProviderActivity_ViewBinding(
      TayplusServiceOtherProviderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TayplusServiceOtherProviderActivity_ViewBinding(
      final TayplusServiceOtherProviderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
    target.tvSubscribeStatus = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_status, "field 'tvSubscribeStatus'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks the type and throws
    // with the field's description if it does not match.
    view = Utils.findRequiredView(source, R.id.iv_provider_logo, "field 'ivProviderLogo' and method 'onTapProviderLogo'");
    target.ivProviderLogo = Utils.castView(view, R.id.iv_provider_logo, "field 'ivProviderLogo'", ImageView.class);
    ivProviderLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapProviderLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unSubscribe, "field 'btnUnsubscribe' and method 'onTapUnSubscribe'");
    target.btnUnsubscribe = Utils.castView(view, R.id.btn_unSubscribe, "field 'btnUnsubscribe'", Button.class);
    btnUnsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapUnSubscribe();
      }
    });
    // A missing id anywhere stops binding with an exception, which leaves the earlier fields set
    // and the later ones null.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service_package, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TayplusServiceOtherProviderActivity target = this.target;
    // Nulling target first means a repeated unbind() throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPhoneNo = null;
    target.tvSubscribeStatus = null;
    target.tvExpireDate = null;
    target.ivProviderLogo = null;
    target.btnUnsubscribe = null;
    target.tvService = null;

    ivProviderLogoView.setOnClickListener(null);
    ivProviderLogoView = null;
    btnUnsubscribeView.setOnClickListener(null);
    btnUnsubscribeView = null;
  }
}
