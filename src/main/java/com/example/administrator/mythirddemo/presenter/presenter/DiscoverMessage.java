/*
 * Reuses the BrandDetails method name but takes brand, user and page number, with no size.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

public interface DiscoverMessage {
    void loadBrandDetailsInfo(String brandId,String userId,String pageNum);
}
