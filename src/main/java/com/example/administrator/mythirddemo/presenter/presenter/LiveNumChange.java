package com.example.administrator.mythirddemo.presenter.presenter;

//直播修改人数
public interface LiveNumChange {
    //增加直播人数
    void loadLiveNumChangeSellerInfo(String cid,String userId,String status);

    //修改自瘤的直播人数
    void loadLiveNumChangeInfo(String brandId, String liveNum);
}
