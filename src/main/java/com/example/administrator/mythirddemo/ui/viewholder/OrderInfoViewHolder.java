/*
 * Binds one order to an item_order_info row, showing its time, product name, quantity and amount,
 * and lets the express view open the logistics screen for that order's waybill. The image is not a
 * product picture but the avatar of the user returned by Common.getUser.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.ui.activity.ExpressInfoActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderInfoViewHolder extends BaseViewHolder<OrderInfoBean.OrderInfoData> {
    TextView order_time = $(R.id.order_time);
    TextView order_money = $(R.id.order_money);
    TextView is_pay = $(R.id.is_pay);
    TextView order_name = $(R.id.order_name);
    TextView order_num = $(R.id.order_num);
    TextView order_express = $(R.id.order_express);
    ImageView order_image = $(R.id.order_image);


    public OrderInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_info);
    }

    @Override
    public void setData(final OrderInfoBean.OrderInfoData data) {
        order_time.setText(data.getOrdertime());
        order_name.setText(data.getCommodityname());
        order_num.setText(data.getSqcommodity_num());
        order_money.setText(data.getCashnum());
        // Rebinding sets a new listener, replacing the one from the row's previous item, so a
        // click always uses the current data.
        order_express.setOnClickListener(new View.OnClickListener() {//查看物流信息
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ExpressInfoActivity.class);
                intent.putExtra("com", data.getExpresscode());
                intent.putExtra("no", data.getWaybill());
                getContext().startActivity(intent);
            }
        });
        // Common.getUser is called on each bind, and every row of this list shows that same avatar
        // image.
        ImageLoader.load(getContext(), Common.getUser(getContext()).getAvatar(), order_image);
    }
}
