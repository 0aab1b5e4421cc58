/*
 * Builds the app's modal dialogs from layout resources: an image advert, an HTML message, a
 * confirm prompt, a lucky-draw result and an update-source chooser. Each method inflates a layout,
 * wraps it in a cancelable AlertDialog with its own style, and routes most button taps to a small
 * listener interface declared at the bottom, dismissing the dialog around each callback. Only the
 * advert waits on an asynchronous image load before showing; the others show at once when the
 * activity is non-null.
 */
package com.app.tayplus.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.components.AdjustableImageView;
import com.app.tayplus.data.response.SliderResponse;

public class DialogUtils {


    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public static void showAds(Activity activity, SliderResponse.PopUpViewObj block, OnAdsListener adCountListener) {

        // The dialog appears only after the image has loaded, and not once the activity is
        // finishing. If loading never succeeds, it is never shown.
        View alertView = View.inflate(activity, R.layout.ads_item_layout, null);

        AdjustableImageView imageView = alertView.findViewById(R.id.iv_ads_image);

        ImageView playBtn = alertView.findViewById(R.id.btn_play);

        ImageView close_btn = alertView.findViewById(R.id.iv_close);

        AlertDialog.Builder adImageDialog = new AlertDialog.Builder(activity, R.style.AdsDialogStyleDialogStyle);
        adImageDialog.setView(alertView).setCancelable(true);

        AlertDialog alertImageDialog = adImageDialog.create();

        // The image URL is the stored base image URL with the block's mobile image path appended
        // directly, with no separator added. The callback reveals the close button and the image
        // only once a drawable arrives.
        GlideUtils.getObjInstance().loadImageWithCallback(PreferenceUtils.getObjInstance().getImageUrl()+block.getMobileImage(), drawable -> {
            close_btn.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);

            if (activity != null && !activity.isFinishing())
                alertImageDialog.show();
        });

        // Play reports to the listener before the dialog is dismissed.
        playBtn.setOnClickListener(v -> {
            adCountListener.onAdsPlayClick();
            alertImageDialog.dismiss();
        });

        imageView.setOnClickListener(v -> {

            // A non-empty link makes an image tap an image click. A null or empty link treats the
            // tap like the play button.
            if (block.getUrlLink() != null && !block.getUrlLink().isEmpty())
                adCountListener.onAdsImageClick();
            else
                adCountListener.onAdsPlayClick();

            alertImageDialog.dismiss();
        });

