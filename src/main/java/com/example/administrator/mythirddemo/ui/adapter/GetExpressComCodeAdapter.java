/*
 * Lists GetExpressComCodeBean.GetExpressComCodeData entries in a RecyclerView;
 * RecyclerArrayAdapter keeps them and hands each to a GetExpressComCodeViewHolder for display.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.example.administrator.mythirddemo.ui.viewholder.GetExpressComCodeViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class GetExpressComCodeAdapter extends RecyclerArrayAdapter<GetExpressComCodeBean.GetExpressComCodeData>{
    public GetExpressComCodeAdapter(Context context) {
        super(context);
    }

    /**
     * The holder is created from the parent ViewGroup alone, and viewType is not consulted, so all
     * rows share one holder type.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GetExpressComCodeViewHolder(viewGroup);
    }
}
