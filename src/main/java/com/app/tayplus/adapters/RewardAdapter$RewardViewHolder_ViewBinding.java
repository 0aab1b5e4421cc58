/*
 * Connects a RewardAdapter.RewardViewHolder to its row and sends two taps to the holder. The
 * constructor finds the phone, prize, claim-text, claim button and view-more views by id and
 * stores them in the holder. The claim button calls onTapClaim and the view-more icon calls
 * onTapViewMore through debouncing listeners. The button and the icon are also kept here, so
 * unbind can detach their listeners after it clears the holder's fields.
 */
package com.app.tayplus.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class RewardAdapter$RewardViewHolder_ViewBinding implements Unbinder {
  private RewardAdapter.RewardViewHolder target;

  private View viewBtnClaim;

  private View viewIvViewMore;

  @UiThread
  public RewardAdapter$RewardViewHolder_ViewBinding(RewardAdapter.RewardViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'tvPhoneNo'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    // The button is found as a plain View first, so the same reference can both be cast into the
    // field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_claim, "field 'btnClaim' and method 'onTapClaim'");
    target.btnClaim = Utils.castView(view, R.id.btn_claim, "field 'btnClaim'", Button.class);
    viewBtnClaim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapClaim();
      }
    });
    target.tvClaimText = Utils.findRequiredViewAsType(source, R.id.tv_claim_txt, "field 'tvClaimText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_view_more, "field 'ivViewMore' and method 'onTapViewMore'");
    target.ivViewMore = Utils.castView(view, R.id.iv_view_more, "field 'ivViewMore'", ImageView.class);
    viewIvViewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapViewMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAdapter.RewardViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNo = null;
    target.tvPrize = null;
    target.btnClaim = null;
    target.tvClaimText = null;
    target.ivViewMore = null;

    // The listeners are detached through the views kept here, because the holder's fields are
    // already null by this point.
    viewBtnClaim.setOnClickListener(null);
    viewBtnClaim = null;
    viewIvViewMore.setOnClickListener(null);
    viewIvViewMore = null;
  }
}
