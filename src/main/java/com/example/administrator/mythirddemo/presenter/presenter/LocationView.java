/*
 * MvpView callback; longitude comes before latitude, so check argument order when calling it.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface LocationView extends MvpView {
    void onLocationChanged(int returnCode, double lng, double lat, String city);
}
