/*
 * Answers two connectivity questions through the system ConnectivityManager: whether the current
 * connection is Wi-Fi, and whether any network is connected.
 */
package com.app.tayplus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.app.tayplus.TayPlusApp;

public class ConnectionUtils {

    public static boolean checkNetworkType() {

        ConnectivityManager cm =
                (ConnectivityManager) TayPlusApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // On Marshmallow and later, only the active network is checked for the Wi-Fi transport.
        // Older releases ask directly whether the Wi-Fi network is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            // No active network means no Wi-Fi.
            if (network == null)
                return false;

            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {

            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info.isConnected()) {

                return true;
            }
        }

        return false;
    }

    public static boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) TayPlusApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports itself connected; a network of any
        // type counts.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
}
