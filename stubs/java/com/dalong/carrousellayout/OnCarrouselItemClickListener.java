// Stand-in for a listener of the "carrousellayout" library (not served here), written from this
// project's callers: a tap on the item at the given index.
package com.dalong.carrousellayout;

import android.view.View;

public interface OnCarrouselItemClickListener {
    void onItemClick(View view, int position);
}
