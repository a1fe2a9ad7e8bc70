/*
 * Binds a shop entry to a list row with name, address, distance, market name and cover image. An
 * entry whose name is exactly "1" is shown with all seven row views hidden instead of bound.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CommentViewHolder extends BaseViewHolder<ShopBean.ShopDataBean> {
    TextView adapter_sname;
    TextView adapter_address;
    TextView adapter_score;
    ImageView adapter_cover;
    TextView market_name;
    ImageView ratingbar;
    TextView tv;

    public CommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_guess_like);
        adapter_sname = $(R.id.adapter_sname);
        adapter_address = $(R.id.adapter_address);
        adapter_score = $(R.id.adapter_score);
        adapter_cover = $(R.id.adapter_cover);
        market_name = $(R.id.market_name);
        ratingbar = $(R.id.ratingbar);
        tv = $(R.id.tv);

    }

    @Override
    public void setData(ShopBean.ShopDataBean data) {
        // Both branches set every view's visibility explicitly, because a recycled row may still
        // have views hidden from an earlier "1" entry. equals is called on getName(), so the name
        // is expected to be non-null.
        if (data.getName().equals("1")) {
            adapter_sname.setVisibility(View.GONE);
            adapter_address.setVisibility(View.GONE);
            adapter_score.setVisibility(View.GONE);
            market_name.setVisibility(View.GONE);
            adapter_cover.setVisibility(View.GONE);
            ratingbar.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else {
            adapter_sname.setVisibility(View.VISIBLE);
            adapter_address.setVisibility(View.VISIBLE);
            adapter_score.setVisibility(View.VISIBLE);
            market_name.setVisibility(View.VISIBLE);
            adapter_cover.setVisibility(View.VISIBLE);
            // ratingbar and tv are only shown or hidden here; their content comes from the layout.
            ratingbar.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            adapter_sname.setText(data.getName());
            adapter_address.setText(data.getAddress());
            // The view named adapter_score displays the distance value, not a score.
            adapter_score.setText(data.getDistance());
            market_name.setText(data.getAgora_name());
            ImageLoader.load(getContext(), data.getPath(), adapter_cover);
        }
    }
}
