/*
 * Declares two loads that each emit a whole List: SearchFindBean entries with no arguments, and
 * MarketBean entries for a given keyword.
 */
package com.example.administrator.mythirddemo.app.model.contract;

import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;

import java.util.List;

import rx.Observable;

public interface SearchFindData {
    Observable<List<SearchFindBean>> loadSearchFindInfo();

    Observable<List<MarketBean>> loadSearchMarketInfo(String keyword);
}
