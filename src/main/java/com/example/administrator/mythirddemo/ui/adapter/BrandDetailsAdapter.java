/*
 * Lists BrandDetailsBean.BrandDetailsData entries in a RecyclerView, relying on
 * RecyclerArrayAdapter for storage and change notifications.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.ui.viewholder.BrandDetailsViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BrandDetailsAdapter extends RecyclerArrayAdapter<BrandDetailsBean.BrandDetailsData> {
    public BrandDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * Called by the base adapter whenever a row view is needed; viewType is unused, so every item
     * becomes a BrandDetailsViewHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BrandDetailsViewHolder(viewGroup);
    }
}
