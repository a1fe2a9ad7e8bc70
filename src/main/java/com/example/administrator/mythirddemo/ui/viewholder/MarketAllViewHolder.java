/*
 * Prepares a grid cell from adapter_home_gridview for MarketAllBean items, looking up its label
 * and icon views once when the holder is built.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketAllBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MarketAllViewHolder extends BaseViewHolder<MarketAllBean> {
    /**
     * Found once per holder; recycling reuses these same views for later items.
     */
    TextView index_home_tv_navsort = $(R.id.index_home_tv_navsort);
    ImageView index_home_iv_navsort = $(R.id.index_home_iv_navsort);


    public MarketAllViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_home_gridview);

    }

    @Override
    public void setData(MarketAllBean data) {
    }
}
