/*
 * Adapts OrderListBean.DataBean items for an EasyRecyclerView. Storage, adding and clearing of
 * items come from RecyclerArrayAdapter, and this class only supplies the row holder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.ui.viewholder.OrderListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The shop's orders on OrderListActivity, one OrderListViewHolder row each.
 */
public class OrderListAdapter extends RecyclerArrayAdapter<OrderListBean.DataBean> {
    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each call creates a fresh OrderListViewHolder from the parent, and viewType plays no
        // part in the choice.
        return new OrderListViewHolder(viewGroup);
    }
}
