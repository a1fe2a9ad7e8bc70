/*
 * Lists the shops the current user has favourited, loaded through the Favorite presenter, with
 * this activity as its FavoriteView callback. The adapter, spacing and click handler are set up
 * before the load begins, because the result is written straight into the adapter. Tapping a shop
 * opens ShopDetailsActivity with that item as the "shop" extra.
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
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.Favorite;
import com.example.administrator.mythirddemo.presenter.presenterImpl.FavoriteImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.FavoriteAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.FavoriteView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

/**
 * 我的收藏: the shops the logged-in user has favourited; a shop opens its details page.
 */
public class FavoriteActivity extends BaseActivity implements FavoriteView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private FavoriteAdapter adapter;
    private Favorite favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);
        title_name.setText("我的收藏");
        adapter = new FavoriteAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each item gets 8dp of spacing on the outer edges and before the first item, but none
        // around any header or footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FavoriteActivity.this, ShopDetailsActivity.class);
                // The chosen item is passed whole, so ShopDetailsActivity needs no further lookup
                // to show it.
                intent.putExtra("shop", adapter.getItem(position));
                startActivity(intent);
            }
        });
        favorite = new FavoriteImpl(this);
        // Common.getUser must return a user here, because its uid is the key for the query.
        favorite.loadFavoriteInfo(Common.getUser(this).getUid());
    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void addFavoriteInfo(ShopBean shopBean) {
        // The load runs once per onCreate, so appending fills an adapter that is still empty.
        adapter.addAll(shopBean.getData());
    }

    @Override
    public void showFavoriteFailure(ShopBean shopBean) {

    }
}
