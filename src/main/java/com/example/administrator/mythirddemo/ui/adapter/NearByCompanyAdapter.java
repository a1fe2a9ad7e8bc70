/*
 * Displays NearByCompanyBean.NearByCompanyData entries in a RecyclerView, with
 * RecyclerArrayAdapter holding the list and a NearByCompanyViewHolder drawing each row.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.ui.viewholder.NearByCompanyViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NearByCompanyAdapter extends RecyclerArrayAdapter<NearByCompanyBean.NearByCompanyData>{
    public NearByCompanyAdapter(Context context) {
        super(context);
    }

    /**
     * Returns a fresh NearByCompanyViewHolder per created view; since viewType is unused, every
     * row shares one holder type and binding path.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NearByCompanyViewHolder(viewGroup);
    }
}
