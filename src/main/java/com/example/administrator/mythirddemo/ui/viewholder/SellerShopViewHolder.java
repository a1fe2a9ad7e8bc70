/*
 * Reuses the item_order_info layout to show one of a seller's products: name, discount price,
 * sales count and picture, with the view looked up as day_new hidden.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SellerShopViewHolder extends BaseViewHolder<SellerShopBean.DataBean> {
    ImageView adapter_img = $(R.id.code);
    TextView adapter_text1 = $(R.id.adapter_sname);
    TextView adapter_count= $(R.id.adapter_address);
    TextView buy_count=$(R.id.order_name);//购买数
    TextView day_new=$(R.id.order_image);//当日新增数

    public SellerShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_info);
    }

    @Override
    public void setData(SellerShopBean.DataBean data) {
        adapter_text1.setText(data.getCommodityname());
        // Prefixes the yuan sign, so a discount price of 19.9 shows as ￥19.9.
        adapter_count.setText("￥"+data.getDiscountprice());
        // Sales appear after a fixed label, for example 销量 35 for 35 sales.
        buy_count.setText("销量 "+data.getSales());
        day_new.setVisibility(View.GONE);
        ImageLoader.load(getContext(), data.getSqpicture(), adapter_img);
    }
}
