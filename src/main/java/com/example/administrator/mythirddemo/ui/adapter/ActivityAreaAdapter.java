/*
 * Supplies ActivityAreaBean.ActivityAreaBeanData items to a RecyclerView via EasyRecyclerView's
 * RecyclerArrayAdapter, which keeps the item list and binds each item to an
 * ActivityAreaViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.ui.viewholder.ActivityAreaViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ActivityAreaAdapter extends RecyclerArrayAdapter<ActivityAreaBean.ActivityAreaBeanData>{
    public ActivityAreaAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets the same holder type, whatever the RecyclerView asks
     * for.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ActivityAreaViewHolder(viewGroup);
    }
}
