/*
 * Lets the user type a code for an order and submit it. onCreate keeps the order id and the
 * "expresscode" value from the intent and creates a WriteExpressCodeImpl presenter. Pressing
 * submit sends both values with the typed text. The presenter answers through
 * addWriteExpressCodeInfo or showWriteExpressCodeFailure, and both only show a toast. The screen
 * stays open after a successful submit.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.WriteExpressCodeBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.presenter.presenter.WriteExpressCode;
import com.example.administrator.mythirddemo.presenter.presenterImpl.WriteExpressCodeImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.WriteExpressCodeView;

public class WriteExpressCodeActivity extends BaseActivity implements WriteExpressCodeView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.submit)
    Button submit;
    private WriteExpressCode writeExpressCode;
    /**
     * Read once in onCreate and passed unchanged to every submit. Either field is null if its
     * extra was not given.
     */
    String sqorder_id;
    String expresscode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_express_code);
        ButterKnife.bind(this);
        sqorder_id = getIntent().getStringExtra("sqorder_id");
        expresscode = getIntent().getStringExtra("expresscode");
        writeExpressCode = new WriteExpressCodeImpl(this);
    }

    @OnClick({R.id.rl_back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.submit:
                // Trimming first means input made only of spaces counts as empty and triggers the
                // toast, and no request is sent.
                if (code.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "订单号不能为空", 1000).show();
                } else {
                // The order is the order id, the trimmed input (for example " 123 " becomes
                // "123"), then the expresscode value from the intent.
                writeExpressCode.loadWriteExpressCodeInfo(sqorder_id,code.getText().toString().trim(), expresscode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addWriteExpressCodeInfo(WriteExpressCodeBean writeExpressCodeBean) {
        // Only an exact "success" result counts; any other value, including different letter case,
        // shows the failure toast.
        if (writeExpressCodeBean.getResult().equals("success")){
            Toast.makeText(this , "填写订单成功" , 1000).show();
        }else {
            Toast.makeText(this ,"填写订单失败" , 1000).show();
        }
    }

    @Override
    public void showWriteExpressCodeFailure(WriteExpressCodeBean writeExpressCodeBean) {
        // Transport or parse failures show the same text as a non-success result, so the user
        // cannot tell the two apart.
        Toast.makeText(this ,"填写订单失败" , 1000).show();
    }
}
