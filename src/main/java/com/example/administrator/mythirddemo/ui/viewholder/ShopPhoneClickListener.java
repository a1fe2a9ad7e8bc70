/*
 * Click handler for one shop row: on click it hands the shop's tel value and the holder's item
 * view context to Common.makeAPhoneCall.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.View;

import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.Common;

class ShopPhoneClickListener implements View.OnClickListener {

    private final ShopViewHolder shopViewHolder;
    /**
     * Fixed at construction; a later rebind of the holder does not change this bean.
     */
    private final ShopBean.ShopDataBean data;

    ShopPhoneClickListener(ShopViewHolder shopViewHolder, ShopBean.ShopDataBean data) {
        this.shopViewHolder = shopViewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Common.makeAPhoneCall(data.getTel(),shopViewHolder.itemView.getContext());
    }
}
