/*
 * Drives a search screen with two independent loads. One fetches a list of search-find entries and
 * takes no input. The other fetches the markets that match a keyword. Both go through the same
 * model, created in the constructor, and both apply the RxUtil scheduler transformer before
 * subscribing. Results go to the view as whole lists, while errors are only logged under DataSwt.
 */
package com.example.administrator.mythirddemo.presenter.presenterImpl;

import android.util.Log;

import com.example.administrator.mythirddemo.app.model.SearchFindDataImpl;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.example.administrator.mythirddemo.app.model.contract.SearchFindData;
import com.example.administrator.mythirddemo.presenter.presenter.SearchFind;
import com.example.administrator.mythirddemo.utils.RxUtil;
import com.example.administrator.mythirddemo.view.SearchFindView;

import java.util.List;

import rx.Subscriber;

public class SearchFindImpl implements SearchFind {
    private SearchFindView contentView;
    private SearchFindData searchFindData;

    public SearchFindImpl(SearchFindView contentView) {
        this.contentView = contentView;
        this.searchFindData = new SearchFindDataImpl();
    }

    @Override
    public void loadSearchFindInfo() {
        searchFindData.loadSearchFindInfo().compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<List<SearchFindBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataSwt",""+e);
                    }

                    @Override
                    public void onNext(List<SearchFindBean> searchFindBeen) {
                        contentView.addSearchFindInfo(searchFindBeen);
                    }
                });
    }

    @Override
    public void loadSearchMarketInfo(String keyword) {
        searchFindData.loadSearchMarketInfo(keyword).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<List<MarketBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DataSwt",""+e);
                    }

                    @Override
                    public void onNext(List<MarketBean> marketBeen) {
                        contentView.addSearchMarketInfo(marketBeen);
                    }
                });
    }
}
