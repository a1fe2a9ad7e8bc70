/*
 * Displays one company passed as a serialized NearByCompanyData under the extra key name, filling
 * the text fields once in onCreate. Clicks on the bound views dial the company's phone, open its
 * photo album in ShopPhotoActivity, or open its website in WebActivity. Each of these reads the
 * same shop object.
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
import com.example.administrator.mythirddemo.app.model.bean.NearByCompanyBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class CompanyDetailsActivity extends BaseActivity{
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.title_name)
    ColorTextView title_name;

    @BindView(R.id.company_listimage)
    ImageView company_listimage;
    @BindView(R.id.company_guanzhu)
    ImageView company_guanzhu;
    @BindView(R.id.company_share)
    ImageView company_share;
    @BindView(R.id.rl_collect_clear)
    RelativeLayout rl_collect_clear;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.txtTel)
    Button txtTel;
    @BindView(R.id.txtShopName)
    TextView txtShopName;
    @BindView(R.id.txtDetail)
    TextView txtDetail;
    @BindView(R.id.txtBushour)
    TextView txtBushour;
    @BindView(R.id.createtime)
    TextView createtime;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sy)
    TextView sy;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.btnAddress)
    Button btnAddress;
    /**
     * Set only from the launching intent. It stays null when the extra is missing, and the text
     * fields then keep their layout defaults.
     */
    private NearByCompanyBean.NearByCompanyData shop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        ButterKnife.bind(this);
        title_name.setText("企业信息");
        // Reveals the right slot of the title bar, used here as the website link.
        rl_collect_clear.setVisibility(View.VISIBLE);
        right_tv.setText("官网");
        shop = (NearByCompanyBean.NearByCompanyData) getIntent().getSerializableExtra("name");
        if (null != shop) {
            txtShopName.setText(shop.getName());
            txtDetail.setText(shop.getIntroduction());
            txtBushour.setText(shop.getRange());
            createtime.setText(shop.getCreatetime());
            username.setText(shop.getUsername());
            sy.setText(shop.getSy());
            money.setText(shop.getMoney());
        }
    }


    @OnClick({R.id.rl_back, R.id.txtTel, R.id.right_tv, R.id.company_listimage, R.id.btnAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtTel:
                Common.makeAPhoneCall(shop.getTel().toString(), this);
                break;
            case R.id.company_listimage:
                // Copies each photo path, in list order, into an array because the album screen
                // takes a String[] extra; e.g. three photos give a three-element array, and no
                // photos give length 0 and a toast instead.
                String[] arr = new String[shop.getList().size()];
                for (int i = 0; i < shop.getList().size(); i++) {
                    arr[i] = shop.getList().get(i).getPath();
                }
                if (arr.length != 0) {
                    Intent intent1 = new Intent(this, ShopPhotoActivity.class);
                    intent1.putExtra("shoplist", arr);
                    intent1.putExtra("title", "店铺相册");
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "该店铺暂无相册", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent();
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", "公司官网");
                // The page title is fixed; only the URL comes from the shop.
                intent.putExtra("url",shop.getUrl());
                startActivity(intent);
                break;
        }
    }
}
