/*
 * Shows the seller's income figures and the bound bank card, and leads on to withdrawal or to
 * adding a card. The InCome presenter is created once in onCreate, but the load runs in every
 * onResume, so the figures refresh whenever the user comes back from TakeCashActivity or
 * AddBankCardActivity. The last response is kept in inComeBean. The 提现 button reads it, and uses
 * its result field to decide whether a card is bound.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.InComeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.InCome;
import com.example.administrator.mythirddemo.presenter.presenterImpl.InComeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.InComeView;

/**
 * 我的收入: the seller's takings, what can still be withdrawn and the bound bank card. 提现 opens
 * TakeCashActivity with "canTakeMoney" and "bankName"; 添加银行卡 opens AddBankCardActivity. The
 * figures are loaded again on every return.
 */
public class InComeActivity extends BaseActivity implements InComeView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_sumprofit)
    TextView tv_sumprofit;
    @BindView(R.id.tv_monthprofit)
    TextView tv_monthprofit;
    @BindView(R.id.tv_capital)
    TextView tv_capital;
    @BindView(R.id.tv_card)
    TextView tv_card;
    private InCome inCome;
    /**
     * Latest loaded response; it is null until the first callback arrives, and the take_cash
     * handler checks for that.
     */
    private InComeBean inComeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_come);
        ButterKnife.bind(this);
        title_name.setText("我的收入");
        inCome = new InComeImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The seller's uid comes from Common.getSellerUserInfoBean, which must return a value
        // here.
        inCome.loadInComeInfo(Common.getSellerUserInfoBean(this).getUid());
    }

    @OnClick({R.id.rl_back, R.id.take_cash, R.id.add_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.take_cash:
                // Taps made before the first response arrives are ignored.
                if (inComeBean == null) {
                    break;
                }
                // In this class a result of "success" means a card is bound; any other value asks
                // the user to add one first.
                if ("success".equals(inComeBean.getResult())) {
                    Intent intent = new Intent(this, TakeCashActivity.class);
                    // Withdrawal receives the withdrawable amount as its display string and the
                    // bank name taken from con1.
                    intent.putExtra("canTakeMoney", inComeBean.getMoney());
                    intent.putExtra("bankName", inComeBean.getCon1());
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请先添加银行卡", 1000).show();
                }
                break;
            case R.id.add_card:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }

    @Override
    public void addAddAdressInfo(InComeBean inComeBean) {
        // The response is stored before the views are filled, so the take_cash button uses the
        // same data that is shown on screen.
        this.inComeBean = inComeBean;
        tv_money.setText(inComeBean.getMoney());
        tv_sumprofit.setText(inComeBean.getSumprofit());
        tv_monthprofit.setText(inComeBean.getMonthprofit());
        tv_capital.setText(inComeBean.getCapital());
        if ("success".equals(inComeBean.getResult())) {
            // With a card bound, the line shows the bank name and the card id separated by one
            // space.
            tv_card.setText(inComeBean.getCon1() + " " + inComeBean.getBankcardid());
        } else {
            tv_card.setText("未绑定银行卡");
        }
    }

    @Override
    public void showAddAdressFailure(InComeBean inComeBean) {

    }
}
