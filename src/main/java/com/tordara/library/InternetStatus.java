/*
 * Asks the platform ConnectivityManager, through the context given at construction, for the active
 * network on every call, so each answer follows the connection as it is at that moment.
 */
package com.tordara.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
public class InternetStatus {

    private Context context;

    public InternetStatus(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that exists but isn't
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
