/*
 * Supplies the banner's ViewPager pages. Each page is an ImageView that Glide fills from one
 * HomeAdBean's image.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.HomeAdBean;

import java.util.List;

/**
 * The home banner's pages: one image per ad.
 */
public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<HomeAdBean> ads;

    public BannerAdapter(Context context, List<HomeAdBean> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // One page per ad; an empty list gives no pages.
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows while the image loads and stays if loading fails.
        Glide.with(context).load(ads.get(position).getImage())
                .placeholder(R.mipmap.ad_placeholder).error(R.mipmap.ad_placeholder).into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed when the pager drops them; nothing is cached here.
        container.removeView((View) object);
    }
}
