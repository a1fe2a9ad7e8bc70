/*
 * Binds one express tracking entry to a list row, showing its remark as the location text and its
 * datetime as the date.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExpressInfoViewHolder extends BaseViewHolder<ExpressInfoBean.Result.ListData> {
    TextView tv_round;
    TextView log_address;
    TextView log_date;

    public ExpressInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_express_info);
        // tv_round is looked up but never changed in setData, so it keeps whatever the layout
        // defines.
        tv_round = $(R.id.tv_round);
        log_address = $(R.id.log_address);
        log_date = $(R.id.log_date);
    }

    @Override
    public void setData(ExpressInfoBean.Result.ListData data) {
        // The location text comes from getRemark, not from an address field.
        log_address.setText(data.getRemark());
        log_date.setText(data.getDatetime());
    }
}
