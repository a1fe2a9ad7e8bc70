/*
 * Shows one review in an item_review row as its text, creation time and a star rating parsed from
 * the score string.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ReViewBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ReViewViewHolder extends BaseViewHolder<ReViewBean.ReViewData> {
    RatingBar ratingbar = $(R.id.ratingbar);
    TextView adapter_text1 = $(R.id.adapter_text1);
    TextView adapter_text2 = $(R.id.adapter_text2);


    public ReViewViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_review);
    }

    @Override
    public void setData(ReViewBean.ReViewData data) {
        adapter_text1.setText(data.getContent());
        adapter_text2.setText(data.getCreatetime());
        // Score arrives as text and is parsed to float, so "4.5" sets a rating of 4.5, while
        // non-numeric text throws NumberFormatException during binding.
        ratingbar.setRating(Float.parseFloat(data.getScore()));

    }
}
