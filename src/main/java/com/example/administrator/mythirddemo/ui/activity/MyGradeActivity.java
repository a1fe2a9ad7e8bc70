/*
 * Shows the logged-in seller's sales and order figures on one screen. onCreate binds the views and
 * creates a MyGradeImpl presenter that is handed this activity as its MyGradeView. It then asks
 * the presenter to load figures for the seller's uid from Common. The loaded bean arrives through
 * addMyGradeInfo, which copies its fields into the bound text views. The back button closes the
 * screen.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.MyGradeBean;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.MyGrade;
import com.example.administrator.mythirddemo.presenter.presenterImpl.MyGradeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.MyGradeView;

/**
 * Describe: 我的等级
 */
public class MyGradeActivity extends com.example.administrator.mythirddemo.base.BaseActivity implements MyGradeView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.seller_day7)
    TextView seller_day7;
    @BindView(R.id.seller_day1)
    TextView seller_day1;
    @BindView(R.id.order_day1)
    TextView order_day1;
    @BindView(R.id.re_seller_day7)
    TextView re_seller_day7;
    @BindView(R.id.order_day7)
    TextView order_day7;
    @BindView(R.id.all_serller)
    TextView all_serller;
    @BindView(R.id.all_order)
    TextView all_order;
    /**
     * Presenter created in onCreate with this activity as its view, so results come back through
     * the MyGradeView methods below.
     */
    private MyGrade myGrade;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        title_name.setText("我的");
        myGrade = new MyGradeImpl(this);
        // Loads figures for the seller account held by Common, so a seller record must already be
        // stored when this screen opens.
        myGrade.loadMyGradeInfo(Common.getSellerUserInfoBean(this).getUid());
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
    public void addMyGradeInfo(MyGradeBean myGradeBean) {
        // The seven-day profit is written to two views, seller_day7 here and re_seller_day7 below,
        // so both always show the same value.
        seller_day7.setText(myGradeBean.getSevenProfit());
        seller_day1.setText(myGradeBean.getTodayProfit());
        order_day1.setText(myGradeBean.getTodaySumOrder());
        re_seller_day7.setText(myGradeBean.getSevenProfit());
        order_day7.setText(myGradeBean.getSevenOrder());
        // The all_* views show month totals, taken from getMonthProfit and getMonthSumOrder.
        all_serller.setText(myGradeBean.getMonthProfit());
        all_order.setText(myGradeBean.getMonthSumOrder());

    }

    @Override
    public void showMyGradeFailure(MyGradeBean myGradeBean) {

    }
}
