/*
 * Binds one comment message to a list row, showing its comment time and content as received.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DiscoverMessageViewHolder extends BaseViewHolder<DiscoverBean.DiscoverBeanData.MessageList> {
    TextView message_time;
    TextView message_content;

    public DiscoverMessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_discover_message);
        message_time = $(R.id.message_time);
        message_content = $(R.id.message_content);
    }

    @Override
    public void setData(DiscoverBean.DiscoverBeanData.MessageList data) {
        // Both values are set as given, with no date parsing or formatting.
        message_time.setText(data.getCommenttime());
        message_content.setText(data.getCommentcontent());
    }
}
