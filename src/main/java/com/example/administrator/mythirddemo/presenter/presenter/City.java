/*
 * Parameterless void loader; callers receive no value from it directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface City {
    void loadCityInfo();
}
