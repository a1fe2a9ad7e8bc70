/*
 * Binds one live-stream entry to a row from item_livedoing, labelling it a replay or a live
 * broadcast by its room id.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LiveDoingViewHolder extends BaseViewHolder<LiveDoingBean.LiveDoingBeanData> {
    TextView shop_address = $(R.id.shop_address);
    TextView shop_name = $(R.id.shop_name);
    ImageView shop_image = $(R.id.shop_image);
    TextView tv_living = $(R.id.tv_living);

    public LiveDoingViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_livedoing);
    }

    @Override
    public void setData(LiveDoingBean.LiveDoingBeanData data) {
        // A null or empty room id means no active room, so the row shows the replay label, a fixed
        // replay caption and the video title; otherwise it shows the live label with the address
        // and name.
        if (data.getRoomid() == null || data.getRoomid().equals("")) {
            tv_living.setText("回放");
            shop_address.setText("城市云管家售直播精彩回放");
            shop_name.setText(data.getVideotitle());

        } else {
            tv_living.setText("直播中");
            shop_address.setText(data.getAddress());
            shop_name.setText(data.getName());
        }
        ImageLoader.load(getContext(),data.getPath(),shop_image);

    }
}
