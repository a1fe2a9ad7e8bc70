/*
 * Binds a shop entry to a favorites row with name, address, market name and cover image. An entry
 * whose name is exactly "1" gets all five row views hidden instead.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class FavoriteViewHolder extends BaseViewHolder<ShopBean.ShopDataBean> {
    TextView adapter_sname;
    TextView adapter_address;
    ImageView adapter_cover;
    TextView market_name;
    ImageView ratingbar;

    public FavoriteViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_favorite);
        adapter_sname = $(R.id.adapter_sname);
        adapter_address = $(R.id.adapter_address);
        adapter_cover = $(R.id.adapter_cover);
        market_name = $(R.id.market_name);
        ratingbar = $(R.id.ratingbar);
    }

    @Override
    public void setData(ShopBean.ShopDataBean data) {
        // Both branches set visibility on every view, because a recycled row may still have them
        // hidden from an earlier "1" entry. getName() is expected to be non-null, since equals is
        // called on it.
        if (data.getName().equals("1")) {
            adapter_sname.setVisibility(View.GONE);
            adapter_address.setVisibility(View.GONE);
            market_name.setVisibility(View.GONE);
            adapter_cover.setVisibility(View.GONE);
            ratingbar.setVisibility(View.GONE);
        } else {
            adapter_sname.setVisibility(View.VISIBLE);
            adapter_address.setVisibility(View.VISIBLE);
            market_name.setVisibility(View.VISIBLE);
            adapter_cover.setVisibility(View.VISIBLE);
            // ratingbar is only shown or hidden here and is never given a value.
            ratingbar.setVisibility(View.VISIBLE);
            adapter_sname.setText(data.getName());
            adapter_address.setText(data.getAddress());
            market_name.setText(data.getAgora_name());
            ImageLoader.load(getContext(), data.getPath(), adapter_cover);
        }
    }
}
