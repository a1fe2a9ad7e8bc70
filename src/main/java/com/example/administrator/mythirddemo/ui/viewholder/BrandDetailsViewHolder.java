/*
 * Binds one brand-detail entry to a list row: a cover image loaded through ImageLoader, the brand
 * name, and the distance after a fixed label.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BrandDetailsViewHolder extends BaseViewHolder<BrandDetailsBean.BrandDetailsData> {
    ImageView brand_image;
    TextView brand_name;
    TextView brand_distance;

    public BrandDetailsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand_details);
        brand_image = $(R.id.brand_image);
        brand_name = $(R.id.brand_name);
        brand_distance = $(R.id.brand_distance);
    }

    @Override
    public void setData(BrandDetailsBean.BrandDetailsData data) {
        ImageLoader.load(getContext(), data.getPath(), brand_image);
        brand_name.setText(data.getBname());
        // The distance string is shown as received, after the label and a space; no unit or
        // rounding is added here.
        brand_distance.setText("离你最近 " + data.getDistance());
    }
}
