/*
 * Binds a brand entry to a list row that shows only its cover image, loaded through ImageLoader
 * from the item's path.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BrandBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BrandViewHolder extends BaseViewHolder<BrandBean.BrandData> {
    ImageView adapter_cover;

    public BrandViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand);
        adapter_cover = $(R.id.adapter_cover);
    }

    @Override
    public void setData(BrandBean.BrandData data) {
        // No text is bound; the row shows nothing but this image.
        ImageLoader.load(getContext(), data.getPath(), adapter_cover);
    }
}
