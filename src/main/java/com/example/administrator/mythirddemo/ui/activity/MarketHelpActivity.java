/*
 * Seller dashboard. It shows the stored seller's cover image and nickname, and turns taps on its
 * tiles into navigation: starting a live broadcast, income, sharing, the seller's own shop,
 * orders, shop circle, grade and reviews. Two tiles only show a toast. The seller record from
 * Common is read without a null check on creation, so a seller must already be stored when this
 * screen opens.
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
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.component.ImageLoader;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class MarketHelpActivity extends BaseActivity {
    /**
     * Field names do not follow the view ids. Each field is tied only to the id in its annotation,
     * for example rl_back is the view R.id.adapter_img5, which closes the screen.
     */
    @BindView(R.id.adapter_img5)
    RelativeLayout rl_back;

    @BindView(R.id.adapter_str5)
    ColorTextView title_name;

    @BindView(R.id.edt_said)
    ImageView shop_cover1;

    @BindView(R.id.et_num)
    TextView shop_name;

    @BindView(R.id.bt_exchang)
    LinearLayout lin_live;
    @BindView(R.id.tv_com)
    LinearLayout lin_shouru;
    @BindView(R.id.tv_no)
    LinearLayout lin_share;
    @BindView(R.id.tv_havamoney)
    LinearLayout lin_shop_manage;
    @BindView(R.id.tc_cash)
    LinearLayout lin_circle;
    @BindView(R.id.month_money)
    LinearLayout lin_invite_friend;
    @BindView(R.id.lin_addbank)
    LinearLayout lin_grade;
    @BindView(R.id.tv_bankcard)
    LinearLayout lin_pingjia;
    @BindView(R.id.card_tpye)
    LinearLayout lin_bianqian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        // getSellerUserInfoBean(this) is dereferenced directly here, so a missing seller throws
        // NullPointerException during onCreate.
        ImageLoader.load(this, Common.getSellerUserInfoBean(this).getPath(), shop_cover1);
        shop_name.setText(Common.getSellerUserInfoBean(this).getNickname());
        title_name.setText("云管助手");
    }

    /**
     * R.id.remainsum has no bound field, but it still receives this click handler, which opens
     * MarketOrderActivity.
     */
    @OnClick({R.id.adapter_img5, R.id.bt_exchang,R.id.tv_com,R.id.tv_no,R.id.tv_havamoney,R.id.remainsum,
            R.id.tc_cash,R.id.month_money,R.id.lin_addbank,R.id.tv_bankcard,R.id.card_tpye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adapter_img5:
                finish();
                break;
            case R.id.bt_exchang:
                    // Without a stored seller, the seller login screen opens on top of this one
                    // and a toast explains that only sellers can broadcast.
                    if (Common.getSellerUserInfoBean(this) != null) {
                        startActivity(new Intent(this, LiveActivity.class));
                    } else {
                        startActivity(new Intent(this, SellerLoginActivity.class));
                        Toast.makeText(this, "请商家登录,商家才能开直播!", 1000).show();
                    }
                break;
            case R.id.tv_com:
                    startActivity(new Intent(this, InComeActivity.class));//实时收入
                break;
            case R.id.tv_no:
                    startActivity(new Intent(this, MarketShareActivity.class));
                break;
            case R.id.tv_havamoney:
                    // fromuser is false and sqid is the seller's own uid, so the shop screen is
                    // opened for this seller's shop.
                    Intent intent = new Intent(this, SellerShopActivity.class);
                    intent.putExtra("fromuser",false);
                    intent.putExtra("sqid", Common.getSellerUserInfoBean(this).getUid());
                    startActivity(intent);
                break;
            case R.id.remainsum:
                startActivity(new Intent(this,MarketOrderActivity.class));
                break;
            case R.id.tc_cash:
                    startActivity(new Intent(this, ShopCircleActivity.class));
                break;
            case R.id.month_money:
                    Toast.makeText(this, "暂无会员加入,要多多告诉您的朋友哦!", 1000).show();
                break;
            case R.id.lin_addbank:
                    startActivity(new Intent(this, MyGradeActivity.class));
                break;
            case R.id.tv_bankcard:
                // The seller's uid is passed as shop_id, so the review list is for this seller's
                // shop.
                Intent it = new Intent(this,ReviewActivity.class);
                it.putExtra("shop_id", Common.getSellerUserInfoBean(this).getUid());
                startActivity(it);
                break;
            case R.id.card_tpye:
                Toast.makeText(this, "暂无会员便签", 1000).show();
                break;
        }
    }

}
