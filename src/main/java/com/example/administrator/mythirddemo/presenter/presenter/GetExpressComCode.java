/*
 * Takes a company name string; it is void, so no code is returned directly.
 */
package com.example.administrator.mythirddemo.presenter.presenter;

//根据快递公司名称查询公司编码接口
public interface GetExpressComCode {
    void loadGetExpressComCodeInfo(String com);
}
