/*
 * Shows the discover posts that the Discover presenter loads, with this activity as its
 * DiscoverView callback. onCreate first sets up the adapter, the list layout and a hairline
 * divider, and an item click that passes the tapped item to DiscoverDetailsActivity. Loading
 * starts only at the end, because the callback writes straight into the adapter. A successful
 * result replaces the whole list.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DiscoverBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.Discover;
import com.example.administrator.mythirddemo.presenter.presenterImpl.DiscoverImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.DiscoverAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.DiscoverView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 发现首页: the posts of appsqdynamics/listAll. Tapping one opens it in DiscoverDetailsActivity
 * under the extra "Am".
 */
public class DiscoverActivity extends BaseActivity implements DiscoverView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private DiscoverAdapter adapter;
    private Discover discover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        ButterKnife.bind(this);
        title_name.setText("发现");
        adapter = new DiscoverAdapter(this);
        // The adapter is attached through EasyRecyclerView's progress variant, so a progress view
        // is shown until items arrive.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 0.5dp converted to pixels, with no padding on the left or right.
        recyclerView.addItemDecoration(new DividerDecoration(Color.GRAY, ScreenUtil.dip2px(this, 0.5f), 0, 0));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DiscoverActivity.this, DiscoverDetailsActivity.class);
                // The tapped element itself goes in the extra, so its type has to be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("Am", adapter.getItem(position));
                startActivity(intent);
            }
        });
        // The presenter is given this activity as its view; results come back through
        // addDiscoverInfo.
        discover = new DiscoverImpl(this);
        discover.loadDiscoverInfo();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void addDiscoverInfo(DiscoverBean discoverBean) {
        // Clearing first means a repeated result replaces the rows instead of adding them again.
        adapter.clear();
        adapter.addAll(discoverBean.getData());
    }

    @Override
    public void showDiscoverFailure(DiscoverBean discoverBean) {

    }
}
