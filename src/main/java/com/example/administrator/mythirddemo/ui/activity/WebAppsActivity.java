/*
 * Shows the web apps of one hot-market entry as a three-column grid, titled with the caller's
 * "title" extra. onCreate keeps the "hotmarket_id" extra, asks a WebAppsImpl presenter to load it,
 * and then builds the grid. addWebAppsInfo appends the returned items. Tapping a cell opens
 * WebActivity with that item's name and address.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.WebAppsBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.WebApps;
import com.example.administrator.mythirddemo.presenter.presenterImpl.WebAppsImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.WebAppsAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.WebAppsView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

public class WebAppsActivity extends BaseActivity implements WebAppsView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Taken from the intent as is; a missing extra leaves it null, and null is still passed to the
     * presenter.
     */
    private String id;
    private WebAppsAdapter adapter;
    private WebApps webApps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webapps);
        ButterKnife.bind(this);
        webApps = new WebAppsImpl(this);
        id = getIntent().getStringExtra("hotmarket_id");
        webApps.loasWebAppsInfo(id);
        title_name.setText(getIntent().getStringExtra("title"));
        adapter = new WebAppsAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        // The staggered grid has three vertical columns, so cells of different heights stack
        // within their column instead of being aligned in rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Cells are spaced 8 dp apart, converted to pixels, with padding on the outer edges and
        // the start but none around headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's h_name becomes the next screen's "title" and its h_url becomes
                // the "url" extra.
                Intent intent = new Intent();
                intent.setClass(WebAppsActivity.this, WebActivity.class);
                intent.putExtra("title", adapter.getItem(position).getH_name());
                intent.putExtra("url", adapter.getItem(position).getH_url());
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
            default:
                break;
        }
    }

    @Override
    public void addWebAppsInfo(WebAppsBean webAppsBean) {
        // Appends the response's items to any cells already shown.
        adapter.addAll(webAppsBean.getData());
    }

    @Override
    public void showWebAppsFailure(List<WebAppsBean> webAppsBean) {

    }
}
