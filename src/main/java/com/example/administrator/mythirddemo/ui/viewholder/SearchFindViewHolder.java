/*
 * Shows a single search-find entry as its name in the one text view of item_searchfind, a layout
 * also used by the label holder in this package.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SearchFindBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SearchFindViewHolder extends BaseViewHolder<SearchFindBean> {
    TextView item_tex = $(R.id.item_tex);


    public SearchFindViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_searchfind);
    }

    @Override
    public void setData(SearchFindBean data) {
        item_tex.setText(data.getName());

    }
}
