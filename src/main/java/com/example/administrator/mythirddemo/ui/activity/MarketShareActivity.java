/*
 * Shows the stored seller's nickname and avatar, with the image loaded through Glide and passed
 * through GlideCircleTransform. The view bound as rl_back (R.id.livedoing) closes the screen. A
 * seller must already be stored in Common, because its record is read without a null check.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.component.Common;
import com.example.administrator.mythirddemo.theme.ColorTextView;
import com.example.administrator.mythirddemo.view.GlideCircleTransform;

public class MarketShareActivity extends BaseActivity {

    @BindView(R.id.livedoing)
    RelativeLayout rl_back;

    @BindView(R.id.iv_active)
    ColorTextView title_name;

    @BindView(R.id.address_name)
    ImageView shop_image;

    @BindView(R.id.dizhi)
    TextView shop_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        ButterKnife.bind(this);
        title_name.setText("我的云店");
        shop_name.setText(Common.getSellerUserInfoBean(this).getNickname());
        // Glide loads the seller's image path asynchronously and applies the transform before
        // setting it on shop_image.
        Glide.with(this)
                .load(Common.getSellerUserInfoBean().getPath())
                .transform( new GlideCircleTransform(this))
                .into(shop_image);
    }


    @OnClick({R.id.livedoing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.livedoing:
                finish();
                break;
        }
    }
}
