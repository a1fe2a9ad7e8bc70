/*
 * Shows MarketOrderBean.MarketOrderData items through RecyclerArrayAdapter, which stores them and
 * binds each to a MarketOrderViewHolder row.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.ui.viewholder.MarketOrderViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MarketOrderAdapter extends RecyclerArrayAdapter<MarketOrderBean.MarketOrderData>{
    /**
     * Keeps no extra state; the context is only handed to the base adapter, and items are added
     * later through it.
     */
    public MarketOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MarketOrderViewHolder(viewGroup);
    }
}
