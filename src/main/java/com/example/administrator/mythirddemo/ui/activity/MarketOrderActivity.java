/*
 * Shows a seller's received orders in a list that is refilled each time the screen resumes.
 * onCreate wires the adapter and the MarketOrderImpl presenter, and sends a visitor with no stored
 * seller info to SellerLoginActivity. onResume asks the presenter for that seller's orders by uid.
 * The presenter answers through addMarketOrderInfo, which replaces the list contents.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MarketOrderBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.MarketOrder;
import com.example.administrator.mythirddemo.presenter.presenterImpl.MarketOrderImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.MarketOrderAdapter;
import com.example.administrator.mythirddemo.view.MarketOrderView;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 订单管理: the orders the logged-in seller's shop received. A row's 发货 opens
 * GetExpressComCodeActivity; the list is loaded again on every return, so a shipped order shows
 * its waybill.
 */
public class MarketOrderActivity extends BaseActivity implements MarketOrderView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Filled only by addMarketOrderInfo; setAdapterWithProgress keeps the EasyRecyclerView's
     * progress view showing until the first data arrives.
     */
    private MarketOrderAdapter adapter;
    private MarketOrder marketOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);
        title_name.setText("订单管理");
        marketOrder = new MarketOrderImpl(this);
        adapter = new MarketOrderAdapter(this);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without stored seller info nothing can be loaded, so the user is sent to the seller
        // login and this activity is finished.
        if (Common.getSellerUserInfoBean(this) == null) {
            Toast.makeText(this, "请商家登录", 1000).show();
            startActivity(new Intent(this, SellerLoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The seller info is read again here rather than kept in a field, so a login finished
        // elsewhere is picked up on the next resume. The null check keeps the uid lookup from
        // running when no seller is stored.
        if (Common.getSellerUserInfoBean(this) != null) {
            marketOrder.loadMarketOrderInfo(Common.getSellerUserInfoBean(this).getUid());
        }
    }

    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addMarketOrderInfo(MarketOrderBean marketOrderBean) {
        // Clearing first keeps the reload on each resume from stacking the same orders twice.
        adapter.clear();
        adapter.addAll(marketOrderBean.getData());
    }

    @Override
    public void showMarketOrderFailure(MarketOrderBean marketOrderBean) {

    }
}
