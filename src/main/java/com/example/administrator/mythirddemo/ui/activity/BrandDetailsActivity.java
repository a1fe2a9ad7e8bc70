/*
 * Shows a two-column staggered grid of entries for one brand, named by the "name" and "brand_id"
 * intent extras. When brand_id is present, onCreate passes it with the current latitude and
 * longitude from Common to a BrandDetailsImpl presenter. The presenter answers through the
 * BrandDetailsView callbacks: addBrandDetailsInfo keeps the returned bean and fills the adapter.
 * Tapping an item sends that entry, as the Serializable extra "Am", to BrandDetailsInsideActivity.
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
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.BrandDetails;
import com.example.administrator.mythirddemo.presenter.presenterImpl.BrandDetailsImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.BrandDetailsAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.BrandDetailsView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.io.Serializable;

public class BrandDetailsActivity extends BaseActivity implements BrandDetailsView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * tittle and brand_id are read once from the launching intent; either may be null if the
     * caller left that extra out.
     */
    private String tittle,brand_id;
    private BrandDetailsAdapter adapter;
    private BrandDetails brandDetails;
    private BrandDetailsBean brandDetailsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
        ButterKnife.bind(this);
        tittle = getIntent().getStringExtra("name");
        brand_id = getIntent().getStringExtra("brand_id");

        if(null!=tittle){
            title_name.setText(tittle);
        }
        // Without brand_id no request is made, so the adapter never receives data and no item can
        // be tapped.
        if(null!=brand_id){
            brandDetails = new BrandDetailsImpl(this);
            // The coordinates are turned into strings by concatenating them with an empty string.
            brandDetails.loadBrandDetailsInfo(brand_id,Common.getLat()+"",Common.getLon()+"");
        }
        adapter = new BrandDetailsAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        //设置布局管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The 8dp gap is converted to pixels for this screen. It also pads the outer edges and the
        // start side, but not around headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(BrandDetailsActivity.this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // position indexes the stored bean's data list, which is the same list handed to
                // the adapter in addBrandDetailsInfo. brandDetailsBean is set before the items are
                // added, so a visible item has a matching entry.
                intent.putExtra("Am",(Serializable) brandDetailsBean.getData().get(position));
                intent.setClass(BrandDetailsActivity.this,BrandDetailsInsideActivity.class);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.rl_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addBrandDetailsInfo(BrandDetailsBean brandDetailsBean) {
        // The bean is kept in a field because the item click handler reads entries from it by
        // position.
        this.brandDetailsBean = brandDetailsBean;
        adapter.addAll(brandDetailsBean.getData());
    }

    @Override
    public void showBrandDetailsFailure(BrandDetailsBean brandDetailsBean) {

    }
}
