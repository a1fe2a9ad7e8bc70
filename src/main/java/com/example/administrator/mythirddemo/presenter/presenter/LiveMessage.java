/*
 * Paired get and edit calls, both keyed by seller ID; edit also takes an image and a title.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface LiveMessage {
    void loadGetLiveMessageInfo(String sellerId);

    void loadEditLiveMessageInfo(String sellerId,String headImage,String title);
}
