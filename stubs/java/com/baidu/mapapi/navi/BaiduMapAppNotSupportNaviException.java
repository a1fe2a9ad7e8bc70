// Stand-in for the exception of the Baidu map navigation SDK (not served here), written from this
// project's callers: no map app on the device can take the route.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
