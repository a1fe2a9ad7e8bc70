/*
 * Shows SellerShopBean.DataBean items in a RecyclerView via RecyclerArrayAdapter, rendering them
 * with UserShopViewHolder rather than SellerShopAdapter's holder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.ui.viewholder.UserShopViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserShopAdapter extends RecyclerArrayAdapter<SellerShopBean.DataBean>{
    public UserShopAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the same holder type for every viewType the RecyclerView requests.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserShopViewHolder(viewGroup);
    }
}
