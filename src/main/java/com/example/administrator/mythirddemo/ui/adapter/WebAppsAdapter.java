/*
 * Presents WebAppsBean.DataBean items as RecyclerView rows; RecyclerArrayAdapter keeps the list
 * and each row is a WebAppsViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.ui.viewholder.WebAppsViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class WebAppsAdapter extends RecyclerArrayAdapter<WebAppsBean.DataBean>{
    public WebAppsAdapter(Context context) {
        super(context);
    }

    /**
     * One WebAppsViewHolder is created per new row view, with viewType ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WebAppsViewHolder(viewGroup);
    }
}
