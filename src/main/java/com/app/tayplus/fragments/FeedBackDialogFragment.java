/*
 * Bottom sheet for sending feedback text with an optional picture. setupDialog inflates and binds
 * the layout, sizes the sheet to the screen height, then loads the stored user and the model. The
 * picture path runs from a storage permission check, to the picker (request 256), to
 * onActivityResult, which shows the image and starts the cropper; the crop result replaces the
 * shown image. Send passes the user id, text and picture path to TayPlusModel, and the answer
 * returns through onSuccess or onError, both of which re-enable the button.
 */
package com.app.tayplus.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.response.CommonResponse;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.data.viewmodel.TayPlusModel;
import com.app.tayplus.delegate.TayPlusVideoDelegate;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.utils.GAUtils;
import com.app.tayplus.utils.GlideUtils;
import com.app.tayplus.utils.KeyboardUtil;
import com.app.tayplus.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class FeedBackDialogFragment extends BottomSheetDialogFragment implements TayPlusVideoDelegate.CommonDataDelegate {

    @BindView(R.id.feedback_input)
    EditText feedbackInput;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_selected_filename)
    TextView tvSelectedFileName;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    private TayPlusModel tayPlusModel;
    private UserVO user;
    private String selectedImagePath;

    /**
     * Closes the dialog once the sheet is swiped to hidden, so the fragment does not stay open
     * behind an invisible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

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

    /**
     * A dimmed 0.3 alpha marks the button as disabled while a send is pending.
     */
    private void setSendButtonEnabled(boolean enabled, View btnSend) {
        if (enabled) {
            btnSend.setAlpha(0.9f);
        } else {
            btnSend.setAlpha(0.3f);
        }
        btnSend.setEnabled(enabled);
    }

    /**
     * Reads the signed-in user from the local database; onTapSend needs user to be set.
     */
    private void initUser() {
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initialDatabase(TayPlusApp.getContext());
        user = authModel.getUser();
    }

    /**
     * Asks for a single image with no camera option. The 256 here must match the check in
     * onActivityResult.
     */
    private void openImagePicker() {
        Intent imagePicker = new Intent(TayPlusApp.getContext(), ImagePickActivity.class);
        imagePicker.putExtra("IsNeedCamera", false);
        imagePicker.putExtra("MaxNumber", 1);
        startActivityForResult(imagePicker, 256);
    }

    /**
     * Remembers the path for onTapSend and onTapCrop, and shows the crop link and file name for
     * it.
     */
    private void showSelectedImage(String imagePath) {
        GlideUtils.getObjInstance().
                displayImage(imagePath, 0, ivFeedback);
        selectedImagePath = imagePath;
        if (imagePath != null) {
            tvCrop.setVisibility(View.VISIBLE);
        } else {
            tvCrop.setVisibility(View.GONE);
        }
        File file = new File(imagePath);
        tvSelectedFileName.setText(file.getName());
    }

    /**
     * Registers this dialog as the common-data delegate, so the feedback result calls onSuccess or
     * onError.
     */
    private void initialViewModel() {
        tayPlusModel = ViewModelProviders.of(this).get(TayPlusModel.class);
        tayPlusModel.initTayPlusApi("https://video-api.example/");
        tayPlusModel.setCommonDataDelegate(this);
    }

    public static FeedBackDialogFragment newInstant() {
        return new FeedBackDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow())
                .requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.feedback_item, null);

        dialog.setContentView(view);
        view.setFitsSystemWindows(true);
        ButterKnife.bind(this, view);

        // The inflated view's parent is the bottom sheet container, whose behavior gets the
        // hide-to-dismiss callback.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if ( behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Measuring with unspecified sizes gives the content's natural height, so the peek height
        // shows the whole form at once.
        view.measure(0,0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());

        if (((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams())
                .getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams())
                    .getBehavior()).setBottomSheetCallback(bottomSheetCallback);
        }
        // Making the container as tall as the screen lets the sheet expand to full height, for
        // example when the keyboard is open.
        layoutParams.height = screenHeight;
        parent.setLayoutParams(layoutParams);

        new KeyboardUtil(getActivity(), view);

        initUser();
        initialViewModel();
        KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), feedbackInput);
        // While a finger is down, the parent is stopped from intercepting the drag, so the text
        // field scrolls instead of the sheet moving. On release, interception is allowed again.
        // Returning false lets the EditText still handle the touch.
        feedbackInput.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }

    /**
     * Fixes the crop ratio at 2:1 using the screen width, for example 1080 by 540. The result
     * returns to this fragment under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void cropImage(String imagePath) {
        int width = getResources().getDisplayMetrics().widthPixels;
        CropImage.activity(Uri.fromFile(new File(imagePath)))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(width, width / 2)
                .start(TayPlusApp.getContext(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The picker returns a list; each entry is shown and sent to the cropper, and with
                // MaxNumber 1 it holds a single image.
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                if (list != null) {

                    for (ImageFile image : list) {
                        String path = image.getPath();
                        ivFeedback.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        showSelectedImage(path);
                        cropImage(path);
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop leaves the uncropped picture selected. FIT_XY suits the fixed-ratio
            // crop result.
            if (resultCode == Activity.RESULT_OK) {
                String resultPath = Objects.requireNonNull(result).getUri().getPath();
                if (resultPath != null) {
                    ivFeedback.setScaleType(ImageView.ScaleType.FIT_XY);
                    showSelectedImage(resultPath);
                }
            }
        }
    }

    @OnClick({R.id.iv_cancel, R.id.btn_cancel})
    public void onTapCancel() {
        dismiss();
    }

    @OnClick(R.id.iv_select_picture)
    public void onTapSelectPicture() {
        if (ContextCompat.checkSelfPermission(TayPlusApp.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PICTURE_STORAGE_REQUEST_CODE);
        }
    }

    @OnClick(R.id.btn_send)
    public void onTapSend() {
        KeyboardUtil.hideKeyboardFrom(TayPlusApp.getContext(), feedbackInput);
        if (!TextUtils.isEmpty(feedbackInput.getText())) {
            tayPlusModel.feedBack(user.getUserId(), feedbackInput.getText().toString(), selectedImagePath);
            setSendButtonEnabled(false, btnSend);
        } else {
            ToastUtils.showToast("Please, write something..");
        }
    }

    @OnClick(R.id.tv_crop)
    public void onTapCrop() {
        if (selectedImagePath != null) {
            cropImage(selectedImagePath);
        }
    }

    @Override
    public void onError() {
        setSendButtonEnabled(true, btnSend);
        ToastUtils.showToast("Something wrong!");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constant.PICTURE_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSuccess(CommonResponse response) {
        GAUtils.getInstance().sendAppAction("Click", "Feedback - "+ feedbackInput.getText().toString());
        setSendButtonEnabled(true, btnSend);
        ToastUtils.showToast(response.getData());
        dismiss();
    }
}
