/*
 * Feeds LiveDoingBean.LiveDoingBeanData items to a RecyclerView via RecyclerArrayAdapter, each row
 * handled by a LiveDoingViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.LiveDoingBean;
import com.example.administrator.mythirddemo.ui.viewholder.LiveDoingViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LiveDoingAdapter extends RecyclerArrayAdapter<LiveDoingBean.LiveDoingBeanData>{
    /**
     * No fields are kept here; the context passes to the base class, and the item list stays empty
     * until filled through it.
     */
    public LiveDoingAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LiveDoingViewHolder(viewGroup);
    }
}
