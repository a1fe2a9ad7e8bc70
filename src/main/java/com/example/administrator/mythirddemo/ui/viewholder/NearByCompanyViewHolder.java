/*
 * Shows one nearby company in an item_nearbycompany row, copying its name, distance, type, money
 * and creation time into five text views on each bind.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NearByCompanyViewHolder extends BaseViewHolder<NearByCompanyBean.NearByCompanyData> {
    TextView name = $(R.id.name);
    TextView distance = $(R.id.distance);
    TextView username = $(R.id.username);
    TextView money = $(R.id.money);
    TextView createtime = $(R.id.createtime);


    public NearByCompanyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_nearbycompany);
    }

    @Override
    public void setData(NearByCompanyBean.NearByCompanyData data) {
        name.setText(data.getName());
        // Distance is shown as the bean gives it; no units or formatting are added here.
        distance.setText(data.getDistance());
        // The view named username receives the company's ctype value.
        username.setText(data.getCtype());
        money.setText(data.getMoney());
        createtime.setText(data.getCreatetime());

    }
}
