/*
 * Fills a compact order row from item_order_list with the product name, phone number, order time
 * and product picture of each DataBean.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderListViewHolder extends BaseViewHolder<OrderListBean.DataBean> {
    TextView good_name = $(R.id.good_name);
    TextView user_phone = $(R.id.user_phone);
    TextView order_time = $(R.id.order_time);
    ImageView good_image = $(R.id.good_image);


    public OrderListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_list);
    }

    @Override
    public void setData(final  OrderListBean.DataBean data) {
        good_name.setText(data.getCommodityname());
        // The tel value is shown as given, with no formatting.
        user_phone.setText(data.getTel());
        order_time.setText(data.getOrdertime());
        // The picture URL comes from sqpicture, the same field the market-order rows use for their
        // image.
        ImageLoader.load(getContext(), data.getSqpicture(), good_image);

    }
}
