/*
 * Wraps one LocationClient per instance: the constructor builds it with the default option,
 * screens add listeners, then start and stop it. setLocationOption swaps in a custom option
 * remembered as DIYoption, while mOption caches the default so repeated calls reuse one object.
 * start and stop are guarded by objLock and by isStarted, so calling either twice does nothing
 * extra.
 */
package com.example.administrator.mythirddemo.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the location client: screens register a listener and start or stop the fixes.
 */
public class LocationService {
    private LocationClient client = null;
    private LocationClientOption mOption, DIYoption;
    /**
     * A per-instance lock, so it only orders calls on this one instance.
     */
    private Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener(BDLocationListener listener) {
        // Returns false only for a null listener; a repeated listener is passed to the client as
        // is.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    // A new option takes effect on the next start, so a running client is stopped first.
    public boolean setLocationOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            if (client.isStarted()) {
                // The client is not restarted here; the caller must call start() again to resume
                // fixes.
                client.stop();
            }
            DIYoption = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getOption() {
        // Returns null until setLocationOption has been called; it never returns the default
        // option.
        return DIYoption;
    }

    // One fix with the address, so the city name comes with it.
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(0);
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
