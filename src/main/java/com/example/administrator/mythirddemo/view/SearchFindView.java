/*
 * Declares two pairs of view callbacks: addSearchFindInfo and showSearchFindFailure take a list of
 * SearchFindBean, while addSearchMarketInfo and showSearchMarketFailure take a list of MarketBean.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;

import java.util.List;

public interface SearchFindView {

    void addSearchFindInfo(List<SearchFindBean> searchFindBeen);
    void showSearchFindFailure(List<SearchFindBean> searchFindBeen);
    void addSearchMarketInfo(List<MarketBean> searchMarketBeen);
    void showSearchMarketFailure(List<MarketBean> searchMarketBeen);
}