        // Close only dismisses and the listener hears nothing, the same as cancelling with
        // back-press.
        close_btn.setOnClickListener(view -> alertImageDialog.dismiss());

    }

    /**
     * Shows a message that may hold HTML markup, with a single close button and no listener.
     */
    public static void showAlertMessage(Activity activity, String message) {

        View alertView = View.inflate(activity, R.layout.dialog_alert_message, null);

        TextView textView = alertView.findViewById(R.id.tv_message);

        textView.setText(Html.fromHtml(message));

        // Makes links in the parsed HTML respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder alertImageDialog = new AlertDialog.Builder(activity);
        alertImageDialog.setView(alertView).setCancelable(true);

        AlertDialog mAlertDialog = alertImageDialog.create();

        if (activity != null)
            mAlertDialog.show();

        alertView.findViewById(R.id.btn_close).setOnClickListener(v -> mAlertDialog.dismiss());

    }

    /**
     * OK runs the listener and then dismisses. Cancel and back-press only dismiss, so the listener
     * fires for OK alone.
     */
    public static void showConfirmDialog(Activity activity, String message, OnConfirmDialogListener listener) {

        View alertView = View.inflate(activity, R.layout.dialog_confirm_alert, null);

        TextView textView = alertView.findViewById(R.id.tv_message);

        textView.setText(message);

        AlertDialog.Builder alertImageDialog = new AlertDialog.Builder(activity, R.style.DialogConfirmAlert);
        alertImageDialog.setView(alertView).setCancelable(true);

        AlertDialog mAlertDialog = alertImageDialog.create();

        if (activity != null)
            mAlertDialog.show();

        alertView.findViewById(R.id.btn_cancel).setOnClickListener(v -> mAlertDialog.dismiss());

        alertView.findViewById(R.id.btn_ok).setOnClickListener(v -> {

            listener.onConfirmClick();
            mAlertDialog.dismiss();

        });
    }

    /**
     * A type of 0 picks the unlucky-message resource. Any other value builds the winner text from
     * two fixed escaped strings, with prize placed between them.
     */
    public static void showDialog(Activity activity, String prize, int type, OnRewardButtonClickListener onRewardButtonClickListener) {


        String message = "";
        if (type == 0) {
            message = TayPlusApp.getContext().getResources().getString(R.string.unlucky_message);
        } else {
            message = "\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a\u104b \u101e\u1004\u103a " + prize
                    + " \u1006\u103d\u1010\u103a\u1001\u1030\u1038\u101b\u101b\u103e\u102d\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u1006\u102f\u1019\u1032\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u101b\u1014\u103a reward button \u1000\u102d\u102f \u1014\u103e\u102d\u1015\u103a\u1015\u103c\u102e\u1038 \u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
        }

        View alertView = View.inflate(activity, R.layout.luckydraw_alert_item, null);

        TextView messageTv = alertView.findViewById(R.id.tv_message);
        Button rewardButton = alertView.findViewById(R.id.btn_reward);
        Button cancelBtn = alertView.findViewById(R.id.btn_cancel);

        messageTv.setText(message);

        AlertDialog.Builder alertImageDialog = new AlertDialog.Builder(activity, R.style.LuckyDialogStyleDialogStyle);
        alertImageDialog.setView(alertView).setCancelable(true);

        AlertDialog mAlertDialog = alertImageDialog.create();

        if (mAlertDialog != null) {

            // The window is set to full width and content height, centered with no margins, and
            // uses the DialogAnimation style. Clearing FLAG_DIM_BEHIND together with a zero dim
            // amount leaves the screen behind undimmed.
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.horizontalMargin = 0;
                layoutParams.verticalMargin = 0f;
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.dimAmount = 0f;
                layoutParams.windowAnimations = R.style.DialogAnimation;
                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(layoutParams);
            }

            if (activity != null)
                mAlertDialog.show();

            // Unlike the other dialogs, this one dismisses before calling the listener.
            rewardButton.setOnClickListener(v -> {
                mAlertDialog.dismiss();
                onRewardButtonClickListener.onRewardButtonClick();
            });

            // Cancel only dismisses and does not call the listener.
            cancelBtn.setOnClickListener(v -> mAlertDialog.dismiss());

        }

    }

    /**
     * Offers two update sources; each button calls its listener method and then dismisses.
     */
    public static void showUpdateChooser(Activity activity, OnApdateButtonClickListener apdateButtonListener) {

        View alertView = View.inflate(activity, R.layout.update_chooser_alert_item, null);

        Button googlePlayButton = alertView.findViewById(R.id.btn_google_play);
        Button otherButton = alertView.findViewById(R.id.btn_other);

        AlertDialog.Builder alertImageDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        alertImageDialog.setView(alertView).setCancelable(true);

        AlertDialog alertDialog = alertImageDialog.create();

        if (activity != null)
            alertDialog.show();

        googlePlayButton.setOnClickListener(view -> {
            apdateButtonListener.onGooglePlayClick();
            alertDialog.dismiss();
        });

        otherButton.setOnClickListener(view -> {
            apdateButtonListener.onOtherClick();
            alertDialog.dismiss();
        });

    }

    /**
     * Callbacks from showAds. Play covers the play button or an image tap without a link; image
     * covers a tap on an image that has a link.
     */
    public interface OnAdsListener {

        void onAdsPlayClick();

        void onAdsImageClick();

    }

    /**
     * Called from showDialog after the reward button has dismissed the dialog.
     */
    public interface OnRewardButtonClickListener {

        void onRewardButtonClick();

    }

    /**
     * Callbacks from showUpdateChooser, one per button.
     */
    public interface OnApdateButtonClickListener {

        void onGooglePlayClick();

        void onOtherClick();

    }

    /**
     * Called from showConfirmDialog when OK is tapped, before dismissal.
     */
    public interface OnConfirmDialogListener {

        void onConfirmClick();

    }
}
