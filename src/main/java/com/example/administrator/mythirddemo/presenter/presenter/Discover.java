/*
 * Parameterless void loader; nothing is returned to the caller directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//发现首页
public interface Discover {
    void loadDiscoverInfo();
}
