/*
 * Shows UserOrdrInfoBean.UserOrdrInfoBeanData entries as RecyclerView rows, stored by
 * RecyclerArrayAdapter and rendered by UserOrderInfoViewHolder.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;
import com.example.administrator.mythirddemo.ui.viewholder.UserOrderInfoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UserOrderInfoAdapter extends RecyclerArrayAdapter<UserOrdrInfoBean.UserOrdrInfoBeanData> {
    public UserOrderInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Every created row view is a UserOrderInfoViewHolder, independent of viewType; its content is
     * set when the base adapter binds the item at that position.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserOrderInfoViewHolder(viewGroup);
    }
}
