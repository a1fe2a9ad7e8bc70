/*
 * Shows one user-selected label as its name, reusing the single-text item_searchfind layout of the
 * search-find holder.
 */
package com.example.administrator.mythirddemo.ui.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.UserSelectLabelsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserSelectLablesViewHolder extends BaseViewHolder<UserSelectLabelsBean.UserSelectLabelsData> {
    /**
     * Looked up after super inflates the layout, since field initializers follow the super
     * constructor call.
     */
    TextView item_tex = $(R.id.item_tex);
    public UserSelectLablesViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_searchfind);
    }

    @Override
    public void setData(UserSelectLabelsBean.UserSelectLabelsData data) {
        item_tex.setText(data.getName());

    }
}
