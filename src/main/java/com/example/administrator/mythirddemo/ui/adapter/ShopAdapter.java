/*
 * Adapts ShopBean.ShopDataBean items for an EasyRecyclerView and adds a second click target inside
 * each row. The shop_favorite view of every row reports its shop to the listener given to the
 * constructor, separately from the whole-row click that RecyclerArrayAdapter offers.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.OnAdapterClickListener;
import com.example.administrator.mythirddemo.ui.viewholder.ShopViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 市场里的商户列表, rows bound by ShopViewHolder; the row's 收藏 reports its shop.
 */
public class ShopAdapter extends RecyclerArrayAdapter<ShopBean.ShopDataBean> {
    /**
     * Receives the favourite-button click together with the tapped row's item; it is set once, in
     * the constructor.
     */
    private OnAdapterClickListener<ShopBean.ShopDataBean> favoriteClick;

    public ShopAdapter(Context context, OnAdapterClickListener<ShopBean.ShopDataBean> favoriteClick) {
        super(context);
        this.favoriteClick = favoriteClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final ShopViewHolder holder = new ShopViewHolder(viewGroup);
        // The listener is attached once, when the holder is created, not on every bind, so
        // recycled rows keep a single listener.
        holder.itemView.findViewById(R.id.shop_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it still matches after items move.
                // getAdapterPosition also counts header views, so getHeaderCount is subtracted to
                // index the item list: with one header, adapter position 3 is item 2.
                favoriteClick.onAdapterClick(v, getItem(holder.getAdapterPosition() - getHeaderCount()));
            }
        });
        return holder;
    }
}
