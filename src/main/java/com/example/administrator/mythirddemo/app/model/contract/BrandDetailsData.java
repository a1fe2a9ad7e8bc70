/*
 * Declares a paged load by sqbrand_id that takes pageSize and currentPage as strings, not ints,
 * and emits a BrandDetailsBean.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;

import rx.Observable;

public interface BrandDetailsData {
    Observable<BrandDetailsBean> loadBrandDetailsInfo(String sqbrand_id, String pageSize, String currentPage);
}
