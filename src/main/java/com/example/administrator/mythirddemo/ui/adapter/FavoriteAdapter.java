/*
 * Presents ShopBean.ShopDataBean items through RecyclerArrayAdapter, turning each into a
 * FavoriteViewHolder; ShopGridAdapter takes the same item type with a different holder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.ui.viewholder.FavoriteViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FavoriteAdapter extends RecyclerArrayAdapter<ShopBean.ShopDataBean>{
    public FavoriteAdapter(Context context) {
        super(context);
    }


    /**
     * Creates a FavoriteViewHolder for each new row view, with no per-type branching.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FavoriteViewHolder(viewGroup);
    }
}
