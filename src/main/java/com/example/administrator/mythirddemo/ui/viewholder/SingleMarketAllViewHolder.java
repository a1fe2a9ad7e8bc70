/*
 * Shows an AppData market entry in the same item_market_list row as the market list holder, with
 * name, view count, city and icon set the same way.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AppData;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SingleMarketAllViewHolder extends BaseViewHolder<AppData> {
    TextView adapter_text1 = $(R.id.adapter_text1);
    TextView adapter_count= $(R.id.adapter_count);
    TextView city_name=$(R.id.city_name);
    ImageView adapter_img = $(R.id.adapter_img);


    public SingleMarketAllViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_market_list);
    }

    @Override
    public void setData(AppData data) {
        adapter_text1.setText(data.getName());
        // A browse count of 7 shows as 7次, the same suffix the market list uses.
        adapter_count.setText(data.getBrowsenum()+"次");
        city_name.setText(data.getCity_name());
        // Logs under the MarketListViewHolder tag, so its lines mix with that class's in logcat.
        Log.d("MarketListViewHolder",data.getName()+"------>onCreate");
        ImageLoader.load(getContext(), data.getIcon(), adapter_img);
    }
}
