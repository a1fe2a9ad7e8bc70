/*
 * Binds one shop to an item_shop row: the cover is loaded by Glide with rounded corners, and the
 * name, address, distance and market name are copied into text views.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.view.GlideRoundTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ShopViewHolder extends BaseViewHolder<ShopBean.ShopDataBean> {
    TextView adapter_sname = $(R.id.adapter_sname);
    TextView adapter_address = $(R.id.adapter_address);
    TextView adapter_score = $(R.id.adapter_score);
    ImageView adapter_cover = $(R.id.adapter_cover);
    TextView market_name = $(R.id.market_name);

    public ShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_shop);
    }

    /**
     * If the cover fails to load, Glide shows the min_ad_placeholder mipmap; a new
     * GlideRoundTransform is built on each bind.
     */
    @Override
    public void setData(final ShopBean.ShopDataBean data) {
        //半径为20
        Glide.with(getContext())
                .load(data.getPath())
                .error(R.mipmap.min_ad_placeholder)
                .transform(new GlideRoundTransform(getContext(), 20))
                .into(adapter_cover);
        adapter_sname.setText(data.getName());
        adapter_address.setText(data.getAddress());
        // The score view receives the distance value, not a rating.
        adapter_score.setText(data.getDistance());
        market_name.setText(data.getAgora_name());
    }
}
