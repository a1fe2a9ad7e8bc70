/*
 * Shows one chat message of a live room as its creation time and its text, both copied unchanged
 * from the bean on each bind.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LiveMessageViewHolder extends BaseViewHolder<GetLiveMessageBean.GetLiveMessageBeanData> {
    /**
     * Field initializers run only after the super constructor has inflated live_chat_item, which
     * is why these $ lookups can find their views.
     */
    TextView message_time = $(R.id.message_time);
    TextView message_content = $(R.id.message_content);


    public LiveMessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.live_chat_item);
    }

    @Override
    public void setData(GetLiveMessageBean.GetLiveMessageBeanData data) {
        message_time.setText(data.getCreatetime());
        message_content.setText(data.getMessagecontent());
    }
}
