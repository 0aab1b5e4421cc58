/*
 * Bottom sheet for editing the text of an existing comment. newInstance stores the CommentVO in
 * the arguments, onCreateDialog reads it back, and setupDialog inflates and binds the layout,
 * sizes the sheet to the screen height, creates the TayPlusVideoModel and registers this fragment
 * as its three listeners before filling the input. Text changes toggle the update button. A tap
 * disables the button and sends the edit through the view model. onSuccess copies the new text
 * into the comment, posts it on EventBus and dismisses, while status strings are posted on
 * EventBus as they are.
 */
package com.app.tayplus.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.activities.MsisdnParkingActivity;
import com.app.tayplus.data.CommentVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.TayPlusVideoModel;
import com.app.tayplus.delegate.TayPlusDelegate;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.PreferenceUtils;
import com.app.tayplus.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CommentEditBottomSheetDialogFragment extends BottomSheetDialogFragment implements
        TayPlusVideoDelegate.CommonDataDelegate, TayPlusDelegate.MsisdnStatusListener,
        TayPlusDelegate.MsisdnParkingStatusListener {
    @BindView(R.id.comment_input)
    EditText commentInput;

    @BindView(R.id.iv_profile)
    CircularImageView civProfile;

    @BindView(R.id.btn_update)
    Button btnUpdate;
    /**
     * Created in setupDialog; onTapUpdate relies on it being there.
     */
    private TayPlusVideoModel viewModel;

    /**
     * Set from the arguments in onCreateDialog, read by bindData, onTapCommentChange and
     * onTapUpdate, and changed in place by onSuccess.
     */
    private CommentVO comment;

    /**
     * Keeps the enabled state and the look in step: enabled gets white text and no tint so the
     * layout's background shows, and disabled gets gray text and a gray_500 tint.
     */
    private void setUpdateButtonEnabled(boolean enabled) {
        btnUpdate.setEnabled(enabled);

        if (enabled) {
            btnUpdate.setTextColor(getResources().getColor(R.color.white));
            btnUpdate.setBackgroundTintList(null);
        } else {
            btnUpdate.setTextColor(getResources().getColor(R.color.gray));
            btnUpdate.setBackgroundTintList(ContextCompat.getColorStateList(TayPlusApp.getContext(), R.color.gray_500));
        }
    }

    // Lets the input scroll its own text while it sits inside the bottom sheet.
    @SuppressLint("ClickableViewAccessibility")
    private void setCommentInputTouchListener() {
        commentInput.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with ACTION_MASK strips the pointer index, and only ACTION_UP hands touch
            // interception back to the parent.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Returning false lets the EditText still handle the event itself, so cursor placement
            // and scrolling keep working.
            return false;
        });
    }

    /**
     * The key "comment" must match the one read in onCreateDialog.
     */
    public static CommentEditBottomSheetDialogFragment newInstance(CommentVO commentVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", commentVO);
        CommentEditBottomSheetDialogFragment fragment = new CommentEditBottomSheetDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The image URL is the stored image base URL joined with the commentor's photo path, with
     * dummy_profile as placeholder. comment must be non-null here.
     */
    @SuppressLint("SetTextI18n")
    public void bindData() {
        GlideUtils.getObjInstance().displayImage(
                PreferenceUtils.getObjInstance().getImageUrl() + comment.getCommentor().getProfilePhoto(),
                R.drawable.dummy_profile,
                civProfile);
        // setText fires the TextWatcher bound earlier in setupDialog, so onTapCommentChange sees
        // the unchanged text and leaves update disabled. The selection then puts the cursor after
        // the last character.
        commentInput.setText(comment.getComText() +"");
        commentInput.setSelection(comment.getComText().length());
    }

    @Override
    public void getMsisdnParking(String status, String msisdn, String createDate) {
        // Arguments arrive as status, msisdn, createDate per the interface. The second and third are what
        // reach MsisdnParkingActivity.
        startActivity(MsisdnParkingActivity.newIntent(msisdn, createDate));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies R.style.DialogStyle; it must be set here, before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before content is set on the window, which
        // setupDialog does afterwards.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // comment is read here, and the DialogFragment lifecycle runs this before setupDialog, so
        // bindData sees it. Without arguments, comment stays null.
        if (getArguments() != null) {
            comment = (CommentVO) getArguments().getSerializable("comment");
        }
        return dialog;
    }

    @Override
    public void onError() {
        // Only re-enables update, so the sheet stays open with the typed text for another try.
        setUpdateButtonEnabled(true);
    }

    @Override
    public void onSuccess(CommonResponse response) {
        setUpdateButtonEnabled(true);
        // The typed text is copied into comment before it is posted, so EventBus subscribers to
        // CommentVO receive the edited text; only then does the sheet close.
        comment.setComText(commentInput.getText().toString());
        EventBus.getDefault().post(comment);
        dismiss();
    }

    @Override
    public void statusAction(String status) {
        // Posts the raw status string on EventBus for subscribers to String events to act on.
        EventBus.getDefault().post(status);
    }

    @OnClick(R.id.btn_cancel)
    public void onTapCancel() {
        dismiss();
    }

    @OnTextChanged(R.id.comment_input)
    public void onTapCommentChange(Editable editable) {
        // Enables update only for non-empty text that differs from the saved text. For example,
        // original "hi" retyped as "hi" stays disabled, while "hi!" enables it.
        if (editable != null && editable.toString().length() > 0 && !editable.toString().equals(comment.getComText())) {
            setUpdateButtonEnabled(true);
        } else {
            setUpdateButtonEnabled(false);
        }
    }

    @OnClick(R.id.btn_update)
    public void onTapUpdate() {
        // Disabling the button while the request runs blocks repeat edits until onSuccess or
        // onError re-enables it; empty input shows a toast instead.
        if (!TextUtils.isEmpty(commentInput.getText())) {
            setUpdateButtonEnabled(false);
            viewModel.editComment(comment.getCommentor().getUserId(), comment.getComId(), commentInput.getText().toString());
        } else
            ToastUtils.showToast("Write Something .....");

    }

    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.comment_edit, null);
        dialog.setContentView(contentView);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, contentView);

        // The content view's parent is the sheet container, whose CoordinatorLayout params hold
        // the BottomSheetBehavior; hooking bottomSheetCallback there makes a sheet dragged to
        // hidden dismiss the fragment.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The peek height and the container height are both the full display height in pixels, so
        // the sheet opens fully; for example, a 1920px display gives a 1920px sheet.
        int screenHeight = displaymetrics.heightPixels;

        bottomSheetBehavior.setPeekHeight(screenHeight);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
        }

        layoutParams.height = screenHeight;
        parent.setLayoutParams(layoutParams);


        // Scoped to this fragment. The listeners registered after the API base is set must be in
        // place before onTapUpdate calls editComment, or its results reach no one.
        viewModel = ViewModelProviders.of(this).get(TayPlusVideoModel.class);
        viewModel.initTayPlusApi("https://video-app.example/");
        viewModel.setCommonDataDelegate(this);
        viewModel.setMsisdnStatusListener(this);
        viewModel.setMsisdnParkingStatusListener(this);


        bindData();

        new KeyboardUtil(getActivity(), contentView);

        setCommentInputTouchListener();

    }

    /**
     * Only STATE_HIDDEN is handled, dismissing so the fragment does not outlive its hidden sheet;
     * slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

}
