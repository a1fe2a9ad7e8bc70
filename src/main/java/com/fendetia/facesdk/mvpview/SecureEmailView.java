/*
 * Lets secure-email logic switch between the set and not-set layouts, show loading, and report a
 * sent email.
 */
package com.fendetia.facesdk.mvpview;

public interface SecureEmailView {
    void showHasSetView(String email);

    void showNotSetView();

    void showLoading(String tips);

    void hideLoading(boolean failed);

    void sendSecureEmailSuccess(String email);

    void setSecureEMailText(String email);

    void setLlSercureVisibility(int visibility);
}
