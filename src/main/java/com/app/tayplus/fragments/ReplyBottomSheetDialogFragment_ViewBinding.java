/*
 * Connects each view field and click, long-click and text handler of
 * ReplyBottomSheetDialogFragment to the inflated layout, and undoes this in unbind. The
 * constructor looks up each id, casts it and assigns it to the fragment's package-private fields.
 * Views that carry listeners are also kept in this object so unbind can remove those listeners. A
 * second unbind throws.
 */
package com.app.tayplus.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.tayplus.R;
import com.like.LikeButton;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * One instance per binding; it holds the fragment only until unbind.
 */
public class ReplyBottomSheetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and unbind uses that to detect a second call.
     */
    private ReplyBottomSheetDialogFragment target;

    /**
     * The input view and its watcher are kept together so the exact watcher can be removed later.
     */
    private View replyInputView;
    private TextWatcher replyInputTextWatcher;
    private View tvPostView;
    private View civProfileView;
    private View tvNameView;
    private View tvCommentView;
    private View ivProfileView;
    private View ivBackView;

    @UiThread
    public ReplyBottomSheetDialogFragment_ViewBinding(final ReplyBottomSheetDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and uses the description
        // string in its error message.
        view = Utils.findRequiredView(source, R.id.reply_input, "field 'replyInput' and method 'onHandleCommentInput'");
        target.replyInput = Utils.castView(view, R.id.reply_input, "field 'replyInput'", EditText.class);
        replyInputView = view;
        // Only onTextChanged is forwarded; castParam casts the CharSequence to Editable, which
        // holds because an EditText's text is an Editable.
        replyInputTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onHandleCommentInput(Utils.castParam(s, "onTextChanged", 0, "onHandleCommentInput", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(replyInputTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onTapPost'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        tvPostView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap doesn't post the reply twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapPost();
            }
        });
        target.rvReplies = Utils.findRequiredViewAsType(source, R.id.rv_replies, "field 'rvReplies'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        // Both the avatar and the name call onTapCommentorProfile, each through its own listener.
        view = Utils.findRequiredView(source, R.id.civ_profile, "field 'civProfile' and method 'onTapCommentorProfile'");
        target.civProfile = Utils.castView(view, R.id.civ_profile, "field 'civProfile'", CircularImageView.class);
        civProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapCommentorProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onTapCommentorProfile'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapCommentorProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTapCommentLongPress'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        tvCommentView = view;
        // The fragment's return value is passed back; it always returns true, so the long click is
        // consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onTapCommentLongPress();
            }
        });
        // Views without handlers are found and cast in one step and are not stored here, since
        // there is nothing to detach.
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", LikeButton.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivCommenterProfile' and method 'onTapProfile'");
        target.ivCommenterProfile = Utils.castView(view, R.id.iv_profile, "field 'ivCommenterProfile'", CircularImageView.class);
        ivProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapProfile();
            }
        });
        // The back button has no field on the fragment and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTapBack();
            }
        });
    }

    /**
     * Clears target first, so any later call sees null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReplyBottomSheetDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding the views after the binding ends.
        target.replyInput = null;
        target.tvPost = null;
        target.rvReplies = null;
        target.nestedScrollView = null;
        target.civProfile = null;
        target.tvName = null;
        target.tvComment = null;
        target.tvLike = null;
        target.tvDate = null;
        target.tvLikeCount = null;
        target.tvReply = null;
        target.progressBar = null;
        target.ivCommenterProfile = null;
        ((TextView) this.replyInputView).removeTextChangedListener(replyInputTextWatcher);
        this.replyInputTextWatcher = null;
        this.replyInputView = null;
        this.tvPostView.setOnClickListener(null);
        this.tvPostView = null;
        this.civProfileView.setOnClickListener(null);
        this.civProfileView = null;
        this.tvNameView.setOnClickListener(null);
        this.tvNameView = null;
        this.tvCommentView.setOnLongClickListener(null);
        this.tvCommentView = null;
        this.ivProfileView.setOnClickListener(null);
        this.ivProfileView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
