/*
 * Puts UserSelectLabelsBean.UserSelectLabelsData items into a RecyclerView; RecyclerArrayAdapter
 * holds them and a UserSelectLablesViewHolder draws each one.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.example.administrator.mythirddemo.ui.viewholder.UserSelectLablesViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 我的喜爱的适配器
 */

public class UserSelectLablesAdapter extends RecyclerArrayAdapter<UserSelectLabelsBean.UserSelectLabelsData>{
    public UserSelectLablesAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is not used, so every item gets a UserSelectLablesViewHolder built from the parent
     * ViewGroup, and binding is left to the base adapter.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserSelectLablesViewHolder(viewGroup);
    }
}
