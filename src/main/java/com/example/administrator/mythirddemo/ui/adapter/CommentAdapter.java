/*
 * Adapts a list of ShopBean.ShopDataBean items for an EasyRecyclerView. The inherited
 * RecyclerArrayAdapter holds the items and their click handling, and this class only supplies a
 * CommentViewHolder for each row.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.ui.viewholder.CommentViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The home tab's list of recommended shops, one item_guess_like row per shop.
 */
public class CommentAdapter extends RecyclerArrayAdapter<ShopBean.ShopDataBean> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is made for every row the list creates, and viewType is ignored, so all
        // rows share one kind of holder.
        return new CommentViewHolder(parent);
    }
}
