// Stand-in for the listener interface of the Baidu location SDK (not served here), written from
// this project's callers: receives each fix that LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
