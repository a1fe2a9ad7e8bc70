/*
 * Displays ShopBean.ShopDataBean items through RecyclerArrayAdapter, giving every
 * ShopGridViewHolder the same width chosen by whoever builds the adapter.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.ui.viewholder.ShopGridViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShopGridAdapter extends RecyclerArrayAdapter<ShopBean.ShopDataBean> {
    /**
     * Set once in the constructor and never changed, so every holder created afterwards receives
     * the same value.
     */
    private int width;
    public ShopGridAdapter(Context context,int width) {
        super(context);
        this.width = width;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShopGridViewHolder(viewGroup,width);
    }
}
