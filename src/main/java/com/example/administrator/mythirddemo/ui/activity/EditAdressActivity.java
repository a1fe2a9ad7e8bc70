/*
 * Edits a delivery address. Name, phone number and address arrive as Intent extras and prefill
 * three EditTexts, and the title bar's right text saves. On save the trimmed fields are checked in
 * order, and the first empty one stops the save with a toast. Otherwise the EditAddress presenter
 * is called with the address id from Common's stored user, and its answer comes back through
 * addEditAddressInfo.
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
import com.example.administrator.mythirddemo.app.model.bean.EditAddressBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.EditAddress;
import com.example.administrator.mythirddemo.presenter.presenterImpl.EditAddressImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.EditAddressView;

public class EditAdressActivity extends BaseActivity implements EditAddressView {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.edi_name)
    EditText edi_name;
    @BindView(R.id.edi_phonenum)
    EditText edi_phonenum;
    @BindView(R.id.edi_address)
    EditText edi_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddress);
        ButterKnife.bind(this);
        title_name.setText("编辑地址");
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("保存");
        // Built with this activity as its view, so results arrive in addEditAddressInfo or
        // showEditAddressFailure.
        editAddress=new EditAddressImpl(this);

        // A missing extra gives null, which setText shows as empty text.
        name = getIntent().getStringExtra("name");
        phonenum= getIntent().getStringExtra("phonenum");
        address= getIntent().getStringExtra("address");

        edi_name.setText(name);
        edi_phonenum.setText(phonenum);
        edi_address.setText(address);

    }
    /**
     * Declared after onCreate, which does not matter in Java. The three strings keep only the
     * initial extras, because onClick reads the edited values into locals.
     */
    private EditAddress editAddress;
    private String name;
    private String phonenum;
    private String address;



    @OnClick({R.id.rl_back, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                // These locals shadow the fields of the same names, so the save uses what the user
                // typed, not the extras.
                String name=edi_name.getText().toString().trim();
                String phonenum=edi_phonenum.getText().toString().trim();
                String address= edi_address.getText().toString().trim();

                // Checks run name, phone, address; a name of "  " trims to empty and shows the
                // name toast even if the other two are empty as well.
                if (name.length()==0){
                    Toast toast=Toast.makeText(EditAdressActivity.this,"收货人姓名不能为空",1000);
                    toast.show();
                }else if (phonenum.length()==0){
                    Toast toast=Toast.makeText(EditAdressActivity.this,"电话号码不能为空",1000);
                    toast.show();
                }else if (address.length()==0){
                    Toast toast=Toast.makeText(EditAdressActivity.this,"地址不能为空",1000);
                    toast.show();
                }else {
                    // The stored user's address id names the address to change.
                    editAddress.loadEditAddressInfo(Common.getUser(this).getDeliveryaddress_id(),name,phonenum,address);                }
                break;
        }
    }

    @Override
    public void addEditAddressInfo(EditAddressBean editAddressBean) {
        // Only an exact "success" counts; any other result shows the failure toast.
        if (editAddressBean.getResult().equals("success")){
            Toast toast=Toast.makeText(EditAdressActivity.this,"编辑地址成功",1000);
            toast.show();
        }else {
            Toast toast=Toast.makeText(EditAdressActivity.this,"编辑地址失败",1000);
            toast.show();
        }
    }

    /**
     * The failure callback shows nothing to the user.
     */
    @Override
    public void showEditAddressFailure(EditAddressBean editAddressBean) {

    }
}
