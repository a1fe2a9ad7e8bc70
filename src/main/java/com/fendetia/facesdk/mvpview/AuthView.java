/*
 * Lets callers show a loading message, then hide it with a failure flag.
 */
package com.fendetia.facesdk.mvpview;

public interface AuthView {
    void showLoading(String message);

    void hideLoading(boolean failed);
}
