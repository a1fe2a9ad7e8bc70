/*
 * Binds one SellerShopBean.DataBean to a row inflated from item_seller_shop. The constructor
 * inflates the layout and looks up four views once, and setData fills them with the picture, name,
 * discount price and sales each time the holder is bound.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserShopViewHolder extends BaseViewHolder<SellerShopBean.DataBean> {

    ImageView adapter_img;
    TextView adapter_text1, adapter_count, buy_count;

    public UserShopViewHolder(ViewGroup parent) {
        super(parent,R.layout.item_seller_shop);
        // The views are found once here, so setData does no lookups when the holder is rebound.
        adapter_img = $(R.id.adapter_img);
        adapter_text1 = $(R.id.adapter_text1);
        adapter_count = $(R.id.adapter_count);
        buy_count = $(R.id.buy_count);
    }

    @Override
    public void setData(SellerShopBean.DataBean data) {
        ImageLoader.load(getContext(),data.getSqpicture(),adapter_img);
        adapter_text1.setText(data.getCommodityname());
        adapter_count.setText(data.getDiscountprice());
        // The sales figure follows the fixed "销量：" label prefix.
        buy_count.setText("销量：" + data.getSales());
    }
}
