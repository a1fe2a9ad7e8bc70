/*
 * Binds one discover post to a list row: an avatar and a post image, each loaded through
 * ImageLoader, the name, time, address, a view count after a fixed label, and a badge whose
 * visibility depends on con2.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DiscoverViewHolder extends BaseViewHolder<DiscoverBean.DiscoverBeanData> {
    ImageView discover_avater;
    TextView discover_name;
    TextView discover_time;
    ImageView discover_image;
    TextView discover_address;
    TextView discover_count;
    TextView national;

    public DiscoverViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_discover);
        discover_avater = $(R.id.discover_avater);
        discover_name = $(R.id.discover_name);
        discover_time = $(R.id.discover_time);
        discover_image = $(R.id.discover_image);
        discover_address = $(R.id.discover_address);
        discover_count = $(R.id.discover_count);
        national = $(R.id.national);
    }

    @Override
    public void setData(DiscoverBean.DiscoverBeanData data) {
        // The avatar and the post image come from different fields: path and sqdynamicspath.
        ImageLoader.load(getContext(), data.getPath(), discover_avater);
        ImageLoader.load(getContext(), data.getSqdynamicspath(), discover_image);
        discover_name.setText(data.getName());
        // The time text is taken from con1.
        discover_time.setText(data.getCon1());
        discover_address.setText(data.getAddress());
        discover_count.setText("浏览 " + data.getPageviews());
        // The badge shows only when con2 is exactly "0"; any other value hides it. Both branches
        // set visibility, so recycled rows do not keep a previous item's state.
        if (data.getCon2().equals("0")) {
            national.setVisibility(View.VISIBLE);
        } else {
            national.setVisibility(View.GONE);
        }
    }
}
