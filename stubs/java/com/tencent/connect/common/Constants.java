// Stand-in for Constants of the Tencent QQ SDK (not served here), written from this project's
// callers: the request codes of share results (ShopDetailsActivity names the same two numbers).
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
}
