/*
 * Binds one exchange item to a list row: a label built from the amount, a count of exchanges, and
 * an image. Amounts of 10, 20, 30 and 50 use bundled images, and any other amount loads its image
 * from the item's path with Glide.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ActivityExchangeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ActivityExchangeViewHolder extends BaseViewHolder<ActivityExchangeBean.DataBean> {
    ImageView iv_money;
    TextView tv_money;
    TextView tv_exchang_num;


    public ActivityExchangeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_activity_exchange);
        iv_money = $(R.id.iv_money);
        tv_money = $(R.id.tv_money);
        tv_exchang_num = $(R.id.tv_exchang_num);
    }

    @Override
    public void setData(ActivityExchangeBean.DataBean data) {
        // Example: amount "20" and count "3" give the fixed prefix, 20, the unit, and then the
        // count line with 3 between its labels.
        tv_money.setText("话费充值" + data.getExchangemoney() + "元");
        tv_exchang_num.setText("已兑换" + data.getExchangenumber() + "件");
        // Rows are recycled, so a Glide load started for an earlier item is cancelled first;
        // otherwise it could finish later and replace the local image set below.
        Glide.clear(iv_money);
        // The amount is compared as an exact string: "20" picks exchang_20, while "20.0" or "100"
        // fall through to the network load.
        if (data.getExchangemoney().equals("10")) {
            iv_money.setImageResource(R.mipmap.exchang_10);
        } else if (data.getExchangemoney().equals("20")) {
            iv_money.setImageResource(R.mipmap.exchang_20);
        } else if (data.getExchangemoney().equals("30")) {
            iv_money.setImageResource(R.mipmap.exchang_30);
        } else if (data.getExchangemoney().equals("50")) {
            iv_money.setImageResource(R.mipmap.exchang_50);
        } else {
            // If the load fails, ad_placeholder is shown in its place.
            Glide.with(getContext()).load(data.getPath()).error(R.mipmap.ad_placeholder).into(iv_money);
        }
    }
}
