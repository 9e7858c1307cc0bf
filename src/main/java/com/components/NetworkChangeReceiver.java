/*
 * Updates a process-wide network flag each time its broadcast arrives, and shows a toast when
 * there is no active, available network.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import defaultpackage.ToastUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Stays true until a broadcast reports otherwise, so readers assume a connection before the
     * first check.
     */
    public static boolean NETWORK_IS_AVAILABLE=true;
    public static final String NETWORK_TIPS = "当前无网络连接，请检查网络设置";

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取ConnectivityManager对象
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取当前的网络状态信息
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();

        //判断网络是否可用
        if(networkInfo !=null && networkInfo.isAvailable()) {
            NETWORK_IS_AVAILABLE = true;
        }else{
            // Runs on every broadcast that finds no network, so repeated broadcasts repeat the
            // toast.
            ToastUtil.show(NETWORK_TIPS);
            NETWORK_IS_AVAILABLE = false;
        }
    }
}
