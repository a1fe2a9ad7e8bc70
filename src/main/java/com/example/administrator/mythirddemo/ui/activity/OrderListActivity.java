/*
 * Shows the logged-in seller's orders in a list. onCreate creates an OrderListImpl presenter with
 * this activity as its OrderListView. It requests orders only if Common holds a seller record;
 * otherwise it sends the user to the seller log-in screen. The list uses an OrderListAdapter on an
 * EasyRecyclerView, with a vertical layout and 8dp spacing. The presenter reports back through
 * addOrderListInfo, which appends the rows, or through showOrderListFailure, which shows the
 * list's error view and a toast.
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
import com.example.administrator.mythirddemo.app.model.bean.OrderListBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.OrderList;
import com.example.administrator.mythirddemo.presenter.presenterImpl.OrderListImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.OrderListAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.OrderListView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

public class OrderListActivity extends com.example.administrator.mythirddemo.base.BaseActivity implements OrderListView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Holds the order rows and is filled through addOrderListInfo.
     */
    private OrderListAdapter adapter;
    /**
     * Presenter created before the login check, so it exists in both branches even if no request
     * is made.
     */
    private OrderList orderList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        ButterKnife.bind(this);

        title_name.setText("订单查询");
        orderList = new OrderListImpl(this);
        // Loads the shop's orders only when a seller is logged in. Otherwise it shows a log-in
        // prompt and opens SellerLoginActivity.
        if (Common.getSellerUserInfoBean(this) != null) {
            orderList.loadOrderListInfo(Common.getSellerUserInfoBean(this).getUid());
        } else {
            Toast.makeText(this, "请商家登录", 1000).show();
            startActivity(new Intent(this, SellerLoginActivity.class));
        }
        // The adapter is set up in both branches. Without a seller, the list stays on its progress
        // view because no data is requested.
        adapter = new OrderListAdapter(this);
        //绑定适配器，设置布局
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 8dp of spacing is turned into pixels. For example, it is 24px on a 3.0-density screen.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void addOrderListInfo(OrderListBean orderListBean) {
        // New rows are appended to whatever the adapter already holds.
        adapter.addAll(orderListBean.getData());
    }

    @Override
    public void showOrderListFailure(OrderListBean orderListBean) {
        // EasyRecyclerView switches from its progress or list view to its error view. The toast
        // then reports that loading the orders failed.
        recyclerView.showError();
        Toast.makeText(this, "订单加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the back button is bound, and it closes this screen.
     */
    @OnClick({R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
