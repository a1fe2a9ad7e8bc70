/*
 * Lists AppData objects in a RecyclerView; RecyclerArrayAdapter keeps them and each row becomes a
 * SingleMarketAllViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.AppData;
import com.example.administrator.mythirddemo.ui.viewholder.SingleMarketAllViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SingleMarketAllAdapter extends RecyclerArrayAdapter<AppData> {
    public SingleMarketAllAdapter(Context context) {
        super(context);
    }

    /**
     * Called for each new row view; viewType is ignored, so one holder type covers the whole list.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SingleMarketAllViewHolder(viewGroup);
    }
}
