// Stand-in for StreetViewPanorama of the Tencent street view SDK (not served here), written from
// this project's callers. There are no street view images here: setting the position shows it as
// text in the view the panorama belongs to.
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanorama {
    private final StreetViewPanoramaView view;

    StreetViewPanorama(StreetViewPanoramaView view) {
        this.view = view;
    }

    public void setPosition(double latitude, double longitude) {
        view.setText("街景位置\n纬度 " + latitude + "\n经度 " + longitude);
    }
}
