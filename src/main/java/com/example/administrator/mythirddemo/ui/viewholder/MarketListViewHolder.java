/*
 * Fills a market row from item_market_list with the market's name, view count, city and icon for
 * each MarketBean the list binds.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MarketListViewHolder extends BaseViewHolder<MarketBean> {
    TextView adapter_text1 = $(R.id.adapter_text1);
    TextView adapter_count= $(R.id.adapter_count);
    TextView city_name=$(R.id.city_name);
    ImageView adapter_img = $(R.id.adapter_img);


    public MarketListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_market_list);
    }

    @Override
    public void setData(MarketBean data) {
        adapter_text1.setText(data.getName());
        // The view count gets the 次 suffix, so a browse count of 42 shows as 42次.
        adapter_count.setText(data.getBrowsenum()+"次");
        city_name.setText(data.getCity_name());
        // Logs the market name at debug level on every bind, under this class's tag.
        Log.d("MarketListViewHolder",data.getName()+"------>onCreate");
        ImageLoader.load(getContext(), data.getIcon(), adapter_img);
    }
}
