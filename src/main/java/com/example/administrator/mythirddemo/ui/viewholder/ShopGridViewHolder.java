/*
 * Shows a shop in a grid cell from item_shop_grid with its picture, name and source, sizing the
 * picture from a width given by the adapter.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ShopGridViewHolder extends BaseViewHolder<ShopBean.ShopDataBean> {
    TextView index_home_tv_navsort = $(R.id.index_home_tv_navsort);
    TextView index_home_tv_source = $(R.id.index_home_tv_source);
    ImageView index_home_iv_navsort = $(R.id.index_home_iv_navsort);

    public ShopGridViewHolder(ViewGroup parent,int width) {
        super(parent, R.layout.item_shop_grid);
        // Layout params are set once in the constructor, after super inflates the cell; integer
        // division makes a width of 301 give a height of 150.
        index_home_iv_navsort.getLayoutParams().height= width/2;
        index_home_iv_navsort.getLayoutParams().width= width;
    }

    @Override
    public void setData(ShopBean.ShopDataBean data) {
        ImageLoader.load(getContext(), data.getPath(), index_home_iv_navsort);
        index_home_tv_navsort.setText(data.getName());
        // The source line reads 来源: followed by the distribution name.
        index_home_tv_source.setText("来源:"+data.getDistribution_name());
    }

}
