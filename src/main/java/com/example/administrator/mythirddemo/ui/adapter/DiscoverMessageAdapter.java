/*
 * Displays DiscoverBean.DiscoverBeanData.MessageList objects as RecyclerView rows; the list lives
 * in the RecyclerArrayAdapter base class and each row is a DiscoverMessageViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.ui.viewholder.DiscoverMessageViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DiscoverMessageAdapter extends RecyclerArrayAdapter<DiscoverBean.DiscoverBeanData.MessageList>{

    /**
     * Holds no state of its own; the context goes straight to the base adapter.
     */
    public DiscoverMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DiscoverMessageViewHolder(viewGroup);
    }
}
