// Stand-in for a listener of the "carrousellayout" library (not served here), written from this
// project's callers: the item at the given index has turned to the front.
package com.dalong.carrousellayout;

import android.view.View;

public interface OnCarrouselItemSelectedListener {
    void selected(View view, int position);
}
