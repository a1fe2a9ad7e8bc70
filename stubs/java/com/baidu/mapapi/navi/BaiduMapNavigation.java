// Stand-in for BaiduMapNavigation of the Baidu map navigation SDK (not served here), written from
// this project's callers. With no Baidu Map app here, it hands the destination on to whatever map
// app takes a plain geo: intent, and throws BaiduMapAppNotSupportNaviException when none does.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        if (para == null || para.endPoint == null) {
            throw new BaiduMapAppNotSupportNaviException("没有终点");
        }
        String point = para.endPoint.latitude + "," + para.endPoint.longitude;
        String label = para.endName == null ? "" : "(" + para.endName + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + Uri.encode(label)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("没有可以导航的地图应用");
        }
    }
}
