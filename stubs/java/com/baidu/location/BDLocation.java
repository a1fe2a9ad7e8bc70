// Stand-in for the fix object of the Baidu location SDK (not served here), written from this
// project's callers. LocationClient fills it from Android's own location and Geocoder.
package com.baidu.location;

public class BDLocation {
    /** A fix from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the network (or another non-GPS) provider. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be had (no provider, no permission). */
    public static final int TypeServerError = 167;

    int locType = TypeServerError;
    double latitude;
    double longitude;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city of the fix when the option asks for the address, otherwise null. */
    public String getCity() {
        return city;
    }
}
