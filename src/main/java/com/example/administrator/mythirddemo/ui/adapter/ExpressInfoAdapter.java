/*
 * Puts ExpressInfoBean.Result.ListData records into a RecyclerView, one ExpressInfoViewHolder per
 * row, with RecyclerArrayAdapter managing the backing list.
 */
package com.example.administrator.mythirddemo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.administrator.mythirddemo.app.model.bean.ExpressInfoBean;
import com.example.administrator.mythirddemo.ui.viewholder.ExpressInfoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ExpressInfoAdapter extends RecyclerArrayAdapter<ExpressInfoBean.Result.ListData>{
    public ExpressInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Ignores viewType; all rows share ExpressInfoViewHolder and are filled when the base adapter
     * binds them.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ExpressInfoViewHolder(viewGroup);
    }
}
