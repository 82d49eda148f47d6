/*
 * Receives broadcasts and, for connectivity changes, posts the result of NetworkUtils.getNetStatus
 * on the default RxBus; subscribers pick it out by class.
 */
package com.cynolor.app.frame.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.NetworkUtils;

/**
 * Posts the new NetType on RxBus whenever connectivity changes.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    public enum NetType {
        NONE, WIFI, NET2G, NET3G, NET4G, UN_KNOWN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            RxBus.getDefault().post(NetworkUtils.getNetStatus(context));
        }
    }
}
