/*
 * Adapts plain MarketAllBean objects, not a nested data class, to a RecyclerView, using
 * RecyclerArrayAdapter for the list and MarketAllViewHolder for rows.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.example.administrator.mythirddemo.ui.viewholder.MarketAllViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MaketAllAdapter extends RecyclerArrayAdapter<MarketAllBean>{
    public MaketAllAdapter(Context context) {
        super(context);
    }

    /**
     * One holder type serves all positions because viewType is never read.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MarketAllViewHolder(viewGroup);
    }
}
