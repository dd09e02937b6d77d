/*
 * Reads the active network from ConnectivityManager. isConnected uses the caller's context.
 * getNetworkTypeCode uses the application context and maps the network type and mobile subtype to
 * a small code.
 */
package com.norvetec.jszgksbd.newmvp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.norvetec.jszgksbd.app.MyApplication;

/**
 * The device's connection: whether there is one, and what kind.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** 0 wifi, 2/3/4 for a 2G/3G/4G mobile network, 1 for another connection, -1 for none. */
    public static int getNetworkTypeCode() {
        NetworkInfo info = activeNetwork(MyApplication.getContext());
        // A network that is absent, or active but not yet connected, gives -1.
        if (info == null || !info.isConnected()) return -1;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 0;
        // Any type other than wifi and mobile, such as ethernet, gives 1.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return 1;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            // A mobile subtype not listed above, including an unknown one, falls back to 1, the
            // same as a non-mobile connection.
            default:
                return 1;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is unavailable or no network is active; both callers treat that as
        // no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
