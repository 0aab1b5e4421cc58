/*
 * Binds CommentActivity's view fields to the views under a root view and wires their handlers.
 * Text changes in the input go to onHandleCommentInput, and clicks on Post and the profile image
 * go to onTapPost and onTapProfile. The required lookups throw when the layout lacks any of these
 * ids, naming the field or method in the message. unbind sets the fields to null, removes each
 * listener it added, and throws if called a second time.
 */
package com.app.tayplus.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The input view and its watcher are both kept because a TextView can hold several watchers, so
   * unbind must remove this exact one.
   */
  private View commentInputView;

  private TextWatcher commentInputTextWatcher;

  private View postView;

  private View profileView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The input is looked up once and serves both the field and the watcher; the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.comment_input, "field 'commentInput' and method 'onHandleCommentInput'");
    target.commentInput = Utils.castView(view, R.id.comment_input, "field 'commentInput'", EditText.class);
    commentInputView = view;
    commentInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged is forwarded. castParam makes sure the CharSequence is an Editable
        // before handing it to the activity.
        target.onHandleCommentInput(Utils.castParam(s, "onTextChanged", 0, "onHandleCommentInput", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onTapPost'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    postView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on Post does not send
    // the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapPost();
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onTapProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircularImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commentInput = null;
    target.tvPost = null;
    target.toolBarTitle = null;
    target.rvComments = null;
    target.nestedScrollView = null;
    target.progressBar = null;
    target.ivProfile = null;

    ((TextView) commentInputView).removeTextChangedListener(commentInputTextWatcher);
    commentInputTextWatcher = null;
    commentInputView = null;
    // Click listeners are cleared by setting null, which drops the anonymous classes' reference to
    // the activity.
    postView.setOnClickListener(null);
    postView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
