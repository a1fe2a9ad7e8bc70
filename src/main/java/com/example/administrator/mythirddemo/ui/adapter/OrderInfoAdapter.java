/*
 * Lists OrderInfoBean.OrderInfoData records as RecyclerView rows; RecyclerArrayAdapter stores them
 * and each row is an OrderInfoViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.ui.viewholder.OrderInfoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderInfoAdapter extends RecyclerArrayAdapter<OrderInfoBean.OrderInfoData>{
    public OrderInfoAdapter(Context context) {
        super(context);
    }

    /**
     * viewType plays no part, so all rows get the same holder, filled when the base adapter binds
     * the item.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new OrderInfoViewHolder(viewGroup);
    }
}
