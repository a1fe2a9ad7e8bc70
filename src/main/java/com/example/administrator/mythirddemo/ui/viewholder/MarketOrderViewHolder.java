/*
 * Binds one market order to an item_order_info row and wires two actions on it: one opens the
 * logistics screen for the order's shipment, the other opens a screen for the order's express
 * code. Each bind replaces both click listeners, so a recycled row never keeps the previous
 * order's handlers.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.ui.activity.ExpressInfoActivity;
import com.example.administrator.mythirddemo.ui.activity.GetExpressComCodeActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MarketOrderViewHolder extends BaseViewHolder<MarketOrderBean.MarketOrderData> {
    TextView order_time = $(R.id.order_time);
    TextView order_money = $(R.id.order_money);
    TextView is_pay = $(R.id.is_pay);
    TextView order_name = $(R.id.order_name);
    TextView order_num = $(R.id.order_num);
    TextView order_express = $(R.id.order_express);
    ImageView order_image = $(R.id.order_image);
    TextView write_order = $(R.id.write_order);

    public MarketOrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_info);
    }

    @Override
    public void setData(final MarketOrderBean.MarketOrderData data) {
        order_time.setText(data.getOrdertime());
        order_name.setText(data.getCommodityname());
        order_num.setText(data.getSqcommodity_num());
        order_money.setText(data.getCashnum());
        order_express.setOnClickListener(new View.OnClickListener() {//查看物流信息
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ExpressInfoActivity.class);
                // The express code goes under the extra key com and the waybill number under no;
                // the receiving screen must look them up by these same keys.
                intent.putExtra("com", data.getExpresscode());
                intent.putExtra("no", data.getWaybill());
                getContext().startActivity(intent);
            }
        });
        ImageLoader.load(getContext(), data.getSqpicture(), order_image);
        write_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GetExpressComCodeActivity.class);
                // Only the order id is passed; the target screen gets nothing else about the
                // order.
                intent.putExtra("sqorder_id",data.getSqorder_id());
                getContext().startActivity(intent);
            }
        });
    }
}
