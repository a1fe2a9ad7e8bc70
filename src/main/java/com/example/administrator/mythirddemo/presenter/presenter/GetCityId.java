/*
 * Takes a city name; it is void, so no ID is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//根据城市名称取城市ID
public interface GetCityId {
    void loadGetCityIdInfo(String cityName);
}
