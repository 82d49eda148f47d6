/*
 * Reports the device's connectivity from the active network: whether it is connected, whether it
 * is Wi-Fi, and which NetType it falls into. It also finds a local IPv4 address by walking the
 * network interfaces. The three status methods share getActiveNetworkInfo, and each treats a
 * missing manager, no active network or a network that isn't connected as offline.
 */
package com.cynolor.app.frame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cynolor.app.frame.net.receiver.NetworkStatusReceiver.NetType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils {

    /**
     * Null when the connectivity service is missing or there is no active network, and every
     * caller checks for that.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetType getNetStatus(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Offline is decided first, so the type checks below only ever see a connected network.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as ethernet, is reported as
        // UN_KNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.UN_KNOWN;
        }
        // The mobile subtype picks the generation, and any subtype not listed here falls to
        // UN_KNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.NET2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetType.NET3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.NET4G;
            default:
                return NetType.UN_KNOWN;
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, "" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the first IPv4 address in enumeration order
                    // wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while walking the interfaces, a SocketException included, ends in "".
            e.printStackTrace();
        }
        return "";
    }
}
