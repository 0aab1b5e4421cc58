/*
 * Connects CommentEditBottomSheetDialogFragment's annotated fields and handlers to the views of
 * its layout, and unbind undoes that. The constructor looks up each view by id and assigns it to
 * the target's field. It attaches a TextWatcher that forwards text changes to onTapCommentChange,
 * and debounced click listeners for onTapUpdate and onTapCancel. unbind clears the fields,
 * detaches those exact listener instances and refuses a second call.
 */
package com.app.tayplus.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CommentEditBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a repeat call.
   */
  private CommentEditBottomSheetDialogFragment target;

  /**
   * The views are kept so unbind can detach the listeners from the same views they were added to.
   */
  private View commentInputView;
  private TextWatcher commentInputWatcher;
  private View btnUpdateView;
  private View btnCancelView;

  @UiThread
  public CommentEditBottomSheetDialogFragment_ViewBinding(
      final CommentEditBottomSheetDialogFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time, with the quoted field and method description, if the
    // id is missing from the layout.
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'civProfile'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_input, "field 'commentInput' and method 'onTapCommentChange'");
    target.commentInput = Utils.castView(view, R.id.comment_input, "field 'commentInput'", EditText.class);
    commentInputView = view;
    commentInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards. The CharSequence is cast to Editable, which an EditText
        // supplies, so the handler runs on every edit, including programmatic setText.
        target.onTapCommentChange(Utils.castParam(p0, "onTextChanged", 0, "onTapCommentChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentInputWatcher);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onTapUpdate'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not send two
    // edits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onTapCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so later use of them after
    // unbind fails fast.
    target.civProfile = null;
    target.commentInput = null;
    target.btnUpdate = null;

    ((TextView) commentInputView).removeTextChangedListener(commentInputWatcher);
    commentInputWatcher = null;
    commentInputView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
