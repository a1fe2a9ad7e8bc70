/*
 * Void call taking a discover ID as its only argument, returning nothing.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface DiscoverZan {
    void loadDiscoverZanInfo(String discoverId);
}
