/*
 * Void loader keyed by user ID; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//收藏页
public interface Favorite {
    void loadFavoriteInfo(String userId);
}
