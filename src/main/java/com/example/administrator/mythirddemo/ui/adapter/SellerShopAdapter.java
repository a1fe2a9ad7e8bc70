/*
 * Shows SellerShopBean.DataBean items via RecyclerArrayAdapter with SellerShopViewHolder rows;
 * UserShopAdapter takes the same item type but renders it with its own holder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.ui.viewholder.SellerShopViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SellerShopAdapter extends RecyclerArrayAdapter<SellerShopBean.DataBean>{
    public SellerShopAdapter(Context context) {
        super(context);
    }

    /**
     * All rows share SellerShopViewHolder because viewType is not read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SellerShopViewHolder(viewGroup);
    }

}
