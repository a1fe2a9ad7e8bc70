/*
 * Binds one activity-area entry to a list row: an image loaded through ImageLoader from path1, the
 * title, and the deadline, share count and total profit, each shown with a fixed text prefix.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ActivityAreaBean;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ActivityAreaViewHolder extends BaseViewHolder<ActivityAreaBean.ActivityAreaBeanData> {
    ImageView iv;
    TextView tv_title;
    TextView tv_lasttime;
    TextView tv_clicknum;
    TextView tv_allmoney;

    public ActivityAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_activity_area);
        iv = $(R.id.iv);
        tv_title = $(R.id.tv_title);
        tv_lasttime = $(R.id.tv_lasttime);
        tv_clicknum = $(R.id.tv_clicknum);
        tv_allmoney = $(R.id.tv_allmoney);
    }

    @Override
    public void setData(ActivityAreaBean.ActivityAreaBeanData data) {
        // The image comes from getPath1, not from a generic path field.
        ImageLoader.load(getContext(), data.getPath1(), iv);
        tv_title.setText(data.getTitle());
        // The raw values are concatenated after their labels without formatting; for example, a
        // profit of "12.5" shows as "¥12.5".
        tv_lasttime.setText("截止" + data.getDeadline());
        tv_clicknum.setText("分享" + data.getSharetime());
        tv_allmoney.setText("¥" + data.getPsumprofit());
    }
}
