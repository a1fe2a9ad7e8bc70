/*
 * Screen for requesting a cash withdrawal. onCreate shows the withdrawable amount and bank name
 * received in the Intent. On submit, the typed amount is checked against that withdrawable amount,
 * and only then are the user's uid and the typed text passed to the TakeCash presenter.
 * addTakeCashInfo reports the outcome as a toast.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.TakeCashBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.TakeCash;
import com.example.administrator.mythirddemo.presenter.presenterImpl.TakeCashImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.TakeCashView;

public class TakeCashActivity extends BaseActivity implements TakeCashView {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.can_cash_money)
    TextView can_cash_money;
    @BindView(R.id.cash_money)
    EditText cash_money;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.bank_card_name)
    TextView bank_card_name;
    private TakeCash takeCash;
    private String bankName;
    /**
     * Kept as the raw string from the Intent; it is parsed only on submit.
     */
    private String canTakeMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_cash);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        canTakeMoney = intent.getStringExtra("canTakeMoney");
        bankName=intent.getStringExtra("bankName");
        takeCash=new TakeCashImpl(this);
        title_name.setText("申请提现");
        //将用户的额度显示在界面
        if(canTakeMoney!=null){
            can_cash_money.setText(canTakeMoney);
        }
        if(bankName!=null){
            bank_card_name.setText(bankName);
        }


    }

    @OnClick({R.id.rl_back,R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                //判断用户的输入框内的金额 是否大于可提现金额
                double canTake;
                double amount;
                // Both parses sit in one try. A null canTakeMoney extra, empty input or
                // non-numeric text throws a RuntimeException (NullPointerException or
                // NumberFormatException), which shows the invalid-amount toast and ends the case.
                try {
                    canTake=Double.parseDouble(canTakeMoney);
                    amount=Double.parseDouble(cash_money.getText().toString().trim());
                } catch (RuntimeException e) {
                    Toast.makeText(this, "请输入正确的提现金额", 1000).show();
                    break;
                }
                // An amount equal to the limit is allowed. With canTakeMoney "200" and input
                // "200", 200>=200 passes, and the trimmed text "200" is sent rather than the
                // parsed double.
                if(canTake>=amount){
                    takeCash.loadTakeCashInfo(Common.getSellerUserInfoBean(this).getUid(),cash_money.getText().toString().trim());
                }else{
                    Toast.makeText(this, "提现金额不能大于可提现金额", 1000).show();
                }

                break;
        }
    }

    @Override
    public void addTakeCashInfo(TakeCashBean bean) {
        // Only an exact "success" result counts as success; any other value shows the failure
        // toast.
        if(bean.getResult().equals("success")){
            Toast.makeText(this, "申请提现成功", 1000).show();
        }else{
            Toast.makeText(this, "申请提现失败", 1000).show();
        }

    }

    @Override
    public void showTakeCashFailure(TakeCashBean bean) {

    }
}
