/*
 * Reports the active network as "none", "wifi", the mobile subtype name, or the raw type name for
 * any other kind.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class NetStatusUtil {

    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or one that is not yet connected all
        // give "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For mobile data the subtype name, such as "LTE", is returned instead of the type
            // name.
            return info.getSubtypeName();
        }
        return info.getTypeName();
    }
}
