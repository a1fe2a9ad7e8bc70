/*
 * Contract for a view wrapper: returns its View and accepts a Resources.Theme.
 */
package com.example.administrator.mythirddemo.theme;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {
    View getView();
    void setTheme(Resources.Theme theme);
}
