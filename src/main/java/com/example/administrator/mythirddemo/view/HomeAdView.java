/*
 * Declares two pairs of view callbacks: addMessage and showMessageFailure take a list of
 * HomeAdBean, and addCompanyInfo and showCompanyInfoFailure take a ShopBean.
 */
package com.example.administrator.mythirddemo.view;

import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;

import java.util.List;

public interface HomeAdView {

    void addMessage(List<HomeAdBean> message);

    void showMessageFailure(List<HomeAdBean> value);

    void addCompanyInfo(ShopBean dataBean);

    void showCompanyInfoFailure(ShopBean companyBean);

}
