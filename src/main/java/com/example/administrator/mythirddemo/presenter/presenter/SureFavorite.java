/*
 * Void call pairing a user ID with a market ID, both strings.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//收藏
public interface SureFavorite {
    void loadSureFavoriteInfo(String userId,String marketId);
}
