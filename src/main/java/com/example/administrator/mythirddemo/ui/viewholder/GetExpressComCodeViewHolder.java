/*
 * Binds one express company entry to a list row, showing only its com value.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.GetExpressComCodeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class GetExpressComCodeViewHolder extends BaseViewHolder<GetExpressComCodeBean.GetExpressComCodeData> {
    TextView cn;

    public GetExpressComCodeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_getexpresscomcode);
        cn = $(R.id.cn);
    }

    @Override
    public void setData(GetExpressComCodeBean.GetExpressComCodeData data) {
        // Only com is displayed; the row's single text view gets this value unchanged.
        cn.setText(data.getCom());
    }
}
