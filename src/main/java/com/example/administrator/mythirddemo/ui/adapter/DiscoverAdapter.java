/*
 * Adapts DiscoverBean.DiscoverBeanData items for an EasyRecyclerView. The inherited
 * RecyclerArrayAdapter keeps the item list, and each row is a DiscoverViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.ui.viewholder.DiscoverViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DiscoverAdapter extends RecyclerArrayAdapter<DiscoverBean.DiscoverBeanData> {
    public DiscoverAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row, whatever its item, gets the same DiscoverViewHolder.
        return new DiscoverViewHolder(viewGroup);
    }
}
