/*
 * Single parameterless void loader; any brand data must arrive another way.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface Brand {
    void loadBrandInfo();
}
