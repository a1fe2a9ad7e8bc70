/*
 * Binds one WebAppsBean.DataBean to a row inflated from item_webapps. It shows getH_name in tv and
 * loads the image from getCon1 into iv.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class WebAppsViewHolder extends BaseViewHolder<WebAppsBean.DataBean> {

    TextView tv ;
    ImageView iv;

    public WebAppsViewHolder(ViewGroup parent) {
        super(parent,R.layout.item_webapps);
        // Both views are found once at construction, so each setData call reuses them.
        tv = $(R.id.tv);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(WebAppsBean.DataBean data) {
        tv.setText(data.getH_name());
        ImageLoader.load(getContext(),data.getCon1(),iv);
    }
}
