/*
 * Lists the markets passed in as the serialized "list" extra, under the title passed as "title".
 * There is no network load here: the list is set up, a notice view is shown when the list is null
 * or empty, and the items are added directly. Tapping a market opens ShopActivity with that
 * market's agora_id and its name as "marketName".
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.MarketListAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

/**
 * 搜索到的市场: lists the MarketBean "list" extra under the "title" extra; a market opens
 * ShopActivity with its agora_id and name.
 */
public class MarketList extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * A notice view that is made visible only when no markets were passed in.
     */
    @BindView(R.id.dizhi)
    RelativeLayout dizhi;
    private MarketListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_list);
        ButterKnife.bind(this);
        title_name.setText(getIntent().getStringExtra("title"));
        // The cast is unchecked: the extra must be a Serializable List whose elements are
        // MarketBean, or reading items later fails.
        List<MarketBean> marketBeans = (List<MarketBean>) getIntent().getSerializableExtra("list");
        if (marketBeans == null || marketBeans.size() == 0) {
            dizhi.setVisibility(View.VISIBLE);
        }
        adapter = new MarketListAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each item gets 8dp of spacing on the outer edges and before the first item, but none
        // around any header or footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.addAll(marketBeans);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MarketList.this, ShopActivity.class);
                // ShopActivity receives the tapped market's agora_id, plus its name as
                // "marketName".
                intent.putExtra("agora_id", adapter.getItem(position).getAgora_id());
                intent.putExtra("marketName", adapter.getItem(position).getName());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
