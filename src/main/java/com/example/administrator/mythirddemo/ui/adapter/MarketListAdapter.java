/*
 * Renders MarketBean objects in a RecyclerView; the inherited RecyclerArrayAdapter owns the list
 * and each row is a MarketListViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.ui.viewholder.MarketListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MarketListAdapter extends RecyclerArrayAdapter<MarketBean>{
    public MarketListAdapter(Context context) {
        super(context);
    }

    /**
     * Invoked by the base adapter for each new row view; the same holder is returned for every
     * viewType.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MarketListViewHolder(viewGroup);
    }
}
