/*
 * Shows a shop's goods as a list and opens a purchase screen for the tapped item. onCreate binds
 * the views and uses the "fromuser" extra to decide whether the top-right "发布" action is shown. It
 * then asks a SellerShopImpl presenter to load goods for a shop id and sets up the list. The
 * presenter answers through addSellerShopInfo, which feeds the adapter, or through
 * showSellerShopFailure, which does nothing. Item taps read back from that same adapter.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.SellerShopBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.SellerShop;
import com.example.administrator.mythirddemo.presenter.presenterImpl.SellerShopImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.UserShopAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.SellerShopView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

public class UserShopActivity extends BaseActivity implements SellerShopView, View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private UserShopAdapter adapter;
    private SellerShop sellerShop;
    List<SellerShopBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shop);
        ButterKnife.bind(this);
        title_name.setText("全部商品");
        // When the extra is absent it defaults to false, so the right-hand area is shown with the
        // "发布" label; only an explicit true hides it.
        if (getIntent().getBooleanExtra("fromuser", false)){
            rl_collect_clear.setVisibility(View.GONE);
        } else {
            rl_collect_clear.setVisibility(View.VISIBLE);
            right_tv.setText("发布");
        }

        sellerShop = new SellerShopImpl(this);

        // A "sqid" extra picks the shop to load; without it the stored seller's uid is used, so
        // opening the screen with no extras shows the seller's own goods.
        if (getIntent().getStringExtra("sqid")!= null){
            sellerShop.loadSellerShopInfo(getIntent().getStringExtra("sqid"));
            Log.d("SellerShopActivity",getIntent().getStringExtra("sqid"));
        } else {
            sellerShop.loadSellerShopInfo(Common.getSellerUserInfoBean(this).getUid());
            Log.d("SellerShopActivity",Common.getSellerUserInfoBean(this).getUid());
        }

        adapter = new UserShopAdapter(this);
        // The progress view stays until the adapter receives items.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 8 dp is converted to pixels for the current screen density. Outer edges and the start
        // are padded, but headers and footers are not.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) ScreenUtil.dip2px(this, 8));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(UserShopActivity.this, PreBuyActivity.class);
                // Every extra is read from the same item at the tapped position, so the purchase
                // screen gets one consistent item.
                intent.putExtra("shopName",adapter.getItem(position).getName());
                intent.putExtra("name",adapter.getItem(position).getCommodityname());
                intent.putExtra("path",adapter.getItem(position).getSqpicture());
                intent.putExtra("price",adapter.getItem(position).getDiscountprice());
                intent.putExtra("goodId",adapter.getItem(position).getSqcommodity_id());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // This case starts the upload screen and closes this one. It falls into default, which
            // only breaks, so nothing more happens.
            case R.id.right_tv:
                startActivity(new Intent(this,SellShopUpload.class));
                finish();
            default:
                break;
        }
    }

    @Override
    public void addSellerShopInfo(SellerShopBean sellerShopBean) {
        // Items are appended, so a second response adds to the rows already shown rather than
        // replacing them.
        adapter.addAll(sellerShopBean.getData());
    }

    @Override
    public void showSellerShopFailure(SellerShopBean sellerShopBean) {

    }
}
