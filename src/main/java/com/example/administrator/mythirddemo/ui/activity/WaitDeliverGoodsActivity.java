/*
 * Shows the logged-in user's orders in a spaced vertical list. onCreate creates a
 * UserOrderInfoImpl presenter, asks it for orders, and then prepares the adapter. The presenter
 * replies through addUserOrderInfoInfo, whose items are appended to that adapter. A failure reply
 * is ignored, which leaves the list as it was. The back area closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.UserOrdrInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.UserOrderInfo;
import com.example.administrator.mythirddemo.presenter.presenterImpl.UserOrderInfoImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.UserOrderInfoAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.UserOrderInfoView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

/**
 * Loads the current user's orders with the shipping state its caller gives ("0" when none) and
 * lists them. Tapping an item does nothing.
 */
public class WaitDeliverGoodsActivity extends BaseActivity implements UserOrderInfoView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private UserOrderInfo orderInfo;
    private UserOrderInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_deliver_goods);
        ButterKnife.bind(this);
        title_name.setText("订单详情");
        orderInfo = new UserOrderInfoImpl(this);
        // The uid comes from Common.getUser; the entry on 我的 says which orders: "0" not shipped
        // yet (待发货), "1" shipped (待收货, 待晒单).
        String sendgoodssign = getIntent().getStringExtra("sendgoodssign");
        orderInfo.loadUserOrderInfoInfo(Common.getUser(this).getUid(), sendgoodssign == null ? "0" : sendgoodssign);
        adapter = new UserOrderInfoAdapter(this);
        // The adapter is attached with a progress view, which remains until the first items are
        // added.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are spaced 8 dp apart, converted to pixels, with padding on the outer edges and
        // the start but none around headers or footers.
        SpaceDecoration itemDecoration = new SpaceDecoration((int) ScreenUtil.dip2px(this, 8));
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

    /**
     * ButterKnife binds this method through the annotation, so the capitalised name is not a
     * problem. Only rl_back is bound, and any other id falls out of the switch with no effect.
     */
    @OnClick(R.id.rl_back)
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void addUserOrderInfoInfo(UserOrdrInfoBean userOrdrInfoBean) {
        // Each response is added after the rows already present, so two replies would list their
        // orders together.
        adapter.addAll(userOrdrInfoBean.getData());
    }

    @Override
    public void showUserOrderInfoFailure(UserOrdrInfoBean userOrdrInfoBean) {

    }
}
