/*
 * Checks runtime permissions and, when one is missing, requests it from the given Activity. True
 * means the permission is already held. False means a request has just been started, and the
 * answer arrives later, with its request code, in the Activity's permission result callback. The
 * storage checks return true outright below API 23, where permissions are granted at install.
 */
package com.app.tayplus.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.tayplus.TayPlusApp;
import com.app.tayplus.helper.Constant;

public class PermissionUtils {

    /**
     * Uses the fixed Constant.PICTURE_CAMERA_REQUEST_CODE, so callers must match results against
     * that code.
     */
    public static boolean haveCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(TayPlusApp.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Constant.PICTURE_CAMERA_REQUEST_CODE);
        }

        return false;
    }

    /**
     * The caller's requestCode is passed through to the request, so one Activity can tell several
     * storage requests apart.
     */
    public static boolean haveStorageReadPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");

                return true;
            } else {

                if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            requestCode);
                }

                return false;
            }
        } else {
            Log.e("Permission error", "You already have the permission");

            return true;
        }
    }

    /**
     * Follows the same flow as haveStorageReadPermission, for WRITE_EXTERNAL_STORAGE.
     */
    public static boolean haveStorageWritePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission error", "You have permission");

                return true;
            } else {

                if (TayPlusApp.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            requestCode);
                }

                return false;
            }
        } else {
            Log.e("Permission error", "You already have the permission");

            return true;
        }
    }
}
