/*
 * Shows GetLiveMessageBean.GetLiveMessageBeanData entries as RecyclerView rows, storing them in
 * RecyclerArrayAdapter and rendering each with a LiveMessageViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.GetLiveMessageBean;
import com.example.administrator.mythirddemo.ui.viewholder.LiveMessageViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LiveMessageAdapter extends RecyclerArrayAdapter<GetLiveMessageBean.GetLiveMessageBeanData> {
    public LiveMessageAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so each newly created row is a LiveMessageViewHolder; its content comes
     * from the item the base adapter binds to that position.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LiveMessageViewHolder(viewGroup);
    }
}
