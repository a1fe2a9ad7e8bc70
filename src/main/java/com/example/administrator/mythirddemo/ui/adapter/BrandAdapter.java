/*
 * Binds BrandBean.BrandData items into a RecyclerView; the inherited RecyclerArrayAdapter stores
 * the data and pairs each position with a BrandViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.ui.viewholder.BrandViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 商铺品牌适配器
 */

public class BrandAdapter extends RecyclerArrayAdapter<BrandBean.BrandData>{
    public BrandAdapter(Context context) {
        super(context);
    }

    /**
     * A new BrandViewHolder is built per created view regardless of viewType, so one holder type
     * serves all rows.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BrandViewHolder(viewGroup);
    }
}
