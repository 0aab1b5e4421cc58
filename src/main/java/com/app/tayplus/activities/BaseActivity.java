/*
 * Shared base for the app's screens: runtime permission chains, activity and permission result
 * routing, account status handling, alert dialogs and HLS download format selection. Picking an
 * image asks for storage, then camera, and each grant result resumes the chain until pickImage can
 * launch the picker. Subclasses receive outcomes through empty hook methods such as onPictureTaken
 * and onSaveVideo. Downloads run in order: fetchDownloadOptions prepares a DownloadHelper,
 * collects H.264 track keys, then showDownloadFormatDialog lets the user pick one and queues the
 * request on the application's DownloadManager.
 */
package com.app.tayplus.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.Slide;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tayplus.R;
import com.app.tayplus.TayPlusApp;
import com.app.tayplus.data.UserVO;
import com.app.tayplus.data.viewmodel.AuthModel;
import com.app.tayplus.fragments.EpisopeFragment;
import com.app.tayplus.helper.Constant;
import com.app.tayplus.helper.TrackKey;
import com.app.tayplus.utils.FontUtils;
import com.app.tayplus.utils.PreferenceUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Uses the picture storage constant so that the STORAGE_PERMISSION_CODE case in
     * onRequestPermissionsResult matches requests made by requestStoragePermission.
     */
    protected final static int STORAGE_PERMISSION_CODE = Constant.PICTURE_STORAGE_REQUEST_CODE;

    protected ProgressDialog mProgressDialog;

    /**
     * Built in onCreate from the application's data source factory, for subclasses to use.
     */
    protected DataSource.Factory mediaDataSourceFactory;

    private DownloadManager downloadManager;

    /**
     * Set only when the user taps a list item, as height plus "p" (e.g. "720p"). Keeping the
     * preselected first item leaves it unchanged.
     */
    protected String trackSelectionFormat;

    /**
     * Filled by fetchDownloadOptions and cleared at the start of each fetch; created in onCreate,
     * so that must run first.
     */
    List<TrackKey> trackKeys;

    /**
     * Parallel to trackKeys by index; backs the format list adapter.
     */
    List<String> trackLabels;

    /**
     * Limits from the chosen track, which the Download button applies to every period.
     */
    DefaultTrackSelector.Parameters trackParameters;


    private DataSource.Factory createDataSourceFactory() {
        return TayPlusApp.buildDataSourceFactory();
    }



    /**
     * Receives the picked image path from onActivityResult; may be null if the picker returned an
     * empty list.
     */
    public void onPictureTaken(String path) {

    }

    public void onRetrieveDownloadedFiles(){}

    public void onDownloadTracker(){}

    public void onSaveVideo() {}

    public void dialogToAction(){}

    /**
     * Returns true only when the camera permission is already granted. Otherwise it asks for
     * storage first and asks for the camera only if storage was already granted. When storage is
     * requested instead, its grant result calls this again, so the chain continues.
     */
    private static boolean requestCameraPermission(final Activity activity) {
        if(ContextCompat.checkSelfPermission(TayPlusApp.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            if (requestStoragePermission(activity)) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, Constant.PICTURE_CAMERA_REQUEST_CODE);
            }

            return false;
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so it returns true. From API 23 on it returns
     * true when storage is granted; otherwise it requests it and returns false.
     */
    private static boolean requestStoragePermission(final Activity activity) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;

            }
            else if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED )
            {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, STORAGE_PERMISSION_CODE);
            }


            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 256 is the request code pickImage uses. The loop keeps the last file's path, and only
        // one file can come back because the picker is limited to one.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");

                if (list != null) {
                    String path = null;

                    for (ImageFile file : list) {
                        path = file.getPath();
                    }

                    onPictureTaken(path);
                }
            }
        }
    }

    /**
     * trackKeys and trackLabels are created here, so fetchDownloadOptions must not run before
     * onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaDataSourceFactory = createDataSourceFactory();
        AuthModel model = new ViewModelProvider(this).get(AuthModel.class);
        model.initialDatabase(this);
        DefaultBandwidthMeter.Builder bandwidthMeter = new DefaultBandwidthMeter.Builder(TayPlusApp.getContext());
        trackKeys = new ArrayList<>();
        trackLabels = new ArrayList<>();

        downloadManager = ((TayPlusApp) getApplication()).getDownloadManager();

    }

    /**
     * The portrait lock is skipped only on API 26.
     */
    void lockPortraitOrientation() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Routes each grant result to the step or hook that was waiting on it.
        switch (requestCode) {
            // camera
            case Constant.PICTURE_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;

            case STORAGE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission(this);
                }
                break;

            // handled by the episode fragments
            case Constant.EPISOPE_DOWNLOAD_REQUEST_CODE:
                // Every attached EpisopeFragment receives the raw result, granted or not.
                for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof EpisopeFragment) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
                break;

            // download
            case Constant.WRIET_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onDownloadTracker();
                }
                break;

            // downloaded files
            case Constant.READ_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onRetrieveDownloadedFiles();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Does nothing for a null or empty status. "unsubscribe" opens the web login and finishes.
     * "low_balance" shows an alert. Any other value shows a login Snackbar when a view is given,
     * then opens registration three seconds later and finishes.
     */
    public void checkStatusAction(View view, String status) {
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(this);
        // The user is read now, and the delayed registration step uses this object's phone number.
        UserVO userVO = authModel.getUser();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("unsubscribe")) {
                startActivity(TayPlusMobileWebLoginActivity.newIntent());
                finish();
            } else if (status.equals("low_balance")) {
                showStatusAlertDialog(getString(R.string.low_balance_text));
            } else {
                if (view != null) {
                    showSnackbar(view, getString(R.string.lbl_please_login), Snackbar.LENGTH_SHORT);
                }
                new Handler().postDelayed(() -> {
                    startActivity(RegisterActivity.newIntent(status, userVO.getPhoneNo(), "NO"));
                    finish();
                }, 3000);
            }
        }
    }

    /**
     * Launches the single-image picker with camera only once the camera permission is granted.
     * Otherwise the permission results call back here through the chain.
     */
    public void pickImage() {
        if (requestCameraPermission(this)) {
            Intent intent = new Intent(this, ImagePickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            intent.putExtra("MaxNumber", 1);
            startActivityForResult(intent, 256);
        }
    }

    /**
     * Closing the dialog also calls the dialogToAction hook, so subclasses can react to the
     * dismissal.
     */
    public void showStatusAlertDialog(String msg) {
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        View view = View.inflate(TayPlusApp.getContext(), R.layout.dialog_alert_message, null);
        TextView tvMsg = view.findViewById(R.id.tv_message);
        tvMsg.setText(msg);
        Button btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> {
            alertDialog.dismiss();
            dialogToAction();
        });

        alertDialog.setView(view);
        alertDialog.show();
    }




    /**
     * The message is parsed as HTML, and LinkMovementMethod makes links in it tappable. The button
     * label is set by the caller.
     */
    public void showExipreDialog(String msg, String buttonText) {
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        View view = View.inflate(TayPlusApp.getContext(), R.layout.dialog_alert_message, null);
        TextView tvMsg = view.findViewById(R.id.tv_message);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(Html.fromHtml(msg));
        Button btnClose = view.findViewById(R.id.btn_close);
        btnClose.setText(buttonText);

        btnClose.setOnClickListener(v -> {
            alertDialog.dismiss();
            dialogToAction();
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * True once the current time passes midnight of the create date plus four days. For example, a
     * create date of day D gives a limit of day D+4 at 00:00. If parsing fails, the calendar still
     * holds the time captured in currDate, so the result is false.
     */
    public boolean checkMsisdnCreateDate(String createDate){
        Calendar calendar = Calendar.getInstance();
        Date currDate = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            calendar.setTime(Objects.requireNonNull(simpleDateFormat.parse(createDate)));
            calendar.add(Calendar.DATE, 4);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currDate.after(calendar.getTime());
    }

    /**
     * A 100 ms slide entry transition that leaves the status and navigation bar backgrounds in
     * place.
     */
    public void setupWindowAnimations() {
        Slide slide = new Slide();
        slide.excludeTarget(android.R.id.statusBarBackground, true);
        slide.excludeTarget(android.R.id.navigationBarBackground, true);
        slide.setDuration(100);
        getWindow().setEnterTransition(slide);
    }

    /**
     * One dialog per activity is reused; each call applies the message again before showing.
     */
    protected void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }

        FontUtils.applyMMFontToProgressDialog(mProgressDialog, msg);
        mProgressDialog.show();
    }

    /**
     * Expects showProgressDialog to have created the dialog first.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Needs a view with focus, since requireNonNull throws when nothing is focused.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        }
    }

    /**
     * Preparing runs asynchronously, and a non-cancelable dialog blocks the screen until
     * onPrepared or onPrepareError dismisses it. trackSelector supplies the base parameters for
     * the chosen limits.
     */
    public void fetchDownloadOptions(DefaultTrackSelector trackSelector, String downloadUrl) {
        trackKeys.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Preparing Download Options...");
        progressDialog.show();

        DownloadHelper helper =
                DownloadHelper.forHls(
                        BaseActivity.this,
                        Uri.parse(downloadUrl),
                        TayPlusApp.buildDataSourceFactory(),
                        new DefaultRenderersFactory(BaseActivity.this));

        helper.prepare(
                new DownloadHelper.Callback() {
                    @Override
                    public void onPrepared(@NonNull DownloadHelper helper) {
                        // Gathers H.264 formats from every period and group. 240p and 1080p are
                        // excluded by isAvcVideoFormat.
                        for (int i = 0; i < helper.getPeriodCount(); i++) {
                            TrackGroupArray trackGroupArray = helper.getTrackGroups(i);
                            for (int k = 0; k < trackGroupArray.length; k++) {
                                TrackGroup trackGroup = trackGroupArray.get(k);
                                for (int kk = 0; kk < trackGroup.length; kk++) {
                                    Format trackFormat = trackGroup.getFormat(kk);
                                    if (isAvcVideoFormat(trackFormat)) {
                                        trackKeys.add(new TrackKey(trackGroupArray, trackGroup, trackFormat));
                                    }
                                }
                            }

                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Labels are inserted by index below, so the list must be empty before
                        // each dialog is built.
                        trackLabels.clear();

                        // The key list and labels from this preparation become the choices in the
                        // format dialog.
                        showDownloadFormatDialog(helper, trackKeys, trackSelector, downloadUrl);

                    }

                    @Override
                    public void onPrepareError(@NonNull DownloadHelper helper, @NonNull IOException e) {
                        // A failed preparation only dismisses the dialog and shows a toast;
                        // trackKeys stays empty.
                        progressDialog.dismiss();
                        Toast.makeText(TayPlusApp.getContext(), "Try Again!!", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Example: a 720-pixel-high H.264 track passes, while a 1080-pixel-high H.264 track, any track
     * with no sample MIME type, and any non-H.264 track fail.
     */
    private boolean isAvcVideoFormat(Format trackFormat) {
        String mimeType = trackFormat.sampleMimeType;
        return mimeType != null
                && trackFormat.height != 240
                && trackFormat.height != 1080
                && mimeType.equalsIgnoreCase(MimeTypes.VIDEO_H264);
    }

    private void showDownloadFormatDialog(DownloadHelper helper, List<TrackKey> trackKeys, DefaultTrackSelector trackSelector, String downloadUrl) {
        if (helper == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Download Format");

        // Each label goes in at its key's index, so a list choice maps back through
        // trackKeys.get(which). isAvcVideoFormat leaves no 1080p key, so every key gets a label.
        for(int i=0; i < trackKeys.size(); i++) {
            TrackKey trackKey = trackKeys.get(i);
            // For example, a key 480 pixels high gets the label " 480p".
            String quality = " " + trackKey.getTrackFormat().height + "p";

            if (trackKey.getTrackFormat().height != 1080) {
                trackLabels.add(i, quality);
            }
        }

        // With no downloadable key there is nothing to offer.
        if (trackKeys.isEmpty()) {
            Toast.makeText(TayPlusApp.getContext(), "No Download Format", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first key is preselected, matching checked item 0, until the user picks another.
        TrackKey trackKey = trackKeys.get(0);
        // Example: a first key of 854x480 at bitrate b caps downloads at 854x480 and at most b
        // bits per second.
        trackParameters = trackSelector.getParameters().buildUpon().setMaxVideoSize(trackKey.getTrackFormat().width,
                trackKey.getTrackFormat().height).setMaxVideoBitrate(trackKey.getTrackFormat().bitrate).build();

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(BaseActivity.this, android.R.layout.simple_list_item_single_choice, trackLabels);

        builder.setSingleChoiceItems(adapter, 0, (dialog, which) -> {

            // which indexes trackKeys directly, because each label sits at its key's index.
            TrackKey selectedKey = trackKeys.get(which);
            trackParameters = trackSelector.getParameters().buildUpon().setMaxVideoSize(selectedKey.getTrackFormat().width,
                    selectedKey.getTrackFormat().height).setMaxVideoBitrate(selectedKey.getTrackFormat().bitrate).build();

            trackSelectionFormat = selectedKey.getTrackFormat().height + "p";
        });

        builder.setPositiveButton("Download", (dialog, which) -> {

            // Clears each period's selections and then adds the chosen parameters once per
            // renderer of that period.
            for (int period = 0; period < helper.getPeriodCount(); period++) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = helper.getMappedTrackInfo(period);
                helper.clearTrackSelections(period);


                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

                    helper.addTrackSelection(period, trackParameters);
                }
            }

            // The download URL's UTF-8 bytes are stored as the request's custom data.
            DownloadRequest downloadRequest = helper.getDownloadRequest(Util.getUtf8Bytes(downloadUrl));

            // With no stream keys selected, the button does nothing more and the dialog stays
            // open.
            if (downloadRequest.streamKeys.isEmpty()) {
                return;
            }

            if (!downloadRequest.uri.toString().isEmpty()) {
                downloadManager.addDownload(downloadRequest);

                dialog.dismiss();

               // Runs after the request is queued, so subclasses can record the saved video.
               onSaveVideo();
            } else {
                Toast.makeText(TayPlusApp.getContext(), "Try Again!!", Toast.LENGTH_SHORT).show();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();

    }

    public Date getLuckyDrawDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        String luckyDrawDate = PreferenceUtils.getObjInstance().getLuckyDrawStartTime();

        try {
            // Parses the stored start time in "yyyy/MM/dd HH:mm:ss" form and returns null if it
            // cannot be parsed.
            date = simpleDateFormat.parse(luckyDrawDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public void showSnackbar(View view, String msg, int duration){
        Snackbar snackbar = Snackbar.make(view, FontUtils.applyMMFontToSnackbar(msg), duration);

        // The DISMISS action closes the Snackbar before its duration runs out.
        snackbar.setAction("DISMISS", v -> snackbar.dismiss());
        snackbar.show();
    }


}
