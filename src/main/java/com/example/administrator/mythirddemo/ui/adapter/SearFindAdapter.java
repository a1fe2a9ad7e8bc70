/*
 * Adapts SearchFindBean objects directly, not a nested class, to a RecyclerView through
 * RecyclerArrayAdapter, pairing each with a SearchFindViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.example.administrator.mythirddemo.ui.viewholder.SearchFindViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearFindAdapter extends RecyclerArrayAdapter<SearchFindBean>{
    /**
     * Only forwards the context; the base adapter starts with an empty list.
     */
    public SearFindAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchFindViewHolder(viewGroup);
    }
}
