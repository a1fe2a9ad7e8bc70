/*
 * Feeds a ListView of chat messages. Incoming messages use the left-side item_from_msg layout and
 * all others use item_to_msg. Each row's date and text are filled through a ViewHolder kept in the
 * view's tag.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 机器人聊天列表：收到的消息靠左，发出的消息靠右
 */
public class ChatMessageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ChatMessage> mDatas;
    /**
     * One formatter is reused for every row. It prints year-month-day and then 24-hour time to the
     * second.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ChatMessageAdapter(Context context, List<ChatMessage> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // INCONING maps to type 0 and everything else to 1. getView uses these same numbers to
        // pick the layout.
        return mDatas.get(position).getType() == ChatMessage.Type.INCONING ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView reuses a row only for a row of the same side, so a recycled
        // convertView always has the right layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage chatMessage = mDatas.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(getItemViewType(position) == 0
                    ? R.layout.item_from_msg : R.layout.item_to_msg, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mDate = (TextView) convertView.findViewById(R.id.id_msg_date);
            viewHolder.mMsg = (TextView) convertView.findViewById(R.id.id_msg_info);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so findViewById is skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mDate.setText(df.format(chatMessage.getData()));
        viewHolder.mMsg.setText(chatMessage.getMsg());
        return convertView;
    }

    private final class ViewHolder {
        TextView mDate;
        TextView mMsg;
    }
}
