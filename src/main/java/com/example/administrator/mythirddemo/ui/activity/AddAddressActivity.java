/*
 * Edits a delivery address and saves it through the AddAdress presenter. The launching intent may
 * prefill the name, phone and address. Tapping 保存 reads the three inputs again, rejects the first
 * empty one with a toast, and otherwise sends them with the current user's uid. The presenter
 * replies through addAddAdressInfo, which shows a success or failure toast.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.AddAdressBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.AddAdress;
import com.example.administrator.mythirddemo.presenter.presenterImpl.AddAddressImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.AddAddressView;

public class AddAddressActivity extends BaseActivity implements AddAddressView{
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.edi_name)
    EditText edi_name;
    @BindView(R.id.edi_phonenum)
    EditText edi_phonenum;
    @BindView(R.id.edi_address)
    EditText edi_address;
    private String name;
    private String phonenum;
    private String address;

    private AddAdress addAdress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        // A missing extra comes back as null. These values only prefill the inputs and are not
        // used when saving.
        name = getIntent().getStringExtra("name");
        phonenum = getIntent().getStringExtra("phonenum");
        address = getIntent().getStringExtra("address");
        addAdress = new AddAddressImpl(this);
        title_name.setText("收货地址");
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("保存");
        edi_name.setText(name);
        edi_phonenum.setText(phonenum);
        edi_address.setText(address);
    }

    @OnClick({R.id.rl_back,R.id.right_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                // These locals shadow the fields, so saving always uses what is currently typed,
                // with surrounding spaces trimmed.
                String name = edi_name.getText().toString().trim();
                String phonenum = edi_phonenum.getText().toString().trim();
                String address = edi_address.getText().toString().trim();
                // The checks run in order and stop at the first empty field: with all three blank,
                // only the name toast appears. Input made only of spaces counts as empty because
                // of trim.
                if(name.length() == 0){
                    Toast.makeText(this,"收货人姓名不能为空",1000).show();
                }
                else if(phonenum.length() == 0){
                    Toast.makeText(this,"电话号码不能为空",1000).show();
                }
                else if(address.length() == 0){
                    Toast.makeText(this,"地址不能为空",1000).show();
                }
                else{
                    addAdress.loadAddAdressInfo(Common.getUser(this).getUid(),name,phonenum,address);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addAddAdressInfo(AddAdressBean bean) {
        // Only the exact, case-sensitive string "success" counts as success; any other result
        // shows the failure toast. The screen stays open either way.
        if(bean.getResult().equals("success")){
            Toast.makeText(this,"添加收货地址成功",1000).show();
        }
        else Toast.makeText(this,"添加收货地址失败",1000).show();
    }

    @Override
    public void showAddAdressFailure(AddAdressBean bean) {

    }
}
