/*
 * Lets the user redeem an exchange item by entering a phone number. The item id and its price come
 * from the launching intent. On tap, the number is checked and the request goes to PayExchangeImpl
 * with the user's uid. The button shows progress until the presenter calls back through
 * addPayExchangeInfo or showPayExchangeFailure, which set the final label.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.PayExchangeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.PayExchange;
import com.example.administrator.mythirddemo.presenter.presenterImpl.PayExchangeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.PayExchangeView;

public class ActivityExchangeDetails extends BaseActivity implements PayExchangeView{
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.bt_exchang)
    Button bt_exchang;
    @BindView(R.id.et_num)
    EditText et_num;
    private String exchang_id;
    private float rechargemoney;
    private PayExchange payExchange;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_details);
        ButterKnife.bind(this);
        exchang_id = getIntent().getStringExtra("exchang_id");
        // Expects a numeric "rechargemoney" string extra. A missing extra, or text such as "abc",
        // makes parseFloat throw, and onCreate fails.
        rechargemoney = Float.parseFloat(getIntent().getStringExtra("rechargemoney"));
        payExchange = new PayExchangeImpl(this);
    }

    @OnClick({R.id.rl_back,R.id.bt_exchang})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_exchang:
                String phonenum = et_num.getText().toString().trim();
                // Only the length is checked, not the characters: "12345678901" (11 characters)
                // passes, while a 10-digit number is rejected with the 手机号不正确 toast.
                if(!TextUtils.isEmpty(phonenum) && phonenum.length() >= 11){
                    // With no uid the tap does nothing at all: no request is sent, no toast
                    // appears and the label is unchanged.
                    if(Common.getUser(this).getUid() != null){
                        payExchange.loadPayExchangeInfo(Common.getUser(this).getUid(),exchang_id,phonenum);
                        // The label stays "正在充值..." until the reply or the failure replaces it.
                        bt_exchang.setText("正在充值...");
                    }
                }
                else Toast.makeText(this,"手机号不正确",100).show();
                break;
            default:
                break;
        }
    }
    @Override
    public void addPayExchangeInfo(PayExchangeBean bean) {
        // An error_code of 0 means success. Any other code resets the label to 充值 so the user can
        // try again.
        if(bean.getError_code() == 0){
            bt_exchang.setText("充值成功");
            Toast.makeText(this,"充值成功",100).show();
        }
        else {
            Toast.makeText(this,"网络出错",100).show();
            bt_exchang.setText("充值");
        }
    }

    @Override
    public void showPayExchangeFailure(PayExchangeBean bean) {
        Toast.makeText(this,"网络出错",100).show();
        bt_exchang.setText("充值");
    }
}
