/*
 * Lists shops for one market or for one search keyword. onCreate picks the title and builds the
 * adapter with a favourite callback and a row click. It then asks ShopImpl either for the market's
 * shops and ads, when agora_id is present, or for shops matching name, both with the stored
 * latitude and longitude. Market and search results both go through addShops, ads go into the
 * header layout through addMarketAdInfo, and SureFavoriteImpl reports a favourite attempt through
 * addSureFavoriteInfo.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketAd;
import com.example.administrator.mythirddemo.app.model.bean.ShopBean;
import com.example.administrator.mythirddemo.app.model.bean.SureFavoriteBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.component.OnAdapterClickListener;
import com.example.administrator.mythirddemo.presenter.presenter.Shop;
import com.example.administrator.mythirddemo.presenter.presenter.SureFavorite;
import com.example.administrator.mythirddemo.presenter.presenterImpl.ShopImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SureFavoriteImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.ShopAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.ShopView;
import com.example.administrator.mythirddemo.view.SureFavoriteView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

/**
 * 市场的商户列表: opened with "agora_id" (and "marketName") from the market lists, or with "name"
 * from a hot search keyword. Shops come nearest first from the stored position; a market also
 * shows its ads. A row opens ShopDetailsActivity, its 收藏 saves the shop to the user's favourites.
 */
public class ShopActivity extends BaseActivity implements ShopView, SureFavoriteView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.ll_market_ad)
    LinearLayout ll_market_ad;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Receives shops from both the market and the search callbacks. It is never cleared, since
     * each list is requested only once.
     */
    private ShopAdapter adapter;
    private Shop shop;
    private SureFavorite sureFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_shop);
        ButterKnife.bind(this);
        String agora_id = getIntent().getStringExtra("agora_id");
        String name = getIntent().getStringExtra("name");
        String marketName = getIntent().getStringExtra("marketName");
        // The title prefers marketName, then the search name, then 商户列表. For example, a search for
        // 水果 with no market shows 水果.
        title_name.setText(marketName != null ? marketName : (name != null ? name : "商户列表"));

        adapter = new ShopAdapter(this, new OnAdapterClickListener<ShopBean.ShopDataBean>() {
            @Override
            public void onAdapterClick(View v, ShopBean.ShopDataBean item) {
                // Favourites need a logged-in user; otherwise LoginActivity opens and nothing is
                // saved.
                if (Common.getUser(ShopActivity.this) == null) {
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                    Common.showToast(ShopActivity.this, "请您先登录");
                } else {
                    // The favourite request names the shop by its sqinformatio_id.
                    sureFavorite.loadSureFavoriteInfo(Common.getUser(ShopActivity.this).getUid(), item.getSqinformatio_id());
                }
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 8 dp of spacing between rows, on both sides and at the start, but not around
        // headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailsActivity.class);
                // The whole row item is passed to ShopDetailsActivity as the shop extra.
                intent.putExtra("shop", adapter.getItem(position));
                startActivity(intent);
            }
        });

        shop = new ShopImpl(this);
        sureFavorite = new SureFavoriteImpl(this);
        // The coordinates stored by Common are turned into strings, the form both shop queries
        // take.
        String lat = String.valueOf(Common.getLat(this));
        String lng = String.valueOf(Common.getLon(this));
        // agora_id decides the mode. With it, the market's shops and ads are loaded. Without it,
        // shops are searched by name and no ads are requested.
        if (agora_id != null) {
            shop.loadMarketShopInfo(agora_id, lat, lng);
            shop.loadMarketAdInfo(agora_id);
        } else {
            shop.loadSearchShopInfo(name, lat, lng);
        }
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addMarketShopInfo(ShopBean shopBean) {
        addShops(shopBean);
    }

    @Override
    public void showMarketShopFailure(ShopBean shopBean) {

    }

    @Override
    public void addSearchShopInfo(ShopBean shopBean) {
        addShops(shopBean);
    }

    @Override
    public void showSearchShopFailure(ShopBean shopBean) {

    }

    private void addShops(ShopBean shopBean) {
        // An empty result gets a 暂无商户 toast; addAll still runs.
        if (shopBean.getData() == null || shopBean.getData().size() == 0) {
            Toast.makeText(this, "暂无商户", Toast.LENGTH_SHORT).show();
        }
        adapter.addAll(shopBean.getData());
    }

    /**
     * One row per ad above the shops; a row opens its link in WebActivity.
     */
    @Override
    public void addMarketAdInfo(MarketAd marketAd) {
        // With no ad data nothing is added, and the ad area stays empty.
        if (marketAd.getData() == null) {
            return;
        }
        for (final MarketAd.MarketAdData ad : marketAd.getData()) {
            // Inflating against ll_market_ad with attachToRoot false gives the row the container's
            // layout params, while addView below is what attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_market_ad, ll_market_ad, false);
            ((TextView) row.findViewById(R.id.ad_title)).setText(ad.getTitle());
            ImageLoader.load(this, ad.getPath(), (ImageView) row.findViewById(R.id.ad_image));
            // ad is final for each pass of the loop, so each row opens its own title and url.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopActivity.this, WebActivity.class);
                    intent.putExtra("title", ad.getTitle());
                    intent.putExtra("url", ad.getUrl());
                    startActivity(intent);
                }
            });
            ll_market_ad.addView(row);
        }
    }

    @Override
    public void showMarketAdFailure(MarketAd marketAd) {

    }

    @Override
    public void addSureFavoriteInfo(SureFavoriteBean sureFavoriteBean) {
        // Only a result of exactly success counts as saved; any other result shows 收藏失败.
        if ("success".equals(sureFavoriteBean.getResult())) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSureFavoriteFailure(SureFavoriteBean sureFavoriteBean) {

    }
}
