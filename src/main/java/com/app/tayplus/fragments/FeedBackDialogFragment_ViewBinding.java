/*
 * Connects FeedBackDialogFragment's layout to its fields and tap handlers. The constructor looks
 * up each view in source by id, assigns five fields on the target, and sets debouncing click
 * listeners that call onTapCrop, onTapSend, onTapCancel and onTapSelectPicture. Each view that
 * carries a listener is also kept in a field of this object, so unbind can remove those listeners
 * later. unbind clears the target's fields and the listeners, and calling it a second time throws.
 */
package com.app.tayplus.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;

public class FeedBackDialogFragment_ViewBinding implements Unbinder {
  private FeedBackDialogFragment target;

  /**
   * Each view* field holds a view that got a click listener, so unbind can detach it after the
   * target's field is cleared. btn_cancel, iv_back and btn_browse have no field on the target at
   * all.
   */
  private View viewBtnCancel;

  private View viewIvBack;

  private View viewBtnSend;

  private View viewBtnBrowse;

  private View viewTvCrop;

  @UiThread
  public FeedBackDialogFragment_ViewBinding(final FeedBackDialogFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackInput = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'feedbackInput'", EditText.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    // tv_crop is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener. A missing id makes the lookup throw with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'tvCrop' and method 'onTapCrop'");
    target.tvCrop = Utils.castView(view, R.id.tv_crop, "field 'tvCrop'", TextView.class);
    viewTvCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCrop();
      }
    });
    target.tvSelectedFileName = Utils.findRequiredViewAsType(source, R.id.tv_selected_filename, "field 'tvSelectedFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onTapSend'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onTapCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCancel();
      }
    });
    // The back image and the cancel button share one handler, onTapCancel.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapCancel'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_browse, "method 'onTapSelectPicture'");
    viewBtnBrowse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapSelectPicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackInput = null;
    target.ivFeedback = null;
    target.tvCrop = null;
    target.tvSelectedFileName = null;
    target.btnSend = null;

    viewTvCrop.setOnClickListener(null);
    viewTvCrop = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnBrowse.setOnClickListener(null);
    viewBtnBrowse = null;
  }
}
