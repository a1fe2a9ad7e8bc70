/*
 * Paged loader: page number and size travel as strings, not ints as in NearBy.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface BrandDetails {
    void loadBrandDetailsInfo(String brandId,String pageNum,String pageSize);
}
