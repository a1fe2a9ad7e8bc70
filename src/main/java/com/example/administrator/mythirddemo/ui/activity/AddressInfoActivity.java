/*
 * Shows the one delivery address kept on the cached user from Common.getUser, and offers delete,
 * edit and add. Delete goes through a DeleteAddress presenter. To refresh, the screen logs in
 * again through a Login presenter with the cached phone number and password, stores the returned
 * user with Common.setUser, and redraws the address from it. The refresh runs on every onResume
 * and after a successful delete, so changes made on the add and edit screens show up on return.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.DeleteAdressBean;
import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.presenter.presenter.DeleteAddress;
import com.example.administrator.mythirddemo.presenter.presenter.Login;
import com.example.administrator.mythirddemo.presenter.presenterImpl.DeleteAddressImpl;
import com.example.administrator.mythirddemo.presenter.presenterImpl.LoginImpl;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.DeleteAddressView;
import com.example.administrator.mythirddemo.view.LoginView;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理收货地址
 */
public class AddressInfoActivity extends BaseActivity implements DeleteAddressView, LoginView {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.shanchu)
    ImageView shanchu;
    @BindView(R.id.bianji)
    ImageView bianji;
    @BindView(R.id.myset_address_item_name)
    TextView myset_address_item_name;
    @BindView(R.id.myset_address_phone)
    TextView myset_address_phone;
    @BindView(R.id.myset_address_item_street)
    TextView myset_address_item_street;
    @BindView(R.id.address_lin)
    LinearLayout address_lin;
    @BindView(R.id.right_tv)
    TextView right_tv;
    /**
     * Both presenters are created in onCreate and report back through this activity's
     * DeleteAddressView and LoginView callbacks.
     */
    private DeleteAddress deleteAddress;
    private Login login;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        ButterKnife.bind(this);
        deleteAddress = new DeleteAddressImpl(this);
        login = new LoginImpl(this);
        title_name.setText("我的地址");
        // The right-hand text is made visible here and then acts as the add-address button.
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("地址");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached address is drawn at once. The login reply then redraws it with fresh data,
        // which matters when returning from the edit or add screen.
        showAddress();
        loadUser();
    }

    private void showAddress() {
        // Only the consignee decides visibility. If it is empty the whole panel hides, even when a
        // phone or street is stored.
        if (Common.getUser(AddressInfoActivity.this).getConsignee().length() != 0) {
            address_lin.setVisibility(View.VISIBLE);
            myset_address_item_name.setText(Common.getUser(AddressInfoActivity.this).getConsignee());
            myset_address_phone.setText(Common.getUser(AddressInfoActivity.this).getConsigneephone());
            myset_address_item_street.setText(Common.getUser(AddressInfoActivity.this).getDeliveryaddress());
        } else {
            address_lin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_back, R.id.shanchu, R.id.bianji, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.shanchu:
                // Deletes by the stored address id; on success the user is loaded again.
                deleteAddress.loadDeleteAddressInfo(Common.getUser(AddressInfoActivity.this).getDeliveryaddress_id());
                break;
            case R.id.bianji:
                //編輯
                Intent intent = new Intent(this, EditAdressActivity.class);
                intent.putExtra("name", Common.getUser(AddressInfoActivity.this).getConsignee());
                intent.putExtra("phonenum", Common.getUser(AddressInfoActivity.this).getConsigneephone());
                intent.putExtra("address", Common.getUser(AddressInfoActivity.this).getDeliveryaddress());
                startActivity(intent);
                break;
            case R.id.right_tv:
                //添加
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    @Override
    public void addDeleteAddressInfo(DeleteAdressBean info) {
        // On "success" the user is fetched again, which hides the panel if the server no longer
        // returns a consignee. Any other result only shows the failure toast.
        if(info.getResult().equals("success")){
            Toast.makeText(this, "删除成功", 1000).show();
            loadUser();
        }else {
            Toast.makeText(this, "删除失败", 1000).show();
        }
    }

    @Override
    public void showDeleteAddressFailure(DeleteAdressBean info) {

    }

    // The stored user (and so its address) is fetched again, as after an add, edit or delete.
    private void loadUser() {
        // The login call is reused as a user fetch, using the phone number and password saved with
        // the cached user.
        Map<String, String> params = new HashMap<>();
        params.put("phonenum", Common.getUser(this).getPhonenum());
        params.put("password", Common.getUser(this).getPassword());
        login.loadLoginInfo(params);
    }

    @Override
    public void addLoginInfo(UserInfoBean user) {
        // The cache is replaced first because showAddress reads from Common.getUser, not from the
        // user argument.
        Common.setUser(user, this);
        showAddress();
    }

    @Override
    public void showLoginFailure(String msg) {

    }
}
