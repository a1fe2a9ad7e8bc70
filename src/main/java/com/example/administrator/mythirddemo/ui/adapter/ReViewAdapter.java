/*
 * Connects ReViewBean.ReViewData items to a RecyclerView, with RecyclerArrayAdapter holding the
 * data and a ReViewViewHolder for each row.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.example.administrator.mythirddemo.ui.viewholder.ReViewViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 评论的适配器
 */

public class ReViewAdapter extends RecyclerArrayAdapter<ReViewBean.ReViewData>{
    public ReViewAdapter(Context context) {
        super(context);
    }

    /**
     * Builds one ReViewViewHolder per new row view, whatever viewType the RecyclerView asks for.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ReViewViewHolder(viewGroup);
    }
}
