/*
 * Shows one brand entry received as the Serializable extra "Am", with its name, phone, address,
 * intro text and an image loaded with Glide. The image falls back to a placeholder when loading
 * fails. Two tabs, tv_find and tv_details, switch between the intro text and the ll_line2 block,
 * with line1 and line2 marking the active tab. isLine1now records which tab is active, so tapping
 * the tab that is already active changes nothing.
 */
package com.example.administrator.mythirddemo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.mythirddemo.R;
import com.example.administrator.mythirddemo.app.model.bean.BrandDetailsBean;
import com.example.administrator.mythirddemo.base.BaseActivity;
import com.example.administrator.mythirddemo.theme.ColorTextView;

public class BrandDetailsInsideActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.brand_name)
    TextView brand_name;
    @BindView(R.id.rel_call)
    TextView rel_call;
    @BindView(R.id.rel_adress)
    TextView rel_adress;
    @BindView(R.id.title_name)
    ColorTextView title_name;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.brand_intro)
    TextView brand_intro;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.ll_line2)
    LinearLayout ll_line2;

    /**
     * true means the tv_find tab is active. Because it starts true, tapping tv_find does nothing
     * until tv_details has been tapped.
     */
    private boolean isLine1now = true;
    private BrandDetailsBean.BrandDetailsData brandDetailsData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details_inside);
        ButterKnife.bind(this);
        title_name.setText("商户详情");
        // If the extra is missing, the cast yields null and every view keeps its layout default.
        brandDetailsData = (BrandDetailsBean.BrandDetailsData) getIntent().getSerializableExtra("Am");
        if(null!=brandDetailsData){
            brand_name.setText(brandDetailsData.getBname());
            rel_call.setText(brandDetailsData.getTel());
            rel_adress.setText(brandDetailsData.getAddress());
            brand_intro.setText(brandDetailsData.getDetails());
            // Glide ties the load to this activity and shows R.mipmap.ad_placeholder when the path
            // fails to load.
            Glide.with(BrandDetailsInsideActivity.this)
                    .load(brandDetailsData.getPath())
                    .error(R.mipmap.ad_placeholder)
                    .into(iv);
        }
    }

    @OnClick({R.id.rl_back,R.id.tv_find,R.id.tv_details,R.id.rel_call,R.id.rel_adress})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_find:
                // Hidden views are set INVISIBLE rather than GONE, so they keep their space and
                // the layout does not shift when the tabs switch.
                if(!isLine1now){
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                    isLine1now = true;
                    brand_intro.setVisibility(View.VISIBLE);
                    ll_line2.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_details:
                // The opposite switch: the indicator moves to line2 and ll_line2 replaces the
                // intro text.
                if(isLine1now){
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    isLine1now = false;
                    brand_intro.setVisibility(View.INVISIBLE);
                    ll_line2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
