/*
 * Lists the order information for the current user and links to an address screen. onCreate binds
 * the views and starts loading data through an OrderInfoImpl presenter, with this activity as its
 * OrderInfoView. It then attaches an OrderInfoAdapter to the EasyRecyclerView, using a vertical
 * layout and 8dp spacing. The presenter's result arrives in addOrderInfoInfo, which appends the
 * bean's data to the adapter. The header's right text opens AddressInfoActivity, and the back
 * button closes the screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.OrderInfoBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.OrderInfo;
import com.example.administrator.mythirddemo.presenter.presenterImpl.OrderInfoImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.ui.adapter.OrderInfoAdapter;
import com.example.administrator.mythirddemo.utils.ScreenUtil;
import com.example.administrator.mythirddemo.view.OrderInfoView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

public class OrderInfoActivity extends com.example.administrator.mythirddemo.base.BaseActivity implements OrderInfoView {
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

    /**
     * Holds the rows shown in recyclerView and receives them in addOrderInfoInfo.
     */
    private OrderInfoAdapter adapter;
    private OrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);

        title_name.setText("订单信息");
        // The right-hand header area is made visible here so that right_tv, labelled "地址", can be
        // tapped.
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("地址");
        orderInfo = new OrderInfoImpl(this);
        // Uses the general user from Common.getUser, not the seller record the other screens use.
        orderInfo.loadOrderInfoInfo(Common.getUser(this).getUid());

        adapter = new OrderInfoAdapter(this);
        //绑定适配器，设置布局
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Spacing is given in dp and turned into pixels for this screen. For example, 8dp is 16px
        // on a 2.0-density screen.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtil.dip2px(this, 8.0F));
        // Spaces the outer edges and the start of the list as well, but not the header and footer.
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

    @OnClick({R.id.rl_back, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the address screen on top of this one. This screen stays on the back stack.
            case R.id.right_tv:
                startActivity(new Intent(this, AddressInfoActivity.class));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void addOrderInfoInfo(OrderInfoBean orderInfoBean) {
        // addAll appends to the items already there, so if this callback runs more than once, rows
        // are added again instead of replaced.
        adapter.addAll(orderInfoBean.getData());
    }

    @Override
    public void showOrderInfoFailure(OrderInfoBean orderInfoBean) {

    }
}
