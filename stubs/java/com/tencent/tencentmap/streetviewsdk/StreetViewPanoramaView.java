// Stand-in for StreetViewPanoramaView of the Tencent street view SDK (not served here), written
// from this project's callers: a plain text view that shows the position its panorama is set to.
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class StreetViewPanoramaView extends TextView {
    private final StreetViewPanorama panorama = new StreetViewPanorama(this);

    public StreetViewPanoramaView(Context context) {
        this(context, null);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public StreetViewPanorama getStreetViewPanorama() {
        return panorama;
    }
}
