/*
 * Confirms the purchase of one product. The intent extras fill in the shop, name, image and unit
 * price. The minus and plus buttons change a quantity kept in num, and showCount redraws the count
 * and the total after each change. Placing the order needs a logged-in user; AddOrderImpl sends it
 * and calls back addAddAdressInfo, which closes the screen on success.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AddOrderBean;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.presenter.presenter.AddOrder;
import com.example.administrator.mythirddemo.presenter.presenterImpl.AddOrderImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.AddOrderView;

/**
 * 确认订单: one product from the extras "shopName", "name", "path", "price", "goodId"; the user
 * picks a quantity and buys, which places an order for the logged-in user at their address.
 */
public class PreBuyActivity extends BaseActivity implements AddOrderView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_order)
    Button tv_order;
    private AddOrder addOrder;
    /**
     * Unit price, parsed once from the price extra. The extra must be a decimal number string, or
     * Float.parseFloat throws and onCreate fails.
     */
    private float price;
    /**
     * Quantity, starting at 1. The minus button never takes it below 1, and plus has no upper
     * bound.
     */
    private int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_buy);
        ButterKnife.bind(this);
        title_name.setText("确认订单");
        tv_shop.setText(getIntent().getStringExtra("shopName"));
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_price.setText("¥" + getIntent().getStringExtra("price"));
        ImageLoader.load(this, getIntent().getStringExtra("path"), iv);
        price = Float.parseFloat(getIntent().getStringExtra("price"));
        addOrder = new AddOrderImpl(this);
        showCount();
    }

    private void showCount() {
        count.setText("" + num);
        // The total is unit price times quantity, rounded to two decimals. For example, price 12.5
        // and num 3 give 合计：¥37.50.
        tv_total.setText("合计：¥" + String.format("%.2f", price * num));
    }

    @OnClick({R.id.rl_back, R.id.tx_jian, R.id.tx_add, R.id.tv_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tx_jian:
                // Keeps num at 1 or more; a tap at 1 changes nothing.
                if (num > 1) {
                    num--;
                    showCount();
                }
                break;
            case R.id.tx_add:
                num++;
                showCount();
                break;
            case R.id.tv_order:
                // With no user, LoginActivity opens and no order is placed; the user must tap
                // again after logging in.
                UserInfoBean user = Common.getUser(this);
                if (user == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Common.showToast(this, "请您先登录");
                } else {
                    // The quantity is sent as a string, the second argument is always empty, and
                    // the address is the user's stored delivery address id.
                    addOrder.loadAddOrderInfo(user.getUid(), "", getIntent().getStringExtra("goodId"), "" + num, user.getDeliveryaddress_id());
                }
                break;
        }
    }

    @Override
    public void addAddAdressInfo(AddOrderBean addOrderBean) {
        // Only a result of exactly success counts. Any other result, null included, shows 下单失败 and
        // keeps the screen open so the user can retry.
        if ("success".equals(addOrderBean.getResult())) {
            Toast.makeText(this, "下单成功，订单待支付", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "下单失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAddAdressFailure(AddOrderBean addOrderBean) {

    }
}
