/*
 * Builds a share chooser that offers only installed apps whose package name contains "twitter" or
 * "facebook" and whose target activity class name contains "composer". It queries the package
 * manager for ACTION_SEND text/plain handlers and wraps each match in a LabeledIntent carrying the
 * app's label and icon. The matches are passed as initial intents to a chooser, which is started
 * for result with Constant.SOCIAL_SHARE_REQUEST_CODE. Each target gets the URL as text and stream,
 * with a subject made from the title. When nothing matches, a toast is shown and no activity is
 * started.
 */
package com.app.tayplus.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.app.tayplus.helper.Constant;

import java.util.ArrayList;
import java.util.List;

public class SocialShareUtils {
    @SuppressLint("QueryPermissionsNeeded")
    public static void showShareDialog(Activity activity, String url, String title) {

        // The subject is the title with every space and underscore removed, so "My_Video Clip"
        // becomes "MyVideoClip". An empty title leaves the subject empty. title must not be null.
        String subject = "";
        if (!title.isEmpty()){
            subject = title.replace(" ","").replace("_","");
        }

        PackageManager pm = activity.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // Lists every activity that accepts a plain-text send; the loop keeps only the matching
        // apps.
        @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        List intentList = new ArrayList<>();
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            String packageName = ri.activityInfo.packageName;
            if (packageName.contains("twitter")||packageName.contains("facebook")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
                intent.putExtra(Intent.EXTRA_TITLE,subject);
                intent.putExtra("type", packageName);
                intent.setPackage(ri.activityInfo.packageName.toLowerCase());

                // Only activities whose class name contains "composer" are offered, so a matching
                // app with no such activity adds no entry.
                if (intent.getComponent() != null) {
                    String className = intent.getComponent().getClassName();
                    if (className.contains("composer")) {
                        intentList.add(new LabeledIntent(
                                intent, packageName, ri.loadLabel(pm), ri.icon));
                    }
                }
            }
        }

        // An empty list means no allowed app is installed, and the toast branch runs instead of
        // the chooser.
        if (intentList.size()>0){
            Intent share = new Intent();
            LabeledIntent[] extraIntents = (LabeledIntent[]) intentList.toArray(new LabeledIntent[intentList.size()]);
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
            share.putExtra(Intent.EXTRA_TEXT, url);
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            share.putExtra(Intent.EXTRA_TITLE,subject);

            // The base intent carries the extras but has no action or type. The filtered apps
            // reach the chooser only through EXTRA_INITIAL_INTENTS.
            Intent chooser = Intent.createChooser(share, "Share via ...");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            // The outcome returns to the activity's onActivityResult under
            // SOCIAL_SHARE_REQUEST_CODE.
            activity.startActivityForResult(chooser,Constant.SOCIAL_SHARE_REQUEST_CODE);
        } else{
            ToastUtils.showToast("App Not Found To Share");
        }
    }
}
