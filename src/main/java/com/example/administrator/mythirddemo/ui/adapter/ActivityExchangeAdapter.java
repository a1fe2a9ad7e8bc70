/*
 * Shows ActivityExchangeBean.DataBean items in a RecyclerView, with RecyclerArrayAdapter holding
 * the list and an ActivityExchangeViewHolder rendering each one.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.example.administrator.mythirddemo.ui.viewholder.ActivityExchangeViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 积分兑换
 */

public class ActivityExchangeAdapter extends RecyclerArrayAdapter<ActivityExchangeBean.DataBean>{
    /**
     * Only forwards the context; the adapter starts empty until items are added through the base
     * class.
     */
    public ActivityExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ActivityExchangeViewHolder(viewGroup);
    }
}
